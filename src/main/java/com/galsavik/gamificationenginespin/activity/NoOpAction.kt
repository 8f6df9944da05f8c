package com.galsavik.gamificationenginespin.activity

/**
 * A () -> Unit that does nothing.
 * It is a singleton, as there is no need for multiple instances of this class.
 */
internal object NoOpAction : () -> Unit {

    /**
     * Does nothing.
     */
    override fun invoke() {
        // No operation.
    }
}
