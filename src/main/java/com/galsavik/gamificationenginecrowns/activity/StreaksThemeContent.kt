/*
 * Renders the streak summary title in a themed column and, as a side effect of composing, drives
 * the activity's View-based widgets from the same summary. Whether totalRewards is null decides
 * which of two layouts is visible. When rewards exist, it also sets the circular progress, tints
 * the inner image and writes crown and coupon amounts into the footer and title views. It reads
 * streaksResponse, binding and several view fields of the activity through !!, so all of them must
 * be set before composition. Colors come from JdsTheme.colors, so it has to run inside a JdsTheme,
 * as StreaksRootContent provides.
 */
package com.galsavik.gamificationenginecrowns.activity

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationenginecrowns.utils.Utils

@Composable
fun StreaksThemeContent(propAdapter: StreaksActivity) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        JDSText(
            text = propAdapter.streaksResponse!!.streakSummary?.title!!,
            style = TypographyManager.getTypography().getStyle18Line24(),
            color = JdsTheme.colors.getPrimaryGray100()
        )
        // A null totalRewards selects the empty state: a 16 dp spacer, with fourthLinearLayout
        // shown and containerLayout hidden; otherwise the two are swapped. These View changes
        // repeat on each recomposition.
        if (propAdapter.streaksResponse!!.streakSummary?.totalRewards == null) {

            Spacer(modifier = Modifier.height(16.dp))
            propAdapter.binding!!.fourthLinearLayout.visibility = View.VISIBLE
            propAdapter.containerLayout!!.visibility = View.GONE

        } else {

            // The progress is computed as a Double and truncated by toInt. For example, a current
            // length of 3 with a bonus length of 7 gives 300.0 / 7 = 42.86, which becomes 42.
            propAdapter.binding!!.fourthLinearLayout.visibility = View.GONE
            propAdapter.containerLayout!!.visibility = View.VISIBLE

            // progress as a percentage of the bonus streak length
            propAdapter.circularProgressBar!!.progress =
                ((propAdapter.streaksResponse!!.streakSummary?.currentStreakLength!! * 100.0)
                    .div(propAdapter.streaksResponse!!.streakSummary?.bonusStreakLength!!)).toInt()

            propAdapter.binding!!.innerImage.background =
                Utils.tintDrawable(
                    propAdapter.binding!!.innerImage.background!!,
                    JdsTheme.colors.getPrimaryGray80().value.toArgb()
                )

            // Every reward is checked in list order. If several rewards match the same word, the
            // last one's value is the one shown. A null currencyType throws.
            val rewards = propAdapter.streaksResponse!!.streakSummary?.totalRewards!!

            for (i in rewards.indices) {
                // This is a case-insensitive substring match. A type such as "Crowns" fills the
                // footer, one containing "coupon" fills the title, and a type containing both
                // words fills both.
                if (rewards[i].currencyType!!.contains("crowns", ignoreCase = true)) {
                    propAdapter.footerTextView!!.visibility = View.VISIBLE
                    propAdapter.footerTextView!!.text = "" + rewards[i].currencyValue.toString()
                    propAdapter.footerTextView!!.setTextColor(
                        JdsTheme.colors.getPrimaryGray100().value.toArgb()
                    )
                }
                if (rewards[i].currencyType!!.contains("coupon", ignoreCase = true)) {
                    propAdapter.titleTextView!!.visibility = View.VISIBLE
                    propAdapter.titleTextView!!.text = "" + rewards[i].currencyValue.toString()
                    propAdapter.titleTextView!!.setTextColor(
                        JdsTheme.colors.getPrimaryGray100().value.toArgb()
                    )
                }
            }

        }
        // Subtitle and welcome colors are applied in both branches.
        propAdapter.subtitleTextView!!.setTextColor(JdsTheme.colors.getPrimaryGray100().value.toArgb())
        propAdapter.welcomeTextView!!.setTextColor(JdsTheme.colors.getPrimary60().value.toArgb())

    }
}
