/*
 * Draws a 1 dp divider in the theme's gray 40 color, either across the full width or down the full
 * height. The chosen DividerPadding supplies a dimension resource id, resolved here, and
 * PaddingPosition picks which sides receive that padding. The padding is added to the caller's
 * modifier before the size and test tag, so it sits around the 1 dp box.
 */
package com.galsavik.ds.compose.divider

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.themes.JdsTheme

@Composable()
fun JDSDivider(
    modifier: Modifier = Modifier,
    appearance: DividerAppearance = DividerAppearance.HORIZONTAL,
    padding: DividerPadding = DividerPadding.S,
    paddingPosition: PaddingPosition = PaddingPosition.All,
) {
    // The default S with All pads every side by divider_S_padding. NONE passes the caller's
    // modifier through untouched.
    val paddingModifier = when (paddingPosition) {
        PaddingPosition.All -> modifier.padding(all = dimensionResource(padding.getValue()))
        PaddingPosition.VERTICAL -> modifier.padding(vertical = dimensionResource(padding.getValue()))
        PaddingPosition.HORIZONTAL -> modifier.padding(horizontal = dimensionResource(padding.getValue()))
        PaddingPosition.LEFT -> modifier.padding(start = dimensionResource(padding.getValue()))
        PaddingPosition.RIGHT -> modifier.padding(end = dimensionResource(padding.getValue()))
        PaddingPosition.TOP -> modifier.padding(top = dimensionResource(padding.getValue()))
        PaddingPosition.BOTTOM -> modifier.padding(bottom = dimensionResource(padding.getValue()))
        PaddingPosition.NONE -> modifier
    }

    // Any appearance other than HORIZONTAL takes the vertical branch.
    if (appearance == DividerAppearance.HORIZONTAL) {
        // Only this horizontal branch adds the JDSDivider test tag.
        Box(
            modifier = paddingModifier
                .testTag("JDSDivider")
                .fillMaxWidth()
                .height(1.dp),
        ) {
            // Align centers the line inside the 1 dp high, full-width box.
            Divider(
                modifier = Modifier
                    .align(Alignment.Center),
                color = JdsTheme.colors.getPrimaryGray40().value,
                thickness = 1.dp,
            )
        }
    } else {
        // The box stretches to the parent's height and is held at 1 dp wide.
        Box(
            modifier = paddingModifier
                .fillMaxHeight()
                .width(1.dp),
        ) {
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp),
                color = JdsTheme.colors.getPrimaryGray40().value,
                thickness = 1.dp,
            )
        }
    }
}
