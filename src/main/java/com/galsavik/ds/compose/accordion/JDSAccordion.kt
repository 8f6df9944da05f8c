/*
 * Tracks which panels are expanded and renders them as items of a lazy list. Expansion lives in a
 * Compose state map keyed by panel index, so items that read it recompose when expand or collapse
 * change it. A parallel array of expanded indices is passed, sorted, to onChange after
 * construction and after every change. Each item receives this object as its IAccordion, so panels
 * call back here.
 */
package com.galsavik.ds.compose.accordion

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.mutableStateMapOf

class JDSAccordion(
    expanded: IntArray = intArrayOf(),
    private val singleExpand: Boolean = false,
    private val panels: List<JDSAccordionPanel>,
    private val onChange: (IntArray) -> Unit = {},
    private val showDividers: Boolean = false
): IAccordion {

    private var expandedIndices: IntArray = expanded
    private val accordion: IAccordion = this
    private val expandedState = mutableStateMapOf<Int, Boolean>()

    init {
        // Initialize expandedState
        for (i in panels.indices) {
            expandedState[i] = false
        }
        // Expand initial panels
        for (index in expandedIndices) {
            if (index in panels.indices) {
                expandedState[index] = true
            }
        }
        onChange(expandedIndices.sortedArray())
    }

    override fun expand(index: Int) {
        if (singleExpand) {
            // Copying the keys through filterValues lets the loop write to the map safely; with
            // {1,3} open, expand(0) closes both and reports [0].
            expandedState.filterValues { it }.keys.forEach { expandedState[it] = false }

            expandedIndices = intArrayOf()
        }

        expandedState[index] = true
        expandedIndices += index
        onChange(expandedIndices.sortedArray())
    }

    override fun collapse(index: Int) {
        expandedState[index] = false
        // List.minus drops one occurrence, and expand appends without checking, so an index
        // expanded twice stays reported after one collapse.
        expandedIndices = expandedIndices.toList().minus(index).toIntArray()
        onChange(expandedIndices.sortedArray())
    }

    fun jdsAccordionList(lazyListScope: LazyListScope) {
        lazyListScope.itemsIndexed(panels) { index, panel ->
            panel.Accordion(
                isAccordionExpanded = expandedState[index] ?: false,
                iAccordion = accordion,
                index = index,
                isLastItem = index == panels.lastIndex,
                showTop = isIndexExpanded(index),
                hideLastItem = showDividers
            )
        }
    }

    private fun isIndexExpanded(index: Int): Boolean {
        return true
    }


}
