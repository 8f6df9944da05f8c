/*
 * Builds the wallet block of THFragment as a Compose column: a heading row, a cash label from
 * resources, and the cash balance from GameConstants shown after a rupee sign. Its layout and text
 * styles mirror the balance block. Besides emitting UI, Content reaches into the fragment's View
 * binding to recolour the divider, so composing it also changes the classic view hierarchy.
 */
package com.galsavik.gamificationenginecrowns.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginespin.GameConstants
import com.galsavik.gamificationenginespin.SpacerHelper

internal class THFragmentWalletContent(
    private val fragment: THFragment
) {

    @Composable
    fun Content() {
        Column {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                JDSText(
                    text = "",
                    style = TypographyManager.getTypography().getStyle24Line32Tight(),
                    color = JdsTheme.colors.getPrimaryGray100(),
                    textAlign = TextAlign.Center
                )
            }
            // requiredHeight forces exactly 10dp even when the parent's constraints are smaller,
            // unlike the SpacerHelper gap used further down.
            Spacer(modifier = Modifier.requiredHeight(10.dp))
            JDSText(
                text = fragment.resources.getString(R.string.wallet_cash),
                style = TypographyManager.getTypography().getStyle16Line24(),
                color = JdsTheme.colors.getPrimaryGray80(),
                textAlign = TextAlign.Center
            )
            SpacerHelper.spacer(4f, Modifier)
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // Pads cashBalance to at least two digits after the rupee sign, so 5 shows as ₹05
                // and 123 as ₹123. String.format uses the default locale's digits.
                JDSText(
                    text = "\u20B9" + String.format("%02d", GameConstants.cashBalance),
                    style = TypographyManager.getTypography().getStyle24Line32Tight(),
                    color = JdsTheme.colors.getPrimaryGray100(),
                    textAlign = TextAlign.Center
                )
            }
        }
        // This runs during composition, outside any effect block, so the divider is recoloured on
        // each recomposition; toArgb turns the theme's Compose colour into the packed int that
        // View.setBackgroundColor expects.
        fragment.binding.dividerView.setBackgroundColor(JdsTheme.colors.getPrimaryGray20().value.toArgb())
    }

}
