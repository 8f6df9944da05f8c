/*
 * Wraps an anchor composable in a design-system tooltip and is called as a function, like
 * HeaderTitleContent.
 */
package com.galsavik.gamificationenginecrowns.fragments

import androidx.compose.runtime.Composable
import com.galsavik.ds.compose.tooltip.JDSTooltip
import com.galsavik.ds.compose.tooltip.TooltipPositionEnum

/**
 * Bottom-end tooltip showing the fragment's headerInfoText, anchored on
 * ComposableSingletonsTHFragmentKt.themeContent().
 */
internal class TooltipContent(private val fragment: THFragment) {
    @Composable
    operator fun invoke() {
        // headerInfoText is read each time this composable runs, so the label uses the fragment's
        // value at that moment.
        JDSTooltip(
            position = TooltipPositionEnum.BottomEnd,
            label = fragment.headerInfoText
        ) {
            ComposableSingletonsTHFragmentKt.themeContent()
        }
    }
}
