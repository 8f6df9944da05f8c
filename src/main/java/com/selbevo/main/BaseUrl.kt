/*
 * Fetches the kyc and media base URLs in a background coroutine, keeps them in memory and in
 * preferences, then runs the callback; nothing is set or called when the response or its urls is
 * null.
 */
package com.selbevo.main

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.get

object BaseUrl : KoinComponent {
    private val repo: BaseUrlRepo by lazy(LazyThreadSafetyMode.NONE) {
        get()
    }

    fun loadBaseURLs(onSuccess: (() -> Unit)? = null) {
        GlobalScope.launch {
            val response = repo.safeApiCall {
                repo.api.getURLs()
            }
            response?.urls?.let {
                kycUrl = it.kyc
                mediaUrl = it.media
                repo.pref.kycBaseUrl = it.kyc
                repo.pref.mediaBaseUrl = it.media
                onSuccess?.invoke()
            }
        }
    }

    var kycUrl: String = ""

    var mediaUrl: String = ""
}
