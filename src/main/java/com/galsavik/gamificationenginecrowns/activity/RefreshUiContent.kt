/*
 * Builds the balance header of the crowns screen as a Compose layout. A left column shows a
 * balance title with an info icon, a label line and the currency count, and an optional right
 * column holds a transactions link. Every shown value is read from GameConstants and the activity
 * each time the function composes. Tapping the info icon sends a click event and then a page-view
 * event through the activity's tracker. It then creates a new WACFragment, stores it on the
 * activity and shows it. The transactions text and its chevron each open the activity's
 * transaction history through separate callback objects.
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
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginecrowns.fragments.WACFragment
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginespin.GameConstants

@Composable
fun RefreshUiContent(
    crownsActivity: CrownsActivity
) {
    // Theme colors are fetched on each composition and handed to JdsTheme, so every
    // JdsTheme.colors lookup below resolves against them.
    val colors = ComposeThemeHelper.themeColors()

    JdsTheme(theme = colors) {


        // SpaceBetween places the balance column at the start and, when it is present, the
        // transactions column at the end of the row.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Title row: the balance string from resources followed by the tappable info icon,
                // the two centered vertically against each other.
                Row (horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.CenterVertically) {
                    JDSText(text = crownsActivity.resources.getString(R.string.balance),style = TypographyManager.getTypography().getStyle24Line32Tight(), color = JdsTheme.colors.getPrimaryGray100(), textAlign = TextAlign.Start)
                    Spacer(modifier = Modifier.width(8.dp))

                    JDSIcon(
                        modifier = Modifier.clickable {
                            // The click event is recorded first and carries the currency name, the
                            // log tag and the activity's current balance, with fixed blanks and
                            // zeros in the remaining positional slots.
                            crownsActivity.appTracker.markClickEvent(
                                crownsActivity.getString(com.galsavik.gamificationengine.R.string.ge_clk),
                                "2.0.05",
                                "",
                                "",
                                crownsActivity.getString(com.galsavik.gamificationengine.R.string.ge_btn_wac),
                                "",
                                crownsActivity.getString(com.galsavik.gamificationengine.R.string.ge_pg_hm),
                                GameConstants.currencyName,
                                crownsActivity.logTag,
                                0,
                                crownsActivity.balance!!,
                                "",
                                0,
                                0
                            )
                            // A page-view event for the WAC page follows the click event, and both
                            // are sent before the fragment is shown.
                            crownsActivity.appTracker.markPageEvent(crownsActivity.getString(com.galsavik.gamificationengine.R.string.ge_pgv), "2.0.05", "", crownsActivity.getString(com.galsavik.gamificationengine.R.string.ge_pg_whac))
                            // Each tap builds a fresh WACFragment and overwrites the reference
                            // held on the activity, so that field points to the one shown most
                            // recently.
                            crownsActivity.wacFragment = WACFragment()
                            // The fragment is shown through the activity's supportFragmentManager
                            // under the tag "WAC".
                            crownsActivity.wacFragment?.show(crownsActivity.supportFragmentManager, "WAC")
                        },
                        kind = IconKind.DEFAULT,
                        size = IconSize.S,
                        color = IconColor.GREY_80,
                        ic = R.drawable.ic_info
                    )

                }
                Spacer(modifier = Modifier.height(10.dp))


                // When currencyBalance is zero or negative and the cash section is off, a prompt in a
                // different style replaces the currency name. With the cash section on, the currency name
                // is kept.
                JDSText(
                    text = if (GameConstants.currencyBalance <= 0 && !GameConstants.cashSectionEnabled) "Fill up your kitty with Crowns" else GameConstants.currencyName, style = if (GameConstants.currencyBalance <= 0 && !GameConstants.cashSectionEnabled) TypographyManager.getTypography().getStyle16Line24() else TypographyManager.getTypography().getStyle14Line16Alt(), color = JdsTheme.colors.getPrimaryGray80(), textAlign = TextAlign.Start
                )

                Spacer(modifier = Modifier.height(4.dp))

                // Logs the balance at level 1 every time this part composes, not only when the
                // value changes.
                Utils.log(1, crownsActivity.logTag, "currency value: ${GameConstants.currencyBalance}")
                // The number shown under the label is currencyBalance itself, so a negative count is
                // shown as is.
                JDSText(text = "${GameConstants.currencyBalance}", style = TypographyManager.getTypography().getStyle24Line32Tight(), color = JdsTheme.colors.getPrimaryGray100(), textAlign = TextAlign.Start)
            }

            // The transactions link is left out of the layout while the cash section is on.
            if (!GameConstants.cashSectionEnabled)
                // The right column holds the link text and a chevron, each with its own callback
                // object, and either tap target opens the same history screen.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Row(horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // An OpenTransactionsFirst instance can be passed as onClick because the
                        // class implements () -> Unit, and invoking it calls
                        // showTransactionHistory on the activity.
                        JDSText(text = crownsActivity.resources.getString(R.string.transactions), style = TypographyManager.getTypography().getStyle14Line16Alt(), color = JdsTheme.colors.getPrimary60(), modifier = Modifier.clickable(onClick = OpenTransactionsFirst(crownsActivity)))
                        Spacer(modifier = Modifier.width(4.dp))

                        Spacer(modifier = Modifier.height(8.dp))
                        // The chevron uses the same primary tint as the link text but its own
                        // callback instance, OpenTransactionsSecond, which has the same effect.
                        JDSIcon(
                            modifier = Modifier.clickable(onClick = OpenTransactionsSecond(crownsActivity)),
                            kind = IconKind.DEFAULT,
                            size = IconSize.S,
                            color = IconColor.PRIMARY60,
                            ic = R.drawable.ic_chevron_right
                        )
                    }
                }
        }
    }



}
