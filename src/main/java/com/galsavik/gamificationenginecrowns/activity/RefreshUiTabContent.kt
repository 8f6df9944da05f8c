/*
 * Builds the wallet card for the cash section as a Compose layout: a top row with a counter on the
 * left and the transactions label and icon on the right, then the wallet cash label and the rupee
 * balance. Text comes from the activity's resources and GameConstants.cashBalance, colors from
 * JdsTheme and text styles from TypographyManager. The transactions label and icon each get their
 * own click handler built from the activity. After the layout is emitted, the activity's overlay
 * view is recolored from the theme.
 */
package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginespin.GameConstants
import com.galsavik.gamificationenginespin.SpacerHelper

/**
 * Wallet card of the cash section: a counter, the transactions link and icon, the wallet cash
 * label and the INR amount.
 */
internal class RefreshUiTabContent(
    private val activity: CrownsActivity
) {
    /**
     * Calling the instance runs this composable, as RefreshUiThemeContent does with
     * RefreshUiTabContent(activity)(). It reads JdsTheme.colors, so it belongs inside a JdsTheme
     * block.
     */
    @Composable
    operator fun invoke() {
        // One base Modifier is reused. Chained calls such as clickable or width return new
        // Modifiers, so each use stays independent.
        val modifier = Modifier
        // Fetched once per composition and reused for all four text styles below.
        val typography = TypographyManager.getTypography()
        Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // SpaceBetween puts the counter group at the start and the transactions group at the
            // end.
            Row(modifier, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        JDSText(
                            text = "00000",
                            style = typography.getStyle16Line24(),
                            color = JdsTheme.colors.getPrimaryGray60(),
                            textAlign = TextAlign.Start
                        )
                    }
                }
                Row(horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                    // The text and the icon take separate handler objects, OpenTransactionsFirst
                    // and OpenTransactionsSecond, and both are created anew on each recomposition.
                    JDSText(
                        modifier = modifier.clickable(onClick = OpenTransactionsFirst(activity)),
                        text = activity.resources.getString(R.string.transactions),
                        style = typography.getStyle14Line16Alt(),
                        color = JdsTheme.colors.getPrimaryGray80(),
                        textAlign = TextAlign.Start
                    )
                    // The gap between the label and the icon is this 4 dp Spacer plus whatever
                    // SpacerHelper.spacer adds for 8f.
                    val spacing = 4f
                    Spacer(modifier.width(spacing.dp))
                    SpacerHelper.spacer(8f, modifier)
                    JDSIcon(
                        modifier = modifier.clickable(onClick = OpenTransactionsSecond(activity)),
                        size = IconSize.S,
                        color = IconColor.PRIMARY60,
                        kind = IconKind.DEFAULT,
                        ic = R.drawable.ic_transactions
                    )
                }
            }
            // A fixed 13 dp gap separates the top row from the wallet cash label.
            Spacer(modifier.height(13.dp))
            JDSText(
                text = activity.resources.getString(R.string.wallet_cash),
                style = typography.getStyle16Line24(),
                color = JdsTheme.colors.getPrimaryGray80(),
                textAlign = TextAlign.Start
            )
            SpacerHelper.spacer(4f, modifier)
            Row(horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                // With %02d, single digits get a leading zero: 7 gives "07" and 123 stays "123".
                val text = String.format("%02d", GameConstants.cashBalance)
                // The rupee sign is prepended to the padded value, so a balance of 7 shows as ₹07.
                JDSText(
                    text = "₹$text",
                    style = typography.getStyle24Line32Tight(),
                    color = JdsTheme.colors.getPrimaryGray100(),
                    textAlign = TextAlign.Start
                )
            }
        }
        // This sets a View property during composition, so the overlay follows the theme's page
        // background on every recomposition.
        activity.binding.overlayView.setBackgroundColor(JdsTheme.colors.getPrimaryBackground().value.toArgb())
    }
}
