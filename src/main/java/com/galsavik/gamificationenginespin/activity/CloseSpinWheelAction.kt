package com.galsavik.gamificationenginespin.activity

/**
 * Closes the SpinWheelActivity.
 * Used as the click handler of the header's close button.
 */
internal class CloseSpinWheelAction(private val activity: SpinWheelActivity) : () -> Unit {

    /**
     * Runs when the close button is clicked.
     */
    override fun invoke() {
        // Finishing the SpinWheelActivity returns to the screen that opened it.
        activity.finish()
    }
}
