/*
 * Shows a modal dialog in Compose. JDSModal keeps its own visibility flag, seeded from and kept in
 * step with the close parameter. While shown, it places a Dialog whose Surface stacks the header,
 * an optional close icon, the children and a footer of buttons. Closing through the icon or the
 * dialog's dismiss callback clears the flag and calls onClose, and back-press closes the dialog
 * only when onRequestClose returns true. FooterSection picks its button layout from the dialog
 * kind and the current breakpoint, and on tablets it measures its own row to cap the secondary
 * button's width.
 */
package com.galsavik.ds.compose.modal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.breakpoints.Breakpoints
import com.galsavik.ds.compose.button.ButtonState
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.JDSButton
import com.galsavik.ds.compose.common.JDSUtilKt
import com.galsavik.ds.compose.listblock.JDSListBlock
import com.galsavik.ds.compose.listblock.MainSectionAttr
import com.galsavik.ds.compose.listblock.Spacing
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * onRequestClose has no default and is called on every composition while the dialog is shown, so
 * it should be cheap and free of side effects. Its result decides whether back-press may close the
 * dialog.
 */
@Composable
fun JDSModal(
    modifier: Modifier = Modifier,
    kind: DialogKind = DialogKind.DIALOG,
    header: String = "",
    children: (@Composable () -> Unit)? = null,
    primaryCTA: String = "",
    secondaryCTA: String = "",
    onClickPrimary: () -> Unit = {},
    onClickSecondary: () -> Unit = {},
    isCloseable: Boolean = true,
    close: Boolean = false,
    onRequestClose: () -> Boolean,
    onClose: () -> Unit = {},
    heaaderAlignment: HeaderAlignment = HeaderAlignment.LEFT,
) {
    // Screen size in dp, used only on tablets to cap the dialog at width/1.5 and height/1.2, so a
    // 900 x 1200 dp screen allows at most 600 x 1000 dp.
    val screenWidthDp=LocalConfiguration.current.screenWidthDp
    val screenHeightDp=LocalConfiguration.current.screenHeightDp
    // The when is exhaustive over HeaderAlignment, so adding a value means adding a branch here.
    val textAlign = when(heaaderAlignment){
        HeaderAlignment.LEFT-> TextAlign.Left
        HeaderAlignment.RIGHT-> TextAlign.Right
        HeaderAlignment.CENTER-> TextAlign.Center
    }
    // remember keeps the flag across recompositions, and close = true at first composition starts
    // the dialog hidden.
    var showCustomDialog by remember {
        mutableStateOf(!close)
    }

    // Runs again only when close changes, so the caller can force the dialog shut or reopen it.
    // After the user dismisses it while close stays false, the key is unchanged, and the caller
    // has to toggle close to show it again. Closing through this parameter does not call onClose.
    LaunchedEffect(key1 = close) {
        showCustomDialog = !close
    }

    // Hides the dialog and notifies the caller
    val onDismissRequest = {
        showCustomDialog = false
        onClose()
    }
    // When the flag is false, nothing is composed, and the Dialog and its window are removed.
    if (showCustomDialog) {
        // This value is read each time this block recomposes, so a changing answer from
        // onRequestClose takes effect on the next composition.
        val onBackClick = onRequestClose()
        // Taps outside never dismiss the dialog. usePlatformDefaultWidth = false lets the Surface
        // modifiers below set the width instead of the platform's default dialog width.
        Dialog(onDismissRequest = onDismissRequest,
            properties = DialogProperties(
                dismissOnBackPress = onBackClick,
                dismissOnClickOutside = false, usePlatformDefaultWidth = false
            ) ) {
            val breakPoint = JDSUtilKt.currentBreakpoint()
            // On tablets, sizeIn limits the maximum size from the screen values above; on other
            // breakpoints, the surface wraps its content. The horizontal padding is applied after
            // that sizing.
            Surface(
                modifier = modifier
                    .testTag("JDSDialog")
                    .run { if (breakPoint ==  Breakpoints.TABLET) sizeIn(maxWidth=(screenWidthDp/1.5).dp,maxHeight=(screenHeightDp/1.2).dp)
                    else wrapContentSize() }
                    .padding(horizontal = dimensionResource(R.dimen.modal_horizontal_padding)),

           shape = RoundedCornerShape(dimensionResource(R.dimen.modal_corner_radius))
            ) {
                Column {
                    // The non-closeable layout puts the header first, followed by a row holding
                    // only an unweighted spacer. The closeable layout puts the icon row first,
                    // with the header under it.
                    if (!isCloseable) {
                       HeaderSection(title = header, textAlign=textAlign)
                    }
                    Row(modifier = Modifier.fillMaxWidth()){
                        if (isCloseable)
                            // With the spacer's weight of 3, the row is split 1:3, so the icon's
                            // slot takes a quarter of the width. A click runs the same
                            // onDismissRequest as the dialog's own dismiss path.
                            Icon(
                                modifier = Modifier
                                    .padding(dimensionResource(R.dimen.modal_horizontal_padding))
                                    .clickable(onClick = onDismissRequest)
                                    .wrapContentSize()
                                    .weight(1f),
                                imageVector = Icons.Default.Close,
                                contentDescription = "Close"
                            )
                        // Weight is only given when the icon is present; otherwise the spacer
                        // wraps its width.
                        Spacer(modifier = if (isCloseable) (Modifier.wrapContentSize().weight(3.0f)) else  (Modifier).wrapContentWidth())
                    }
                    /* Heading */
                    if (isCloseable) {
                        HeaderSection(title = header,textAlign = textAlign)
                    }
                    /* Content */
                    ChildrenSection(modifier = Modifier, children = children)
                    // The same footer appears whatever isCloseable is; only the kind chooses which
                    // buttons it shows.
                    FooterSection(
                        footerkind = kind,
                        secondaryCTA = secondaryCTA,
                        primaryCTA = primaryCTA,
                        onPrimarybuttonClick = onClickPrimary,
                        onSecondarybuttonClick = onClickSecondary
                    )
                }

            }

        }
    }

}

