/*
 * Draws a one-line feedback message with an icon, a gap and coloured text, or nothing at all.
 * JDSFeedbackBlock turns a component state into an icon drawable, an accent colour and a localised
 * content description. It passes these, with the caller's text, modifier and size, to the private
 * FeedbackUI, which lays them out in a row. The size choice sets the icon size, the gap and the
 * text style together.
 */
package com.galsavik.ds.compose.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.inputField.ComponentState
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

@Composable
private fun FeedbackUI(
    modifier: Modifier,
    drawableImage: Int,
    stateText: String,
    textColor: JDSColor,
    size: JdsFeedbackSize,
    contentDescription: String
) {
    // Read before the empty-text check; the SMALL/LARGE branch below picks one of its styles.
    val typography = TypographyManager.typography
    // Nothing is shown when there is no feedback text
    if (stateText.isNotEmpty()) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // SMALL gives icon size S; any other size, which here means LARGE, gives M.
            JDSIcon(
                size = if (size == JdsFeedbackSize.SMALL) IconSize.S else IconSize.M,
                color = null,
                kind = IconKind.DEFAULT,
                iconData = drawableImage,
                contentDescription = contentDescription
            )
            // Modifier.size makes the spacer square, so the dimension sets the horizontal gap
            // between icon and text.
            Spacer(Modifier.size(dimensionResource(if (size == JdsFeedbackSize.SMALL) R.dimen.feedback_spacing_small else R.dimen.feedback_spacing_large)))
            JDSText(
                text = stateText,
                style = if (size == JdsFeedbackSize.SMALL) typography.style14Line16 else typography.style16Line24Alt,
                color = textColor)
        }
    }
}

@Composable
fun JDSFeedbackBlock(
    modifier: Modifier = Modifier,
    state: ComponentState,
    stateText: String,
    size: JdsFeedbackSize
) {
    // Only Error, Warning and Success draw anything; Clear and any other state leave the slot
    // empty.
    when (state) {
        ComponentState.Clear -> {}
        // For example, Error with SMALL draws the error icon at size S and the text in red with
        // style14Line16.
        ComponentState.Error ->
            FeedbackUI(
                modifier,
                R.drawable.ic_feedback_error,
                stateText,
                JdsTheme.colors.getAccentRed(),
                size,
                stringResource(id = R.string.feedback_error)
            )

        ComponentState.Warning ->
            FeedbackUI(
                modifier,
                R.drawable.ic_feedback_warning,
                stateText,
                JdsTheme.colors.getAccentOrange(),
                size,
                stringResource(id = R.string.feedback_warning)
            )

        ComponentState.Success ->
            FeedbackUI(
                modifier,
                R.drawable.ic_feedback_success,
                stateText,
                JdsTheme.colors.getAccentGreen(),
                size,
                stringResource(id = R.string.feedback_success)
            )

        else -> {}
    }
}
