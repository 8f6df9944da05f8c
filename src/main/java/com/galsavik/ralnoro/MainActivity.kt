/*
 * Hosts a payment flow and reports its single outcome to the caller. onCreate copies the
 * "sdkInput" and "sdkDisplayInput" parcelables into SessionConfig and builds the InputForPGSDK
 * that payment screens read through getPaymentInput. It then inflates the layout and nav host,
 * seeds "App_pref" preferences, installs the crash reporter, closes any open session and may start
 * the event sync service. setLoading and onStatusUpdate only toggle the loader overlay. The other
 * PaymentView callbacks end the activity with a success, pending, failed or cancelled response,
 * and all of them read SessionConfig.orderId, so onCreate must have set it. PaymentTimer state is
 * one timeout, starting at 300000 ms.
 */
package com.galsavik.ralnoro

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.SharedPreferences.Editor
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.StrictMode
import android.os.StrictMode.ThreadPolicy
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.cloud.datagrinchsdk.utils.services.EventSyncService
import com.galsavik.ralnoro.core.model.InputForPGSDK
import com.galsavik.ralnoro.sdk.model.DisplayData
import com.galsavik.ralnoro.sdk.model.RalnoRoResponse
import com.galsavik.ralnoro.sdk.model.UserData
import com.galsavik.ralnoro.transaction_status.presentation.viewmodel.model.TransactionResponse
import app.payment.callback.PaymentTimer
import app.payment.callback.PaymentView
import app.ui.binding.RalnoRoMainBinding
import app.payment.core.PaymentEventLogger
import app.payment.core.RandomStringGenerator
import app.payment.core.RechargeConfig
import app.payment.core.SessionConfig
import app.session.SessionManager
import app.session.sync.ApiConfig
import app.session.util.AppUtils
import app.session.util.CrashReporter
import app.session.util.LifecycleTracker
import app.session.util.SessionUtils
import app.session.util.TrackingKeys

/**
 * Every outcome ends the same way: a RalnoRoResponse goes under "RALNORO_RESPONSE", the shared
 * result code is set and the activity finishes.
 */
class MainActivity : AppCompatActivity(), PaymentView, PaymentTimer {
    /**
     * Assigned in onCreate; any callback that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RalnoRoMainBinding
    /**
     * Returned with every setResult; resultCode.plus(0) is the same value, 20120.
     */
    private val resultCode: Int = 20120
    /**
     * Built in onCreate, so getPaymentInput throws if called before onCreate has run.
     */
    lateinit var inputForPGSDK: InputForPGSDK
    override fun getPaymentInput(): InputForPGSDK {
        return inputForPGSDK
    }

    /**
     * Works like setLoading but also shows the message; hiding clears the text so an old message
     * does not reappear on the next show.
     */
    override fun onStatusUpdate(show: Boolean, message: String?) {
        if (show) {
            binding.loaderLayout.visibility = View.VISIBLE
            animationView.setAnimation("scan_loader.json")
            // INFINITE (-1) loops the animation until the loader is hidden.
            animationView.repeatCount = LottieDrawable.INFINITE
            animationView.playAnimation()
            binding.message.visibility = View.VISIBLE
            binding.message.text = message
        } else {
            binding.loaderLayout.visibility = View.GONE
            binding.message.visibility = View.GONE
            binding.message.text = ""
            animationView.cancelAnimation()
        }
    }

    /**
     * The response argument is not read: the result is always a fixed success with code "200", and
     * the orderId !! throws if SessionConfig.orderId was never set.
     */
    override fun onTransactionResponse(response: TransactionResponse?) {
        val ralnoRoResponse = RalnoRoResponse(
            "Payment Success",
            "SUCCESS",
            SessionConfig.orderId!!,
            "200"
        )
        // Reuses the launching intent, so the caller gets back its original extras plus
        // "RALNORO_RESPONSE".
        val intent = intent
        intent.putExtra("RALNORO_RESPONSE", ralnoRoResponse)
        setResult(resultCode.plus(0), intent)
        finish()
    }
    /**
     * Looked up by id in onCreate after setContentView; lateinit, so the loader callbacks need
     * onCreate to have finished.
     */
    lateinit var animationView: LottieAnimationView
    /**
     * Unlike onStatusUpdate, leaves the message view and its text as they are.
     */
    override fun setLoading(show: Boolean) {
        if (show) {
            binding.loaderLayout.visibility = View.VISIBLE
            animationView.setAnimation("scan_loader.json")
            animationView.repeatCount = LottieDrawable.INFINITE
            animationView.playAnimation()
        } else {
            binding.loaderLayout.visibility = View.GONE
            animationView.cancelAnimation()
        }
    }

