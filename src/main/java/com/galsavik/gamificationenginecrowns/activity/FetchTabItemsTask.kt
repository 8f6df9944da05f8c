package com.galsavik.gamificationenginecrowns.activity

class FetchTabItemsTask(private val activity: CrownsActivity) {
    /**
     * Suspends, so callers must run it from a coroutine; it only forwards to fetchEarnedTabItems.
     */
    suspend operator fun invoke() {
        activity.fetchEarnedTabItems()
    }
}
