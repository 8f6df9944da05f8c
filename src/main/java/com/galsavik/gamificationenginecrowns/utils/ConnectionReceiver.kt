package com.galsavik.gamificationenginecrowns.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Connectivity broadcast receiver of the crowns, streaks and spin wheel screens. Each screen sets
 * itself as the listener when it registers the receiver; the latest one gets the callbacks.
 */
class ConnectionReceiver : BroadcastReceiver() {

    interface ReceiverListener {
        fun onNetworkConnectionChanged(isConnected: Boolean)
    }

    companion object {
        var receiverListener: ReceiverListener? = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        receiverListener?.onNetworkConnectionChanged(Utils.isNetworkAvailable(context))
    }
}
