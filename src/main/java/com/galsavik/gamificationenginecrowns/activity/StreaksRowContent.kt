/*
 * Builds the streak card row from the activity's streaksResponse summary and drives its modals
 * through shared MutableState flags. The one-argument overload shows only the subtitle. The
 * three-argument one adds the out-card text, an info button that sets showModal to open the streak
 * info modal, a one-time reward claim guarded by activity.autoReward, and a welcome modal. The
 * claim and the welcome modal share the global GameConstants.isLoading flag: claiming sets it,
 * DismissWelcomeModalAction sets it, and the welcome modal is composed only while it is false.
 * Both overloads read the summary through !!, so streaksResponse and its summary must be loaded
 * before composition.
 */
package com.galsavik.gamificationenginecrowns.activity

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.image.JDSImage
import com.galsavik.ds.compose.modal.HeaderAlignment
import com.galsavik.ds.compose.modal.JDSModal
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationengine.api.ApiUtils
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginespin.GameConstants
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * Shows only the summary subtitle as 200 dp wide gray text; throws NullPointerException if
 * streaksResponse, its summary or the subtitle is null.
 */
@Composable
fun StreaksRowContent(propAdapter: StreaksActivity) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        JDSText(
            modifier = Modifier.width(200.dp),
            text = propAdapter.streaksResponse!!.streakSummary?.subtitle!!,
            style = TypographyManager.getTypography().getStyle14Line16(),
            color = JdsTheme.colors.getPrimaryGray80()
        )
    }
}

/**
 * The streak card row of the streaks screen: the out-card text with an info icon that opens the
 * streak info modal, the one-shot auto-reward claim and the welcome modal.
 */
@Composable
internal fun StreaksRowContent(
    activity: StreaksActivity,
    showModal: MutableState<Boolean>,
    showWelcomeModal: MutableState<Boolean>
) {
    Row(modifier = Modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        JDSText(
            text = activity.streaksResponse!!.streakSummary!!.outCardText,
            style = TypographyManager.getTypography().getStyle16Line24(),
            color = JdsTheme.colors.getPrimaryGray100(),
            textAlign = TextAlign.Center)
        // The info button appears only when the summary's info text is neither null nor empty.
        // Dark mode uses the drawable image and light mode a white icon, and both open the same
        // modal by setting showModal to true.
        if (!activity.streaksResponse!!.streakSummary!!.info.isNullOrEmpty()){
            if(GameConstants.isDarkMode){
                JDSImage(
                    src = R.drawable.ic_info_image,
                    modifier = Modifier.size(16.dp),
                    onClick = {
                        ShowModalAction(showModal)()
                    }
                )
            } else {
                JDSIcon(
                    modifier = Modifier.clickable(enabled = true) {
                        ShowModalSecondAction(showModal)()
                    },
                    size = IconSize.S,
                    color = IconColor.WHITE,
                    kind = IconKind.DEFAULT,
                    ic = R.drawable.ic_info
                )
            }
        }
        // While showModal is true the info modal is composed. Closing it runs HideModalAction,
        // which sets the flag back to false, so the modal drops out on the next recomposition.
        if (showModal.value) {
            JDSModal(header = stringResource(id = R.string.streak_info_title), onClose = { HideModalAction(showModal)() },
                heaaderAlignment = HeaderAlignment.CENTER,
                isCloseable = true,
                onRequestClose = { true },
                children = {
                    ShowModalContent(activity, showModal)()
                })
        }
        // This block runs during composition, so autoReward is cleared first to make the claim
        // happen once rather than on every recomposition. It also hides the welcome modal and sets
        // isLoading, which keeps the welcome modal suppressed below.
        if(activity.autoReward) {
            activity.autoReward = false
            showWelcomeModal.value = false
            GameConstants.isLoading = true
            // A null or empty policyId skips the API call and shows a toast instead; this code
            // does not clear isLoading on that path.
            if(!activity.policyId.isNullOrEmpty()){
                ApiUtils.rewardTheUser(
                    activity,
                    activity.policyId,
                    RewardResultHandler(activity)
                )
            }
            else {
                Toast.makeText(activity.appContext, "Invalid policy id", Toast.LENGTH_SHORT).show()
            }
        }
        // The welcome modal needs both its own flag and isLoading false, so a pending reward claim
        // hides it even while showWelcomeModal is true.
        if(showWelcomeModal.value&&!GameConstants.isLoading) {
            if(showWelcomeModal.value) {
                // Closing calls DismissWelcomeModalAction, which hides the modal and also sets
                // isLoading.
                JDSModal(
                    onClose = { DismissWelcomeModalAction(showWelcomeModal) },
                    isCloseable = true,
                    onRequestClose = { true },
                    children = {
                        WelcomeContent(showWelcomeModal = showWelcomeModal)()
                    })
            }
        }
        // Retints the card view's current background with the gray 20 theme color, converted to an
        // ARGB int for the View. This side effect repeats on every recomposition of the row.
        activity.binding!!.streaksCardView.background = Utils.tintDrawable(
            activity.binding!!.streaksCardView.background,
            JdsTheme.colors.getPrimaryGray20().value.toArgb()
        )
    }
}

/**
 * Sets isLoading as well as hiding the modal, so the welcome-modal condition stays false until the
 * global flag is cleared again.
 */
internal fun DismissWelcomeModalAction(showWelcomeModal:MutableState<Boolean>) {
    showWelcomeModal.value = false
    GameConstants.isLoading = true
}
