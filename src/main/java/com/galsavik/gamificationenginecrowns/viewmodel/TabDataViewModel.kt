/*
 * Holds five LiveData handles for gamification screens, each obtained from ApiRepository and
 * swapped in by a load call. initApiRepository must run before any load. Each load must run before
 * its matching read, because every handle is lateinit and reading it while unset throws
 * UninitializedPropertyAccessException.
 */
package com.galsavik.gamificationenginecrowns.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galsavik.gamificationengine.modal.AppConfigResponse
import com.galsavik.gamificationenginecrowns.modal.CampaignResponseItem
import com.galsavik.gamificationenginecrowns.modal.DayStreaksResponse
import com.galsavik.gamificationenginecrowns.modal.GopResponse
import com.galsavik.gamificationenginecrowns.modal.TransactionHistoryResponse
import com.galsavik.gamificationenginecrowns.repo.ApiRepository

class TabDataViewModel : ViewModel() {
    private var logTag = "TDVM"
    private lateinit var apiRepo: ApiRepository
    private lateinit var tabDataBody: MutableLiveData<GopResponse>
    /**
     * Campaign data is read through this property instead of a getter method. The private setter
     * leaves loadCampaigns as the only place that assigns it.
     */
    lateinit var campaignData: MutableLiveData<List<CampaignResponseItem>>
        private set
    private lateinit var streaksdataResponse: MutableLiveData<DayStreaksResponse>
    private lateinit var transactionHistoryResponse: MutableLiveData<TransactionHistoryResponse>
    private lateinit var appConfigResponse: MutableLiveData<AppConfigResponse>
    /**
     * Each load replaces the stored LiveData reference instead of posting into it, so an observer
     * on the previous object sees no later results. Call getTabData again after every load.
     */
    fun loadTabData(appName:String, groupstate:String, grouptype:String) {
        tabDataBody = apiRepo.getGopData(appName,groupstate,grouptype)

    }

    /**
     * Without this call apiRepo stays unset and every load method throws.
     */
    fun initApiRepository(context: Context) {
        apiRepo = ApiRepository(context)
    }

    fun loadTransactionHistory(
        offset: Int,
        limit: Int,
        transactionType: String,
        currencyType: String
    ) {
        transactionHistoryResponse =
            apiRepo.getTransactionHistory(offset, limit, transactionType, currencyType)
    }

    fun loadStreaks(policyId: String) {
        streaksdataResponse = apiRepo.getStreakData(policyId)
    }

    fun loadAppConfig(policyId: String) {
        appConfigResponse = apiRepo.getAppConfig(policyId)
    }

    fun loadCampaigns(policyId: String) {
        campaignData = apiRepo.getCampaignData(policyId)
    }

    /**
     * Throws if loadTabData has not run yet.
     */
    fun getTabData(): LiveData<GopResponse> {
        return tabDataBody
    }

    fun getTransactionHistory(): LiveData<TransactionHistoryResponse> {
        return transactionHistoryResponse
    }

    fun getStreaks(): LiveData<DayStreaksResponse> {
        return streaksdataResponse
    }

    fun getAppConfig(): LiveData<AppConfigResponse> {
        return appConfigResponse
    }


}
