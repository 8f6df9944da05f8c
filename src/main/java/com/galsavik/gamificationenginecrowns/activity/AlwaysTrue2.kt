/*
 * A stateless Boolean supplier object that answers true on each call.
 */
package com.galsavik.gamificationenginecrowns.activity

internal object AlwaysTrue2 : Function0<Boolean> {
    override operator fun invoke(): Boolean {
        return true
    }
}
