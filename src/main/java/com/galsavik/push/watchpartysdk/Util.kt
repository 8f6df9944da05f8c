/*
 * Builds and caches a device identifier and checks arguments for MQTT publish and subscribe calls.
 * getAdvId reads the identifier from the private preferences file named by
 * Constants.INSTANCE.prefsFileName through getStoredString. When it is absent it hashes the
 * Android ID with md5Hex and saves the result through storePreference. The validate methods return
 * the first error message found, or null when every check passes.
 */
package com.galsavik.push.watchpartysdk

import android.content.Context
import android.provider.Settings
import android.util.Log
import android.text.TextUtils
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Locale
import org.eclipse.paho.client.mqttv3.MqttMessage

object Util {
    private val topicPattern = "^[a-zA-Z0-9._]+$".toRegex()

    fun getAdvId(context: Context): String? {
        var pushServiceAdvId: String? = null
        try {
            val sp = context.applicationContext
            pushServiceAdvId = getStoredString(sp, "push_advid")
            "Stored adv_id from our SP : $pushServiceAdvId".logV()

            // Both a missing key (null) and a stored empty string lead to a new identifier, so a
            // blank value is replaced on the next call.
            if (TextUtils.isEmpty(pushServiceAdvId)) {

                val md5 = md5Hex(getAndroidId(context))
                // Splits the 32 hex digits into 8-4-4-4-12 groups. If md5Hex returned no digits,
                // substring throws and the catch below leaves the result null.
                pushServiceAdvId = md5.substring(0, 8) + '-' +
                        md5.substring(8, 12) + '-' +
                        md5.substring(12, 16) + '-' +
                        md5.substring(16, 20) + '-' +
                        md5.substring(20, 32)

                "adv_id newly generated from our pushService app: $pushServiceAdvId".logV()
                if (!TextUtils.isEmpty(pushServiceAdvId)) {
                    storePreference(
                        context,
                        "push_advid",
                        pushServiceAdvId as String
                    )
                }
            }
        } catch (e: Exception) {
            "Exception while generating advid : $e".logV()
        }
        // Null when reading or generating threw before anything was assigned.
        return pushServiceAdvId
    }

    fun payloadToString(message: MqttMessage): String? {
        if (message.payload != null) {
            return String(message.payload, StandardCharsets.UTF_8)
        }
        return null
    }

    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    @Suppress("NewApi")
    fun md5Hex(toEncrypt: String): String {
        return try {
            val digest = MessageDigest.getInstance("md5")
            digest.update(toEncrypt.toByteArray())
            val bytes: ByteArray = digest.digest()
            val sb = StringBuilder()
            for (b in bytes) {
                // A negative byte such as -1 is printed as its unsigned value "FF", so each of the
                // 16 digest bytes gives exactly two digits (32 in all).
                sb.append(String.format("%02X", b))
            }
            sb.toString().lowercase(Locale.getDefault())
        } catch (exception: Exception) {
            ""
        }
    }

    fun getStoredString(context: Context, key: String?): String? {
        var value: String? = null
        val keyStore = context.getSharedPreferences(Constants.INSTANCE.prefsFileName, Context.MODE_PRIVATE)

        //return preference value, or null if nothing was stored previously against specified key
        if (keyStore.contains(key)) {
            // The contains check lets an absent key come back as null rather than the empty
            // default.
            value = keyStore.getString(key, "")
        }
        return value
    }

    /**
     * Checks run in order and the first failure wins. A 300-character topic with an empty message
     * returns "Topic Length is Exceeded". Length counts UTF-16 chars, not encoded bytes.
     */
    fun validatePublishParams(topic: String, messageToPublish: ByteArray): String? {
        if (topic.isEmpty()) {
            return "Invalid Topic Name"
        } else if (topic.length > 256) {
            return "Topic Length is Exceeded"
        } else if (messageToPublish.isEmpty()) {
            return "Message is Empty"
        }

        return null
    }

    fun validateSubscribeParams(subscriberId: String?, topic: String): String? {
        // A missing subscriber ID is reported before any topic problem.
        if (subscriberId == null || subscriberId.isEmpty()) {
            return "Subscriber ID is Empty"
        } else if (topic.isEmpty()) {
            return "Invalid Topic Name"
        } else if (topic.length > 256) {
            return "Topic Length is Exceeded"
        }

        return null
    }

    fun storePreference(context: Context, key: String?, value: String) {
        "storing data Into DSMServicePrefrence.Key: $key".logV()
        val settings = context.getSharedPreferences(Constants.INSTANCE.prefsFileName, Context.MODE_PRIVATE)
        //get preference object to be saved
        val editor = settings.edit()
        // With a null key nothing is put, but apply still runs.
        if (key != null) {
            when (key) {
                "SSO_TOKEN_TS" -> {
                    // This key is stored as a Long, and non-numeric text makes toLong throw
                    // NumberFormatException out of this method.
                    editor.putLong(key, value.toLong())
                }

                else -> {
                    editor.putString(key, value)
                }
            }
        }

        //apply changes
        editor.apply()
    }
}

/** Logs this text at verbose level. */
private fun String.logV() {
    Log.v("PCM", this)
}
