package com.galsavik.ds.compose.header

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Empty semantics block for the utility icon
internal val getUtilityIconSlot1Content: SemanticsPropertyReceiver.() -> Unit = {
}
