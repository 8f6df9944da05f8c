package com.galsavik.gamificationenginecrowns.activity

/**
 * Back action passed to the header. Invoking it calls onBackPressed() on the activity's back-press dispatcher.
 */
internal class OnBackPressedAction(private val activity: CrownsActivity) : () -> Unit {
    fun dispatchBackPress() {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    override fun invoke() {
        dispatchBackPress()
    }
}
