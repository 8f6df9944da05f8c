/*
 * Gives a host app the SDK's entry points, most of them thin wrappers that forward to ApiUtils and
 * Utils and return results through Kotlin callbacks. Shared state lives in GameConstants and Utils
 * rather than in the instance. init records the client name, the callback and the app-name
 * preference, then sets up the ad SDK. setEnvironment, setUserAlias and applyTheme write other
 * shared settings. launchDeeplink ties the pieces together: it queues the deeplink and checks the
 * session, refreshes user and balance data into GameConstants, starts the tracker session with the
 * client name set by init, and then resolves the queued jobs.
 */
package com.galsavik.gamificationengine.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.Fragment

import com.galsavik.ds.compose.themes.ColorEnum
import com.galsavik.ds.compose.themes.Mode
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.gamificationengine.analytics.GEAppTracker
import com.galsavik.gamificationengine.api.ApiUtils
import com.galsavik.gamificationengine.fragment.ChatFragment
import com.galsavik.gamificationengine.modal.RewardAccountResponse
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginespin.GameConstants
import com.galsavik.jioads.adinterfaces.JioAds

import org.json.JSONObject

/**
 * Holds the host context and callback; other code reaches the callback through Utils.geCallback
 * only after init runs.
 */
class AppEconomySdk(mContext: Context, geCallbackInterface: GECallbackInterface) {
    private var context : Context = mContext
    private var tag = "AppEconomySdk"
    /**
     * Shared tracker from GEAppTracker; launchDeeplink starts its session.
     */
    private val tracker = GEAppTracker.getInstance(mContext)
    private var callback : GECallbackInterface = geCallbackInterface

    companion object {
        /**
         * Callable without an instance, so a chat screen can be built before init runs.
         */
        fun getChatFragment(bundle: Bundle) : Fragment {
            Utils.log(1, "AppEconomySDK", "getChatFragment()")
            return ChatFragment(bundle)
        }
    }

