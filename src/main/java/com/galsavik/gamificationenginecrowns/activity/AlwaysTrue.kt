/*
 * A singleton no-argument function whose every invocation returns true.
 */
package com.galsavik.gamificationenginecrowns.activity

internal object AlwaysTrue : Function0<Boolean> {
    override operator fun invoke(): Boolean {
        return true
    }
}
