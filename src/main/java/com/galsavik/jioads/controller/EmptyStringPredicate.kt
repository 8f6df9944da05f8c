/*
 * Function object that is true only for the empty string.
 */
package com.galsavik.jioads.controller

private object EmptyStringPredicate : (String) -> Boolean {
    override fun invoke(value: String): Boolean = value == ""
}
