/*
 * Turns the server's reply to a spin request into wheel movement and screen state. A successful
 * reward stores the response, spins the wheel to its reward index and, once the wheel stops, shows
 * the reward modal and updates the spin button and counter. Any other reply switches to the
 * no-spins layout, and a max-balance failure also leaves the screen. Every reply ends with a
 * balance refresh.
 */
package com.galsavik.gamificationenginespin.activity

import android.view.View
import android.widget.Toast

import androidx.compose.runtime.MutableState

import com.galsavik.gamificationengine.api.ApiUtils
import com.galsavik.gamificationengine.modal.RewardAccountResponse
import com.galsavik.gamificationenginecrowns.utils.Navigation
import com.galsavik.gamificationenginecrowns.utils.Utils

/**
 * Callback for ApiUtils.rewardTheUser. On success spins the wheel to the
 * rewarded index; afterwards the account balance is refreshed.
 */
internal class RewardResultCallback(
    private val activity: SpinWheelActivity,
    private val showModal: MutableState<Boolean>,
    private val spinEnabled: MutableState<Boolean>
) : (Boolean, Int, RewardAccountResponse?) -> Unit {

    override fun invoke(
        isSuccess: Boolean,
        statusCode: Int,
        rewardAccountResponse: RewardAccountResponse?
    ) {
        onRewardAccountResult(isSuccess, statusCode, rewardAccountResponse)
    }

    private fun onWheelTargetReached(
        activity: SpinWheelActivity,
        showModal: MutableState<Boolean>,
        spinEnabled: MutableState<Boolean>
    ) {
        // Waits 200 ms after the wheel stops before opening the reward modal.
        Thread.sleep(200L)
        showModal.value = true

        activity.couponWheel!!.setTarget(activity.selectedSpinIndex)

        // TrySpinAction lowers spinsLeft when it sends the request, so 1 left before the tap
        // becomes 0 here, which shows the no-spins layout and leaves the button disabled.
        if (activity.spinsLeft <= 0) {
            activity.spinsLayout?.setVisibility(View.GONE)
            activity.noSpinsLayout?.setVisibility(View.VISIBLE)
        } else {
            spinEnabled.value = true
            activity.refreshCostDisplay()
        }

        // Singular wording is used only for exactly one: 1 gives "1 Spin Left", while 0 or 2 give
        // "Spins Left".
        if (activity.spinsLeft == 1) {
            activity.spinsLeftText?.setText(
                String.format(activity.spinsLeft.toString() + " Spin Left")
            )
        } else {
            activity.spinsLeftText?.setText(
                String.format(activity.spinsLeft.toString() + " Spins Left")
            )
        }
    }

    private fun onRewardAccountResult(
        isSuccess: Boolean,
        statusCode: Int,
        rewardAccountResponse: RewardAccountResponse?
    ) {
        Utils.log(0, activity.logTag, "isSuccess: $isSuccess")
        Utils.log(0, activity.logTag, "statusCode: $statusCode")
        Utils.log(0, activity.logTag, "rewardAccountResponse: $rewardAccountResponse")

        Utils.log(1, activity.logTag, "reward card value is: " + rewardAccountResponse?.rewardCard)

        if (rewardAccountResponse != null && rewardAccountResponse.rewardSuccess == true) {
            activity.rewardAccountResponse = rewardAccountResponse
            // -1 means no earlier index is stored; otherwise the wheel is first turned to the
            // previously stored target.
            if (activity.selectedSpinIndex != -1) {
                Utils.log(1, activity.logTag, "spin wheel target is: " + activity.selectedSpinIndex)
                activity.couponWheel!!.rotateToIndex(activity.selectedSpinIndex)
            }

            // Pull the reward card index off the response and spin there.
            val responseForSpin = activity.rewardAccountResponse
            // A successful response must carry rewardIndex; a null value here throws
            // NullPointerException.
            activity.selectedSpinIndex = responseForSpin!!.rewardIndex!!
            activity.couponWheel!!.setTarget(activity.selectedSpinIndex)
            activity.couponWheel!!.startSpin(activity.selectedSpinIndex)
            // The modal and button update only after the wheel reports that it reached the target.
            activity.couponWheel!!.setLuckyWheelReachTheTarget {
                onWheelTargetReached(activity, showModal, spinEnabled)
            }

            activity.spinsLayout?.setVisibility(View.VISIBLE)
            activity.noSpinsLayout?.setVisibility(View.GONE)
        } else {
            // Reached for a null response or when rewardSuccess is not true. Only a failureReason
            // containing the max-balance code closes the screen, yet the layout switch and balance
            // refresh below still run.
            if (rewardAccountResponse != null && rewardAccountResponse.rewardSuccess != true) {
                if ((rewardAccountResponse.failureReason ?: "")
                        .contains("MAX_BALANCE_LIMIT_REACHED_FOR_ACCOUNT")
                ) {
                    Toast.makeText(activity, "Please try after some time", Toast.LENGTH_SHORT).show()
                    activity.finish()
                    Navigation.openCrowns(activity)
                }
            }
            activity.spinsLayout?.setVisibility(View.GONE)
            activity.noSpinsLayout?.setVisibility(View.VISIBLE)
        }

        // Runs after both branches, so the balance is refreshed whether or not the reward
        // succeeded.
        ApiUtils.getPrimaryAccountBalance(
            activity,
            BalanceFetchedCallback(activity)
        )
    }
}
