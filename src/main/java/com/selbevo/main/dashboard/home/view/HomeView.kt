package com.selbevo.main.dashboard.home.view

import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.home.response.ResMatchList

/** What HomeModel hands back to the home screens. */
interface HomeView {
    fun onMatchListLoaded(resMatchList: ResMatchList) {}
    fun onSortedMatchListLoaded(resMatchList: ResMatchList) {}
    fun onBannerListLoaded(resBannerList: ResBannerList) {}
    fun onResponseFailure(errorMessage: String, type: Int, errorCode: Int)
}
