/*
 * Starts the crowns, spin wheel and streaks screens and shows the reward bottom sheet, all through
 * companion methods that take the caller's Context. Each activity launch adds
 * FLAG_ACTIVITY_NEW_TASK, so it can be started from a context that is not an activity. Screen
 * parameters travel as intent extras under the keys policyId, cpId and autoReward, and the
 * receiving activity has to read the same keys.
 */
package com.galsavik.gamificationenginecrowns.utils

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.galsavik.gamificationengine.modal.RewardAccountResponse
import com.galsavik.gamificationenginecrowns.activity.CrownsActivity
import com.galsavik.gamificationenginecrowns.activity.StreaksActivity
import com.galsavik.gamificationenginecrowns.fragments.ShowModalFragment
import com.galsavik.gamificationenginespin.activity.SpinWheelActivity

class Navigation {

    companion object {

        /**
         * The context must be a FragmentActivity because the sheet is shown through its
         * supportFragmentManager; any other context makes the cast throw, and the catch only
         * prints the stack trace, so no sheet appears.
         */
        fun showRewardModal(context: Context, rewardResponse: RewardAccountResponse) {
            try {
                val bottomSheetFragment = ShowModalFragment()
                // The reward is handed to the fragment before show is called.
                bottomSheetFragment.updateRewardResponse(rewardResponse)
                // The fragment's own tag is used as the transaction tag; a new fragment that has
                // not been added yet has a null tag.
                bottomSheetFragment.show(
                    (context as FragmentActivity).supportFragmentManager,
                    bottomSheetFragment.tag
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun openCrowns(context: Context) {
            val intent = Intent(context, CrownsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Starts the screen with no extras.
            context.startActivity(intent)
        }

        fun openSpinWheel(context: Context, policyId: String, cpid: String) {
            val intent = Intent(context, SpinWheelActivity::class.java)
            intent.putExtra("policyId", policyId)
            // The extra key is cpId with a capital I, while the parameter is named cpid.
            intent.putExtra("cpId", cpid)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun openStreaks(
            context: Context,
            policyId: String,
            cpid: String,
            isAutoReward: Boolean,
            from: String,
        ) {
            Utils.log(
                1,
                "---Navigation---",
                "toStreaksActivity(policyId=$policyId, cpid=$cpid, autoReward: $isAutoReward, from:$from)"
            )
            val intent = Intent(context, StreaksActivity::class.java)
            intent.putExtra("policyId", policyId)
            intent.putExtra("cpId", cpid)
            // The streaks screen is the only one that gets autoReward; from is only logged and
            // never put into the intent.
            intent.putExtra("autoReward", isAutoReward)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }


        fun openCrownsWithFlag(context: Context) {
            val intent = Intent(context, CrownsActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Sets the shared Utils.loggedIn flag before starting, so it is already true when the
            // crowns activity starts; openCrowns leaves the flag as it is.
            Utils.loggedIn = true
            context.startActivity(intent)
        }


    }
}
