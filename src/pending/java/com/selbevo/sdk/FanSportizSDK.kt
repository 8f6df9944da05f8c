/*
 * Runs the embedded SDK as one shared instance: a builder collects the environment, log switch and
 * callback listener, and the first initialize call creates the instance, whose construction starts
 * Koin so injected preferences can be resolved. Session setup goes from setSessionId through the
 * auth model, which answers through the AuthView callbacks that store the returned token, update
 * login state and notify the listener. Deep links are held until startApp launches the splash
 * screen, and both logout methods clear preferences while keeping the notification switch.
 */
package com.selbevo.sdk

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.selbevo.analytics.CleverTap
import com.selbevo.helper.util.PrefUtil
import com.selbevo.helper.util.jsonString
import com.selbevo.helper.util.logMessage
import com.selbevo.koin.KoinModule
import com.selbevo.main.dashboard.HomeAct
import com.selbevo.main.dashboard.SplashAct
import com.selbevo.sdk.auth.model.AuthModel
import com.selbevo.sdk.auth.view.AuthView
import com.google.gson.JsonElement
import org.json.JSONObject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.java.KoinJavaComponent.inject

class FanSportizSDK private constructor(
    val appContext: Application,
    var listener: FsCallbackListener?,
    val cleverTap: CleverTap?,
    val fsSDKEnvironment: FSEnvironment
) : AuthView {

    data class InitializeSDK(private val appContext: Application) {

        private var cleverTap: CleverTap? = null

        private var listener: FsCallbackListener? = null

        private var environment: FSEnvironment = FSEnvironment.PROD


        /**
         * Writes the companion flag directly, so it applies immediately, even before initialize is
         * called.
         */
        fun enableFSLogs(isSdkLogsVisible: Boolean = false) = apply {
            isLogVisible = isSdkLogsVisible
        }

        // ENVIRONMENT

        fun setFSEnvironment(fsEnvironment: FSEnvironment) = apply {
            environment = fsEnvironment
        }

        // LISTENERS

        fun addListeners(callbackListener: FsCallbackListener) = apply {
            listener = callbackListener
        }



        // SDK init
        fun initialize(): FanSportizSDK {
            // Only the first call builds the instance; later calls return it unchanged and ignore
            // any environment or listener set on this builder.
            if (instance == null) {
                instance = FanSportizSDK(appContext, listener, cleverTap, environment)
            }
            return instance as FanSportizSDK
        }


    }

    private val authModel: AuthModel by lazy {
        AuthModel(this)
    }

    /**
     * Resolved through Koin on first access, which works because the init block has already
     * started Koin.
     */
    private val prefs by inject<PrefUtil>(PrefUtil::class.java)

    companion object {

        private var instance: FanSportizSDK? = null
        private val _isSessionIdApiCallInProgress = MutableLiveData(false)

        internal var isLogVisible = false

        @JvmStatic
        fun getSdkInstance(): FanSportizSDK {
            return instance ?: throw Exception("Fansportiz SDK is not initialized")
        }

        // Read-only view of the private flag, which is true while a session token request is
        // pending and is reset when either callback arrives.
        internal val isSessionIdApiCallInProgress: LiveData<Boolean> by lazy { _isSessionIdApiCallInProgress }

    }

    init {
        initKoin()
    }

    private fun initKoin() {
        startKoin {
            androidContext(appContext)
            modules(KoinModule.getModules(cleverTap))
        }

    }

    private var deepLinkJson: JSONObject? = null

    fun handleJGActions(data: JSONObject) {
        deepLinkJson = data
        startApp(appContext)
    }

    val sDKVersion = "v13(1.0.35)"

    internal fun logOutAndRestart() {
        logMessage("logged oyt and restart")
        // The saved boolean is read before the clear and written back after it, so it is the one
        // preference kept across logout.
        val notificationSwitchStatus = prefs.sharedPreferences.getBoolean("2", true)
        prefs.editor.clear().apply()
        prefs.editor.putBoolean("2", notificationSwitchStatus)
        prefs.editor.apply()
        prefs.retrofitClient.value.setAuthToken(null)
        prefs.appObservers.value.loginState.l(false)
        _isSessionIdApiCallInProgress.l(null)
        // The splash screen is relaunched only while the home screen is marked active; otherwise
        // only stored state is reset.
        if (HomeAct.inHome)
            startApp(appContext)
    }

    fun logOutUser() {
        logMessage("logOut")
        val notificationSwitchStatus = prefs.sharedPreferences.getBoolean("2", true)
        prefs.editor.clear().apply()
        prefs.editor.putBoolean("2", notificationSwitchStatus)
        prefs.editor.apply()
        prefs.retrofitClient.value.setAuthToken(null)
        prefs.appObservers.value.loginState.l(false)
    }

    override fun onGenerateTokenSuccess(response: JsonElement) {
        _isSessionIdApiCallInProgress.l(false)
        val authToken = response.jsonString("Authorization")
        prefs.editor.putString("1", authToken)
        prefs.retrofitClient.value.setAuthToken(null)
        prefs.appObservers.value.loginState.l(true)
        prefs.editor.commit()
        listener?.userSessionIdVerified()
        logMessage("tag : Token generated success: ${prefs.isUserLoggedIn()}")
        logMessage("tag : success deepLink $deepLinkJson")
        // A deep link that arrived before the token is launched here once login is confirmed.
        if (prefs.isUserLoggedIn() && deepLinkJson != null) {
            startApp(appContext)
        }

    }

    override fun onResponseFailure(errorMessage: String, status: Int, errorCode: Int) {
        _isSessionIdApiCallInProgress.l(false)
        listener?.onApiErrors(SelbeVoErrors.OnApiError(errorMessage, errorCode))

    }

    fun setFcmToken(token: String) {
        if (prefs.isUserLoggedIn())
            // Without a login the push token is dropped, not kept for later.
            authModel.subScribePushToken(token, FanSportizSDK::class.java)
    }

    fun setSessionId(token: String) {
        prefs.editor.putString("10", "")
        prefs.retrofitClient.value.setAuthToken(null)
        prefs.editor.commit()
        prefs.editor.putString("10", token)
        prefs.retrofitClient.value.setAuthToken(null)
        prefs.editor.commit()
        // The flag is raised before the request so observers see it until onGenerateTokenSuccess
        // or onResponseFailure clears it.
        _isSessionIdApiCallInProgress.l(true)
        authModel.generateToken(FanSportizSDK::class.java)
    }

    // Start app flow from the splash screen
    fun startApp(context: Context) {
        val learnMoreIntent = Intent(context, SplashAct::class.java)
        if (deepLinkJson != null) {
            // The deep link is attached only for a logged-in user, but it is cleared in both
            // cases, so each link is used by at most one launch.
            if (prefs.isUserLoggedIn()) {
                logMessage("tag : assigned deepLink $deepLinkJson")
                learnMoreIntent.putExtras(bundleOf("85" to deepLinkJson.toString()))
                deepLinkJson = null
                logMessage("tag : null deepLink $deepLinkJson")
            }
            deepLinkJson = null
        }
        // NEW_TASK is needed because the context may be the application context, which cannot
        // start an activity without it.
        learnMoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(learnMoreIntent)
    }
}
