package com.galsavik.jioads.util

import android.content.Context
import android.content.SharedPreferences

/** The SDK's SharedPreferences files (multiad_pref, common_prefs, video_cache_pref, ...). */
object PreferenceHelper {

    @JvmStatic
    fun getPreferences(context: Context, prefName: String): SharedPreferences =
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE)

    /** The stored value of the default's type, or the default. */
    @JvmStatic
    fun getPreference(context: Context, mode: Int, prefName: String, key: String?, defaultValue: Any?): Any? {
        val sp = context.getSharedPreferences(prefName, mode)
        return when (defaultValue) {
            is Int -> sp.getInt(key, defaultValue)
            is Long -> sp.getLong(key, defaultValue)
            is Boolean -> sp.getBoolean(key, defaultValue)
            is Float -> sp.getFloat(key, defaultValue)
            else -> sp.getString(key, defaultValue as String?)
        }
    }

    @JvmStatic
    fun putPreference(context: Context, mode: Int, prefName: String, key: String?, value: Any?) {
        val editor = context.getSharedPreferences(prefName, mode).edit()
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value?.toString())
        }
        editor.apply()
    }

    @JvmStatic
    fun remove(context: Context, prefName: String, key: String?) {
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().remove(key).apply()
    }
}
