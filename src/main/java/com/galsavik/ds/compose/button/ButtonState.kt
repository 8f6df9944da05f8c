/*
 * Lists the button states, each with a private numeric key and a lowercase name.
 */
package com.galsavik.ds.compose.button

enum class ButtonState(private val key:Int, private val value: String) {
    Normal(1, "normal"),
    Destructive(2, "destructive"),
    Positive(3, "positive");

    companion object
}
