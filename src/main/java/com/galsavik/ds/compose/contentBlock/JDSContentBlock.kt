package com.galsavik.ds.compose.contentBlock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.badges.JDSBadge
import com.galsavik.ds.compose.button.JDSButtonBlock
import com.galsavik.ds.compose.tag.JDSTag
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

/**
 * A composable that designs & standardises use of Content Block.
 * @param size Sets different parameters for the content Block.
 * @param title Add title string in the content Block.
 * @param description Add description as string variable in Content Block content. It is optional.
 * @param caption Add caption content in the block and define the type. It is optional. Use it using [Caption] data class.
 * @param primaryCTA Add primary CTA button. Pass using [ContentBlockButtonAttr] object. It is optional.
 * @param secondaryCTA Add secondary CTA button. Pass using [ContentBlockButtonAttr] object. It is optional.
 * @param children Optional content shown below the description.
 * @param invertCTA Use this boolean property to invert CTA button colors.
 * @param ctaWrap define whether to render CTAs in Wrap mode or not.
 * @param shouldOverrideColor Override default theme colors by passing this boolean flag
 */
@Composable
public fun JDSContentBlock(
    modifier: Modifier = Modifier,
    size: ContentBlockSize = ContentBlockSize.XS,
    title: String,
    description: String = "",
    caption: Caption = Caption(CaptionType.NONE),
    primaryCTA: ContentBlockButtonAttr? = null,
    secondaryCTA: ContentBlockButtonAttr? = null,
    children: (@Composable () -> Unit)? = null,
    invertCTA: Boolean = false,
    ctaWrap: ContentBlockCTAWrap = ContentBlockCTAWrap.HORIZONTAL,
    shouldOverrideColor: Boolean = false
) {
    // Remembered across recompositions; only the measure policy callback below writes it, and it
    // decides whether the lower button block is shown.
    val isVertical = remember { mutableStateOf(false) }

    /* XXS size with a missing CTA and horizontal wrap */
    if (size == ContentBlockSize.XXS
        && (primaryCTA == null || primaryCTA.buttonText.isEmpty()
                || secondaryCTA == null || secondaryCTA.buttonText.isEmpty())
        && ctaWrap == ContentBlockCTAWrap.HORIZONTAL
    ) {
        Column(
            modifier = modifier.testTag("JDSContentBlock"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            HeaderContent(caption, size, shouldOverrideColor)

            // The gap is resolved here because dimensionResource needs the composable scope, and
            // is then passed to the policy in pixels.
            val gapSpacing = dimensionResource(id = R.dimen.m)
            BoxWithConstraints() {
                val density = LocalDensity.current
                // The measure policy works in whole pixels, so the maximum width is converted and
                // truncated, e.g. 360.7px becomes 360.
                val availableWidth = with(density) { this@BoxWithConstraints.maxWidth.toPx() }.toInt()
                val gapSpacingPx = with(density) { gapSpacing.toPx() }.toInt()

                //Block to adjust by checking header width with Button block width. On fail, shift button to below header.
                val measuredPolicy: MeasurePolicy =
                    measureContent(availableWidth, gapSpacingPx) {
                        // The flag is written from inside measurement, so the lower button block
                        // further down shows up on the recomposition that follows a measure pass
                        // deciding the row doesn't fit.
                        isVertical.value = derivedStateOf { it }.value
                    }

                // Children are emitted text column first, button block second, and the measure
                // policy receives them in that order.
                Layout(
                    content = {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            TitleContent(size, title, shouldOverrideColor)

                            //Description Text
                            DescriptionContent(description, size, shouldOverrideColor)
                        }
                        JDSButtonBlock(
                            size = size.buttonSize,
                            primaryText = primaryCTA?.buttonText ?: "",
                            secondaryText = secondaryCTA?.buttonText ?: "",
                            fullWidth = false,
                            invertCTA = invertCTA,
                            onClickPrimary = primaryCTA?.onClick ?: {},
                            onClickSecondary = secondaryCTA?.onClick ?: {}
                        )
                    },
                    measurePolicy = measuredPolicy
                )
            }

            // Children sit between the title row and the fallback buttons in both branches.
            ChildrenContent(children, size)

            //Lower Button Block in case of layout doesn't fit into one row.
            if (isVertical.value) {
                // Same arguments as the inline button block, so the buttons look the same
                // whichever row they end up in.
                JDSButtonBlock(
                    size = size.buttonSize,
                    primaryText = primaryCTA?.buttonText ?: "",
                    secondaryText = secondaryCTA?.buttonText ?: "",
                    fullWidth = false,
                    invertCTA = invertCTA,
                    onClickPrimary = primaryCTA?.onClick ?: {},
                    onClickSecondary = secondaryCTA?.onClick ?: {}
                )
            }
        }

    } else {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            HeaderContent(caption, size, shouldOverrideColor)

            //Title Text
            TitleContent(size, title, shouldOverrideColor)

            //Description Text
            DescriptionContent(description, size, shouldOverrideColor)

            ChildrenContent(children, size)

            // Buttons stack only for VERTICAL wrap; a null CTA is passed as empty text with a
            // no-op click.
            JDSButtonBlock(
                modifier = Modifier.padding(top = dimensionResource(id = size.buttonTopPaddingResId)),
                size = size.buttonSize,
                primaryText = primaryCTA?.buttonText ?: "",
                secondaryText = secondaryCTA?.buttonText ?: "",
                fullWidth = ctaWrap == ContentBlockCTAWrap.VERTICAL,
                invertCTA = invertCTA,
                onClickPrimary = primaryCTA?.onClick ?: {},
                onClickSecondary = secondaryCTA?.onClick ?: {}
            )
        }
    }

}

