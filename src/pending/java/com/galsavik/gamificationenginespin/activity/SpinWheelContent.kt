package com.galsavik.gamificationenginespin.activity

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.image.JDSImageKt
import com.galsavik.ds.compose.text.JDSTextKt
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.JDSTextStyle
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginespin.ColumnPolicyHelper
import com.galsavik.gamificationenginespin.ComposeInvokeHelper
import com.galsavik.gamificationenginespin.ComposeUpdaterHelper
import com.galsavik.gamificationenginespin.ComposerStateHelper
import com.galsavik.gamificationenginespin.SpacerHelper

/**
 * Content of the insufficient balance dialog: a column with a message,
 * an image and a prompt to start earning.
 */
internal class SpinWheelContent(
    private val activity: SpinWheelActivity
) : (Composer, Int) -> Unit {
    /**
     * Emits one full-width column: message, 16 spacer, image, 16 spacer, earning prompt. The order
     * of the children is their order on screen.
     */
    override fun invoke(composer: Composer, dirty: Int) {
        // When dirty masked with 0xb equals 2 and composer.i() is true, composer.G() runs and
        // nothing below is emitted.
        if (((dirty and 0x0000000b) == 0x00000002) && composer.i()) {
            composer.G()
            return
        }
        // Tracing runs only when ComposerKt.O() is true. The closing ComposerKt.Y() has its own
        // check at the end.
        if (ComposerKt.O()) {
            ComposerKt.Z(
                1059921590,
                dirty,
                -1,
                "com.galsavik.gamificationenginespin.activity.SpinWheelActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SpinWheelActivity.kt:404)"
            )
        }
        val modifier = SizeKt.n(Modifier.P0, 0.0f, 1, null)
        val horizontal = Alignment.a.g()
        val context: Context = activity
        composer.x(-483455358)
        val policy: MeasurePolicy = ColumnPolicyHelper.measurePolicy(Arrangement.a, horizontal, composer, 48, -1323940314)
        val density: Density = composer.n(CompositionLocalsKt.e())
        val direction: LayoutDirection = composer.n(CompositionLocalsKt.j())
        val configuration: ViewConfiguration = composer.n(CompositionLocalsKt.n())
        val nodeCompanion = ComposeUiNode.S0
        val constructor = nodeCompanion.a()
        val materializer = LayoutKt.b(modifier)
        if (composer.j() !is Applier<*>) {
            ComposablesKt.c()
        }
        composer.C()
        if (composer.f()) {
            composer.F(constructor)
        } else {
            composer.p()
        }
        composer.D()
        val updater = Updater.a(composer)
        // Measure policy, density and layout direction are set on the column node before its
        // children are emitted.
        Updater.c(updater, policy, nodeCompanion.d())
        Updater.c(updater, density, nodeCompanion.b())
        Updater.c(updater, direction, nodeCompanion.c())
        ComposeInvokeHelper.invokeMaterializer(
            0,
            materializer,
            ComposeUpdaterHelper.updater(nodeCompanion, updater, configuration, composer, composer),
            composer,
            2058660585,
            -1163856341
        )
        // Strings come from the Activity's resources, so they follow its current locale.
        val insufficientText = context.getResources().getString(R.string.insufficient_crowns)
        val typography = TypographyManager.a
        val style: JDSTextStyle = typography.a().k()
        val theme = JdsTheme.a
        val color: JDSColor = theme.a(composer, 8).v()
        val textAlign = TextAlign.b
        val center = textAlign.a()
        val styleDefault = JDSTextStyle.b
        val colorDefault = JDSColor.b
        // Both texts share the same style, centring and trailing arguments. Only the theme colour
        // differs (v() here, z() for the prompt).
        JDSTextKt.a(null, insufficientText, style, color, 0, center, 0, null, composer, styleDefault shl 6 or (colorDefault shl 9), 209)
        // One value sets both gaps around the image: 16f here and Dp.j(16f) below, so the two stay
        // equal.
        val spacing = 16f
        SpacerHelper.spacer(spacing, Modifier.P0, composer, 6)
        JDSImageKt.a(null, null, null, false, null, null, null, null, null, false, R.drawable.ic_insufficient_crowns, 0L, composer, 0, 0, 3071)
        SpacerKt.a(SizeKt.o(Modifier.P0, Dp.j(spacing)), composer, 6)
        val earnText = context.getResources().getString(R.string.start_earning_now)
        JDSTextKt.a(null, earnText, typography.a().k(), theme.a(composer, 8).z(), 0, textAlign.a(), 0, null, composer, styleDefault shl 6 or (colorDefault shl 9), 209)
        // Closes the column opened above. Tracing ends only when finishColumn returns true.
        if (ComposerStateHelper.finishColumn(composer)) {
            ComposerKt.Y()
        }
    }
}
