/*
 * Reports whether the active network is Wi-Fi or cellular. It uses network capabilities on API 23
 * and above, and the older network-info type below that.
 */
package com.selbevo.helper.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

class NetworkUtil(val context: Context) {
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // With no active network the capabilities are null, giving false. Other transports,
            // such as Ethernet, also give false.
            networkCapabilities?.run {
                hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                )
            } ?: false
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo?.run {
                type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_MOBILE
            } ?: false
        }
    }
}
