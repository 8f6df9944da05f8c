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

    /**
     * Runs once per rewardTheUser result. Every path ends with a balance refresh.
     */
    override fun invoke(
        isSuccess: Boolean,
        statusCode: Int,
        rewardAccountResponse: RewardAccountResponse?
    ) {
        onRewardAccountResult(isSuccess, statusCode, rewardAccountResponse)
    }

    /**
     * Called when the wheel reports it reached its target. It re-enables spinning only while spins
     * remain, otherwise it swaps in the no-spins layout.
     */
    private fun onWheelTargetReached(
        activity: SpinWheelActivity,
        showModal: MutableState<Boolean>,
        spinEnabled: MutableState<Boolean>
    ) {
        // Blocks the calling thread for 200 ms before the result modal is shown.
        Thread.sleep(200L)
        showModal.value = true

        SpinWheelActivity.getCouponWheel(activity)!!.setTarget(SpinWheelActivity.getSelectedSpinIndex(activity))

        // The counters were already updated in TrySpinAction, so 0 here means the spin just
        // finished was the last one.
        if (SpinWheelActivity.getSpinsLeft(activity) <= 0) {
            SpinWheelActivity.getSpinsLayout(activity)?.setVisibility(View.GONE)
            SpinWheelActivity.getNoSpinsLayout(activity)?.setVisibility(View.VISIBLE)
        } else {
            SpinWheelState.setBoolState(spinEnabled, true)
            SpinWheelActivity.refreshCostDisplay(activity)
        }

        // Exactly one remaining spin takes the singular label. 0 and 2 or more use "Spins Left".
        if (SpinWheelActivity.getSpinsLeft(activity) == 1) {
            SpinWheelActivity.getSpinsLeftText(activity)?.setText(
                String.format(SpinWheelActivity.getSpinsLeft(activity).toString() + " Spin Left")
            )
        } else {
            SpinWheelActivity.getSpinsLeftText(activity)?.setText(
                String.format(SpinWheelActivity.getSpinsLeft(activity).toString() + " Spins Left")
            )
        }
    }

    private fun onRewardAccountResult(
        isSuccess: Boolean,
        statusCode: Int,
        rewardAccountResponse: RewardAccountResponse?
    ) {
        Utils.log(0, SpinWheelActivity.getLogTag(activity), "isSuccess: $isSuccess")
        Utils.log(0, SpinWheelActivity.getLogTag(activity), "statusCode: $statusCode")
        Utils.log(0, SpinWheelActivity.getLogTag(activity), "rewardAccountResponse: $rewardAccountResponse")

        Utils.log(1, SpinWheelActivity.getLogTag(activity), "reward card value is: " + rewardAccountResponse?.getRewardCard())

        // Success needs both a non-null response and a rewardSuccess of true. A null success flag
        // counts as failure.
        if (rewardAccountResponse != null && rewardAccountResponse.getRewardSuccess() == true) {
            SpinWheelActivity.setRewardAccountResponse(activity, rewardAccountResponse)

            // -1 means no earlier index is held. Otherwise the wheel first rotates back to the
            // previous result before the new index replaces it.
            if (SpinWheelActivity.getSelectedSpinIndex(activity) != -1) {
                Utils.log(1, SpinWheelActivity.getLogTag(activity), "spin wheel target is: " + SpinWheelActivity.getSelectedSpinIndex(activity))
                SpinWheelActivity.getCouponWheel(activity)!!.rotateToIndex(SpinWheelActivity.getSelectedSpinIndex(activity))
            }

            // Pull the reward card index off the response and spin there.
            val responseForSpin = SpinWheelActivity.getRewardAccountResponse(activity)
            // The server's reward index is stored first so that setTarget, startSpin and the
            // reached callback all use the same index.
            SpinWheelActivity.setSelectedSpinIndex(activity, responseForSpin!!.getRewardIndex()!!)

            SpinWheelActivity.getCouponWheel(activity)!!.setTarget(SpinWheelActivity.getSelectedSpinIndex(activity))
            SpinWheelActivity.getCouponWheel(activity)!!.startSpin(SpinWheelActivity.getSelectedSpinIndex(activity))
            SpinWheelActivity.getCouponWheel(activity)!!.setLuckyWheelReachTheTarget {
                onWheelTargetReached(activity, showModal, spinEnabled)
            }

            // Spin controls stay visible while the wheel turns. onWheelTargetReached may hide them
            // again once spins run out.
            SpinWheelActivity.getSpinsLayout(activity)?.setVisibility(View.VISIBLE)
            SpinWheelActivity.getNoSpinsLayout(activity)?.setVisibility(View.GONE)
        } else {
            if (!rewardAccountResponse!!.getRewardSuccess()!!) {
                // Only a failure reason containing MAX_BALANCE_LIMIT_REACHED_FOR_ACCOUNT closes
                // the screen. Other failures just show the no-spins layout.
                if ((rewardAccountResponse.getFailureReason() ?: "")
                        .contains("MAX_BALANCE_LIMIT_REACHED_FOR_ACCOUNT")
                ) {
                    Toast.makeText(activity, "Please try after some time", Toast.LENGTH_SHORT).show()
                    activity.finish()
                    Navigation.navigateHome(activity)
                }
            }
            SpinWheelActivity.getSpinsLayout(activity)?.setVisibility(View.GONE)
            SpinWheelActivity.getNoSpinsLayout(activity)?.setVisibility(View.VISIBLE)
        }

        // Refreshes the balance on both success and failure, because the spin cost was counted
        // before the result arrived.
        ApiUtils.getPrimaryAccountBalance(
            activity,
            BalanceFetchedCallback(activity)
        )
    }
}
