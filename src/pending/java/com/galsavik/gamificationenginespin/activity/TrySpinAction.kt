package com.galsavik.gamificationenginespin.activity

import androidx.compose.runtime.MutableState

import com.galsavik.gamificationengine.R
import com.galsavik.gamificationengine.api.ApiUtils
import com.galsavik.gamificationenginespin.GameConstants

/**
 * Action for the spin button. Checks the balance and whether spinning is
 * enabled, requests the spin result, records analytics events and updates
 * the spin counters.
 */
internal class TrySpinAction(
    private val activity: SpinWheelActivity,
    private val spinEnabled: MutableState<Boolean>,
    private val showModal: MutableState<Boolean>,
    private val showNoBalModal: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        trySpin()
    }

    private fun trySpin() {
        val spinsUsed = SpinWheelActivity.getSpinsUsed(activity)
        val costs = SpinWheelActivity.getSpinCosts(activity)
        // The index check keeps costs[spinsUsed] in range. With costs [10, 20, 30], spinsUsed 1
        // and balance 15, the next spin needs 20, so the no-balance modal opens.
        val haveEnough = spinsUsed < costs.size &&
            SpinWheelActivity.getCurrentBalance(activity) >= costs[SpinWheelActivity.getSpinsUsed(activity)]

        // The balance check comes before the enabled check, so a low balance shows its modal even
        // while a spin is running.
        if (!haveEnough) {
            SpinWheelState.setModalFlag(showNoBalModal, true)
            return
        }
        if (!SpinWheelState.getBoolState(spinEnabled)) {
            return
        }

        // Call ApiUtils.rewardTheUser to get the spin result from the server.
        if (SpinWheelActivity.getPolicyId(activity).isNotEmpty()) {
            ApiUtils.rewardTheUser(
                activity,
                SpinWheelActivity.getPolicyId(activity),
                RewardResultCallback(activity, showModal, spinEnabled)
            )
        }

        // Cost is read at the current spinsUsed, before the increment below, so both events log
        // this spin's price.
        SpinWheelActivity.getAppTracker(activity)!!.markTransactionEvent(
            activity.getString(R.string.txn_redeem),
            "2.0.05",
            "",
            activity.getString(R.string.ge_pg_spnw),
            GameConstants.currencyName,
            SpinWheelActivity.getSpinCosts(activity)[SpinWheelActivity.getSpinsUsed(activity)],
            0,
            0,
            SpinWheelActivity.getCustomerProfileId(activity),
            SpinWheelActivity.getPolicyId(activity)
        )

        // Disabled at once so repeated taps cannot start another spin. It is re-enabled only by
        // onWheelTargetReached when spins remain.
        SpinWheelState.setBoolState(spinEnabled, false)

        SpinWheelActivity.getAppTracker(activity)!!.markClickEvent(
            activity.getString(R.string.ge_clk),
            "2.0.05",
            "",
            SpinWheelActivity.getCustomerProfileId(activity),
            activity.getString(R.string.ge_btn_pply),
            SpinWheelActivity.getPolicyId(activity),
            activity.getString(R.string.ge_pg_strk),
            GameConstants.currencyName,
            SpinWheelActivity.getLogTag(activity),
            SpinWheelActivity.getSpinCosts(activity)[SpinWheelActivity.getSpinsUsed(activity)],
            GameConstants.retryCount,
            SpinWheelActivity.getPolicyDetails(activity)!!.getPolicyType()!!,
            SpinWheelActivity.getTotalSpins(activity),
            SpinWheelActivity.getSpinsUsed(activity)
        )

        // Counters update without waiting for the server result. The click event above still sees
        // the pre-spin spinsUsed.
        SpinWheelActivity.setSpinsLeft(activity, SpinWheelActivity.getSpinsLeft(activity) - 1)
        SpinWheelActivity.setSpinsUsed(activity, SpinWheelActivity.getSpinsUsed(activity) + 1)
    }
}
