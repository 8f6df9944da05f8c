/*
 * Waits for the SDK's session-id call to settle, then either fetches the profile for a logged-in
 * user or asks the host app to log in. When the profile arrives, it stores the user, starts
 * HomeAct with any "134" extra passed through, and finishes without an animation. API failures are
 * forwarded to the SDK listener, and requests under this class's tag are cancelled on destroy.
 */
package com.selbevo.main.dashboard

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.selbevo.R
import com.selbevo.api.ApiCall
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.profile.response.ResLeaderShipBoard
import com.selbevo.api.model.profile.response.ResProfile
import com.selbevo.base.ScopeResolver
import com.selbevo.helper.util.PrefUtil
import com.selbevo.main.dashboard.profile.model.ProfileModel
import com.selbevo.main.dashboard.profile.view.ProfileView
import com.selbevo.sdk.SelbeVoErrors
import com.selbevo.sdk.FantasySportsSDK
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf

class SplashAct : AppCompatActivity(), ProfileView {

    /**
     * Resolved from the Koin scope with this activity as the parameter, on first access.
     */
    private val prefUtil: PrefUtil by lazy(LazyThreadSafetyMode.NONE) {
        ScopeResolver.getScope(this).get<PrefUtil> { parametersOf(this) }
    }
    val apiCall: Lazy<ApiCall> = lazy(LazyThreadSafetyMode.NONE) {
        ScopeResolver.getScope(this).get<ApiCall>()
    }
    private val profileModel: ProfileModel by lazy { ProfileModel(this) }

    override fun showProfile(resProfile: ResProfile) {
        prefUtil.setUser(resProfile.user)
        prefUtil.setUserName(resProfile.user?.username.toString())
        try {
            // Read from the incoming intent before the inner block shadows `intent` with the
            // HomeAct intent.
            val notification: String? = intent.getStringExtra("134")
            try {
                val intent = Intent(this, HomeAct::class.java)
                // Both a missing extra and the literal text "null" are left out of the HomeAct
                // intent.
                if (notification != null && notification != "null") {
                    intent.putExtra("134", notification)
                }
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Turns off the transition animation, and finishing keeps the back button from returning
        // to the splash.
        overridePendingTransition(0, 0)
        finish()
    }

    override fun onProfileUpdated(baseResponse: BaseResponse) {
    }

    override fun showLeaderboard(resLeaderShipBoard: ResLeaderShipBoard) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // LiveData delivers its current value when the activity starts, so a call that has already
        // finished is acted on at once; a true value (call still running) changes nothing.
        FantasySportsSDK.isSessionIdApiCallInProgress.observe(this) {
            // Logged in and no session-id call running: the profile, then HomeAct.
            if (it == false && prefUtil.isLoggedIn())
                profileModel.fetchProfile(this::class.java)
            // No token yet: the SDK clears its flag before it stores a fetched token, so this is
            // decided once that callback has ended: signed in goes on, else the host is asked
            // (not by a splash that has already gone on to HomeAct).
            else if (it != true && !prefUtil.isLoggedIn() && !isFinishing)
                // Launched in lifecycleScope, so it is cancelled if the activity is destroyed
                // before it runs.
                lifecycleScope.launch(Dispatchers.Main) {
                    if (prefUtil.isLoggedIn()) profileModel.fetchProfile(this@SplashAct::class.java)
                    else FantasySportsSDK.sdkInstance.listener?.loginRequired()
                }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels calls that are still pending under the tag "SplashAct".
        ApiCall.cancelByTag(this.javaClass.simpleName)
    }

    override fun onResponseFailure(errorMessage: String, type: Int, errorCode: Int) {
        // Errors are forwarded to the host app, and the splash stays open.
        FantasySportsSDK.sdkInstance.listener?.onApiErrors(SelbeVoErrors.OnApiError(errorMessage, errorCode))
    }

}