    /**
     * Ends the flow as pending with code "202" and the current order id.
     */
    override fun dismiss() {
        val ralnoRoResponse = RalnoRoResponse(
            "Payment Pending",
            "PENDING",
            SessionConfig.orderId!!,
            "202"
        )
        val intent = intent
        intent.putExtra("RALNORO_RESPONSE", ralnoRoResponse)
        setResult(resultCode.plus(0), intent)
        finish()
    }

    /**
     * message!! throws on a null message; errorCode and isRedirection are passed through unchanged
     * into the failed response.
     */
    override fun showDialog(message: String?, errorCode: String, isRedirection: Boolean) {
        val ralnoRoResponse = RalnoRoResponse(
            message!!,
            "FAILED",
            SessionConfig.orderId!!,
            errorCode,
            isRedirection
        )
        val intent = intent
        intent.putExtra("RALNORO_RESPONSE", ralnoRoResponse)
        setResult(resultCode.plus(0), intent)
        finish()
    }
    /**
     * 300000 ms is five minutes.
     */
    private var timeoutMillis: Long = 300000L
    override fun getTimeoutMillis(): Long = timeoutMillis
    /**
     * Stored as given, with no check on zero or negative values.
     */
    override fun setTimeoutMillis(millis: Long) {
        timeoutMillis = millis
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without "sdkInput", SessionConfig keeps whatever values it already holds, and the ending
        // callbacks throw if orderId is still null.
        if (intent.hasExtra("sdkInput")) {
            // A value of another type makes the cast throw; a missing "sdkDisplayInput" makes the
            // !! below throw before any display fields are copied.
            val sdkInput = intent.getParcelableExtra<Parcelable>("sdkInput") as UserData?
            val sdkDisplayInput = intent.getParcelableExtra<Parcelable>("sdkDisplayInput") as DisplayData?
            SessionConfig.transactionId = sdkInput!!.txnToken
            SessionConfig.orderId = sdkInput.orderId
            SessionConfig.currencyCode = sdkInput.skuId
            SessionConfig.statusMessage = sdkInput.userId
            SessionConfig.payerVpa = sdkDisplayInput!!.skuAmount
            SessionConfig.retryCount = sdkDisplayInput.trialDays
            SessionConfig.errorCode = sdkDisplayInput.skuValidity
            RechargeConfig.rechargeType = "com.example.hostapp"
        }
        // One timestamp feeds both pageReloadNo and appOpenTime, so the two always match; appId is
        // a fresh random id on each onCreate.
        val currentTimeMillis = System.currentTimeMillis()
        inputForPGSDK = InputForPGSDK(
            appId = RandomStringGenerator.generateRandomId(),
            appProfileId = "",
            pageReloadNo = currentTimeMillis.toString(),
            paymentInstrumentId = "udf1",
            appVer = "udf2",
            objectUserId = "obfUserId",
            dsrParameter = null,
            appOpenTime = currentTimeMillis.toString()
        )
        // Inflated with no parent, so binding.root becomes the whole content view.
        binding = RalnoRoMainBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        // !! throws if the layout has no view with id lottie_loader.
        animationView = findViewById<LottieAnimationView>(R.id.lottie_loader)!!
        // The cast throws if the container is absent or is not a NavHostFragment.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.app_nav_host_fragment_container) as NavHostFragment
        navHostFragment.navController

        // Turns off every StrictMode check on this thread, so the disk and network calls made on
        // the main thread below are not flagged.
        val policy: ThreadPolicy = ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        PaymentEventLogger.context = this
        val sessionManager = SessionManager()
        // Any exception from here on silently skips the rest of the setup; the lifecycle tracker
        // registration after this block still runs.
        try {
            val densityDpi: Int = resources.getDisplayMetrics().densityDpi
            // Must be set before the preference writes below, all of which read
            // SessionManager.appContext.
            SessionManager.appContext = this
            val editor: Editor = SessionManager.appContext.getSharedPreferences(
                "App_pref",
                Context.MODE_PRIVATE
            ).edit()
            // Reset to 0 on every onCreate.
            editor.putInt("foreground_activity_count", 0)
            editor.apply()

            AppUtils.saveBoolean(
                SessionManager.appContext,
                "is_location_tracking_enabled",
                true
            )
            AppUtils.saveInt(
                SessionManager.appContext,
                "current_sdk_version",
                Build.VERSION.SDK_INT
            )
            AppUtils.saveBoolean(
                this@MainActivity, "isAdvertisingIdEnabled", false
            )
            val databaseSizeEditor: Editor = SessionManager.appContext.getSharedPreferences(
                "App_pref",
                Context.MODE_PRIVATE
            ).edit()
            databaseSizeEditor.putLong("maximum_database_size", 0)
            databaseSizeEditor.apply()

            AppUtils.saveBoolean(
                SessionManager.appContext,
                "is_session_independence_enabled",
                false
            )
            TrackingKeys.isEnabled = true
            // Reads the "payment.baseUrl" system property; the fallback is non-null, so the !!
            // never throws.
            ApiConfig.baseUrl = System.getProperty("payment.baseUrl", "https://www.datagrinch.com/")!!
            // A failure while installing the crash reporter is swallowed and does not stop the
            // session setup that follows.
            try {
                // Created lazily, so every onCreate shares one reporter instance.
                if (CrashReporter.instance == null) {
                    CrashReporter.instance = CrashReporter()
                }
                val crashReporter = CrashReporter.instance

                // The identity check stops a second onCreate from saving the reporter as its own
                // default handler, which would make it delegate to itself.
                val currentHandler = Thread.getDefaultUncaughtExceptionHandler()
                if (currentHandler !== crashReporter) {
                    // Save the default handler
                    crashReporter!!.defaultHandler = currentHandler

                    // Register this handler as the default uncaught exception handler
                    Thread.setDefaultUncaughtExceptionHandler(crashReporter)
                }
                CrashReporter.appContext = this
            } catch (e: Exception) {
            }

            //For startSession and endSession Tagging
            val isSessionActive: Boolean = AppUtils.getBoolean(
                SessionManager.appContext,
                "is_start_session"
            )
            var appKey: String? = ""
            // Closes a session that an earlier run left flagged as started.
            if (isSessionActive) {
                SessionUtils.closeSession(SessionManager.appContext, true)
            }
            try {
                val prefs: SharedPreferences = SessionManager.appContext.getSharedPreferences(
                    "App_pref",
                    Context.MODE_PRIVATE
                )
                // Defaults to "" when absent. A first launch has "" != "YOUR_APP_KEY", so the
                // registration flag is reset to false. Because the key is then overwritten below,
                // later launches find the key equal and keep the flag.
                appKey = prefs.getString("AppKey", "")
                if (appKey!! != "YOUR_APP_KEY") {
                    try {
                        AppUtils.saveBoolean(
                            this@MainActivity,
                            "is_registration_successful",
                            false
                        )
                    } catch (e: Exception) {
                    }
                }
            } catch (e: Exception) {
            }
            try {
                val appKeyEditor: Editor = SessionManager.appContext.getSharedPreferences(
                    "App_pref",
                    Context.MODE_PRIVATE
                ).edit()
                appKeyEditor.putString("AppKey", "YOUR_APP_KEY")
                appKeyEditor.apply()

                // Uses "Emulator" on an emulator and ANDROID_ID otherwise.
                val deviceId: String? =
                    if (SessionUtils.isEmulator()) "Emulator" else android.provider.Settings.Secure.getString(
                        this@MainActivity.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID
                    )
                // Example: deviceId "Emulator" gives "EmulatorYOUR_APP_KEY"; a null or empty id
                // gives just "YOUR_APP_KEY".
                var udid: String = ""
                udid =
                    if (!TextUtils.isEmpty(deviceId)) deviceId!! else ""
                udid = udid + "YOUR_APP_KEY"
                val udidEditor: Editor = SessionManager.appContext.getSharedPreferences(
                    "App_pref",
                    Context.MODE_PRIVATE
                ).edit()
                udidEditor.putString("UDID", udid)
                udidEditor.apply()
                // Checks the flag again after the key and UDID writes and closes the session if it
                // is still marked as started.
                val isSessionActiveNow: Boolean = AppUtils.getBoolean(
                    SessionManager.appContext,
                    "is_start_session"
                )
                if (isSessionActiveNow) {
                    SessionUtils.closeSession(SessionManager.appContext, true)
                }
                // The sync service is started with task code 1011 only when a network is
                // available; otherwise no sync is requested here.
                if (SessionUtils.isNetworkAvailable(SessionManager.appContext)) {
                    val syncIntent: Intent =
                        Intent(this@MainActivity, EventSyncService::class.java)
                    syncIntent.putExtra(
                        "syncTask",
                        1011
                    )
                    this.startService(syncIntent)
                }
                sessionManager.setDispatchInterval(SessionManager.appContext, 10)
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }
        // Sits outside the try blocks, so it runs even when the setup above threw.
        application.registerActivityLifecycleCallbacks(LifecycleTracker())
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>, grantResults: IntArray
    ) {


        // Only the first grant result is checked. On a grant the call goes to super; on a denial
        // or an empty result a toast is shown and super is not called.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else {
            Toast.makeText(applicationContext, "SMS Permission not allowed", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Ignores message and isRedirection; the result is always a fixed cancellation with code "0".
     */
    override fun showMessage(message: String?, isRedirection: Boolean) {
        val ralnoRoResponse = RalnoRoResponse(
            "User Cancelled",
            "CANCELLED",
            SessionConfig.orderId!!,
            "0"
        )
        val intent = intent
        intent.putExtra("RALNORO_RESPONSE", ralnoRoResponse)
        setResult(resultCode.plus(0), intent)
        finish()
    }
}
