package com.selbevo.helper

import androidx.lifecycle.MutableLiveData

/**
 * App-wide observable state, one Koin single: login state (PrefUtil and the SDK write it), pull
 * requests for a refresh, wallet refreshes and connectivity.
 */
class AppObservers {
    val loginState = MutableLiveData<Boolean>()
    val refreshRequests = MutableLiveData<Boolean>()
    val walletRefresh = MutableLiveData<Boolean>()
    val connectivity = MutableLiveData<Boolean>()
}
