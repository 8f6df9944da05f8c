package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.image.JDSImage
import com.galsavik.ds.compose.modal.HeaderAlignment
import com.galsavik.ds.compose.modal.JDSModal
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginespin.GameConstants
import com.galsavik.gamificationengine.api.ApiUtils
import com.galsavik.gamificationenginecrowns.utils.Utils
import android.widget.Toast
import androidx.compose.ui.graphics.toArgb

@Composable
internal fun StreaksRowContent(
    activity: StreaksActivity,
    showModal: MutableState<Boolean>,
    showWelcomeModal: MutableState<Boolean>
) {
    Row(modifier = Modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // Requires streaksResponse and its streakSummary to be non-null, or this throws.
        JDSText(
            text = activity.streaksResponse!!.streakSummary!!.outCardText,
            textStyle = TypographyManager.getTypography().bodyStyle(),
            textColor = JdsTheme.colors.textColor(),
            textAlign = TextAlign.Center)
        // The info control is omitted when info is null or empty.
        if (!activity.streaksResponse!!.streakSummary!!.info.isNullOrEmpty()){
            if(GameConstants.isEnabled){
                JDSImage(
                    imageRes = R.drawable.ic_info_image,
                    modifier = Modifier.size(16.dp),
                    onClick = {
                        ShowModalImageClick(showModal)
                    }
                )
            } else {
                JDSIcon(
                    modifier = Modifier.clickable(enabled = true) {
                        ShowModalIconClick(showModal)
                    },
                    iconSize = IconSize.S,
                    iconColor = IconColor.WHITE,
                    iconKind = IconKind.DEFAULT,
                    iconRes = R.drawable.ic_info
                )
            }
        }

        // The info modal stays composed while showModal is true.
        if (showModal.value) {
            JDSModal(modalTitle = stringResource(id = R.string.streak_info_title), onDismiss = { DismissModalAction(showModal) },
                headerAlignment = HeaderAlignment.CENTER,
                showCloseIcon = true,
                onCloseClick = { ModalCloseAction() },
                content = {
                    ModalBodyContent(activity, showModal)
                })
        }

        // One-shot auto reward: closes the welcome modal and requests the reward for the policy
        if(activity.autoReward) {
            // Cleared before the request so that a recomposition does not send the reward request
            // again. Each true value triggers one request.
            activity.autoReward = false
            showWelcomeModal.value = false
            // Set before the request, so the welcome modal stays hidden through the check below
            // whether or not the request is sent.
            GameConstants.isLoading = true
            // The reward is requested only when a pending message exists. Otherwise a toast is
            // shown and no request is made.
            if(GameConstants.pendingMessage.isNotEmpty()){
                ApiUtils.getInstance().requestReward(
                    activity,
                    activity.policyId,
                    RewardResultHandler(activity)
                )
            }
            else {
                Toast.makeText(activity.appContext, "Invalid policy id", Toast.LENGTH_SHORT).show()
            }
        }

        // The welcome modal needs its flag set and no load in progress. Once isLoading is true, it
        // stays hidden even if the flag is true.
        if(showWelcomeModal.value&&!GameConstants.isLoading) {
            if(showWelcomeModal.value) {
                JDSModal(
                    onDismiss = { DismissWelcomeModalAction(showWelcomeModal) },
                    showCloseIcon = true,
                    onCloseClick = {WelcomeModalClose()},
                    content = {
                        WelcomeModalContent(showWelcomeModal = showWelcomeModal)
                    })
            }
        }
        // This runs on every recomposition. It tints the card's current background with the
        // theme's card colour, so the colour follows theme changes.
        activity._binding!!.streaksCardView.background = Utils.tintDrawable(
            activity._binding!!.streaksCardView.background,
            JdsTheme.colors.cardBackground().value.toArgb()
        )
    }
}

private fun DismissWelcomeModalAction(showWelcomeModal:MutableState<Boolean>) {
    showWelcomeModal.value = false
    // Also setting isLoading keeps the welcome modal hidden through the gate in StreaksRowContent.
    GameConstants.isLoading = true
}
