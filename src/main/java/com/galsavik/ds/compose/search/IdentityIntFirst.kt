/*
 * Returns its Int argument unchanged, for any place expecting an (Int) -> Int function.
 */
package com.galsavik.ds.compose.search

internal object IdentityIntFirst : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
