package com.galsavik.ds.compose.header

// Default no-op prefix click handler
internal val onPrefixSlot1 = {
}
