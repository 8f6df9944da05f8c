/*
 * Chooses what the KYC status strip shows from GameConstants.approvedStatus, comparing without
 * regard to case. PENDING_APPROVAL gets an orange overlay background and a pending notice.
 * PENDING, REJECTED, REKYC or an empty status get a rose background and a warning notice with a
 * complete-KYC button. Any other status draws nothing and leaves the overlay background as it was.
 * The button calls DeeplinkHandler.triggerDeeplink, which pushes a JSON payload carrying code 1001
 * to DeeplinkJobs and resolves it, and does nothing while the fragment has no context.
 */
package com.galsavik.gamificationenginecrowns.fragments

import androidx.compose.runtime.Composable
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
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginespin.GameConstants

/**
 * Holds only the fragment, which supplies the binding, the resources and the context for the
 * deeplink.
 */
class PendingStatusContent(
    private val fragment: THFragment,
) {
    @Composable
    operator fun invoke() {
        // The two branches test whole strings with equals, not prefixes, so they never overlap:
        // "pending_approval" lands in the first branch and "Pending" in the second.
        when {
            GameConstants.approvedStatus.equals("PENDING_APPROVAL", true) -> {
                // The background colour is set on the host view as a side effect every time this
                // composable runs, not only when the status changes.
                fragment.binding.composeOverlay.setBackgroundColor(
                    JdsTheme.colors.getSurfaceOrange().value.toArgb()
                )

                // Render the label item when status is pending approval
                JDSListBlock(
                    titleBlock = MainSectionAttr(
                        ComposableSingletonsTHFragmentKt.textContent,
                    ), spacing = Spacing.M,
                    prefix = PrefixIconProvider(
                        IconAttr(
                            iconData = R.drawable.ic_pending,
                            size = IconSize.S,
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
                    // A status of "rekyc" or "" reaches here because the checks ignore case and
                    // include isEmpty. A status such as "APPROVED" fails every check, so nothing
                    // is shown.
                    fragment.binding.composeOverlay.setBackgroundColor(
                        JdsTheme.colors.getSurfaceRose().value.toArgb()
                    )

                    // Render the item with the complete KYC button
                    JDSListBlock(
                        titleBlock = MainSectionAttr(
                            ComposableSingletonsTHFragmentKt.rejectedTextContent,
                        ),
                        spacing = Spacing.M,
                        prefix = PrefixIconProvider(
                            IconAttr(
                                iconData = R.drawable.ic_warning,
                                size = IconSize.S,
                                color = IconColor.WARNING,
                                kind = IconKind.DEFAULT
                            )
                        ), suffix = SuffixButtonProvider(
                            ButtonAttr(
                                kind = ButtonType.PRIMARY,
                                onClick = DeeplinkHandler(fragment)::triggerDeeplink,
                                buttonText = fragment.resources.getString(R.string.complete_KYC),
                                buttonSize = ButtonSize.SMALL,
                            )
                        ),
                        verticalAlignment = VerticalAlignment.MIDDLE,
                    )

                }
            }
        }
    }
}
