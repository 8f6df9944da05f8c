package com.galsavik.gamificationenginespin.activity

import com.galsavik.gamificationenginecrowns.utils.Navigation

/**
 * Finishes the Activity and navigates home via the Navigation helper.
 */
internal class CloseAndNavigateHome(
    private val activity: SpinWheelActivity
) : () -> Unit {
    override fun invoke() {
        closeAndNavigateHome()
    }

    /**
     * Finishes this Activity before starting home navigation, so going back does not return to the
     * wheel.
     */
    private fun closeAndNavigateHome() {
        activity.finish()
        Navigation.openCrowns(activity)
    }
}
