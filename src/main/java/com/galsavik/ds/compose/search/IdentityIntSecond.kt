/*
 * Returns its Int argument unchanged, as a second identity (Int) -> Int object.
 */
package com.galsavik.ds.compose.search

internal object IdentityIntSecond : (Int) -> Int {
    override fun invoke(value: Int): Int = value
}
