package com.galsavik.gamificationenginecrowns.activity

/**
 * Passes the selected tab index to CrownsActivity.changeIndex without any range check.
 */
internal class RenderTabSelectListener(
    private val activity: CrownsActivity
) : Function1<Int, Unit> {
    override fun invoke(tabIndex: Int) {
        onTabSelected(tabIndex)
    }

    fun onTabSelected(tabIndex: Int) {
        activity.changeIndex(tabIndex)
    }
}
