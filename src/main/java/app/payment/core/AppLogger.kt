package app.payment.core

import android.util.Log

/** The checkout's log: debug lines and caught errors under one tag. */
object AppLogger {
    private const val TAG = "RalnoRo"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun error(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
