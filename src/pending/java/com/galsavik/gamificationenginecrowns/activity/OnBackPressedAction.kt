package com.galsavik.gamificationenginecrowns.activity

/**
 * Back action passed to the header. Invoking it calls g() on the activity's back-press dispatcher.
 */
internal class OnBackPressedAction(private val activity: CrownsActivity) : () -> Unit {
    fun dispatchBackPress() {
        activity.getOnBackPressedDispatcher().g()
    }

    override fun invoke() {
        dispatchBackPress()
    }
}
