/*
 * Builds the balance block shown in THFragment as a Compose column: a centered heading row with a
 * tappable info icon, followed by the currency name and the balance number, both read from
 * GameConstants. The class keeps only the fragment, which supplies the resources for the heading
 * and, through its activity, the fragment manager used to open the info dialog. GameConstants is
 * read directly during composition rather than through Compose state, so a change to it appears
 * only when Content is recomposed for some other reason.
 */
package com.galsavik.gamificationenginecrowns.fragments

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
import com.galsavik.gamificationenginespin.GameConstants
import com.galsavik.gamificationenginespin.SpacerHelper

/**
 * Composable balance block for THFragment: a label with an info icon, then the currency name and
 * GameConstants.currencyBalance.
 */
internal class THFragmentBalanceContent(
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
                    text = fragment.resources.getString(R.string.balance),
                    style = TypographyManager.getTypography().getStyle24Line32Tight(),
                    color = JdsTheme.colors.getPrimaryGray100(),
                    textAlign = TextAlign.Center
                )
                // A fixed 8dp gap keeps the info icon from touching the heading text in the
                // centered row.
                Spacer(modifier = Modifier.width(8.dp))
                JDSIcon(
                    ic = R.drawable.ic_wac_info,
                    size = IconSize.S,
                    kind = IconKind.DEFAULT,
                    color = IconColor.GREY_80,
                    modifier = Modifier.clickable {
                        // Each tap builds a new WACFragment and shows it under the tag WAC; the !!
                        // throws a NullPointerException if the fragment is no longer attached to
                        // an activity when the icon is tapped.
                        WACFragment().show(
                            fragment.activity?.supportFragmentManager!!,
                            "WAC"
                        )
                    }
                )
            }
            SpacerHelper.spacer(10f, Modifier)
            JDSText(
                text = GameConstants.currencyName,
                style = TypographyManager.getTypography().getStyle16Line24(),
                color = JdsTheme.colors.getPrimaryGray80(),
                textAlign = TextAlign.Center
            )
            SpacerHelper.spacer(4f, Modifier)
            // The balance is shown with plain toString, so it gets no padding or digit grouping,
            // unlike the zero-padded cash amount in the wallet block.
            JDSText(
                text = GameConstants.currencyBalance.toString(),
                style = TypographyManager.getTypography().getStyle24Line32Tight(),
                color = JdsTheme.colors.getPrimaryGray100(),
                textAlign = TextAlign.Center
            )
        }
    }

}
