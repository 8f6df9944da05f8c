/*
 * Lists two search bar kinds, each holding a private number and label.
 */
package com.galsavik.ds.compose.search

enum class JioSearchBarType(private val key: Int, private val value: String) {
    NORMAL(1, "normal"), HEADER(2, "header");

    companion object {

    }
}
