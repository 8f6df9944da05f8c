/*
 * Supplies a shared no-argument callback that does nothing when called.
 */
package com.galsavik.ds.compose.search

internal object SuffixModifierNoOp2: () -> Unit {
    fun doNothing() {
    }

    override fun invoke() {
        doNothing()
    }
}
