/*
 * Runs when the spin button is tapped. It checks that the next spin is affordable and allowed,
 * asks the server for a reward with RewardResultCallback handling the reply, logs transaction and
 * click events, then advances the spin counters. The spinEnabled flag it clears is set again by
 * that callback once the wheel stops with spins left.
 */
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
        val spinsUsed = activity.spinsUsed
        val costs = activity.spinCosts
        // spinsUsed indexes spinCosts, so the next spin costs costs[spinsUsed]. With costs [10,
        // 20], spinsUsed 1 and balance 15, the check 15 < 20 fails; with spinsUsed 2 the index is
        // out of range and the check fails too.
        val haveEnough = spinsUsed < costs.size &&
            activity.currentBalance >= costs[activity.spinsUsed]

        if (!haveEnough) {
            showNoBalModal.value = true
            return
        }
        // Balance is checked first, so the no-balance dialog can appear even while spinning is
        // disabled.
        if (!spinEnabled.value) {
            return
        }

        // Call ApiUtils.rewardTheUser to get the spin result from the server.
        if (activity.policyId.isNotEmpty()) {
            ApiUtils.rewardTheUser(
                activity,
                activity.policyId,
                RewardResultCallback(activity, showModal, spinEnabled)
            )
        } else {
            // Without a policy id nothing is requested, tracked or counted.
            return
        }

        // Reads spinsUsed before the increment at the end, so the event carries this spin's cost.
        activity.appTracker!!.markTransactionEvent(
            activity.getString(R.string.txn_redeem),
            "2.0.05",
            "",
            activity.getString(R.string.ge_pg_spnw),
            GameConstants.currencyName,
            activity.spinCosts[activity.spinsUsed],
            0,
            0,
            activity.customerProfileId,
            activity.policyId
        )

        spinEnabled.value = false
        activity.appTracker!!.markClickEvent(
            activity.getString(R.string.ge_clk),
            "2.0.05",
            "",
            activity.customerProfileId,
            activity.getString(R.string.ge_btn_pply),
            activity.policyId,
            activity.getString(R.string.ge_pg_strk),
            GameConstants.currencyName,
            activity.logTag,
            activity.spinCosts[activity.spinsUsed],
            GameConstants.currencyBalance,
            activity.policyDetails!!.policyType!!,
            activity.totalSpins,
            activity.spinsUsed
        )

        // Counters advance once the request is sent, whatever the server replies.
        activity.spinsLeft = activity.spinsLeft - 1
        activity.spinsUsed = activity.spinsUsed + 1
    }
}
