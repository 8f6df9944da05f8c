/*
 * Contract for expanding or collapsing an item identified by its index.
 */
package com.galsavik.ds.compose.accordion

interface IAccordion {
    fun expand(index: Int)
    fun collapse(index: Int)
}
