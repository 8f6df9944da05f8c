/*
 * Fetches profile data for a ProfileView and sends each reply to a view method chosen by request
 * code. A counter goes up on each fetch and down on every completion or error. On completion, a
 * fragment's loading view is removed only once that counter reaches zero. Errors go to the view
 * callback whatever the view type; a fragment also has its progress hidden and the message shown
 * as a toast.
 */
package com.selbevo.main.dashboard.profile.model

import com.selbevo.api.OnApiResponseListener
import com.selbevo.api.ResponseError
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.profile.response.ResLeaderShipBoard
import com.selbevo.api.model.profile.response.ResProfile
import com.selbevo.base.BaseAct
import com.selbevo.base.BaseBottomSheetDialog
import com.selbevo.base.BaseFrag
import com.selbevo.main.dashboard.SplashAct
import com.selbevo.main.dashboard.profile.view.ProfileView
import com.google.gson.Gson

class ProfileModel(profileView: ProfileView) : OnApiResponseListener<Any> {
    val view: ProfileView = profileView

    // Requests still in flight; the loading view is removed once this drops to zero
    var pendingCount = 0
    /**
     * Any view that is not a BaseFrag, BaseAct or SplashAct is cast to BaseBottomSheetDialog, and
     * that cast throws for any other type.
     */
    fun fetchProfile(javaClass: Class<*>) {
        pendingCount++
        val call  = when (val v = view) {
            is BaseFrag<*> -> v.apiCall
            is BaseAct<*> -> v.apiCall
            is SplashAct -> v.apiCall.value
            else -> (view as BaseBottomSheetDialog).apiCall.value
        }
        // This object is passed in as the listener, so the profile response comes back through
        // onResponseComplete or onResponseError.
        call.getProfileInfo(this, javaClass)
    }

    override fun onResponseComplete(
        responseModel: Any,
        requestCode: Int,
        status: Int
    ) {
        pendingCount--
        when (requestCode) {
            11 -> view.showProfile(responseModel as ResProfile)
            33 -> view.showLeaderboard(responseModel as ResLeaderShipBoard)
            // Converting to JSON and back maps the untyped reply onto BaseResponse.
            13 -> view.onProfileUpdated(Gson().run {
                fromJson(
                    toJson(responseModel),
                    BaseResponse::class.java
                )
            })
        }
        // For example, after two fetches the count is 2. The first reply brings it to 1 and the
        // loader stays; the second brings it to 0 and the loader is removed.
        if (pendingCount == 0) {
            if (view is BaseFrag<*>) (view).removeLoadingViewOnUi()
        }

    }

    override fun onResponseError(
        error: ResponseError,
        requestCode: Int,
        status: Int
    ) {
        pendingCount--
        if (view is BaseFrag<*>) {
            (view).hideProgress()
            (view as BaseFrag<*>).showToast(error.message ?: "")
        }
        view.onResponseFailure(error.message ?: "", requestCode, status)
    }
}
