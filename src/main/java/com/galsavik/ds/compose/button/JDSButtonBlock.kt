/*
 * Lays out a primary and a secondary call-to-action button as one block, either stacked vertically
 * or, when space allows, in a row. With fullWidth set, a Column stacks both buttons at full width,
 * separated by a size-dependent gap. Otherwise BoxWithConstraints reads the available width and
 * gives it, with the gap in pixels, to the measureButtons policy. The policy's callback flips the
 * isFullWidth state, which switches between the stacked and row layouts. invertCTA swaps which
 * button comes first in every branch.
 */
package com.galsavik.ds.compose.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp

/**
 *  @property size [ButtonSize] Size type of the button.
 *  @property primaryText [String]
 *  @property secondaryText [String]
 *  @property fullWidth [Boolean]
 *  @property invertCTA [Boolean]
 *  @property onClickPrimary [Function0] Click event for primary button.
 *  @property onClickSecondary [Function0] Click event for secondary button.
 *  @property modifier [Modifier] Modifier for Button.
 ***/
@Composable
fun JDSButtonBlock(
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.MEDIUM,
    primaryText: String,
    secondaryText: String = "",
    fullWidth: Boolean = false,
    invertCTA: Boolean = false,
    onClickPrimary: () -> Unit = {},
    onClickSecondary: () -> Unit = {}
) {


    // Nothing is emitted only when both labels are empty; if just one is empty, both buttons are
    // still composed, each with its own text.
    if (primaryText.isEmpty() && secondaryText.isEmpty())
        return



    // Forced full width skips all measuring: both buttons use kind SECONDARY or PRIMARY with
    // fullWidth = true, and no state is kept.
    if (fullWidth)
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // When inverted, secondary goes on top; the primary button always stays adjacent to
            // the gap, just in the other slot.
            if (invertCTA) {
                JDSButton(
                    kind = ButtonType.SECONDARY,
                    text = secondaryText,
                    size = size,
                    onClick = onClickSecondary,
                    fullWidth = true
                )

                // The gap comes from getButtonSpace, so SMALL blocks get the smaller dimension and
                // every other size gets the standard one.
                Spacer(modifier = Modifier.height(getButtonSpace(size)))

                JDSButton(
                    kind = ButtonType.PRIMARY,
                    text = primaryText,
                    size = size,
                    onClick = onClickPrimary,
                    fullWidth = true
                )
            } else {
                JDSButton(
                    kind = ButtonType.PRIMARY,
                    text = primaryText,
                    size = size,
                    onClick = onClickPrimary,
                    fullWidth = true
                )

                Spacer(modifier = Modifier.height(getButtonSpace(size)))

                JDSButton(
                    kind = ButtonType.SECONDARY,
                    text = secondaryText,
                    size = size,
                    onClick = onClickSecondary,
                    fullWidth = true
                )
            }
        }

    else
        BoxWithConstraints(modifier = modifier) {
            // maxWidth is converted to whole pixels, and toInt truncates: a 10dp value at density
            // 2.75 becomes 27px, not 28.
            val parentWidthPx: Int = LocalDensity.current.run {
                maxWidth.toPx().toInt()
            }
            // Despite their names, primaryWidthPx and secondaryWidthPx both hold the same value,
            // the button gap in pixels, not measured button widths.
            val primaryWidthPx: Int = LocalDensity.current.run {
                getButtonSpace(size).toPx().toInt()
            }
            val secondaryWidthPx: Int = LocalDensity.current.run {
                getButtonSpace(size).toPx().toInt()
            }

            // Starts false so the first composition always tries the side-by-side row; only the
            // measure callback or the text-change effect changes it.
            var isFullWidth by remember {
                mutableStateOf(false)
            }

            // Re-measure side by side whenever the texts change
            LaunchedEffect(key1 = primaryText, key2 = secondaryText) {
                // Outside the measure callback, this is the only place that resets the flag. It
                // runs after composition and also on first entry, when the flag is already false.
                isFullWidth = false
            }

            // The same policy object serves both Layout branches, so the stacked and row
            // arrangements are placed by one set of rules.
            val measurePolicy = measureButtons(
                parentWidthPx,
                primaryWidthPx,
                secondaryWidthPx
            ) {
                // The callback's argument is inverted: receiving false turns on the stacked
                // layout, and receiving true returns to the row.
                isFullWidth = !it
            }

            // The stacked variant mirrors the Column branch: the secondary button is SECONDARY and
            // both buttons are fullWidth. Unlike the Column, it adds no Spacer, so any gap is left
            // to the policy.
            if (isFullWidth)
                Layout(
                    modifier = Modifier,
                    content = {
                        if (invertCTA) {
                            JDSButton(
                                kind = ButtonType.SECONDARY,
                                text = secondaryText,
                                size = size,
                                onClick = onClickSecondary,
                                fullWidth = true
                            )
                            JDSButton(
                                kind = ButtonType.PRIMARY,
                                text = primaryText,
                                size = size,
                                onClick = onClickPrimary,
                                fullWidth = true
                            )
                        } else {
                            JDSButton(
                                kind = ButtonType.PRIMARY,
                                text = primaryText,
                                size = size,
                                onClick = onClickPrimary,
                                fullWidth = true
                            )
                            JDSButton(
                                kind = ButtonType.SECONDARY,
                                text = secondaryText,
                                size = size,
                                onClick = onClickSecondary,
                                fullWidth = true
                            )
                        }
                    },
                    measurePolicy = measurePolicy
                )
            else
                Layout(
                    modifier = Modifier,
                    content = {
                        if (invertCTA) {
                            // In the row, the secondary action uses the TERTIARY kind at natural
                            // width, unlike the SECONDARY full-width kind used when stacked.
                            JDSButton(
                                kind = ButtonType.TERTIARY,
                                text = secondaryText,
                                size = size,
                                onClick = onClickSecondary
                            )
                            JDSButton(
                                kind = ButtonType.PRIMARY,
                                text = primaryText,
                                size = size,
                                onClick = onClickPrimary
                            )
                        } else {
                            JDSButton(
                                kind = ButtonType.PRIMARY,
                                text = primaryText,
                                size = size,
                                onClick = onClickPrimary
                            )
                            JDSButton(
                                kind = ButtonType.TERTIARY,
                                text = secondaryText,
                                size = size,
                                onClick = onClickSecondary
                            )
                        }
                    },
                    measurePolicy = measurePolicy
                )
        }

}


/**
 * Must be Composable because dimensionResource reads resources through the composition, so the gap
 * follows the current configuration; callers outside composition cannot use it.
 */
@Composable
fun getButtonSpace(size: ButtonSize): Dp {
    return if (size == ButtonSize.SMALL)
        dimensionResource(com.galsavik.ds.compose.R.dimen.button_space_small)
    else
        dimensionResource(com.galsavik.ds.compose.R.dimen.button_space)
}
