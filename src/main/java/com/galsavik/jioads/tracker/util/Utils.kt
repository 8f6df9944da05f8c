/*
 * Wraps the private preferences file named by Constants.ADS_TRACKER_PREF so callers read and write
 * strings by key, holds a few process-wide flags, and builds short random identifiers.
 */
package com.galsavik.jioads.tracker.util

import android.content.Context
import android.content.SharedPreferences
import java.util.Random

object Utils {
    private val TAG = "JioAdsTracker"

    /**
     * Nothing in this object reads or sets these flags.
     */
    var subscriberId : String? = null
    var isLimitAdTrackingEnabled : Boolean = false
    var isAdvIdFetchInProcess : Boolean = false

    fun getRandomString(): String {
        val allowedChars =
            arrayOf("a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z","0","1","2","3","4","5","6","7","8","9")
        var random = Random(System.currentTimeMillis())
        var randonum = ""
        // Builds a 10-character string, each character picked from the 36 lowercase letters and
        // digits.
        for (i in 0 until 10) {
            randonum += allowedChars[random.nextInt(allowedChars.size)]
        }
        println(randonum)
        return randonum
    }

    fun getDataFromPrefs(context: Context, key: String?): String? {
        var value: String? = null
        // A null or empty key returns null without opening preferences, while a missing key
        // returns an empty string.
        if (key != null && key.length != 0) {
            val prefs: SharedPreferences =
                context.getSharedPreferences(Constants.ADS_TRACKER_PREF, Context.MODE_PRIVATE)
            value = prefs.getString(
                key,
                ""
            )
        }
        return value

    }

    fun storeDataIntoPrefs(context: Context, key: String?, value: String?) {
        val prefs: SharedPreferences =
            context.getSharedPreferences(Constants.ADS_TRACKER_PREF, Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString(key, value)
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following getDataFromPrefs already sees the value.
        editor.apply()
    }
}
