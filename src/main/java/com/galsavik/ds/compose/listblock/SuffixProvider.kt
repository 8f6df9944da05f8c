package com.galsavik.ds.compose.listblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

abstract class SuffixProvider {
    /**
     * Composable function to display Suffix UI
     */
    @Composable
    open fun SuffixUI(modifier: Modifier) {}

    /**
     * Get the type of Suffix provided.
     */
    fun getSuffixType(): SuffixType {
        // A subclass of SuffixButtonProvider also reports BUTTON. Every other provider, SuffixNone
        // included, reports NONE.
        return if (this is SuffixButtonProvider) {
            SuffixType.BUTTON
        } else {
            SuffixType.NONE
        }
    }
}
