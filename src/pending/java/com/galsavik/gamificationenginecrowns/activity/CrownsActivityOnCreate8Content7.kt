package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.toArgb
import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.button.ButtonState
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
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationengine.utils.DeeplinkJobs
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import com.galsavik.gamificationenginespin.GameConstants
import org.json.JSONObject

/**
 * Shows a KYC status banner that depends on GameConstants.approvedStatus; any status not matched
 * below renders nothing.
 */
class CrownsActivityOnCreate8Content7(private val activity: CrownsActivity) {
    @Composable
    operator fun invoke() {
        JdsTheme((ComposeThemeHelper.currentValue(currentComposer, ThemeManager.f) as ThemeManager).b()) {
            val approvedStatus: String = GameConstants.approvedStatus
            // The comparison ignores case, so "pending_approval" also selects the
            // awaiting-approval banner.
            val bool = approvedStatus.equals("PENDING_APPROVAL", ignoreCase = true)
            if (bool) {
                // This branch colours dialogCompose while the KYC branch colours detailFrame;
                // since it runs during composition, it is reapplied on every recomposition.
                activity.getBinding().dialogCompose.setBackgroundColor(
                    JdsTheme.getColors().f().a().toArgb()
                )
                // This banner has no suffix button, so there is no action to take while approval
                // is pending.
                JDSListBlock(
                    prefixIcon = PrefixIconProvider(
                        data = IconAttr(
                            iconId = R.drawable.ic_pending_approval,
                            iconSize = IconSize.S,
                            iconColor = IconColor.GREY_100,
                            iconType = IconKind.DEFAULT
                        ),
                    ),
                    mainSection = MainSectionAttr({ modifier -> PendingApprovalTitle(modifier) }),
                    verticalAlignment = VerticalAlignment.MIDDLE,
                    horizontalSpacing = Spacing.M,
                )
            } else if (
                // KYC prompt for pending, missing, rejected or re-KYC status
                GameConstants.approvedStatus.equals("PENDING", ignoreCase = true)
                || GameConstants.approvedStatus.isEmpty()
                || GameConstants.approvedStatus.equals("REJECTED", ignoreCase = true)
                || GameConstants.approvedStatus.equals("REKYC", ignoreCase = true)
            ) {
                // Every status check is an exact, case-insensitive match, so "PENDING" never
                // overlaps "PENDING_APPROVAL" and the branch order doesn't matter.
                activity.getBinding().detailFrame.setBackgroundColor(
                    JdsTheme.getColors().i().a()
                        .toArgb()
                )
                // The click puts a payload with code "1001" on the singleton DeeplinkJobs and only
                // then calls resolve(), so the payload is already queued when resolve runs.
                JDSListBlock(
                    prefixIcon = PrefixIconProvider(
                        data = IconAttr(
                            iconId = R.drawable.ic_kyc_warning,
                            iconSize = IconSize.S,
                            iconColor = IconColor.WARNING,
                            iconType = IconKind.DEFAULT
                        ),
                    ),
                    suffixButton = SuffixButtonProvider(
                        data = ButtonAttr(
                            buttonType = ButtonType.PRIMARY,
                            label = activity.getResources()
                                .getString(R.string.complete_KYC),
                            buttonSize = ButtonSize.SMALL,
                            state = ButtonState.Normal,
                            onClick = {
                                val deepLinkObject = JSONObject()
                                deepLinkObject.put(
                                    "code", "1001"
                                )
                                DeeplinkJobs.getInstance(activity).pushData(
                                    deepLinkObject
                                )
                                DeeplinkJobs.getInstance(activity).resolve()
                            }
                        )
                    ),
                    mainSection = MainSectionAttr({ modifier -> CompleteKycTitle(modifier) }),
                    verticalAlignment = VerticalAlignment.MIDDLE,
                    horizontalSpacing = Spacing.M,
                )
            }
        }
    }
}
