/*
 * Wraps one private SharedPreferences file behind typed getters and setters keyed by short fixed
 * strings. All writes go through a single shared editor and are applied asynchronously with
 * apply(). The injected observers and Retrofit client are lazy and are first resolved by
 * clearSession. That method wipes the file, keeps the how-to-play flag, drops the Retrofit
 * instance and signals logout.
 */
package com.selbevo.helper.util

import android.content.Context
import android.content.SharedPreferences

import com.selbevo.R
import com.selbevo.api.RetrofitClient
import com.selbevo.api.model.profile.User
import com.selbevo.api.model.profile.toJsonString
import com.selbevo.api.model.profile.toUser
import com.selbevo.helper.AppObservers

import org.koin.core.KoinComponent
import org.koin.core.inject

class PrefUtil(context: Context) : KoinComponent {

    val prefs: SharedPreferences =
        context.getSharedPreferences(context.getString(R.string.shared_preferences_name), Context.MODE_PRIVATE)
    /**
     * Every setter reuses this one editor, so pending edits from any caller are applied together
     * at the next apply().
     */
    val editor: SharedPreferences.Editor = prefs.edit()

    val appObservers: Lazy<AppObservers> = inject()
    val retrofitClient: Lazy<RetrofitClient> = inject()

    fun getUser(): User? {
        val userString = prefs.getString("5.1", null)
        return if (userString != null) {
            userString.toUser()
        } else {
            null
        }
    }

    fun setUser(user: User?) {
        // A null user stores null, which removes the key, so getUser then returns null.
        val jsonString = if (user != null) user.toJsonString() else null
        editor.putString("5.1", jsonString)
        editor.apply()
    }

    fun setToken(token: String?) {
        editor.putString("8", token)
        editor.apply()
    }

    fun setFcmToken(token: String?) {
        editor.putString("9", token)
        editor.apply()
    }

    /** A stored string, "" when absent (key "10" is the host session id). */
    fun getString(key: String): String? = prefs.getString(key, "")

    /** Whether the one-time How-to-play dialog is still to be shown; key "2" survives logout. */
    var showHowToPlay: Boolean
        get() = prefs.getBoolean("2", true)
        set(value) = editor.putBoolean("2", value).apply()

    var kycBaseUrl: String?
        get() = prefs.getString("12", "")
        set(value) = editor.putString("12", value).apply()

    var mediaBaseUrl: String?
        get() = prefs.getString("13", "")
        set(value) = editor.putString("13", value).apply()

    fun isLoggedIn(): Boolean {
        // Being logged in means key "1" holds a non-empty string. A missing key reads as "".
        return (prefs.getString("1", "") ?: "").isNotEmpty()
    }

    fun clearSession() {
        // The first-time flag survives clearing the session
        val firstTime = prefs.getBoolean("2", true)
        // The flag is read before clearing because clear() wipes it. It is then written back in a
        // second apply.
        editor.clear().apply()
        editor.putBoolean("2", firstTime)
        editor.apply()
        retrofitClient.value.retrofit = null
        appObservers.value.loginState.value = false
    }

    fun setUserName(userName: String) {
        editor.putString("4", userName)
        editor.apply()
    }

    fun resetJoinNowFlag() {
        editor.putBoolean("11", false)
        editor.apply()
    }

    fun resetBackFlag() {
        editor.putBoolean("7", false)
        editor.apply()
    }
}
