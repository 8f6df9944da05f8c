package com.galsavik.gamificationenginecrowns.activity

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.JDSTextStyle
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginespin.ComposeInvokeHelper
import com.galsavik.gamificationenginespin.ComposeUpdaterHelper
import com.galsavik.gamificationenginespin.ComposerStateHelper

// Header of the crowns screen: coupon store title with an icon, followed by a subtitle.
class CrownsHeader(private val activity: CrownsActivity) : (Composer, Int) -> Unit {
    /**
     * Emits a column holding a row (title text and icon), a 4 dp spacer and a subtitle. The body
     * is skipped only when changed and 11 equals 2 and composer.i() is true. For example, changed
     * = 6 also gives 6 and 11 = 2.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 11 != 2 || !composer.i()) {
            if (ComposerKt.O()) {
                ComposerKt.Z(
                    -1241887380,
                    changed,
                    -1,
                    "com.galsavik.gamificationenginecrowns.activity.CrownsActivity.onCreate.<anonymous>.<anonymous> (CrownsActivity.kt:175)"
                )
            }
            // Both strings are looked up through the activity's resources on every composition.
            val context: Context = activity
            composer.x(-483455358)
            // The same modifier is reused for the column, the row and the spacer.
            val modifier = Modifier.P0
            val columnCenterVertical = Arrangement.a.g()
            val alignment = Alignment.a

            val arrangement = Arrangement.a
            val rowStart = arrangement.f()
            val rowCenterVertical = alignment.i()

            // The row arrangement and alignment prepared above are not used until the row measure
            // policy below.
            val measurePolicy = ColumnKt.a(columnCenterVertical, alignment.k(), composer, 0)

            composer.x(-1323940314)

            val density = composer.n(CompositionLocalsKt.e())

            val layoutDirection = composer.n(CompositionLocalsKt.j())

            val viewConfiguration = composer.n(CompositionLocalsKt.n())

            val nodeCompanion = ComposeUiNode.S0
            val constructor = nodeCompanion.a()

            val materializedModifier = LayoutKt.b(modifier)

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

            Updater.c(updater, measurePolicy, nodeCompanion.d())
            Updater.c(updater, density, nodeCompanion.b())
            Updater.c(updater, layoutDirection, nodeCompanion.c())

            ComposeInvokeHelper.invokeContent(
                0,
                materializedModifier,
                ComposeUpdaterHelper.updateViewConfiguration(nodeCompanion, updater, viewConfiguration, composer, composer),
                composer,
                2058660585,
                -1163856341
            )

            // The row node repeats the column's node-creation sequence, with its own measure
            // policy and composition locals.
            composer.x(693286680)

            val rowMeasurePolicy = RowKt.a(rowStart, rowCenterVertical, composer, 48)

            composer.x(-1323940314)

            val rowDensity = composer.n(CompositionLocalsKt.e())

            val rowLayoutDirection = composer.n(CompositionLocalsKt.j())

            val rowViewConfiguration = composer.n(CompositionLocalsKt.n())

            val rowConstructor = nodeCompanion.a()

            val rowMaterializedModifier = LayoutKt.b(modifier)

            if (composer.j() !is Applier<*>) {
                ComposablesKt.c()
            }

            composer.C()

            if (composer.f()) {
                composer.F(rowConstructor)
            } else {
                composer.p()
            }

            composer.D()

            val rowUpdater = Updater.a(composer)

            Updater.c(rowUpdater, rowMeasurePolicy, nodeCompanion.d())
            Updater.c(rowUpdater, rowDensity, nodeCompanion.b())
            Updater.c(rowUpdater, rowLayoutDirection, nodeCompanion.c())

            ComposeInvokeHelper.invokeContent(
                0,
                rowMaterializedModifier,
                ComposeUpdaterHelper.updateViewConfiguration(
                    nodeCompanion,
                    rowUpdater,
                    rowViewConfiguration,
                    composer,
                    composer
                ),
                composer,
                2058660585,
                -678309503
            )

            val rowScope = RowScopeInstance.a
            val textStyleStable = JDSTextStyle.`$stable`
            val colorStable = JDSColor.`$stable`
            // The title colour is read from the theme on each composition. The flags put the two
            // stability values at bits 6 and 9; with both 0 the value is 0.
            JDSText(
                null,
                context.resources.getString(R.string.coupon_store),
                TypographyManager.getTypography().titleStyle(),
                JDSColor(
                    ColorKt.b(ColorKt.k(JdsTheme.getColors(composer, 8).titleColor().value)),
                    null
                ),
                0,
                TextAlign.b.d(),
                0,
                null,
                composer,
                (textStyleStable shl 6) or (colorStable shl 9),
                209
            )

            JDSIcon(
                null,
                IconSize.M,
                IconColor.SPARKLE,
                IconKind.DEFAULT,
                null,
                R.drawable.ic_coupon_store,
                composer,
                3504,
                17
            )

            // This closing sequence mirrors the row's opening steps. Moving the spacer or subtitle
            // above it changes which container they join.
            composer.N()
            composer.N()
            composer.r()
            composer.N()
            composer.N()

            SpacerKt.a(
                SizeKt.o(modifier, Dp.j(4)),
                composer,
                6
            )

            // Differs from the title call only in its style, colour and text, the 2 argument, the
            // extra 0x6000 (24576) bits and the last mask 193 instead of 209.
            JDSText(
                null,
                context.resources.getString(R.string.redeem_your_crowns_here),
                TypographyManager.getTypography().subtitleStyle(),
                JDSColor(
                    ColorKt.b(ColorKt.k(JdsTheme.getColors(composer, 8).subtitleColor().value)),
                    null
                ),
                2,
                TextAlign.b.d(),
                0,
                null,
                composer,
                (textStyleStable shl 6) or 0x6000 or (colorStable shl 9),
                193
            )

            if (ComposerStateHelper.endGroups(composer)) {
                ComposerKt.Y()
            }
        } else {
            composer.G()
        }
    }
}
