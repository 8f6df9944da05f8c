package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.text.JDSTextKt
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.JDSTextStyle
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationengine.databinding.ActivityCrownsBinding
import com.galsavik.gamificationenginespin.ComposeInvokeHelper
import com.galsavik.gamificationenginespin.ComposeUpdaterHelper

import kotlin.jvm.functions.Function2

/**
 * Composable body for the "what is cash" label: a column holding a row holding one clickable text.
 * Invoked with a composer and change flags.
 */
internal class WhatIsCashContent(private val activity: CrownsActivity) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the change flags masked with 11 equal 2 and composer.i() is true;
        // in that case only composer.G() runs.
        if (changed and 11 != 2 || !composer.i()) {
            // Z here and Y at the end sit behind the same ComposerKt.O() check, so they come in
            // pairs.
            if (ComposerKt.O()) ComposerKt.Z(198747603, changed, -1, "com.galsavik.gamificationenginecrowns.activity.CrownsActivity.onCreate.<anonymous>.<anonymous> (CrownsActivity.kt:337)")
            // Column
            composer.x(-483455358)
            val companion = Modifier.P0
            val arrangement = Arrangement.a
            val columnArrangement = arrangement.g()
            val alignment = Alignment.a
            val columnPolicy: MeasurePolicy = ColumnKt.a(columnArrangement, alignment.k(), composer, 0)
            composer.x(-1323940314)
            val columnDensity: Density = composer.n(CompositionLocalsKt.e())
            val columnDirection: LayoutDirection = composer.n(CompositionLocalsKt.j())
            val columnConfiguration: ViewConfiguration = composer.n(CompositionLocalsKt.n())
            val nodeCompanion = ComposeUiNode.S0
            val columnFactory: () -> ComposeUiNode = nodeCompanion.a()
            val columnContent: (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit = LayoutKt.b(companion)
            // When composer.j() is not an Applier, ComposablesKt.c() is called before any node
            // work.
            if (composer.j() !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.C()
            // The factory is handed to the composer only on the true branch of composer.f();
            // otherwise composer.p() runs instead.
            if (composer.f()) {
                composer.F(columnFactory)
            } else {
                composer.p()
            }
            composer.D()
            val columnUpdater = Updater.a(composer)
            // Measure policy, density and layout direction go to the node in this order, using
            // values read just above.
            Updater.c(columnUpdater, columnPolicy, nodeCompanion.d())
            Updater.c(columnUpdater, columnDensity, nodeCompanion.b())
            Updater.c(columnUpdater, columnDirection, nodeCompanion.c())
            ComposeInvokeHelper.materialize(
                0,
                columnContent,
                ComposeUpdaterHelper.skippableUpdater(nodeCompanion, columnUpdater, columnConfiguration, composer, composer),
                composer,
                2058660585,
                -1163856341
            )
            val columnScopeInstance = ColumnScopeInstance.a
            // Row
            val rowArrangement = arrangement.d()
            composer.x(693286680)
            val rowPolicy: MeasurePolicy = RowKt.a(rowArrangement, alignment.l(), composer, 6)
            composer.x(-1323940314)
            val rowDensity: Density = composer.n(CompositionLocalsKt.e())
            val rowDirection: LayoutDirection = composer.n(CompositionLocalsKt.j())
            val rowConfiguration: ViewConfiguration = composer.n(CompositionLocalsKt.n())
            val rowFactory: () -> ComposeUiNode = nodeCompanion.a()
            val rowContent: (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit = LayoutKt.b(companion)
            // Same guard and node setup as the column, repeated for the nested row.
            if (composer.j() !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.C()
            if (composer.f()) {
                composer.F(rowFactory)
            } else {
                composer.p()
            }
            composer.D()
            val rowUpdater = Updater.a(composer)
            Updater.c(rowUpdater, rowPolicy, nodeCompanion.d())
            Updater.c(rowUpdater, rowDensity, nodeCompanion.b())
            Updater.c(rowUpdater, rowDirection, nodeCompanion.c())
            ComposeInvokeHelper.materialize(
                0,
                rowContent,
                ComposeUpdaterHelper.skippableUpdater(nodeCompanion, rowUpdater, rowConfiguration, composer, composer),
                composer,
                2058660585,
                -678309503
            )
            val rowScopeInstance = RowScopeInstance.a
            val str = activity.getResources().getString(R.string.what_is_cash)
            val style: JDSTextStyle = TypographyManager.a.a().f()
            val theme = JdsTheme.a
            // The colour is passed through ColorKt.k and then ColorKt.b before wrapping, unlike
            // NoTasksContent, which takes a JDSColor straight from the theme.
            val color = JDSColor(ColorKt.b(ColorKt.k(theme.a(composer, 8).q().a())))
            // Only the text carries the click modifier, so a tap outside the label does not invoke
            // WhatIsCashClick.
            val modifier = ClickableKt.e(
                companion,
                true,
                null,
                null,
                WhatIsCashClick(activity),
                6,
                null
            )
            // The style value is shifted to bit 6 and the colour value to bit 9; with both equal
            // to 1 the flags are 64 + 512 = 576.
            JDSTextKt.a(
                modifier, str, style, color, 0, 0, 0, null, composer, (JDSTextStyle.b shl 6) or (JDSColor.b shl 9), 240
            )
            // Two identical closing runs follow, the first for the row and the second for the
            // column. Their count and order match the setup calls above.
            composer.N()
            composer.N()
            composer.r()
            composer.N()
            composer.N()
            // This writes to a View from inside the composable body, so it repeats every time the
            // body runs.
            val binding: ActivityCrownsBinding = CrownsActivity.getBinding(activity)
            binding.whatIsCashView.setBackgroundColor(
                ColorKt.k(theme.a(composer, 8).x().a())
            )
            composer.N()
            composer.N()
            composer.r()
            composer.N()
            composer.N()
            if (ComposerKt.O()) ComposerKt.Y()
        } else composer.G()
    }
}