    /**
     * Should run before launchDeeplink, which reads GameConstants.clientName set here; for
     * example, a source of "myApp" is stored as "MYAPP".
     */
    fun init(source: String) {
        // The uppercased source is kept in GameConstants.clientName and in preferences;
        // tracker.initSession later receives this same value.
        GameConstants.clientName = source.uppercase()
        Utils.geCallback = callback
        Utils.putPref(context, Utils.appNameKey, source.uppercase(), "s")
        Utils.log(1, tag , "Client App: ${GameConstants.clientName}")
        // These defaults remain if the package lookup fails; they are used only for logging below.
        var versionCode = 0
        var versionName: String? = ""
        val sdkVersionCode = 200050;
        val sdkVersionName = "2.0.05"
        try {
            // API 33 and later take the PackageInfoFlags overload, and older releases use the
            // int-flag overload.
            val pInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager
                    .getPackageInfo(context.packageName,
                        PackageManager.PackageInfoFlags.of(0))
                } else {
                context.packageManager.getPackageInfo(context.packageName, 0)
            }

            versionName = pInfo.versionName
            // The long version code is narrowed to Int with toInt, which keeps only its low 32
            // bits.
            versionCode = PackageInfoCompat.getLongVersionCode(pInfo).toInt()
            Utils.log(Log.DEBUG, tag , "--- SDK version name: $sdkVersionName ---")
            Utils.log(Log.DEBUG, tag , "--- SDK version code: $sdkVersionCode ---")
            Utils.log(Log.DEBUG, tag , "--- Client version code: $versionCode ---")
            Utils.log(Log.DEBUG, tag , "--- Client version name: $versionName ---")

            //jio ads
            JioAds.getInstance().setEnvironment(environment = JioAds.Environment.PROD)
            JioAds.getInstance().setLogLevel(logLevel = JioAds.LogLevel.DEBUG)
            // The ad SDK setup sits in the same try, so an exception from the package lookup skips
            // it.
            JioAds.getInstance().init(context)
        }
        catch (exception : Exception){
            Utils.log(1, tag , "catch version check")
            exception.printStackTrace();
        }
    }

    /**
     * Passed to setEnvironment, which turns it into a code through Utils.toEnvCode.
     */
    enum class Environment {
        PROD,
        REPLICA,
        SIT;
    }

    fun applyTheme(context : Context, primaryColorEnum: ColorEnum, secondaryColorEnum: ColorEnum, sparkleColorEnum: ColorEnum, isDark: Boolean){
        // The dark flag is also kept in GameConstants.isDarkMode as well as driving the theme mode.
        GameConstants.isDarkMode = isDark
        ThemeManager
            .getInstance(context)
            .updateColors(context,
                primaryColorEnum,
                secondaryColorEnum,
                sparkleColorEnum,
                if(isDark) Mode.DARK else Mode.LIGHT)
    }

    /**
     * Clears the local database before the Utils logout and makes no ApiUtils call, unlike
     * logoutWithCallback.
     */
    fun logout(context: Context){
        Utils.log(1, tag , "ae logout")
        Utils.clearDb(context)
        Utils.logout(context)
    }

    fun getPrimaryAccountBalance(
        context: Context,
        currencyCallBack: (success: Boolean, errorCode: Int, errorMessage: String, currencyValue: Int?) -> Unit
    ) {
        // For example, a failure with code 401 and no message reaches the caller as "Error 401"
        // with a value of 0; a success carrying a null value is also reported as 0.
        ApiUtils.getPrimaryAccountBalance(context) { success: Boolean, errorCode: Int, errorMessage: String?, currencyValue: Int? ->
            // A failure comes with no currency: the caller gets its status as the message and a
            // balance of 0.
            currencyCallBack(
                success,
                errorCode,
                errorMessage ?: "Error $errorCode",
                currencyValue ?: 0
            )
        }
    }

    fun isChatEnabled(
        context: Context,
        policyId: String,
        isChatEnabledCallBack: (isEnabled: Boolean, statusCode: Int) -> Unit
    ) {
        ApiUtils.isChatEnabled(context, policyId) { isEnabled: Boolean, statusCode: Int ->
            Utils.log(Log.DEBUG, tag , "--- isChatEnabled isEnabled: $isEnabled ---")
            Utils.log(Log.DEBUG, tag , "--- isChatEnabled statusCode: $statusCode ---")
            isChatEnabledCallBack(
                isEnabled,
                statusCode
            )
        }
    }

    /**
     * The number l is passed to Utils.checkSessionExpired unchanged (launchDeeplink passes 0
     * there), and the status comes back as reported.
     */
    fun isUserLoggedIn(l: Long, loginCallBack: (status: Boolean) -> Unit) {
        Utils.checkSessionExpired(context, l) { status ->
            loginCallBack.invoke(status)
        }
    }

    fun launchDeeplink(data: JSONObject) {
        Utils.log(1, tag , "launch deeplink data: $data")
        // Without a network nothing is queued or fetched, and the user sees only a short toast.
        if(Utils.isNetworkAvailable(context)) {
            // The caller's object is wrapped under the key "data" before it is queued, so {"a":1}
            // becomes {"data":{"a":1}}.
            val deeplinkData = JSONObject()
            deeplinkData.put("data", data)
            // Queued before the session check, so it is pushed whether or not the later branch
            // calls resolve.
            DeeplinkJobs.getInstance(context).pushData(deeplinkData)

            // Everything below runs only when this callback reports true; otherwise resolve is not
            // called here.
            Utils.checkSessionExpired(context, 0) { sessionExpired ->
                if (sessionExpired) {
                    // Runs asynchronously, and its results update GameConstants independently of
                    // the balance request below, with no set order between them.
                    ApiUtils.fetchUser(context, (Utils.getPref(context, Utils.userSessionKey, "s") ?: "").toString()) { status, response ->
                        if (status){
                            if (response.has("kyc_status")) {
                                GameConstants.approvedStatus =
                                    response.get("kyc_status")?.toString() ?: ""
                            }

                            if (response.has("kyc_status_description"))
                                GameConstants.kycStatusDescription = response.get("kyc_status_description")?.toString() ?: ""

                            if (response.has("cash_section"))
                                GameConstants.cashSectionEnabled = (response.get("cash_section") ?: false) as Boolean
                        }
                    }

                        // Starts right after fetchUser without waiting for it.
                        ApiUtils.getAccountBalance(context) { status, errorCode, currencies ->
                            if (status) {
                                // A currency whose type equals GameConstants.currencyName sets
                                // currencyBalance, one of type "INR" sets cashBalance, and any
                                // other is ignored; a null currencyValue keeps the previous
                                // balance. If currencyName is itself "INR", the first branch wins.
                                for (currency in currencies){
                                    if(currency!=null && currency.currencyType.equals(GameConstants.currencyName))
                                        GameConstants.currencyBalance = currency.currencyValue ?: GameConstants.currencyBalance
                                    else if(currency!=null && currency.currencyType.equals("INR"))
                                        GameConstants.cashBalance = currency.currencyValue ?: GameConstants.cashBalance
                                }

                            }
                        }

                    // Record the first launch
                    val launchCount = Utils.getPref(context, Utils.launchCountKey, "i")
                    // Only the first launch moves the stored count from 0 to 1; later values are
                    // left as they are.
                    if (launchCount == 0) {
                        Utils.putPref(context, Utils.launchCountKey, 1, "i")
                    } else if (launchCount == 1) {
                    }


                    // Called right after the two requests start, so it does not wait for their
                    // results.
                    tracker.initSession(GameConstants.clientName)
                    // resolve runs only on this path, after the session check and the start of the
                    // tracker session.
                    DeeplinkJobs.getInstance(context).resolve()
                } else {
                    Utils.log(1, tag , "user not logged in")
                }
            }
        } else {
            Toast.makeText(context, "No Internet Connection. Please try later", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Unlike logout, this goes through ApiUtils.logout and reports its status; it does not clear
     * the local database here.
     */
    fun logoutWithCallback(context: Context, logoutCallBack: (status: Boolean) -> Unit) {
        ApiUtils.logout(context) { status ->
            logoutCallBack(
                status
            )
        }
    }

    fun rewardTheUser(
        context: Context,
        policyId: String,
        rewardUserCallBack: (success: Boolean, errorCode: Int, rewardResponse: RewardAccountResponse?) -> Unit
    ) {
        // Forwards all three values unchanged; rewardResponse may be null.
        ApiUtils.rewardTheUser(context, policyId) { success: Boolean, errorCode: Int, rewardResponse: RewardAccountResponse? ->
            rewardUserCallBack(
                success,
                errorCode,
                rewardResponse
            )
        }
    }

    /**
     * Each call overwrites Utils.baseUrl and Utils.debugEnabled, but the envKey preference is
     * written only when the new code differs from the saved one.
     */
    fun setEnvironment(environment: Environment, debugEnabled: Boolean) {
        val env = Utils.toEnvCode(environment)

        if (env != (Utils.getPref(context, Utils.envKey, "s") ?: "").toString()) {
            Utils.putPref(context, Utils.envKey, env, "s")
        }

        // The environment code itself is used as the base URL.
        Utils.baseUrl = env
        Utils.debugEnabled = debugEnabled
    }

    fun setOauthToken(sessionId : String, domainName : String, authServer : String, isSuccessCallBack : (status : Boolean) -> Unit){
        // Forwards to ApiUtils with this instance's context and passes the callback through
        // unchanged.
        ApiUtils.setOauthToken(context, sessionId, domainName, authServer, isSuccessCallBack)
    }

    fun setUserAlias(userAlias: String) {
        // An empty alias is ignored, which leaves the previous Utils.apiKey and the stored alias
        // in place.
        if(userAlias.isNotEmpty()) {
            Utils.apiKey = userAlias
            Utils.putPref(context, Utils.userAliasKey, userAlias, "s")
        }
    }
}
