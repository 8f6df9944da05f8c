package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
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
import com.galsavik.ds.compose.image.JDSImage
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginespin.SpacerHelper

/**
 * Content for the welcome modal of the streaks screen: a title, a body line, an image and one
 * button that dismisses the modal.
 */
internal class WelcomeContent(
    val showWelcomeModal: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            val typography = TypographyManager.getTypography()
            // Title and body both take the primary text colour, so they match.
            JDSText(
                text = "Welcome to Streaks",
                style = typography.getStyle18Line24(),
                color = JdsTheme.colors.getPrimaryGray100(),
                textAlign = TextAlign.Center
            )
            // Gap between the title and the body line.
            SpacerHelper.spacer(16f, Modifier)
            // The body is given a 264 dp width, narrower than the full-size column around it.
            JDSText(
                modifier = Modifier.width(264.dp),
                text = "Start playing now to win exciting rewards.",
                style = typography.getStyle14Line16(),
                color = JdsTheme.colors.getPrimaryGray100(),
                textAlign = TextAlign.Center
            )
            // The image follows the body with no spacer between them.
            JDSImage(src = R.drawable.ge_c)
            // Remembered click handler, recreated only when the state instance changes.
            val onClick = remember(showWelcomeModal) { WelcomeDismissAction(showWelcomeModal) }
            JDSButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                kind = ButtonType.PRIMARY,
                text = stringResource(R.string.c),
                size = ButtonSize.MEDIUM,
                fullWidth = true,
                onClick = onClick
            )
        }
    }
}
