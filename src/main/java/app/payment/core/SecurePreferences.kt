/*
 * Wraps an encrypted SharedPreferences file named "SDK_PREFERENCE" and stores string values in it.
 * Every call reopens the file with a master key from the Android keystore, using AES256_SIV for
 * key names and AES256_GCM for values.
 */
package app.payment.core

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class SecurePreferences(private val context: Context) {

    /**
     * Runs on every access: getOrCreate returns the existing master key alias or creates it, and
     * the file is reopened each time.
     */
    private fun getPreferences(): SharedPreferences {
        val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        val sharedPreferences = EncryptedSharedPreferences.create(
            "SDK_PREFERENCE",
            masterKeyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        return sharedPreferences
    }

    @SuppressLint("NewApi")
    fun putString(prefKey: String, prefValue: String) {
        val prefs = getPreferences()
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString(prefKey, prefValue)
        // apply() writes asynchronously, so an I/O failure is not reported to the caller.
        editor.apply()
    }

    /**
     * Returns "" for a missing key, so a stored empty string and an absent key look the same.
     */
    fun getString2(key: String): String {
        return getPreferences().getString(key, "") ?: ""
    }

    fun remove2(key: String) {
        getPreferences().edit().remove(key).apply()
    }

}
