/*
 * Draws the body of the streak summary modal from the activity's streak data and offers one button
 * that closes it. Each composition reads streaksResponse and its streakSummary from
 * StreaksActivity. It then shows the summary info text, a 36-unit spacer and a small primary
 * button. The button's click runs ModalDismissAction, which writes false into the shared showModal
 * state.
 */
package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.JDSButton
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginecrowns.modal.DayStreaksResponse
import com.galsavik.gamificationenginecrowns.modal.StreakSummaryResponse
import com.galsavik.gamificationenginespin.SpacerHelper

internal class ShowModalContent(
    val activity: StreaksActivity,
    val showModal: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            // Both values are asserted non-null, so streaksResponse and its streakSummary must be
            // set before this content composes, or it throws NullPointerException.
            val response: DayStreaksResponse = activity.streaksResponse!!
            val streakSummary: StreakSummaryResponse = response.streakSummary!!
            // The summary info is drawn centred.
            JDSText(
                text = streakSummary.info,
                style = TypographyManager.getTypography().getStyle14Line16(),
                color = JdsTheme.colors.getPrimaryGray80(),
                textAlign = TextAlign.Center
            )
            SpacerHelper.spacer(36f, Modifier)
            // Remembered click handler, recreated only when the state instance changes.
            val onClick = remember(showModal) { ModalDismissAction(showModal) }
            // The button is fixed at 160 by 42 dp and centred in the column.
            JDSButton(
                modifier = Modifier.size(160.dp, 42.dp).align(Alignment.CenterHorizontally),
                kind = ButtonType.PRIMARY,
                text = stringResource(R.string.ge_F),
                size = ButtonSize.SMALL,
                fullWidth = true,
                onClick = onClick
            )
        }
    }
}
