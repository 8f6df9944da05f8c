/*
 * Lists logo modes with a numeric key and string value; UNDEFINED and NULL share key 1.
 */
package com.galsavik.ds.compose.header.data

enum class Logo(private val key: Int, private val value: String) {
    UNDEFINED(1, "undefined"),
    NULL(1, "null"),
    IMAGE(2, "image"),
    ;

    companion object
}
