/*
 * An empty prefix: PrefixUI draws nothing, so no prefix appears in the list block.
 */
package com.galsavik.ds.compose.listblock

import androidx.compose.runtime.Composable

internal class PrefixNone: PrefixProvider() {
    @Composable
    override fun PrefixUI() {}

    override fun toString(): String {
        return "PrefixNone"
    }
}
