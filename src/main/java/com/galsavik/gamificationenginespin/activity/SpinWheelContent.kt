package com.galsavik.gamificationenginespin.activity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import com.galsavik.gamificationenginespin.SpacerHelper

/**
 * Content of the insufficient balance dialog: a column with a message,
 * an image and a prompt to start earning.
 */
internal class SpinWheelContent(
    private val activity: SpinWheelActivity
) {
    /**
     * Emits one full-width column: message, 16 spacer, image, 16 spacer, earning prompt. The order
     * of the children is their order on screen.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Strings come from the Activity's resources, so they follow its current locale.
            val typography = TypographyManager.getTypography()
            // Both texts share the same style and centring. Only the theme colour differs.
            JDSText(
                text = activity.resources.getString(R.string.insufficient_crowns),
                style = typography.getStyle16Line24(),
                color = JdsTheme.colors.getPrimaryGray100(),
                textAlign = TextAlign.Center
            )
            // One value sets both gaps around the image, so the two stay equal.
            val spacing = 16f
            SpacerHelper.spacer(spacing, Modifier)
            JDSImage(src = R.drawable.ic_insufficient_crowns)
            Spacer(Modifier.height(spacing.dp))
            JDSText(
                text = activity.resources.getString(R.string.start_earning_now),
                style = typography.getStyle16Line24(),
                color = JdsTheme.colors.getPrimaryGray80(),
                textAlign = TextAlign.Center
            )
        }
    }
}
