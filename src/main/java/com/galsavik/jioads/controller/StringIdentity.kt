/*
 * Function object that returns its String argument unchanged as a CharSequence.
 */
package com.galsavik.jioads.controller

private object StringIdentity : (String) -> CharSequence {
    override fun invoke(value: String): CharSequence = value
}
