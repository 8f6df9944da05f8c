/*
 * Draws the Crowns balance header in Compose and sets the activity's status bar colour to match
 * it. The left column shows a "balance" label with a tappable info icon, then a currency line and
 * the numeric balance. Both the currency line and the numeric balance are read from GameConstants
 * each time the header is composed. GameConstants.cashSectionEnabled decides whether a right-hand
 * column with a tappable transactions label and icon is added. All click handlers are built from
 * the same CrownsActivity instance.
 */
package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginespin.GameConstants
import com.galsavik.gamificationenginespin.SpacerHelper

/**
 * Holds the activity so the composable can reach its window, resources and log tag; callers invoke
 * an instance like a function inside a composition.
 */
class BalanceHeaderContent(private val activity: CrownsActivity) {
    @Composable
    operator fun invoke() {
        with(activity) {
            // This runs as a side effect on every composition, so the status bar keeps the
            // header's primary background colour.
            window.statusBarColor = JdsTheme.colors.getPrimaryBackground().value.toArgb()
        }
        // SpaceBetween keeps the balance column at the start and, when it is present, the
        // transactions column at the end.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    JDSText(
                        text = activity.resources.getString(R.string.balance),
                        style = TypographyManager.getTypography().getStyle24Line32Tight(),
                        color = JdsTheme.colors.getPrimaryGray100(),
                        textAlign = TextAlign.Start
                    )
                    Spacer(modifier = Modifier.width(8.dp))

                    JDSIcon(
                        modifier = Modifier.clickable(onClick = WacClickAction(activity)::onWacClicked),
                        size = IconSize.S,
                        color = IconColor.GREY_80,
                        kind = IconKind.DEFAULT,
                        ic = R.drawable.ic_info
                    )

                }
                // For example, a balance of 0 with the cash section off shows the prompt in the
                // 16/24 style. A balance of 0 with the cash section on, or any positive balance,
                // shows the currency name in the 14/16 style.
                SpacerHelper.spacer(10f, modifier = Modifier)
                // Without a balance the kitty prompt is shown instead of the currency name
                JDSText(
                    text = if (GameConstants.currencyBalance > 0 || GameConstants.cashSectionEnabled) GameConstants.currencyName else "Fill up your kitty with Crowns",
                    style = if (GameConstants.currencyBalance > 0 || GameConstants.cashSectionEnabled) TypographyManager.getTypography().getStyle14Line16Alt() else TypographyManager.getTypography().getStyle16Line24(),
                    color = JdsTheme.colors.getPrimaryGray80(),
                    textAlign = TextAlign.Start
                )
                SpacerHelper.spacer(4f, modifier = Modifier)
                // Logs on every recomposition, not only when the balance changes.
                Utils.log(1, activity.logTag, "currency value is" + GameConstants.currencyBalance)
                // The balance is shown through toString with no formatting, so 0 appears as "0"
                // and any other value appears exactly as stored.
                JDSText(
                    text = GameConstants.currencyBalance.toString(),
                    style = TypographyManager.getTypography().getStyle24Line32Tight(),
                    color = JdsTheme.colors.getPrimaryGray100(),
                    textAlign = TextAlign.Start
                )
            }
            // With the cash section on, the transactions link and icon are left out, and the balance
            // column has the row to itself.
            if (!GameConstants.cashSectionEnabled) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The label and the icon each get their own click handler object,
                        // OpenTransactionsFirst and OpenTransactionsSecond, both built from the
                        // same activity.
                        JDSText(
                            text = activity.resources.getString(R.string.transactions),
                            style = TypographyManager.getTypography().getStyle14Line16Alt(),
                            color = JdsTheme.colors.getPrimary60(),
                            modifier = Modifier.clickable(
                                onClick = OpenTransactionsFirst(
                                    activity
                                )
                            )
                        )
                        // The gap between the label and the icon is this 4 dp spacer plus the
                        // SpacerHelper spacer on the next line.
                        Spacer(modifier = Modifier.width(4.dp))
                        SpacerHelper.spacer(8f, modifier = Modifier)
                        JDSIcon(
                            modifier = Modifier.clickable(onClick = OpenTransactionsSecond(activity)),
                            size = IconSize.S,
                            color = IconColor.PRIMARY60,
                            kind = IconKind.DEFAULT,
                            ic = R.drawable.ic_transactions
                        )
                    }
                }
            }
        }
    }
}
