package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.v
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
 * Balance header drawn as a composable; the class is called like a function, and every click
 * handler it wires up gets the same activity.
 */
class BalanceHeaderContent(private val activity: CrownsActivity) {
    @Composable
    operator fun invoke() {
        with(activity) {
            // This runs on every recomposition, not once, so the status bar keeps following the
            // theme's header background.
            window.statusBarColor = JdsTheme.colors.headerBackground().color().toArgb()
        }
        Row(
            horizontalArrangement = Arrangement.e(),
            verticalAlignment = Alignment.l()
        ) {
            Column(
                verticalArrangement = Arrangement.g(),
                horizontalAlignment = Alignment.k()
            ) {
                Row(
                    horizontalArrangement = Arrangement.d(),
                    verticalAlignment = Alignment.i()
                ) {

                    JDSText(
                        text = activity.resources.getString(R.string.balance),
                        textStyle = TypographyManager.typography.headingStyle(),
                        jdsColor = JDSColor(Color(JdsTheme.colors.primaryText().color().toArgb())),
                        textAlign = TextAlign.d()
                    )
                    Spacer(modifier = Modifier.v(8.dp))

                    JDSIcon(
                        modifier = Modifier.clickable(onClick = WacClickAction(activity)),
                        size = IconSize.S,
                        color = IconColor.GREY_80,
                        kind = IconKind.DEFAULT,
                        icon = R.drawable.infoIcon
                    )

                }
                // One condition picks both the text and the style of the line below, so change the
                // two together.
                SpacerHelper.spacer(10f, modifier = Modifier)
                // Without a balance the kitty prompt is shown instead of the currency name
                JDSText(
                    text = if (GameConstants.retryCount > 0 || GameConstants.isRefreshing) GameConstants.currencyName else "Fill up your kitty with Crowns",
                    textStyle = if (GameConstants.retryCount > 0 || GameConstants.isRefreshing) TypographyManager.typography.labelStyle() else TypographyManager.typography.bodyStyle(),
                    jdsColor = JDSColor(Color(JdsTheme.colors.secondaryText().color().toArgb())),
                    textAlign = TextAlign.d()
                )
                SpacerHelper.spacer(4f, modifier = Modifier)
                // This logs on every recomposition, so expect repeated entries while the header
                // redraws.
                Utils.log(
                    logType = 1,
                    tag = activity.logTag,
                    msg = "currency value is" + GameConstants.retryCount
                )
                // The number is always shown, even when the count is zero and the prompt above
                // replaces the currency name.
                JDSText(
                    text = GameConstants.retryCount.toString(),
                    textStyle = TypographyManager.typography.headingStyle(),
                    jdsColor = JDSColor(Color(JdsTheme.colors.primaryText().color().toArgb())),
                    textAlign = TextAlign.d()
                )
            }
            // While refreshing, the transactions link and icon are left out, and the balance
            // column has the row to itself.
            if (!GameConstants.isRefreshing) {
                Column(
                    verticalArrangement = Arrangement.g(),
                    horizontalAlignment = Alignment.k()
                ) {
                    Row(
                        horizontalArrangement = Arrangement.e(),
                        verticalAlignment = Alignment.i()
                    ) {
                        JDSText(
                            text = activity.resources.getString(R.string.transactions),
                            textStyle = TypographyManager.typography.labelStyle(),
                            jdsColor = JDSColor(Color(JdsTheme.colors.linkText().color().toArgb())),
                            modifier = Modifier.clickable(
                                onClick = TransactionsClickAction(
                                    activity
                                )
                            )
                        )
                        // The fixed 4.dp spacer and the helper spacer below together set the gap
                        // between the label and the icon.
                        Spacer(modifier = Modifier.v(4.dp))
                        SpacerHelper.spacer(8f, modifier = Modifier)
                        JDSIcon(
                            modifier = Modifier.clickable(onClick = TransactionsIconClickAction(activity)),
                            size = IconSize.S,
                            color = IconColor.PRIMARY60,
                            kind = IconKind.DEFAULT,
                            icon = R.drawable.transactionsIcon
                        )
                    }
                }
            }
        }
    }
}
