package com.galsavik.gamificationenginecrowns.fragments

import androidx.compose.runtime.Composable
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
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginespin.GameConstants

/**
 * Shows the KYC status banner chosen by GameConstants.approvedStatus, compared without regard to
 * case.
 */
class PendingStatusContent(
    private val fragment: THFragment,
) {
    @Composable
    operator fun invoke() {
        // PENDING_APPROVAL shows an information row with no button. PENDING, an empty status,
        // REJECTED and REKYC show a warning row with a Complete KYC button. Any other value
        // renders nothing and leaves the overlay colour as it was.
        when {
            // Because ignoreCase is true, "pending_approval" also matches.
            GameConstants.approvedStatus.equals("PENDING_APPROVAL", true) -> {
                fragment.getBinding()!!.composeOverlay.setBackgroundColor(
                    JdsTheme.Colors().pendingColor().color().toArgb()
                )

                // Render the label item when status is pending approval
                JDSListBlock(
                    mainSection = MainSectionAttr(
                        content = {
                            createTextPendingContent(
                                startIcon = R.drawable.ic_pending,
                            )
                        },
                    ), spacing = Spacing.M,
                    prefixIcon = PrefixIconProvider(
                        attr = IconAttr(
                            drawableRes = R.drawable.ic_pending,
                            iconSize = IconSize.S,
                            color = IconColor.GREY_100,
                            kind = IconKind.DEFAULT,
                        )
                    ),
                    verticalAlignment = VerticalAlignment.MIDDLE
                )
            }

            else -> {
                // Other statuses show nothing
                if (GameConstants.approvedStatus.equals(
                        "PENDING",
                        true
                    ) || GameConstants.approvedStatus.isEmpty() || GameConstants.approvedStatus.equals("REJECTED", true) || GameConstants.approvedStatus.equals("REKYC", true)
                ) {
                    // An empty status is treated the same as a rejected one, so a missing status
                    // still offers the KYC action.
                    fragment.getBinding()!!.composeOverlay.setBackgroundColor(
                        JdsTheme.Colors().alertColor().color().toArgb()
                    )

                    // Render the item with the complete KYC button
                    JDSListBlock(
                        mainSection = MainSectionAttr(
                            content = {
                                createRejectedTextPendingContent(
                                    startIcon = R.drawable.ic_warning,
                                )
                            },

                            ),
                        spacing = Spacing.M,
                        prefixIcon = PrefixIconProvider(
                            attr = IconAttr(
                                drawableRes = R.drawable.ic_warning,
                                iconSize = IconSize.S,
                                color = IconColor.WARNING,
                                kind = IconKind.DEFAULT
                            )
                        ), suffixButton = SuffixButtonProvider(
                            ButtonAttr(
                                kind = ButtonType.PRIMARY,
                                onClick = DeeplinkHandler(fragment)::triggerDeeplink,
                                buttonText = fragment.resources.getString(R.string.complete_KYC),
                                buttonSize = ButtonSize.SMALL,
                                buttonState = ButtonState.Normal,
                            )
                        ),

                        verticalAlignment = VerticalAlignment.MIDDLE,

                        )

                }
            }
        }
    }
}
