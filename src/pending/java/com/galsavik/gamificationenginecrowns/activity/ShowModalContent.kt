package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.JDSButtonKt
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.text.JDSTextKt
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.JDSTextStyle
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginecrowns.modal.DayStreaksResponse
import com.galsavik.gamificationenginecrowns.modal.StreakSummaryResponse
import com.galsavik.gamificationenginespin.ComposeUpdaterHelper
import com.galsavik.gamificationenginespin.ComposeInvokeHelper
import com.galsavik.gamificationenginespin.ColumnPolicyHelper
import com.galsavik.gamificationenginespin.SpacerHelper
import com.galsavik.gamificationenginespin.ComposerStateHelper

/**
 * Content for the streak modal: a full-size column, centred horizontally, holding the streak
 * summary text and one button whose handler is built from showModal.
 */
internal class ShowModalContent(
    val activity: StreaksActivity,
    val showModal: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // 11 is 0b1011, so bit 2 of changed is ignored. changed = 6 masks to 2 and, when
        // composer.i() is true, takes the else branch. changed = 7 masks to 3 and always runs the
        // body.
        if ((changed and 11) != 2 || !composer.i()) {
            if (ComposerKt.O()) {
                ComposerKt.Z(
                    -1488387093,
                    changed,
                    -1,
                    "com.galsavik.gamificationenginecrowns.activity.StreaksActivity.renderUI.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StreaksActivity.kt:322)",
                )
            }
            val fillMaxSize = SizeKt.n(Modifier.P0, 0.0f, 1, null)
            val centerHorizontally = Alignment.a.g()
            val showModal = this.showModal
            composer.x(-483455358)
            val measurePolicy: MeasurePolicy =
                ColumnPolicyHelper.a(Arrangement.a, centerHorizontally, composer, 0x30, -1323940314)
            val density: Density = composer.n(CompositionLocalsKt.e())
            val layoutDirection: LayoutDirection = composer.n(CompositionLocalsKt.j())
            val viewConfiguration: ViewConfiguration = composer.n(CompositionLocalsKt.n())
            val companion = ComposeUiNode.S0
            val constructor: () -> ComposeUiNode = companion.a()
            val materializeModifier: (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit =
                LayoutKt.b(fillMaxSize)
            if (composer.j() !is Applier<*>) {
                ComposablesKt.c()
            }
            // Emits the column layout node
            composer.C()
            if (composer.f()) {
                composer.F(constructor)
            } else {
                composer.p()
            }
            composer.D()
            val updaterComposer = Updater.a(composer)
            Updater.c(updaterComposer, measurePolicy, companion.d())
            Updater.c(updaterComposer, density, companion.b())
            Updater.c(updaterComposer, layoutDirection, companion.c())
            ComposeInvokeHelper.a(
                0,
                materializeModifier,
                ComposeUpdaterHelper.a(
                    companion,
                    updaterComposer,
                    viewConfiguration,
                    composer,
                    composer
                ),
                composer,
                2058660585,
                -1163856341
            )
            val columnScope: ColumnScope = ColumnScopeInstance.a

            // Both !! throw NullPointerException when the response or its streakSummary is null,
            // so this content must not be composed before the streak response has loaded.
            val response: DayStreaksResponse = StreaksActivity.getStreaksResponse(activity)!!
            val streakSummary: StreakSummaryResponse = response.streakSummary!!
            // The summary info is drawn centred, in the colour returned by z() on the theme.
            JDSTextKt.a(
                null,
                streakSummary.info,
                TypographyManager.a.a().a(),
                JdsTheme.a.a(composer, 8).z(),
                0,
                TextAlign.b.a(),
                0,
                null,
                composer,
                (JDSTextStyle.b shl 6) or (JDSColor.b shl 9),
                209
            )
            // Gap between the summary text and the button.
            SpacerHelper.a(36, Modifier.P0, composer, 6)
            val label = StringResources_androidKt.a(R.string.F, composer, 0)
            // The button gets a fixed 160 by 42 dp size and the same horizontal alignment as the
            // column.
            val buttonModifier = columnScope.b(
                SizeKt.s(Modifier.P0, Dp.j(160f), Dp.j(42f)),
                Alignment.a.g()
            )
            // Remembered click handler, recreated only when the state instance changes
            composer.x(1157296644)
            val stateChanged = composer.O(showModal)
            var onClick = composer.y()
            if (stateChanged || onClick == Composer.a.a()) {
                onClick = ModalDismissButtonAction(showModal)
                composer.q(onClick)
            }
            composer.N()
            JDSButtonKt.e(
                buttonModifier,
                ButtonType.PRIMARY,
                null,
                null,
                label,
                ButtonSize.SMALL,
                null, false, false, true,
                onClick as () -> Unit,
                null, composer, 805503024, 0,
                2508
            )
            if (ComposerStateHelper.a(composer)) {
                ComposerKt.Y()
            }
        } else {
            // Reached only when the masked bits equal 2 and composer.i() is true. None of the
            // column, text or button calls run in this pass.
            composer.G()
        }
    }
}
