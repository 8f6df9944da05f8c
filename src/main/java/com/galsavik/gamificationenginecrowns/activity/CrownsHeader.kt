/*
 * Renders a stateless header by reading its two strings through the owning activity's resources
 * and taking text styles and colors from TypographyManager and JdsTheme. The invoke operator lets
 * callers emit it as `header()` inside a composable scope.
 */
package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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

// Header of the crowns screen: coupon store title with an icon, followed by a subtitle.
class CrownsHeader(private val activity: CrownsActivity) {
    /**
     * Emits a column holding a row (title text and icon), a 4 dp spacer and a subtitle.
     */
    @Composable
    operator fun invoke() {
        // One Modifier value is shared by the Column, Row and Spacer. Modifier chains are
        // immutable, so height(4.dp) builds a new chain and leaves the other two unchanged.
        val modifier = Modifier
        Column(modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
            Row(modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                JDSText(
                    text = activity.resources.getString(R.string.coupon_store),
                    style = TypographyManager.getTypography().getStyle18Line24(),
                    color = JdsTheme.colors.getPrimaryGray100(),
                    textAlign = TextAlign.Start
                )
                // The icon follows the text in the Row, so it sits after the title and is
                // vertically centred against it.
                JDSIcon(size = IconSize.M, color = IconColor.SPARKLE, kind = IconKind.DEFAULT, ic = R.drawable.ic_coupon_store)
            }
            Spacer(modifier.height(4.dp))
            // The subtitle is limited to two lines and uses the smaller 14/16 style and a lighter
            // gray than the title.
            JDSText(
                text = activity.resources.getString(R.string.redeem_your_crowns_here),
                style = TypographyManager.getTypography().getStyle14Line16(),
                color = JdsTheme.colors.getPrimaryGray80(),
                maxLines = 2,
                textAlign = TextAlign.Start
            )
        }
    }
}
