/*
 * Provides a shared no-op action for places that require a callback.
 */
package com.galsavik.gamificationenginespin.activity

/**
 * No-op action.
 */
internal object DoNothingAction : () -> Unit {
    override fun invoke() {
        doNothing()
    }

    private fun doNothing() {
        // intentionally empty
    }
}
