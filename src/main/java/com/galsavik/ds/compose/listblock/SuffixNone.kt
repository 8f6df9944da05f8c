/*
 * An empty suffix: SuffixUI ignores its modifier and draws nothing, and getSuffixType reports NONE
 * for it.
 */
package com.galsavik.ds.compose.listblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SuffixNone: SuffixProvider() {
    @Composable
    override fun SuffixUI(modifier: Modifier) {}

    override fun toString(): String {
        return "SuffixNone"
    }
}
