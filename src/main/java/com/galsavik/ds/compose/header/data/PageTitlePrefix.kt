/*
 * Lists page-title prefix kinds with a key and string value; ICON and AVATAR share key 1.
 */
package com.galsavik.ds.compose.header.data

enum class PageTitlePrefix(private val key: Int, private val value: String) {
    ICON(1, "icon"),
    AVATAR(1, "avatar"),
    IMAGE(2, "image"),
    ;

    companion object
}
