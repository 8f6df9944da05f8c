package com.galsavik.ds.compose.header

// Default no-op search expansion handler
internal val onSearchSlot1 = { _: Boolean ->
}
