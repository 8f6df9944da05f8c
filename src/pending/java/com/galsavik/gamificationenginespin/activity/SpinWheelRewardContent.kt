package com.galsavik.gamificationenginespin.activity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.o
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
        // The branch depends only on currencyReward, yet rewardCard, cardHeaderTitle,
        // primaryDescription and rewardText are then all read with !!, so each must be non-null
        // whenever a currency reward exists.
        Column(
            horizontalAlignment = Alignment.g()
        ) {
            // Check for a currency reward
            if (activity.getRewardAccountResponse()?.currencyReward != null) {
                // Reward card text elements
                JDSText(
                    text = activity.getRewardAccountResponse()?.rewardCard!!.cardHeaderTitle!!,
                    style = TypographyManager.a().k(),
                    color = JdsTheme.a().v(),
                )

                // With secondaryDescription, primaryDescription takes the header title's style
                // after a 4 dp gap and the secondary text follows 8 dp below; without it,
                // primaryDescription alone follows an 8 dp gap in the secondary text's style.
                if (activity.getRewardAccountResponse()?.rewardCard!!.secondaryDescription != null) {
                    Spacer(Modifier.o(4.dp))
                    JDSText(
                        text = activity.getRewardAccountResponse()?.rewardCard!!.primaryDescription!!,
                        style = TypographyManager.a().k(),
                        color = JdsTheme.a().z(),
                    )
                    Spacer(Modifier.o(8.dp))
                    JDSText(
                        text = activity.getRewardAccountResponse()?.rewardCard!!.secondaryDescription!!,
                        style = TypographyManager.a().a(),
                        color = JdsTheme.a().z(),
                    )
                } else {
                    Spacer(Modifier.o(8.dp))
                    JDSText(
                        text = activity.getRewardAccountResponse()?.rewardCard!!.primaryDescription!!,
                        style = TypographyManager.a().a(),
                        color = JdsTheme.a().z()
                    )
                }

                // Reward text
                SpacerHelper.spacer(bottom = 16f, modifier = Modifier)
                Utils.showLottieExample()
                Spacer(Modifier.o(16.dp))
                // This chain uses !! on getRewardAccountResponse() too, so the response must still
                // be present on this read.
                JDSText(
                    text = activity.getRewardAccountResponse()!!.rewardCard!!.rewardText!!,
                    style = TypographyManager.a().k(),
                    color = JdsTheme.a().v(),
                    textAlign = TextAlign.a()
                )
            } else {
                // This also runs when getRewardAccountResponse() returns null, because the safe
                // call makes the currencyReward check fail.
                JDSImage(
                    resId = R.drawable.no_rewards
                )
                SpacerHelper.spacer(bottom = 16f, modifier = Modifier)
                JDSText(
                    text = "No Rewards for the day",
                    style = TypographyManager.a().k(),
                    color = JdsTheme.a().v(),
                    textAlign = TextAlign.a()
                )
            }
        }
    }
}
