package com.galsavik.gamificationenginecrowns.activity

class BurnTabSelectListener(private var activity: CrownsActivity) :
    (Int)->Unit {
    /**
     * Receives the tapped tab index and forwards it to the activity.
     */
    override fun invoke(p1: Int) {
        selectTab(p1)
    }

    fun selectTab(index: Int) {
        activity.changeIndex(index)
    }
}
