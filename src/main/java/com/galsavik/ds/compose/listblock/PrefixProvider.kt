package com.galsavik.ds.compose.listblock

import androidx.compose.runtime.Composable

/**
 * Default draws nothing, so a subclass overrides PrefixUI only when it shows a prefix.
 */
abstract class PrefixProvider {
    /**
     * Composable function to display Prefix UI.
     */
    @Composable
    open fun PrefixUI() {}
}
