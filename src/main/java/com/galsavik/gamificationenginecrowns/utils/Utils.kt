/*
 * Holds process-wide state and helpers in a companion object: session values, preference key
 * names, theme color lookups, network and session checks, and two Compose views. Stored values go
 * through putPref, getPref and logout. Each of these builds the same encrypted preference file on
 * first use and shares the cached prefs, masterKey and editor fields, so any of them can be called
 * first with just a Context. The instance part caches one ConnectionManager, built from the
 * session token, a stored header value and the environment code in envCode.
 */
package com.galsavik.gamificationenginecrowns.utils

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.DrawableCompat
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galsavik.gamificationengine.chatdb.ChatDatabaseHelper
import com.galsavik.gamificationengine.utils.AppEconomySdk
import com.galsavik.gamificationengine.utils.GECallbackInterface
import com.galsavik.push.watchpartysdk.ConnectionManager
import com.galsavik.push.watchpartysdk.Constants
import com.galsavik.push.watchpartysdk.Util

class Utils {
    companion object {
        /**
         * Created by whichever of logout, putPref or getPref runs first. All three open the same
         * encrypted file with the same schemes, so a value written by one can be read by the
         * others.
         */
        private var prefs: SharedPreferences? = null
        /**
         * Only putPref sets and reuses this cached editor; logout takes its own editor.
         */
        private var editor: SharedPreferences.Editor? = null
        var geCallback: GECallbackInterface? = null
        var loggedIn = false
        var debugEnabled = false
        private var masterKey: MasterKey? = null
        /**
         * Read by getConnectionManager; when it is empty, the value stored under xidHeaderKey is
         * used instead.
         */
        var token = ""
        var logTag = "--- Utils ----"
        var accessToken = ""
        var baseUrl = ""
        var apiKey = ""
        /**
         * The fields ending in Key are entry names, not values; they are passed as the key
         * argument to putPref and getPref.
         */
        var envKey = "env"
        var userSessionKey = "userSession"
        var expiryDateKey = "expiryDate"
        var subscriberIdKey = "subscriber_id"
        var loginSessionKey = "loginSession"
        var appNameKey = "appname"
        var launchCountKey = "launch_count"
        var sessionIdKey = "ge_jg_session_id"
        var userAliasKey = "user_alias"
        var xidHeaderKey = "ge_jg_xid_header"
        var deviceIdKey = "device_id"
        var modeKey = "mode"
        var isNewUser = false

        /**
         * These ids are matched exactly by the color lookups below; any other string, including a
         * differently cased one, falls to the else branch.
         */
        var themeIdRed = "THEME_ID_RED"
        var themeIdYellow = "THEME_ID_YELLOW"
        var themeIdGreen = "THEME_ID_GREEN"
        var themeIdBrown = "THEME_ID_BROWN"
        /**
         * Compared against "s" and "r" in getConnectionManager; toEnvCode produces codes in this
         * single-letter form.
         */
        var envCode = ""
        var maxItems = 100
        var authToken = ""
        var refreshToken = ""

        /**
         * Returns a color string for one of the four theme ids, or "" for any other value, so
         * callers that parse the result must handle the empty case.
         */
        fun getThemeBackgroundColor(theme: String): String {
            return when (theme) {
                themeIdRed -> {
                    "#F8E4E4"
                }

                themeIdYellow -> {
                    "#FFEFC3"
                }

                themeIdGreen -> {
                    "#E6F1D7"
                }

                themeIdBrown -> {
                    "#F0E8DB"
                }

                else -> {
                    ""
                }
            }
        }

        /**
         * Same lookup pattern as getThemeBackgroundColor, with its own value per theme and "" for
         * an unknown id.
         */
        fun getThemeBorderColor(theme: String): String {
            return when (theme) {
                themeIdRed -> {
                    "#F2CDCD"
                }

                themeIdYellow -> {
                    "#FFE190"
                }

                themeIdGreen -> {
                    "#D1E5B5"
                }

                themeIdBrown -> {
                    "#E3D5BD"
                }

                else -> {
                    ""
                }
            }
        }

        /**
         * Same lookup pattern as the other theme colors; an unknown id gives "".
         */
        fun getThemeAccentColor(theme: String): String {
            return when (theme) {
                themeIdRed -> {
                    "#BB1616"
                }

                themeIdYellow -> {
                    "#FAB400"
                }

                themeIdGreen -> {
                    "#427322"
                }

                themeIdBrown -> {
                    "#A35F33"
                }

                else -> {
                    ""
                }
            }
        }

        /**
         * Same lookup pattern as the other theme colors; an unknown id gives "".
         */
        fun getThemeProgressColor(theme: String): String {
            return when (theme) {
                themeIdRed -> {
                    "#E7A3A3"
                }

                themeIdYellow -> {
                    "#FFC832"
                }

                themeIdGreen -> {
                    "#AACF77"
                }

                themeIdBrown -> {
                    "#CBB285"
                }

                else -> {
                    ""
                }
            }
        }

        /**
         * wrap makes the drawable tintable through DrawableCompat on every API level; the tint is
         * set on the wrapped object, so callers must use the returned drawable rather than img.
         */
        fun tintDrawable(img: Drawable, tint: Int): Drawable {
            val wrappedDrawable: Drawable = DrawableCompat.wrap(img)
            DrawableCompat.setTint(wrappedDrawable, tint)
            return wrappedDrawable
        }

        /**
         * Unlike the other lookups, three themes share one value and only the yellow theme gets a
         * different one; unknown themes give "".
         */
        fun isTextColorFor(theme: String): String {
            return when (theme) {
                themeIdRed -> {
                    "#FFFFFF"
                }

                themeIdYellow -> {
                    "#141414"
                }

                themeIdGreen -> {
                    "#FFFFFF"
                }

                themeIdBrown -> {
                    "#FFFFFF"
                }

                else -> {
                    ""
                }
            }
        }

        /**
         * Delegates to the object returned by ChatDatabaseHelper.getInstance, passing the same
         * context along.
         */
        fun clearDb(context: Context) {
            log(0, logTag, "============== Clear DB ============")
            ChatDatabaseHelper.getInstance(context).dropAeTables(context)
        }

        /**
         * Removes every entry in the encrypted preference file, including session and expiry
         * values written by putPref, so a later getPref returns its type's default.
         */
        fun logout(context: Context) {
            log(
                0, logTag, "============== LOGGING OUT USER ============"
            )
            try {
                // Builds the file only if no earlier call did; editor is not set here, so putPref
                // rebuilds prefs and editor on its next call.
                if (masterKey == null || prefs == null) {
                    masterKey = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
                    prefs = EncryptedSharedPreferences.create(
                        context,
                        "ge_shared_prefs",
                        masterKey as MasterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
                }
                val editor = prefs?.edit()
                editor?.clear()?.apply()
            } catch (e: Exception) {
                // Any failure while building the key or file is logged and swallowed, so logout
                // never throws.
                log(0, logTag, e.printStackTrace().toString())
            }
        }

        /**
         * Passes true to the callback while the reference time is earlier than the stored expiry,
         * and false otherwise; the callback runs synchronously on the calling thread. Example:
         * with a stored expiry of 5000, a loginTime of 3000 gives true and 6000 gives false.
         */
        fun checkSessionExpired(context: Context, loginTime: Long, loginCallBack: (Boolean) -> Unit) {
            getPref(context, expiryDateKey, "l").apply {
                // getPref returns null on failure and 0 for a missing key, so with no stored
                // expiry any positive time gives false.
                var finalTime = this as Long?
                if (finalTime == null) {
                    finalTime = 0
                }

                var currentTime = loginTime
                // A loginTime of 0 means "use the current clock", so the stored expiry is compared
                // against now.
                if (currentTime == 0L) {
                    currentTime = System.currentTimeMillis()
                }
                loginCallBack(currentTime < finalTime)
            }
        }

        /**
         * Reports true only for a network that offers cellular or Wi-Fi transport; other
         * transports count as no network.
         */
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            try {
                // activeNetwork and getNetworkCapabilities need API 23; older devices use the
                // activeNetworkInfo check instead.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val network = connectivityManager.activeNetwork
                    if (network != null) {
                        val capabilities = connectivityManager.getNetworkCapabilities(network)
                        // Read the double negation as: capabilities present and (cellular or
                        // Wi-Fi).
                        !(capabilities == null || !(capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_WIFI
                        )))
                    } else {
                        false
                    }
                } else {
                    val networkInfo = connectivityManager.activeNetworkInfo
                    networkInfo != null && networkInfo.isConnectedOrConnecting
                }
            } catch (e: java.lang.Exception) {
                // Any exception, such as a SecurityException from a missing network-state
                // permission, yields false instead of propagating.
                return false
            }
        }

        // Only log mode 2 is written to logcat, and only while debugging is enabled
        fun log(logMode: Int, callingClass: String, message: String) {
            if (debugEnabled) {
                if (logMode == 2) {
                    Log.i("+==+$logTag", "$callingClass -> $message")
                }
            }
        }

        /**
         * Maps SIT to "s", PROD to "p" and any other environment to "r"; getConnectionManager
         * reads these same letters back from envCode.
         */
        fun toEnvCode(env: AppEconomySdk.Environment): String {
            return when (env) {
                AppEconomySdk.Environment.SIT -> {
                    "s"
                }

                AppEconomySdk.Environment.PROD -> {
                    "p"
                }

                else -> {
                    "r"
                }
            }
        }

        /**
         * Synchronized on the companion, so concurrent putPref and getPref calls don't race on the
         * lazy setup of the shared fields.
         */
        @Synchronized
        fun putPref(context: Context, key: String, value: Any, type: String) {
            try {
                // Also rebuilds when editor is null, which happens after logout or getPref created
                // prefs first.
                if (masterKey == null || prefs == null || editor == null) {
                    masterKey = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
                    prefs = EncryptedSharedPreferences.create(
                        context,
                        "ge_shared_prefs",
                        masterKey as MasterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
                    editor = prefs!!.edit()
                }
                // Type codes are matched exactly here, while getPref lowercases them; an unknown
                // code writes nothing. For "b", "i" and "l", value must already have that type, or
                // the cast throws and the catch below drops the write; "s" accepts any value
                // through toString.
                when (type) {
                    "b" -> editor?.putBoolean(key, value as Boolean)
                    "i" -> editor?.putInt(key, value as Int)
                    "l" -> editor?.putLong(key, value as Long)
                    "s" -> editor?.putString(key, value.toString())
                }
                editor?.apply()
                editor?.commit()
            } catch (e: Exception) {
                // Failures never propagate, so the caller cannot tell that the value was not
                // stored.
                log(1, "PrefException", e.message.toString())
                e.printStackTrace()
            }
        }

        /**
         * Returns the stored value, the type's default (false, 0, 0 or "") when the key is absent,
         * or null when the type code is unknown or reading fails.
         */
        @Synchronized
        fun getPref(context: Context, key: String, type: String): Any? {
            try {
                if (masterKey == null || prefs == null) {
                    masterKey = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
                    prefs = EncryptedSharedPreferences.create(
                        context,
                        "ge_shared_prefs",
                        masterKey as MasterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                    )
                }
                // Lowercased, so "L" and "l" both read a Long.
                when (type.lowercase()) {
                    "b" -> {
                        return prefs?.getBoolean(key, false) ?: false
                    }

                    "i" -> {
                        return prefs?.getInt(key, 0) ?: 0
                    }

                    "l" -> {
                        return prefs?.getLong(key, 0) ?: 0
                    }

                    "s" -> {
                        return prefs?.getString(key, "") ?: ""
                    }
                }
            } catch (e: Exception) {
                log(1, "PrefException", e.message.toString())
                e.printStackTrace()
            }
            // Reached for an unrecognized type code or after an exception.
            return null
        }

        /**
         * A one-line grey divider between sections of a card.
         */
        @Composable
        fun SectionDivider() {
            Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFE0E0E0)))
        }

        /**
         * Plays the celebration.json asset in an endless loop at 312 by 153 dp inside a black
         * column.
         */
        @Composable
        fun LottieExample() {
            // Remembered so they survive recomposition; with isPlaying true and speed 1, playback
            // runs at normal speed.
            var isPlaying by remember { mutableStateOf(true) }
            var speed by remember { mutableStateOf(1f) }

            // The composition is null while the asset loads, and LottieAnimation draws nothing
            // until it arrives.
            val composition by rememberLottieComposition(
                LottieCompositionSpec.Asset("celebration.json")
            )

            // restartOnPlay false means that if isPlaying becomes true again, playback resumes
            // from the current progress instead of starting over.
            val progress by animateLottieCompositionAsState(
                composition,
                isPlaying = isPlaying,
                speed = speed,
                iterations = LottieConstants.IterateForever,
                restartOnPlay = false
            )
            Column(
                modifier = Modifier.background(Color.Black),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                LottieAnimation(
                    composition, progress,
                    modifier = Modifier
                        .size(312.dp, 153.dp),
                )
            }
        }
    }


    /**
     * Held per Utils instance, unlike the companion fields, so each new Utils builds its own
     * manager on first use.
     */
    private var connectionManager: ConnectionManager? = null

    /**
     * Builds the manager once and returns the cached one afterwards, so later changes to token or
     * envCode do not affect it.
     */
    fun getConnectionManager(context: Context): ConnectionManager {
        log(
            3,
            logTag,
            "getConnectionManager connection manager: $connectionManager"
        )
        if(connectionManager == null) {
            var sessionToken = token
            // Falls back to the value stored under xidHeaderKey; a null read becomes "", so the
            // manager can be built with an empty token.
            if(sessionToken.isEmpty()) {
                // Check session info in preferences
                val xIdHeader = (getPref(
                    context, xidHeaderKey, "s"
                ) ?: "").toString()
                sessionToken = xIdHeader
            }

            // The device id is a fixed prefix joined to the value returned by Util.getAdvId.
            val deviceId = "Jio-Games___" + Util.getAdvId(context)

            // "s" maps to SIT, "r" to PREPROD, and anything else, including the empty default, to
            // PROD; toEnvCode yields these letters.
            val environment =
                if (envCode == "s") {
                    Constants.Environment.SIT
                } else if (envCode == "r") {
                    Constants.Environment.PREPROD
                } else {
                    Constants.Environment.PROD
                }

            log(
                3,
                logTag,
                "getConnectionManager token: $sessionToken"
            )

            log(
                3,
                logTag,
                "getConnectionManager deviceId: $deviceId"
            )

            log(
                3,
                logTag,
                "getConnectionManager env: $environment"
            )

            connectionManager = ConnectionManager(
                context,
                sessionToken,
                deviceId,
                environment
            )

        }
        // Non-null here because the branch above assigns it whenever it was null.
        return connectionManager as ConnectionManager
    }

}
