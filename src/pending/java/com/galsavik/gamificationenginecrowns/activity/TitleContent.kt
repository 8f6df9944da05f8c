/*
 * Draws a single tappable title line in Compose. The text joins the redeemPrompt string resource,
 * a space, GameConstants.currencyName and a question mark. Tapping the line goes through
 * ShowWacDialogOnClick, which calls showWacDialog(0) on the same activity.
 */
package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginespin.GameConstants

class TitleContent(private val activity: CrownsActivity) {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.g(),
            horizontalAlignment = Alignment.k()
        ) {
            Row(
                horizontalArrangement = Arrangement.d(),
                verticalAlignment = Alignment.l()
            ) {
                // For example, with currencyName "Crowns", the text is the prompt string followed
                // by " Crowns?".
                JDSText(
                    text = activity.resources.getString(R.string.redeemPrompt) + " " + GameConstants.currencyName + "?",
                    color = JDSColor(Color(JdsTheme.colors.getPrimary60().value.toArgb())),
                    modifier = Modifier.clickable(
                        onClick = ShowWacDialogOnClick(
                            activity
                        )
                    ),
                    style = TypographyManager.getTypography().getStyle14Line16Alt()
                )
            }
        }
    }
}