/**
 * Renders nothing when children is null, leaving no padding or surface between the header and the
 * footer.
 */
@Composable
private fun ChildrenSection(
    modifier: Modifier,
    children: (@Composable () -> Unit)?
) {
        // The scroll state is remembered before the null check, so it is created on every
        // composition, whether or not children are given.
        val state = rememberScrollState()
    children?.let {
        // The horizontal padding matches the header and footer, and the vertical spacing separates
        // the content from both.
        Surface(
            modifier
                .scrollable(state, Orientation.Vertical)
                .padding(horizontal = dimensionResource(R.dimen.modal_horizontal_padding))
                .padding(vertical = dimensionResource(R.dimen.modal_vertical_spacing)))
                {
                    it()
                }
            }
}

/**
 * Public, unlike the other sections, so it can be used outside JDSModal with the same kind-based
 * layout.
 */
@Composable
fun FooterSection(
    modifier: Modifier = Modifier,
    footerkind: DialogKind = DialogKind.DIALOG,
    primaryCTA: String = "",
    secondaryCTA: String = "",
    onPrimarybuttonClick: () -> Unit = {},
    onSecondarybuttonClick: () -> Unit = {}
) {
    Surface(
        modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.modal_horizontal_padding))
            .padding(top = dimensionResource(R.dimen.modal_vertical_spacing))
    ) {
        // Measured width of the button row in pixels
        var count by remember {
            // Starts at 100 px until the row's first layout, then onGloballyPositioned replaces
            // it, which triggers a recomposition with the real width.
            mutableStateOf(100)
        }
        when (footerkind) {
            DialogKind.DIALOG -> {
                val breakPointCategory = JDSUtilKt.currentBreakpoint()

                when (breakPointCategory) {
                    Breakpoints.TABLET -> {
                        Row(
                            modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(top = dimensionResource(R.dimen.modal_vertical_spacing))
                                .onGloballyPositioned {
                                    // Measured in pixels, including the row's full width after
                                    // fillMaxWidth.
                                    count = it.size.width
                                },
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.End
                        ) {
                            // Half of the measured row width is converted to dp at the current
                            // density. For example, an 800 px row at density 2 gives 400 px, which
                            // is 200 dp, as the secondary button's maximum width.
                            val maxWidthDp = with(LocalDensity.current) {
                               (count/2).toDp()
                            }
                         // Only the secondary button is capped; the primary button to its right
                         // has no width limit. Arrangement.End pushes both buttons to the trailing
                         // edge, with the secondary first.
                         JDSButton(
                                modifier= Modifier.sizeIn(maxWidth = maxWidthDp),
                                kind = ButtonType.SECONDARY,
                                text = secondaryCTA,
                                state = ButtonState.Normal,
                                onClick = onSecondarybuttonClick
                            )

                            JDSButton(
                                modifier= Modifier
                                    .padding(start = dimensionResource(R.dimen.modal_button_spacing)),
                                kind = ButtonType.PRIMARY,
                                text = primaryCTA,
                                state = ButtonState.Normal,
                                onClick = onPrimarybuttonClick
                            )
                        }
                    }

                    else -> {

                        // Any breakpoint other than tablet stacks both buttons at full width, with
                        // the primary on top and the secondary below, separated by the vertical
                        // spacing.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            JDSButton(
                                kind = ButtonType.PRIMARY,
                                text = primaryCTA,
                                state = ButtonState.Normal,
                                fullWidth = true,
                                onClick = onPrimarybuttonClick
                            )
                            JDSButton(
                                modifier= Modifier
                                    .padding(top = dimensionResource(R.dimen.modal_vertical_spacing)),
                                kind = ButtonType.SECONDARY,
                                text = secondaryCTA,
                                state = ButtonState.Normal,
                                fullWidth = true,
                                onClick = onSecondarybuttonClick
                            )
                        }

                    }
                }

            }
            // Shows a single primary button; secondaryCTA and onSecondarybuttonClick are ignored
            // for this kind.
            DialogKind.ACKNOWLEDGEMENT -> {
                JDSButton(
                    kind = ButtonType.PRIMARY,
                    text = primaryCTA,
                    state = ButtonState.Normal,
                    onClick = onPrimarybuttonClick
                )
            }
            // Shows no buttons, but the surrounding Surface still adds its top and horizontal
            // padding.
            DialogKind.INFORMATIONAL -> {
            }
            else -> {
            }

        }
    }
}

/**
 * The modifier defaults to Modifier, and JDSModal never passes one, so the header always fills the
 * width with the standard horizontal padding.
 */
@Composable
private fun HeaderSection(
    modifier: Modifier = Modifier,
    title: String = "",
    textAlign: TextAlign
){
    JDSListBlock(
        titleBlock =
        MainSectionAttr(
            text = {
                JDSText(
                    style = typography.style24Line32Tight, text = title, color = JdsTheme.colors.getPrimaryGray100(),
                    modifier = it.fillMaxWidth(), textAlign = textAlign
                )
            }),
        spacing = Spacing.S,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.modal_horizontal_padding)),
    )
}

/**
 * Read once when the file is first loaded and shared by every HeaderSection call, so changes made
 * later to TypographyManager.typography are not seen here.
 */
private val typography = TypographyManager.typography
