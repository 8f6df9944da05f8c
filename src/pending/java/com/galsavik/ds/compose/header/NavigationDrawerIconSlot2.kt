package com.galsavik.ds.compose.header

import androidx.compose.foundation.lazy.LazyListScope
import com.galsavik.ds.compose.accordion.JDSAccordion
import com.galsavik.ds.compose.header.data.MenuItem
import java.util.ArrayList

internal class NavigationDrawerIconSlot2(private val links: ArrayList<MenuItem>) : LazyListScope.() -> Unit {
    // Adds the side panel accordion built from the menu links to the lazy column
    override fun invoke(dsl: LazyListScope) {
        with(dsl) {
            // A fresh accordion is built from links on every run, and addPanels then emits its
            // panels into this lazy list.
            with(
                JDSAccordion(panels = com.galsavik.ds.compose.header.getSidePanelList(links)),
            ) { addPanels(dsl) }
        }
    }
}
