/*
 * Describes a menu entry whose subLinks hold further MenuItem entries, forming a tree of any
 * depth.
 */
package com.galsavik.ds.compose.header.data

import com.galsavik.ds.compose.accordion.ListBlockAttr

data class MenuItem
    (
    val title: String ="",
    val titleElement: ListBlockAttr? = null,
    val subLinks : ArrayList<MenuItem> = arrayListOf(),
)
