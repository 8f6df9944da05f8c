/*
 * Holds four composable lambdas. Two are empty, and two render JDSTab with the preview items: one
 * with FIT overflow and NORMAL appearance, the other with SCROLL and TAB_BAR.
 */
package com.galsavik.ds.compose.tab

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsJDSTabKt {
    val firstSlot: @Composable () -> Unit = {
    }

    val secondSlot: @Composable () -> Unit = {
    }

    val thirdSlot: @Composable () -> Unit = {
        JDSTab(Modifier, 1, {}, TabOverflow.FIT, TabAppearance.NORMAL, previewTabItems())
    }

    val fourthSlot: @Composable () -> Unit = {
        JDSTab(Modifier, 1, {}, TabOverflow.SCROLL, TabAppearance.TAB_BAR, previewTabItems())
    }
}
