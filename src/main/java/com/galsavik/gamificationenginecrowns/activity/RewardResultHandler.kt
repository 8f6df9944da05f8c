/*
 * Handles the three-argument reward callback: invoke forwards to handleRewardResult, which logs
 * its inputs and then branches only on whether the response carries a reward card. Both branches
 * report the policy id to the owning StreaksActivity through onDialogCancelled. Only the card
 * branch goes on to open a ShowModalFragment loaded with the response. The success flag and status
 * code are logged but never change the outcome.
 */
package com.galsavik.gamificationenginecrowns.activity

import androidx.fragment.app.FragmentActivity
import com.galsavik.gamificationengine.modal.RewardAccountResponse
import com.galsavik.gamificationenginecrowns.fragments.ShowModalFragment
import com.galsavik.gamificationenginecrowns.utils.Utils

internal class RewardResultHandler(
    val activity: StreaksActivity
) : Function3<Boolean, Int, RewardAccountResponse?, Unit> {
    fun handleRewardResult(
        isSuccess: Boolean,
        statusCode: Int,
        rewardAccountResponse: RewardAccountResponse?
    ) {
        Utils
            .log(
                0,
                StreaksActivity.getLogTag(activity),
                "isSuccess: $isSuccess"
            )
        Utils
            .log(
                0,
                StreaksActivity.getLogTag(activity),
                "statusCode: $statusCode"
            )
        Utils
            .log(
                0,
                StreaksActivity.getLogTag(activity),
                "rewardAccountResponse: $rewardAccountResponse"
            )
        Utils
            .log(
                1,
                StreaksActivity.getLogTag(activity),
                "reward card value is: ${rewardAccountResponse?.rewardCard}"
            )
        // A null response and a null card both fall to the else branch; a non-null card also
        // smart-casts the response to non-null, so this branch needs no safe calls.
        if (rewardAccountResponse?.rewardCard !== null) {
            activity.onDialogCancelled(rewardAccountResponse.policyId)
            val showModalFragment = ShowModalFragment()
            showModalFragment.updateRewardResponse(rewardAccountResponse)
            (StreaksActivity.getAppContext(activity) as FragmentActivity).supportFragmentManager.let {
                showModalFragment.show(
                    it,
                    "SMF"
                )
            }
            Utils
                .log(
                    1,
                    StreaksActivity.getLogTag(activity),
                    "reward card is@@: ${rewardAccountResponse.rewardCard}"
                )
        } else {
            // Here policyId is null whenever the response itself is null.
            activity.onDialogCancelled(rewardAccountResponse?.policyId)
            Utils
                .log(
                    1,
                    StreaksActivity.getLogTag(activity),
                    "reward card is: ${rewardAccountResponse?.rewardCard}"
                )
        }

    }

    override operator fun invoke(
        isSuccess: Boolean,
        statusCode: Int,
        rewardAccountResponse: RewardAccountResponse?
    ) {
        handleRewardResult(isSuccess, statusCode, rewardAccountResponse)
    }
}
