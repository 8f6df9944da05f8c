/*
 * Builds the empty-state column from top to bottom: the no_tasks text, a 16 dp spacer, the
 * no-tasks image, another 16 dp spacer and the come-back text, all centred horizontally. Both
 * image drawables are loaded on every composition, and GameConstants.isDarkMode picks which one is
 * shown. Both texts take their colours from JdsTheme and their styles from a single typography
 * object.
 */
package com.galsavik.gamificationenginecrowns.activity

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

import com.galsavik.ds.compose.image.ImageRatio
import com.galsavik.ds.compose.image.JDSImage
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginespin.GameConstants
import com.galsavik.gamificationenginespin.SpacerHelper

/**
 * Empty state of the campaign list: a message, the no-tasks image (dark or light) and a prompt to
 * come back.
 */
internal class NoTasksContent(private val activity: CrownsActivity) {
    @Composable
    operator fun invoke() {
        // A plain Modifier that starts every modifier chain below, so no chain inherits another's
        // size or width.
        val companion = Modifier
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            val typography = TypographyManager.getTypography()
            JDSText(
                text = activity.getResources().getString(R.string.no_tasks),
                style = typography.getStyle18Line24(),
                color = JdsTheme.colors.getPrimaryGray100(),
                textAlign = TextAlign.Center
            )
            // The same 16 dp is used for the spacer above the image and the one below it.
            val spacing = 16f
            SpacerHelper.spacer(spacing, companion)
            // The cast needs BitmapDrawable resources, so a drawable of another type throws
            // ClassCastException, and the !! throws if the resource cannot be loaded. Both bitmaps
            // are fetched even though only one is shown.
            val darkBitmap: Bitmap = (ContextCompat.getDrawable(activity, R.drawable.no_tasks_dark)!! as BitmapDrawable).getBitmap()
            val lightBitmap: Bitmap = (ContextCompat.getDrawable(activity, R.drawable.no_tasks_light)!! as BitmapDrawable).getBitmap()
            // The dark bitmap is used when GameConstants.isDarkMode is true, and the light one
            // otherwise.
            JDSImage(
                modifier = companion.size(52.dp, 113.dp),
                aspectRatio = ImageRatio.VERTICAL_9_16,
                roundedCorner = false,
                src = if (GameConstants.isDarkMode) darkBitmap else lightBitmap
            )
            // spacing.dp turns the 16f into 16 dp, matching the spacer above the image.
            Spacer(companion.height(spacing.dp))
            // The fixed 178 dp width makes the prompt wrap onto centred lines instead of
            // stretching across the column.
            JDSText(
                modifier = companion.width(178.dp),
                text = activity.getResources().getString(R.string.come_back_text),
                style = typography.getStyle16Line24(),
                color = JdsTheme.colors.getPrimaryGray80(),
                textAlign = TextAlign.Center
            )
        }
    }
}
