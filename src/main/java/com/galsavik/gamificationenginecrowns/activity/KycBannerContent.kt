/*
 * Reads the KYC status stored in GameConstants.approvedStatus each time it composes, and picks one
 * of three results. A status of pending approval gives an orange banner with no action. A pending,
 * empty, rejected or re-KYC status gives a rose banner with a complete-KYC button. Any other
 * status draws nothing and leaves the view's background as it was. Both banners also paint the
 * host activity's kycComposeView, so this composable reaches into the view layout through
 * activity.binding.
 */
package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.listblock.ButtonAttr
import com.galsavik.ds.compose.listblock.IconAttr
import com.galsavik.ds.compose.listblock.JDSListBlock
import com.galsavik.ds.compose.listblock.MainSectionAttr
import com.galsavik.ds.compose.listblock.PrefixIconProvider
import com.galsavik.ds.compose.listblock.Spacing
import com.galsavik.ds.compose.listblock.SuffixButtonProvider
import com.galsavik.ds.compose.listblock.VerticalAlignment
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationengine.utils.DeeplinkJobs
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import com.galsavik.gamificationenginespin.GameConstants
import org.json.JSONObject

/**
 * Holds no state besides the activity, and every call rereads GameConstants, so the banner
 * reflects whatever the status is at the time of composition.
 */
class KycBannerContent(private val activity: CrownsActivity) {
    @Composable
    operator fun invoke() {
        // Every JdsTheme.colors lookup below, for backgrounds and text, resolves against the theme
        // set up here.
        JdsTheme(ComposeThemeHelper.themeColors()) {
            // This branch works from a local copy, but the else-if branch reads
            // GameConstants.approvedStatus again for each of its four checks.
            val approvedStatus: String = GameConstants.approvedStatus
            // The match ignores case but needs the whole string. So "pending_approval" lands here,
            // while "PENDING" does not and falls through to the prompt branch.
            val pendingApproval = approvedStatus.equals("PENDING_APPROVAL", ignoreCase = true)
            if (pendingApproval) {
                // Since it runs during composition, the colour is reapplied on every
                // recomposition.
                activity.binding.kycComposeView.setBackgroundColor(
                    JdsTheme.colors.getSurfaceOrange().value.toArgb()
                )
                // Only a prefix icon and a title are given and there is no suffix, so the waiting
                // state offers the user no button.
                JDSListBlock(
                    prefix = PrefixIconProvider(
                        IconAttr(
                            iconData = R.drawable.ic_pending_approval,
                            size = IconSize.S,
                            color = IconColor.GREY_100,
                            kind = IconKind.DEFAULT
                        ),
                    ),
                    titleBlock = MainSectionAttr({ modifier -> PendingApprovalTitle(modifier) }),
                    verticalAlignment = VerticalAlignment.MIDDLE,
                    spacing = Spacing.M,
                )
            } else if (
                // KYC prompt for pending, missing, rejected or re-KYC status
                GameConstants.approvedStatus.equals("PENDING", ignoreCase = true)
                || GameConstants.approvedStatus.isEmpty()
                || GameConstants.approvedStatus.equals("REJECTED", ignoreCase = true)
                || GameConstants.approvedStatus.equals("REKYC", ignoreCase = true)
            ) {
                // Examples of what reaches this branch: an empty status, "Rejected" (the match
                // ignores case) or "REKYC". Each of these gets the rose surface and the button
                // below.
                activity.binding.kycComposeView.setBackgroundColor(
                    JdsTheme.colors.getSurfaceRose().value.toArgb()
                )
                // The click puts a payload with code "1001" on the singleton DeeplinkJobs, in the
                // "data" form launchDeeplink queues, and only then calls resolve(), so the payload
                // is already queued when resolve runs.
                JDSListBlock(
                    prefix = PrefixIconProvider(
                        IconAttr(
                            iconData = R.drawable.ic_kyc_warning,
                            size = IconSize.S,
                            color = IconColor.WARNING,
                            kind = IconKind.DEFAULT
                        ),
                    ),
                    suffix = SuffixButtonProvider(
                        ButtonAttr(
                            kind = ButtonType.PRIMARY,
                            buttonText = activity.getResources()
                                .getString(R.string.complete_KYC),
                            buttonSize = ButtonSize.SMALL,
                            onClick = {
                                val deepLinkObject = JSONObject()
                                deepLinkObject.put(
                                    "code", "1001"
                                )
                                DeeplinkJobs.getInstance(activity).pushData(
                                    JSONObject().put("data", deepLinkObject)
                                )
                                DeeplinkJobs.getInstance(activity).resolve()
                            }
                        )
                    ),
                    titleBlock = MainSectionAttr({ modifier -> CompleteKycTitle(modifier) }),
                    verticalAlignment = VerticalAlignment.MIDDLE,
                    spacing = Spacing.M,
                )
            }
        }
    }

    /**
     * The server's KYC description while approval is pending.
     */
    @Composable
    private fun PendingApprovalTitle(modifier: Modifier) {
        // Orange text matches the orange surface that the pending-approval branch sets on
        // kycComposeView.
        JDSText(
            modifier = modifier,
            text = GameConstants.kycStatusDescription,
            style = TypographyManager.getTypography().getStyle14Line16(),
            color = JdsTheme.colors.getTextOrange()
        )
    }

    /**
     * The server's KYC description, above the complete-KYC button.
     */
    @Composable
    private fun CompleteKycTitle(modifier: Modifier) {
        // Same text and style as PendingApprovalTitle. Only the rose colour differs, to match the
        // rose background of the prompt branch.
        JDSText(
            modifier = modifier,
            text = GameConstants.kycStatusDescription,
            style = TypographyManager.getTypography().getStyle14Line16(),
            color = JdsTheme.colors.getTextRose()
        )
    }
}
