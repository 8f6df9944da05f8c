/*
 * Builds a measure policy that places a content child and a button on one row, or only the content
 * when they do not fit. The first child is content and the last later child is the button. The fit
 * result is reported through onFullWidthChange on every measure pass.
 */
package com.galsavik.ds.compose.contentBlock

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.MeasurePolicy

@Composable
internal fun measureContent(
    width: Int,
    spacing: Int,
    onFullWidthChange: (Boolean) -> Unit,
): MeasurePolicy {
    // Children get the unmodified constraints, so neither is shrunk to make room.
    return MeasurePolicy { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        var contentWidth = 0
        var contentHeight = 0
        var buttonWidth = 0
        var buttonHeight = 0

        placeables.forEachIndexed { index, placeable ->
            if (index == 0) {
                contentWidth = placeable.width
                contentHeight = placeable.height
            } else {
                buttonWidth = placeable.width
                buttonHeight = placeable.height
            }
        }

        // Spacing counts only here; e.g. 16 + 250 + 100 = 366 > 360 means full width.
        val isFullWidth = (spacing + contentWidth + buttonWidth) > width
        onFullWidthChange(isFullWidth)

        val height = placeables.maxOf { it.height }

        // Right-aligns the button, e.g. 360 - 100 = 260.
        val buttonStartLeft = width - buttonWidth
        val contentTopOffset: Int
        val buttonTopOffset: Int

        // Centers the shorter child: content 48 and button 40 give button offset 4.
        if (contentHeight > buttonHeight) {
            contentTopOffset = 0
            buttonTopOffset = (contentHeight - buttonHeight) / 2
        } else {
            contentTopOffset = (buttonHeight - contentHeight) / 2
            buttonTopOffset = 0
        }

        if (!isFullWidth) {
            layout(width, height) {
                placeables.forEachIndexed { index, placeable ->
                    if (index == 0) {
                        placeable.place(
                            x = 0,
                            y = contentTopOffset,
                        )
                    } else {
                        placeable.place(
                            x = buttonStartLeft,
                            y = buttonTopOffset,
                        )
                    }
                }
            }
        } else {
            // The button is not placed here, though height still counts it.
            layout(width, height) {
                placeables.forEachIndexed { index, placeable ->
                    if (index == 0) {
                        placeable.place(
                            x = 0,
                            y = 0,
                        )
                    }
                }
            }
        }
    }
}
