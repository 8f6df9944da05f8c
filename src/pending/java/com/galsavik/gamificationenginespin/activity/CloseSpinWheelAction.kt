package com.galsavik.gamificationenginespin.activity

import com.galsavik.gamificationenginecrowns.utils.Navigation

/**
 * Closes the SpinWheelActivity and performs a navigation action.
 * Used as the click handler of the header's close button.
 */
internal class CloseSpinWheelAction(private val activity: SpinWheelActivity) : () -> Unit {

    /**
     * Runs when the close button is clicked.
     */
    override fun invoke() {
        // 1. Call the finish() method on the SpinWheelActivity to close it.
        activity.finish()

        // 2. Hand the activity to the navigation helper.
        Navigation.navigateBack(activity)
    }
}
