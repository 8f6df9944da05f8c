/*
 * Shows a modal screen whose primary button asks ApiUtils to reward the user under the policyId
 * passed in the launching Intent, then logs the outcome and closes. onCreate inflates the binding,
 * reads policyId, and then fills the ComposeView with a themed JDSModal whose Reward button calls
 * rewardTheUser.
 */
package com.galsavik.gamificationenginecrowns.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import com.galsavik.ds.compose.modal.JDSModal
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.gamificationengine.api.ApiUtils
import com.galsavik.gamificationengine.databinding.ActivityModalBinding
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginespin.ComposeThemeHelper

class ModalActivity : AppCompatActivity() {
    private var binding: ActivityModalBinding? = null
    private var composeView: ComposeView? = null
    private var TAG = "ModalActivity"
    private var policyId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModalBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // The launching intent must carry a policyId string; if the extra is missing, this line
        // throws before any content is set.
        policyId = intent.getStringExtra("policyId")!!
        composeView = binding!!.contentCompose
        composeView!!.setContent {
            JdsTheme(
                ComposeThemeHelper.themeColors()
            ) {
                JDSModal(
                    children = ComposableSingletonsModalActivity.`lambda-1`,
                    header = "Activity Completed - Reward The User",
                    primaryCTA = "Reward",
                    onClickPrimary = { rewardTheUser() },
                    onRequestClose = { false },
                )

            }

        }
    }

    private fun rewardTheUser() {
        // An empty policyId skips the request entirely, so the screen stays open. Otherwise the
        // callback logs the success flag, status code and response, then finishes the activity.
        if (policyId.isNotEmpty()) ApiUtils.rewardTheUser(this, policyId) { isSuccess, statusCode, rewardAccountResponse ->
            Utils.log(0, TAG, "isSuccess: $isSuccess")
            Utils.log(0, TAG, "statusCode: $statusCode")
            Utils.log(0, TAG, "rewardAccountResponse: $rewardAccountResponse")
            finish()
            onBackPressedDispatcher.onBackPressed()
        }
    }


}
