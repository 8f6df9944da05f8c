/*
 * Adapts a tab-click callback that takes an index into a CrownsActivity.changeIndex call.
 */
package com.galsavik.gamificationenginecrowns.activity

class BurnTabSelectListener(private var activity: CrownsActivity) :
    (Int)->Unit {
    override fun invoke(tabIndex: Int) {
        selectTab(tabIndex)
    }

    fun selectTab(index: Int) {
        activity.changeIndex(index)
    }
}
