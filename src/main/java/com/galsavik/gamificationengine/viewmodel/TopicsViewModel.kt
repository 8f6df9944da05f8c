/*
 * Wraps a TopicsRepository and exposes topic fetches by policy ID as LiveData of Retrofit
 * responses.
 */
package com.galsavik.gamificationengine.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galsavik.gamificationengine.modal.TopicsResponse
import com.galsavik.gamificationengine.repo.TopicsRepository
import retrofit2.Response

class TopicsViewModel : ViewModel() {

    private lateinit var topicsRepository: TopicsRepository
    private lateinit var mutableLiveDataTopics: MutableLiveData<Response<TopicsResponse>>

    fun initRepository(context: Context) {
        topicsRepository=TopicsRepository(context)
    }

    /**
     * initRepository must run first, or reading the lateinit repository throws. Each call replaces
     * the stored LiveData with a new one from the repository.
     */
    fun fetchTopics(policyID: String): LiveData<Response<TopicsResponse>> {
        mutableLiveDataTopics= topicsRepository.getTopics(policyID)
        return mutableLiveDataTopics
    }
}
