/*
 * Builds a Compose measure policy that lays out a block of buttons either side by side in one row
 * or stacked in a column. Each child is measured with the incoming constraints, and the total
 * width is compared with maxWidth to pick the orientation. The choice is passed to
 * onFullWidthChange (true means the row layout) before placement. Children are then placed left to
 * right or top to bottom, with the matching gap after each.
 */
package com.galsavik.ds.compose.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

@Composable
internal fun measureButtons(
    maxWidth: Int,
    horizontalGap: Int,
    verticalGap: Int,
    onFullWidthChange: (Boolean) -> Unit
): MeasurePolicy {
    return object : MeasurePolicy {
        override fun MeasureScope.measure(
            measurables: List<Measurable>,
            constraints: Constraints
        ): MeasureResult {
            val placeables: List<Placeable> = measurables.map { it.measure(constraints) }
            var reqWidth: Int = placeables.sumOf { it.width }
            if (placeables.size == 2) {
                // Only a pair gets one gap between the buttons; for example, widths 120 and 100
                // with a gap of 16 need 236.
                reqWidth += horizontalGap
            }
            val layoutWidth: Int
            val layoutHeight: Int
            val isHorizontal = if (reqWidth > maxWidth) {
                // Too wide for one row: stack the buttons vertically
                layoutWidth = maxWidth
                // Only one vertical gap is added, so two 48-tall buttons with a gap of 8 give a
                // height of 104.
                layoutHeight = placeables.sumOf { it.height } + verticalGap
                false
            } else {
                // first() needs at least one child, because it throws on an empty list.
                var longestSide: Int = placeables.first().height
                for (placable in placeables) {
                    if (longestSide < placable.height) {
                        longestSide = placable.height
                    }
                }
                layoutWidth = reqWidth
                layoutHeight = longestSide

                true
            }
            // Runs on every measure pass, not only when the orientation changes.
            onFullWidthChange(isHorizontal)
            return layout(layoutWidth, layoutHeight) {
                var x = 0
                var y = 0
                for (placeable in placeables) {
                    placeable.placeRelative(x, y)
                    if (isHorizontal) {
                        x += placeable.width + horizontalGap
                    } else {
                        y += placeable.height + verticalGap
                    }
                }
            }
        }
    }
}
