/*
 * Serves as the single entry point of the SDK: the host app builds it once through InitializeSDK,
 * and building it starts Koin. The host then passes in a session id, deep links and ad metadata.
 * setSessionId clears the stored tokens and asks AuthModel for a new token. AuthModel reports back
 * through the AuthView callbacks onGenerateTokenSuccess or onResponseFailure, which store the
 * result, update login state and notify the listener. startApp opens the splash screen and hands
 * over any deep link that is waiting. prefs, static Utils fields and the in-progress LiveData are
 * shared across these calls, and initialize must run before sdkInstance is read.
 */
package com.selbevo.sdk

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selbevo.BuildConfig
import com.selbevo.analytics.CleverTap
import com.selbevo.helper.util.PrefUtil
import com.selbevo.helper.util.getStringOrEmpty
import com.selbevo.helper.util.logInfo
import com.selbevo.koin.KoinModule
import com.selbevo.main.dashboard.HomeAct
import com.selbevo.main.dashboard.SplashAct
import com.selbevo.sdk.auth.model.AuthModel
import com.selbevo.sdk.auth.view.AuthView
import com.selbevo.utils.Utils
import com.google.gson.JsonElement
import org.json.JSONObject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.java.KoinJavaComponent

/**
 * The constructor is private, so instances are created only by InitializeSDK.initialize, which
 * stores the one it creates.
 */
