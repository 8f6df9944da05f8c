package com.galsavik.gamificationenginespin.activity

/**
 * A () -> Boolean that always returns true.
 * It is a singleton, as there is no need for multiple instances of this class.
 */
internal object AlwaysEnabledAction : () -> Boolean {

    /**
     * Always returns true.
     */
    override fun invoke(): Boolean {
        // Passed as the modal's onToggleVisibility handler in SpinWheelModalContent.
        return true
    }
}
