/*
 * Lays out the reward modal's body from the activity's rewardAccountResponse, which is read again
 * on each composition. A non-null currencyReward selects the reward branch, which shows the card
 * header, one or two descriptions, an animation and the reward text. Otherwise a fixed no-rewards
 * image and message are shown.
 */
package com.galsavik.gamificationenginespin.activity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.image.JDSImage
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginespin.SpacerHelper

/**
 * The content shown inside the reward modal: the reward card texts when there is
 * a currency reward, otherwise an image with a "No Rewards for the day" text.
 */
internal class SpinWheelRewardContent(private val activity: SpinWheelActivity) {

    /**
     * Draws the reward content.
     */
    @Composable
    operator fun invoke() {
        // Centres each child horizontally, so the texts, the animation and the image line up in
        // the middle of the modal.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Check for a currency reward
            if (activity.rewardAccountResponse?.currencyReward != null) {
                // Reward card text elements
                JDSText(
                    text = activity.rewardAccountResponse?.rewardCard!!.cardHeaderTitle!!,
                    style = TypographyManager.getTypography().getStyle18Line24(),
                    color = JdsTheme.colors.getPrimaryGray100(),
                )

                // When a secondary description exists, the primary description is shown in the
                // large style with a 4dp gap above it, and the secondary description is shown
                // small below it. Otherwise only the primary description is shown, in the small
                // style.
                if (activity.rewardAccountResponse?.rewardCard!!.secondaryDescription != null) {
                    Spacer(Modifier.height(4.dp))
                    JDSText(
                        text = activity.rewardAccountResponse?.rewardCard!!.primaryDescription!!,
                        style = TypographyManager.getTypography().getStyle18Line24(),
                        color = JdsTheme.colors.getPrimaryGray80(),
                    )
                    Spacer(Modifier.height(8.dp))
                    JDSText(
                        text = activity.rewardAccountResponse?.rewardCard!!.secondaryDescription!!,
                        style = TypographyManager.getTypography().getStyle14Line16(),
                        color = JdsTheme.colors.getPrimaryGray80(),
                    )
                } else {
                    // In the single-description case the gap is 8dp, twice the 4dp used when two
                    // descriptions follow.
                    Spacer(Modifier.height(8.dp))
                    JDSText(
                        text = activity.rewardAccountResponse?.rewardCard!!.primaryDescription!!,
                        style = TypographyManager.getTypography().getStyle14Line16(),
                        color = JdsTheme.colors.getPrimaryGray80()
                    )
                }

                // Reward text
                SpacerHelper.spacer(16f, modifier = Modifier)
                // Utils.LottieExample is drawn between the descriptions and the reward text, with
                // 16 units of space on each side.
                Utils.LottieExample()
                Spacer(Modifier.height(16.dp))
                // In the reward branch, rewardCard and rewardText are expected to be non-null, as
                // are cardHeaderTitle and primaryDescription above.
                JDSText(
                    text = activity.rewardAccountResponse!!.rewardCard!!.rewardText!!,
                    style = TypographyManager.getTypography().getStyle18Line24(),
                    color = JdsTheme.colors.getPrimaryGray100(),
                    textAlign = TextAlign.Center
                )
            } else {
                // With no currency reward, the no_rewards drawable and a fixed English message are
                // shown. rewardCard is not read in this branch.
                JDSImage(
                    src = R.drawable.no_rewards
                )
                SpacerHelper.spacer(16f, modifier = Modifier)
                JDSText(
                    text = "No Rewards for the day",
                    style = TypographyManager.getTypography().getStyle18Line24(),
                    color = JdsTheme.colors.getPrimaryGray100(),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
