package com.galsavik.gamificationenginecrowns.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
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
import androidx.core.content.ContextCompat

import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.image.ImageRatio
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
import com.galsavik.gamificationenginespin.GameConstants
import com.galsavik.gamificationenginespin.SpacerHelper

import kotlin.jvm.functions.Function2

/**
 * Composable body for the empty state: a message, an image chosen by GameConstants.isEnabled and a
 * follow-up text, stacked in a column.
 */
internal class NoTasksContent(private val activity: CrownsActivity) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 11 != 2 || !composer.i()) {
            if (ComposerKt.O()) ComposerKt.Z(-2115057614, changed, -1, "com.galsavik.gamificationenginecrowns.activity.CrownsActivity.onCreate.<anonymous>.<anonymous> (CrownsActivity.kt:356)")
            val horizontal = Alignment.a.g()
            val context: Context = activity
            composer.x(-483455358)
            val companion = Modifier.P0
            // Unlike WhatIsCashContent, no separate composer.x(-1323940314) call comes before the
            // density reads. That key goes to the helper instead.
            val policy: MeasurePolicy = ColumnPolicyHelper.columnMeasurePolicy(Arrangement.a, horizontal, composer, 48, -1323940314)
            val density: Density = composer.n(CompositionLocalsKt.e())
            val direction: LayoutDirection = composer.n(CompositionLocalsKt.j())
            val configuration: ViewConfiguration = composer.n(CompositionLocalsKt.n())
            val nodeCompanion = ComposeUiNode.S0
            val factory: () -> ComposeUiNode = nodeCompanion.a()
            val content: (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit = LayoutKt.b(companion)
            if (composer.j() !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.C()
            if (composer.f()) {
                composer.F(factory)
            } else {
                composer.p()
            }
            composer.D()
            val updater = Updater.a(composer)
            Updater.c(updater, policy, nodeCompanion.d())
            Updater.c(updater, density, nodeCompanion.b())
            Updater.c(updater, direction, nodeCompanion.c())
            ComposeInvokeHelper.materialize(
                0,
                content,
                ComposeUpdaterHelper.skippableUpdater(nodeCompanion, updater, configuration, composer, composer),
                composer,
                2058660585,
                -1163856341
            )
            val columnScopeInstance = ColumnScopeInstance.a
            val str = context.getResources().getString(R.string.no_tasks)
            val typography = TypographyManager.a
            val style: JDSTextStyle = typography.a().l()
            val theme = JdsTheme.a
            // Here the text colour is taken directly as a JDSColor from the theme's v() token.
            val color: JDSColor = theme.a(composer, 8).v()
            val textAlign = TextAlign.b
            val centerAlign = textAlign.a()
            val textStyleStable = JDSTextStyle.b
            val colorStable = JDSColor.b
            JDSTextKt.a(
                null, str, style, color, 0, centerAlign, 0, null, composer, (textStyleStable shl 6) or (colorStable shl 9), 209
            )
            // The same 16 dp is used for the spacer above the image and the one below it. Changing
            // it moves both gaps.
            val spacing = 16f
            SpacerHelper.spacer(spacing, companion, composer, 6)
            // Both drawables are loaded on every run even though only one is shown. Each must be
            // non-null for !! and a BitmapDrawable for the cast, or this throws.
            val darkDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.no_tasks_dark)
            val darkBitmap: Bitmap = (darkDrawable!! as BitmapDrawable).getBitmap()
            val lightDrawable: Drawable? = ContextCompat.getDrawable(context, R.drawable.no_tasks_light)
            val lightBitmap: Bitmap = (lightDrawable!! as BitmapDrawable).getBitmap()
            // The dark bitmap is used when GameConstants.isEnabled is true, and the light one
            // otherwise.
            val bitmap = if (GameConstants.isEnabled) darkBitmap else lightBitmap
            // The box is 52 by 113 dp alongside a 9:16 ratio. At 9:16, a width of 52 dp would give
            // about 92 dp of height.
            JDSImageKt.a(
                SizeKt.s(companion, Dp.j(52f), Dp.j(113f)),
                ImageRatio.VERTICAL_9_16,
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                false,
                bitmap,
                0L,
                composer,
                54,
                8,
                3068
            )
            // This second gap uses SpacerKt with SizeKt.o directly rather than SpacerHelper, but
            // with the same spacing value.
            SpacerKt.a(SizeKt.o(companion, Dp.j(spacing)), composer, 6)
            val str2 = context.getResources().getString(R.string.come_back_text)
            val style2: JDSTextStyle = typography.a().b()
            val color2: JDSColor = theme.a(composer, 8).z()
            val centerAlign2 = textAlign.a()
            // Only the closing text gets a modifier (178 dp via SizeKt.v); the first text passes
            // null.
            val modifier = SizeKt.v(companion, Dp.j(178f))
            // The flags add 6 in the low bits to the style and colour shifts used above. With both
            // shifted values equal to 1, the total is 582.
            JDSTextKt.a(
                modifier,
                str2,
                style2,
                color2,
                0,
                centerAlign2,
                0,
                null,
                composer,
                (textStyleStable shl 6) or 6 or (colorStable shl 9),
                208
            )
            // ComposerKt.Y() runs only when endLayout returns true. The O() check is not repeated
            // here, unlike the other bodies.
            if (ComposerStateHelper.endLayout(composer)) ComposerKt.Y()
        } else composer.G()
    }
}
