/*
 * Holds reusable composable lambdas as singletons: two text blocks that show
 * GameConstants.kycStatusDescription, and an icon that themeContent draws inside JdsTheme.
 */
package com.galsavik.gamificationenginecrowns.fragments

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import com.galsavik.gamificationenginespin.GameConstants

internal object ComposableSingletonsTHFragmentKt {
    /**
     * The Modifier argument is ignored, and the text is read from GameConstants.kycStatusDescription each
     * time this composes.
     */
    val textContent: @Composable (Modifier) -> Unit = { _ ->
        Text(text = GameConstants.kycStatusDescription, fontSize = 14.sp)
    }

    /**
     * The Modifier argument is ignored. The font is 14sp when GameConstants.approvedStatus equals
     * "REJECTED" in any letter case, such as "rejected", and 16sp for any other value. The status
     * is read again on each composition.
     */
    val rejectedTextContent: @Composable (Modifier) -> Unit = { _ ->
        Text(
            text = GameConstants.kycStatusDescription,
            fontSize = (if (GameConstants.approvedStatus.equals("REJECTED", true)) 14 else 16).sp
        )
    }

    val iconContent: @Composable () -> Unit = {
        JDSIcon(
            size = IconSize.M,
            color = IconColor.GREY_100,
            kind = IconKind.DEFAULT,
            ic = R.drawable.ge_r
        )
    }

    /**
     * Passes iconContent as the theme's content, so the grey medium icon is drawn under the
     * colours from ComposeThemeHelper.themeColors().
     */
    val themeContent: @Composable () -> Unit = {
        JdsTheme(ComposeThemeHelper.themeColors(), iconContent)
    }
}
