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
import com.galsavik.ds.compose.image.JDSImageKt
import com.galsavik.ds.compose.text.JDSTextKt
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.JDSTextStyle
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginespin.ComposeUpdaterHelper
import com.galsavik.gamificationenginespin.ComposeInvokeHelper
import com.galsavik.gamificationenginespin.ColumnPolicyHelper
import com.galsavik.gamificationenginespin.SpacerHelper
import com.galsavik.gamificationenginespin.ComposerStateHelper

/**
 * Content for the welcome modal: a full-size, horizontally centred column with a fixed title, a
 * body line, an image and a button whose handler is built from showWelcomeModal.
 */
internal class WelcomeContent(
    val showWelcomeModal: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changed: Int) {
        // This is the same gate as the streak modal. 11 is 0b1011, so changed = 6 masks to 2 and,
        // with composer.i() true, goes to the else branch. Any other masked value runs the body.
        if ((changed and 11) != 2 || !composer.i()) {
            if (ComposerKt.O()) {
                ComposerKt.Z(
                    -574834040,
                    changed,
                    -1,
                    "com.galsavik.gamificationenginecrowns.activity.StreaksActivity.renderUI.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (StreaksActivity.kt:385)",
                )
            }
            val fillMaxSize = SizeKt.n(Modifier.P0, 0.0f, 1, null)
            val centerHorizontally = Alignment.a.g()
            // Local copy, captured by the click handler built below.
            val showWelcomeModal = this.showWelcomeModal
            composer.x(-483455358)
            val measurePolicy: MeasurePolicy = ColumnPolicyHelper.a(
                Arrangement.a, centerHorizontally, composer, 0x30, -1323940314
            )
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
            val typographyManager = TypographyManager.a
            val titleStyle: JDSTextStyle = typographyManager.a().k()
            val jdsTheme = JdsTheme.a
            // Title and body both take their colour from v() on the theme, so they match. Changing
            // one needs its own colour call.
            val titleColor: JDSColor = jdsTheme.a(composer, 8).v()
            val textAlignCompanion = TextAlign.b
            val textAlign = textAlignCompanion.a()
            val textStyleBits = JDSTextStyle.b
            val colorBits = JDSColor.b
            JDSTextKt.a(
                null,
                "Welcome to Streaks",
                titleStyle,
                titleColor,
                0,
                textAlign,
                0,
                null,
                composer,
                (textStyleBits shl 6) or 0x30 or (colorBits shl 9),
                209
            )

            // Gap between the title and the body line.
            SpacerHelper.a(16, Modifier.P0, composer, 6)

            val bodyStyle: JDSTextStyle = typographyManager.a().a()
            val bodyColor: JDSColor = jdsTheme.a(composer, 8).v()
            // The body is given a 264 dp width, narrower than the full-size column around it.
            JDSTextKt.a(
                SizeKt.v(Modifier.P0, Dp.j(264f)),
                "Start playing now to win exciting rewards.",
                bodyStyle,
                bodyColor,
                0,
                textAlignCompanion.a(),
                0,
                null,
                composer,
                (textStyleBits shl 6) or 0x36 or (colorBits shl 9),
                208
            )
            // The image follows the body with no spacer between them. Only R.drawable.c is set,
            // and every other argument is left null, false or 0.
            JDSImageKt.a(
                null, null, null, false, null,
                null,
                null,
                null,
                null,
                false, R.drawable.c, 0L, composer, 0, 0, 3071
            )
            val label = StringResources_androidKt.a(R.string.c, composer, 0)
            // Unlike the streak modal's fixed 160 by 42 dp button, this modifier carries only the
            // alignment and no size.
            val buttonModifier = columnScope.b(
                Modifier.P0,
                Alignment.a.g()
            )
            // Remembered click handler, recreated only when the state instance changes
            composer.x(1157296644)
            val stateChanged = composer.O(showWelcomeModal)
            var onClick = composer.y()
            if (stateChanged || onClick == Composer.a.a()) {
                onClick = WelcomeDismissAction(showWelcomeModal)
                composer.q(onClick)
            }
            composer.N()
            JDSButtonKt.e(
                buttonModifier,
                ButtonType.PRIMARY,
                null,
                null,
                label,
                ButtonSize.MEDIUM,
                null, false, false, true,
                onClick as () -> Unit,
                null, composer, 805503024, 0,
                2508
            )
            if (ComposerStateHelper.a(composer)) {
                ComposerKt.Y()
            }
        } else {
            // Reached only when the masked bits equal 2 and composer.i() is true. No text, image
            // or button is laid out in this pass.
            composer.G()
        }
    }
}
