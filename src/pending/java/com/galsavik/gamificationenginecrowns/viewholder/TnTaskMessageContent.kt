/*
 * Picks an encouragement line for a task from the shared user status. The cases are checked in
 * order, so the first match wins: no progress, goal reached, then past the threshold.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import androidx.compose.runtime.Composable
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationenginecrowns.modal.UserStatus
import kotlin.jvm.internal.Ref

class TnTaskMessageContent(private val displayDetails: Ref.ObjectRef<UserStatus?>) {

    // No message is shown while the count is at most half the limit plus one.
    @Composable
    operator fun invoke() {
        when {
            // Checked first, so a count of 0 with a limit of 0 shows the starting message, not the
            // congratulations.
            displayDetails.element?.currentEventCount == 0 -> {
                JDSText(
                    text = "Play and unlock rewards!",
                    style = TypographyManager.getTypography().getStyle14Line16Alt(),
                    color = JdsTheme.getColors().textPrimary(),
                    )
            }
            // The null check on the limit stops a null count and a null limit from matching as
            // equal.
            displayDetails.element?.maxLimit != null && displayDetails.element?.currentEventCount == displayDetails.element?.maxLimit -> {
                JDSText(
                    text = "Congratulations!",
                    style = TypographyManager.getTypography().getStyle14Line16Alt(),
                    color = JdsTheme.getColors().textPrimary(),
                    )
            }
            // Integer division: with limit 10 the threshold is 6, so counts of 7 and up that are
            // not equal to 10 show this. A null status, count or limit reaching this case throws.
            displayDetails.element?.currentEventCount!! > (displayDetails.element?.maxLimit!!)/2+1 -> {
                JDSText(
                    text = "Almost there!",
                    style = TypographyManager.getTypography().getStyle14Line16Alt(),
                    color = JdsTheme.getColors().textPrimary(),
                    )
            }
        }
    }
}