@Composable
private fun HeaderContent(
    caption: Caption,
    size: ContentBlockSize,
    shouldOverrideColor: Boolean,
) {

    // The default caption is NONE, which renders nothing and adds no spacing.
    when (caption.captionType) {
        CaptionType.BADGE -> {
            JDSBadge(label = caption.text, size = size.badgeSize)
        }

        CaptionType.TAG -> {
            JDSTag(label = caption.text)
        }

        CaptionType.TEXT -> {
            // The override flag swaps the theme text color here just as for title and description.
            JDSText(
                text = caption.text, style = TypographyManager.typography.style16Line24Alt,
                color = if (shouldOverrideColor) JdsTheme.colors.getPrimaryInverse() else JdsTheme.colors.getPrimaryGray100()
            )
        }

        CaptionType.NONE -> {/*Nothing needs to be added here*/
        }
    }
}

@Composable
private fun ChildrenContent(
    children: (@Composable (() -> Unit))?,
    size: ContentBlockSize
) {
    // With null children no Box is emitted, so its top padding is skipped too.
    if (children != null) {
        Box(
            modifier = Modifier.padding(top = dimensionResource(id = size.childrenTopPaddingResId)),
            contentAlignment = Alignment.TopStart
        ) {
            children()
        }
    }
}

@Composable
private fun DescriptionContent(
    description: String,
    size: ContentBlockSize,
    shouldOverrideColor: Boolean,
) {
    // Always emitted, even for the default empty description, so its top padding still applies.
    JDSText(
        modifier = Modifier.padding(
            top = dimensionResource(id = size.descriptionTopPaddingResId)
        ),
        text = description,
        style = size.descriptionTextStyle,
        color = if (shouldOverrideColor) JdsTheme.colors.getPrimaryInverse() else JdsTheme.colors.getPrimaryGray80()
    )
}

@Composable
private fun TitleContent(
    size: ContentBlockSize,
    title: String,
    shouldOverrideColor: Boolean,
) {
    // The header's bottom gap is applied as the title's top padding, so it is present even when
    // there is no caption.
    JDSText(
        modifier = Modifier.padding(
            top = dimensionResource(id = size.headerBottomPaddingResId)
        ),
        text = title,
        style = size.titleTextStyle,
        color = if (shouldOverrideColor) JdsTheme.colors.getPrimaryInverse() else JdsTheme.colors.getPrimaryGray100()
    )
}