class FantasySportsSDK private constructor(
    val appContext: Application,
    var listener: FsCallbackListener?,
    val cleverTap: CleverTap?,
    val currentSdkEnvironment: FSEnvironment
) : AuthView {

    companion object {

        /**
         * Set by enableFSLogs together with Utils.debugEnabled, so the flag changes as soon as the
         * builder method runs, not at initialize.
         */
        internal var isLogVisible = false

        @SuppressLint("StaticFieldLeak")
        private var instance: FantasySportsSDK? = null

        /**
         * Throws until initialize has stored an instance.
         */
        @JvmStatic
        val sdkInstance: FantasySportsSDK
            get() = instance
                ?: throw Exception("Fansportiz SDK is not initialized")


        /**
         * Set to true while a token request started by setSessionId is pending and to false once
         * it succeeds or fails. logOutAndRestart sets it to null, so observers must handle three
         * states.
         */
        private val _isSessionIdApiCallInProgress = MutableLiveData(false)
        internal val isSessionIdApiCallInProgress: LiveData<Boolean> by lazy { _isSessionIdApiCallInProgress }
    }

    private val prefs: PrefUtil by KoinJavaComponent.inject(PrefUtil::class.java)
    private val authModel by lazy { AuthModel(this) }
    private var deepLinkJson: JSONObject? = null
    private var jioAdsJsonData: JSONObject? =null
    /**
     * Starts Koin while the object is being built. initialize reuses the stored instance, so
     * through that path this runs only on the first build.
     */
    init {
        initKoin()
    }

    data class InitializeSDK(
        private val appContext: Application,

    ) {
        private var listener: FsCallbackListener? = null
        private var cleverTap: CleverTap? = null
        private var environment: FSEnvironment = FSEnvironment.PROD


        fun addListeners(listener: FsCallbackListener): InitializeSDK {
            this.listener = listener
            return this
        }

        fun enableFSLogs(logVisible: Boolean = false): InitializeSDK {
            isLogVisible = logVisible
            Utils.debugEnabled = logVisible
            return this
        }

        /**
         * When an instance already exists it is returned unchanged, and the listener and
         * environment set on this builder are ignored.
         */
        fun initialize(): FantasySportsSDK {
            return instance ?: FantasySportsSDK(
                appContext,
                listener,
                cleverTap,
                environment
            ).also {
                instance = it
            }
        }

        fun setFSEnvironment(environment: FSEnvironment): InitializeSDK {
            this.environment = environment
            return this
        }

    }

    private fun initKoin() {
        startKoin {
            androidContext(
                appContext
            )
            modules(KoinModule.initModule(cleverTap))
        }
    }
    /**
     * Copies each of three optional keys into a static Utils field. A key that is missing leaves
     * the earlier value in place.
     */
    fun adsSdkMeta(jsonObject: JSONObject) {
        jioAdsJsonData = jsonObject
        if (jsonObject.has("subscriberId")) {
            Utils.sessionToken = jioAdsJsonData?.getString("subscriberId") ?: ""
        }
        if (jsonObject.has("tysrc")) {
            Utils.userId = jioAdsJsonData?.getString("tysrc") ?: "app_gps_sp"
        }
        if (jsonObject.has("channelName")) {
            Utils.matchKey = jioAdsJsonData?.getString("channelName") ?: "JioGamesSP"
        }
    }
    /**
     * The link stays held until startApp consumes it. If the user is not logged in yet,
     * onGenerateTokenSuccess launches again once a token arrives.
     */
    fun launchDeeplink(data: JSONObject) {
        deepLinkJson = data
        Utils.log("TAG", 1, message = "launchDeeplink(data: $data)")
        startApp(appContext)
    }

    /**
     * Unlike logOutUser, this also resets the in-progress state. It relaunches only while HomeAct
     * reports itself active.
     */
    internal fun logOutAndRestart() {
        ("logged oyt and restart").logInfo()
        prefs.clearSession()
        _isSessionIdApiCallInProgress.value = null
        if (HomeAct.homeActive) {
            startApp(appContext)
        }
    }

    fun logOutUser() {
        ("logOut").logInfo()
        prefs.clearSession()
    }

    override fun onGenerateTokenSuccess(response: JsonElement) {
        _isSessionIdApiCallInProgress.value = false
        val token = response.getStringOrEmpty("Authorization")
        prefs.editor.putString("1", token)
        // The cached Retrofit instance is dropped after the token changes, here and at each write
        // in setSessionId.
        prefs.retrofitClient.value.retrofit = null
        // Committed before observers are told: they read the stored token to refetch.
        prefs.editor.commit()
        prefs.appObservers.value.loginState.value = true

        listener?.userSessionIdVerified()

        ("tag : Token generated success: ${prefs.isLoggedIn()}").logInfo()
        "tag : success deepLink $deepLinkJson".logInfo()
        // Relaunches only when a deep link arrived before login finished, so that link is not
        // lost.
        if (prefs.isLoggedIn() && deepLinkJson != null) {
            startApp(appContext)
        }
    }

    override fun onResponseFailure(errorMessage: String, requestCode: Int, responseCode: Int) {
        _isSessionIdApiCallInProgress.value = false
        // requestCode is not passed on; the listener gets the message and the response code.
        listener?.onApiErrors(SelbeVoErrors.OnApiError(errorMessage, responseCode))
    }

    fun setFcmToken(token: String) {
        // Ignored while logged out, so the token is not subscribed.
        if (prefs.isLoggedIn()) {
            authModel.subScribePushToken(token, FantasySportsSDK::class.java)
        }
    }

    /**
     * The id when user login to his host app
     */

    fun setSessionId(token: String) {
        // Both stored tokens are cleared and login state is published as false. Only then is the
        // new session id stored and the token request sent.
        prefs.editor.putString("10", "")
        prefs.retrofitClient.value.retrofit = null
        prefs.editor.commit()
        prefs.editor.putString("1", "")
        prefs.retrofitClient.value.retrofit = null
        // Committed before observers are told that no token is stored until the new one is
        // generated: they read the stored token, and a refetch before the commit got a 401, which
        // logged out the session that was signing in.
        prefs.editor.commit()
        prefs.appObservers.value.loginState.value = false
        prefs.editor.putString("10", token)
        prefs.retrofitClient.value.retrofit = null
        prefs.editor.commit()

        // Set before the request so observers wait until one of the two AuthView callbacks sets it
        // back to false.
        _isSessionIdApiCallInProgress.value = true
        authModel.generateToken(FantasySportsSDK::class.java)
    }

    fun startApp(context: Context) {
        // When logged in, the deep link moves to Utils.pendingJsonData and is cleared here, so it
        // is handed over once. When logged out, it stays held for a later launch.
        if (prefs.isLoggedIn() && deepLinkJson != null) {
            Utils.pendingJsonData = deepLinkJson
            deepLinkJson = null
        }

        // Calling toString on a null reference gives the text "null", which the check below treats
        // as having no deep link.
        val deepLink = deepLinkJson.toString()
        try {
            Intent(context, SplashAct::class.java).apply {

                if (deepLink != "null" && prefs.isLoggedIn()) {
                    putExtra("134", deepLink)
                }
                // This flag is needed because context may be the Application rather than an
                // Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        } catch (e: Exception) {
            // Launch failures are printed and not rethrown.
            e.printStackTrace()
        }
    }


    fun getSDKVersion(): String {
        // For example, version code 12 with name 1.4 gives "v12(1.4)".
        return "v${BuildConfig.VERSION_CODE}(${BuildConfig.VERSION_NAME})"
    }


}
