/*
 * Lists three avatar kinds, each paired with a number and a label.
 */
package com.galsavik.ds.compose.avatar

enum class AvatarKind(private val key: Int, private val value: String) {
    Initials(1, "initials"),
    Image(2, "image"),
    Default(3, "default");

    companion object
}
