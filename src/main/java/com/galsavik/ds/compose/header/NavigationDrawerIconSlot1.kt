package com.galsavik.ds.compose.header

// Default no-op drawer click handler
internal val onNavigationDrawerIconSlot1 = { _: Boolean ->
}
