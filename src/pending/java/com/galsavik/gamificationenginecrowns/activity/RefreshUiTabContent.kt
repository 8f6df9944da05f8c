package com.galsavik.gamificationenginecrowns.activity

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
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
import com.galsavik.gamificationenginespin.GameConstants
import com.galsavik.gamificationenginespin.SpacerHelper

/**
 * Theme content for the tab header. The layout is an outer row holding one column. The column has
 * a row with the "00000" counter column and the transactions link and icon, then a 13 dp spacer,
 * the wallet cash label, a 4 dp spacer, and a row with the amount. After the layout, it sets the
 * overlay view's background.
 */
internal class RefreshUiTabContent(
    private val activity: CrownsActivity
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Masked with 0b1011, a value of 2 means no argument changed. While the composer is
        // skipping, the previous output is reused and nothing below runs, including the overlay
        // background write.
        if ((changed and 0x0000000b) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Every path that starts a trace event ends it before returning. A new early return after
        // this point must call traceEventEnd first.
        if (isTraceInProgress()) {
            traceEventStart(
                -3608710, changed, -1,
                "com.galsavik.gamificationenginecrowns.activity.CrownsActivity.refreshUI.<anonymous>.<anonymous>.<anonymous> (CrownsActivity.kt:1317)"
            )
        }

        val args = Arrangement
        val args2 = args.e()
        // Each container opens two groups here and a reusable node. The helper adds two more
        // groups, so each container closes with five calls: two ends, endNode, then two ends.
        // Group keys must stay fixed and starts and ends must stay balanced, or the slot table
        // goes out of step.
        composer.startReplaceableGroup(693286680)
        val modifier = Modifier
        val align = Alignment
        val align1 = align.l()
        val measurePolicy = rowMeasurePolicy(args2, align1, composer, 0x00000006)
        composer.startReplaceableGroup(-1323940314)
        val density = composer.consume(LocalDensity)
        val density1 = composer.consume(LocalLayoutDirection)
        val configuration =
            composer.consume(LocalViewConfiguration)
        val composable = ComposeUiNode.Companion
        val composeUiNode = composable.Constructor
        val modifier1 = materializerOf(modifier)
        // A node can only be emitted when the composer has an Applier. Otherwise invalidApplier
        // throws.
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        // The node is created on first insertion. On recomposition the existing node is reused,
        // and the setters below update it.
        if (composer.inserting) {
            composer.createNode(composeUiNode)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        val updater = Updater<ComposeUiNode>(composer)
        updater.set(measurePolicy, composable.SetMeasurePolicy)
        updater.set(density, composable.SetDensity)
        updater.set(density1, composable.SetLayoutDirection)
        ComposeInvokeHelper.invokeMaterializer(0, modifier1, ComposeUpdaterHelper.finishNodeUpdate(composable, updater, configuration, composer, composer), composer, 2058660585, -678309503)
        composer.startReplaceableGroup(-483455358)
        val args3 = args.g()
        val align2 = align.k()
        val columnMeasurePolicy = columnMeasurePolicy(args3, align2, composer, 0)
        composer.startReplaceableGroup(-1323940314)
        val density2 = composer.consume(LocalDensity)
        val density3 = composer.consume(LocalLayoutDirection)
        val configuration2 =
            composer.consume(LocalViewConfiguration)
        val composable2 = ComposeUiNode.Companion
        val composeUiNode2 = composable2.Constructor
        val modifier2 = materializerOf(modifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(composeUiNode2)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        val updater2 = Updater<ComposeUiNode>(composer)
        updater2.set(columnMeasurePolicy, composable2.SetMeasurePolicy)
        updater2.set(density2, composable2.SetDensity)
        updater2.set(density3, composable2.SetLayoutDirection)
        ComposeInvokeHelper.invokeMaterializer(0, modifier2, ComposeUpdaterHelper.finishNodeUpdate(composable2, updater2, configuration2, composer, composer), composer, 2058660585, -1163856341)
        val args4 = args.d()
        val align3 = align.i()
        composer.startReplaceableGroup(693286680)
        val rowMeasurePolicy2 = rowMeasurePolicy(args4, align3, composer, 0x00000036)
        composer.startReplaceableGroup(-1323940314)
        val density4 = composer.consume(LocalDensity)
        val density5 = composer.consume(LocalLayoutDirection)
        val configuration3 =
            composer.consume(LocalViewConfiguration)
        val composable3 = ComposeUiNode.Companion
        val composeUiNode3 = composable3.Constructor
        val modifier3 = materializerOf(modifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(composeUiNode3)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        val updater3 = Updater<ComposeUiNode>(composer)
        updater3.set(rowMeasurePolicy2, composable3.SetMeasurePolicy)
        updater3.set(density4, composable3.SetDensity)
        updater3.set(density5, composable3.SetLayoutDirection)
        ComposeInvokeHelper.invokeMaterializer(0, modifier3, ComposeUpdaterHelper.finishNodeUpdate(composable3, updater3, configuration3, composer, composer), composer, 2058660585, -678309503)
        composer.startReplaceableGroup(-483455358)
        val args5 = args.g()
        val align4 = align.k()
        val columnMeasurePolicy3 = columnMeasurePolicy(args5, align4, composer, 0)
        composer.startReplaceableGroup(-1323940314)
        val density6 = composer.consume(LocalDensity)
        val density7 = composer.consume(LocalLayoutDirection)
        val configuration4 =
            composer.consume(LocalViewConfiguration)
        val composable4 = ComposeUiNode.Companion
        val composeUiNode4 = composable4.Constructor
        val modifier4 = materializerOf(modifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(composeUiNode4)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        val updater4 = Updater<ComposeUiNode>(composer)
        updater4.set(columnMeasurePolicy3, composable4.SetMeasurePolicy)
        updater4.set(density6, composable4.SetDensity)
        updater4.set(density7, composable4.SetLayoutDirection)
        ComposeInvokeHelper.invokeMaterializer(0, modifier4, ComposeUpdaterHelper.finishNodeUpdate(composable4, updater4, configuration4, composer, composer), composer, 2058660585, -1163856341)
        val textStyle = TypographyManager.getTypography().bodyStyle
        val styleStable = JDSTextStyle.`$stable`
        val colorStable = JDSColor.`$stable`
        // Only this call adds 0x30 to its flags, and it is also the only call given a literal
        // string.
        JDSText(
            null,
            "00000",
            textStyle,
            JDSColor(Color(JdsTheme.getColors(composer, 8).counterText.color.toArgb())),
            0,
            TextAlign.d(),
            0,
            null,
            composer,
            (styleStable shl 6) or 0x30 or (colorStable shl 9),
            209
        )
        // These five calls close the counter column: two helper groups, its node, and its two
        // outer groups.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        val args6 = args.e()
        val align5 = align.i()
        composer.startReplaceableGroup(693286680)
        val rowMeasurePolicy3 = rowMeasurePolicy(args6, align5, composer, 0x00000036)
        composer.startReplaceableGroup(-1323940314)
        val density8 = composer.consume(LocalDensity)
        val density9 = composer.consume(LocalLayoutDirection)
        val configuration5 =
            composer.consume(LocalViewConfiguration)
        val composable5 = ComposeUiNode.Companion
        val composeUiNode5 = composable5.Constructor
        val modifier5 = materializerOf(modifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(composeUiNode5)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        val updater5 = Updater<ComposeUiNode>(composer)
        updater5.set(rowMeasurePolicy3, composable5.SetMeasurePolicy)
        updater5.set(density8, composable5.SetDensity)
        updater5.set(density9, composable5.SetLayoutDirection)
        ComposeInvokeHelper.invokeMaterializer(0, modifier5, ComposeUpdaterHelper.finishNodeUpdate(composable5, updater5, configuration5, composer, composer), composer, 2058660585, -678309503)

        // Strings come from the activity's resources on every recomposition, so they follow the
        // current configuration.
        val transactionsText = activity.resources.getString(R.string.transactions)
        val transactionsStyle = TypographyManager.getTypography().linkStyle
        val transactionsColor = JDSColor(Color(JdsTheme.getColors(composer, 8).secondaryText.color.toArgb()))
        // The link and the icon each get their own click action, so tapping either one acts
        // without the other.
        val modifier6 = modifier.clickable(true, null, null, OpenTransactionsAction(activity))
        JDSText(
            modifier6,
            transactionsText,
            transactionsStyle,
            transactionsColor,
            0,
            TextAlign.a(),
            0,
            null,
            composer,
            (styleStable shl 6) or (colorStable shl 9),
            208
        )
        // This 4 dp value is reused for the spacer after the wallet cash label.
        val spacing = 4f
        val spaceModifier = SizeKt.v(modifier, Dp(spacing))
        Spacer(spaceModifier, composer, 6)
        // A second spacer of 8 follows the 4 dp Spacer, so both gaps sit between the link and the
        // icon.
        SpacerHelper.addSpacer(8f, modifier, composer, 6)
        val modifier7 = modifier.clickable(true, null, null, OpenTransactionsIconAction(activity))
        JDSIcon(
            modifier7,
            IconSize.S,
            IconColor.PRIMARY60,
            IconKind.DEFAULT,
            null,
            R.drawable.ic_transactions,
            composer,
            3504,
            16
        )
        // The first five calls close the transactions row. The next five close the row that holds
        // it and the counter column.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // The 13 dp Spacer separates the header rows from the wallet cash label.
        val spaceModifier2 = SizeKt.o(modifier, Dp(13f))
        Spacer(spaceModifier2, composer, 6)
        val walletCashText = activity.resources.getString(R.string.wallet_cash)
        JDSText(
            null,
            walletCashText,
            TypographyManager.getTypography().bodyStyle,
            JDSColor(Color(JdsTheme.getColors(composer, 8).labelText.color.toArgb())),
            0,
            TextAlign.d(),
            0,
            null,
            composer,
            (styleStable shl 6) or (colorStable shl 9),
            209
        )
        SpacerHelper.addSpacer(spacing, modifier, composer, 6)
        val args7 = args.e()
        val align6 = align.i()
        composer.startReplaceableGroup(693286680)
        val rowMeasurePolicy10 = rowMeasurePolicy(args7, align6, composer, 0x00000036)
        composer.startReplaceableGroup(-1323940314)
        val density10 = composer.consume(LocalDensity)
        val density11 = composer.consume(LocalLayoutDirection)
        val configuration6 = composer.consume(LocalViewConfiguration)
        val composable6 = ComposeUiNode.Companion
        val composeUiNode6 = composable6.Constructor
        val modifier8 = materializerOf(modifier)
        if (composer.applier !is Applier<*>) {
            invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(composeUiNode6)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        val updater6 = Updater<ComposeUiNode>(composer)
        updater6.set(rowMeasurePolicy10, composable6.SetMeasurePolicy)
        updater6.set(density10, composable6.SetDensity)
        updater6.set(density11, composable6.SetLayoutDirection)
        ComposeInvokeHelper.invokeMaterializer(0, modifier8, ComposeUpdaterHelper.finishNodeUpdate(composable6, updater6, configuration6, composer, composer), composer, 2058660585, -678309503)
        // With %02d, single digits get a leading zero: 7 gives "07", 123 stays "123" and -3 gives
        // "-3". No locale is passed, so the default locale's digits are used.
        val text = String.format("%02d", GameConstants.pageIndex)
        JDSText(
            null,
            "₹$text",
            TypographyManager.getTypography().amountStyle,
            JDSColor(Color(JdsTheme.getColors(composer, 8).amountText.color.toArgb())),
            0,
            TextAlign.d(),
            0,
            null,
            composer,
            (styleStable shl 6) or (colorStable shl 9),
            209
        )
        // These calls close, in blocks of five, the amount row, the column under the outer row,
        // and finally the outer row.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // This sets a View property during composition. It runs on every recomposition that is not
        // skipped, so the overlay follows the theme's pageBackground.
        val binding = CrownsActivity.getBinding(activity)
        val v = JdsTheme.getColors(composer, 8).pageBackground.color.toArgb()
        val overlayView = binding.overlayView
        overlayView.setBackgroundColor(v)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
