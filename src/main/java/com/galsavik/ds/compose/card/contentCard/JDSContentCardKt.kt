package com.galsavik.ds.compose.card.contentCard

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.R
import com.galsavik.ds.compose.card.ImageRatioState
import com.galsavik.ds.compose.card.OrientationState
import com.galsavik.ds.compose.card.serviceCard.ShadowToken
import com.galsavik.ds.compose.card.serviceCard.coloredShadow
import com.galsavik.ds.compose.contentBlock.Caption
import com.galsavik.ds.compose.contentBlock.CaptionType
import com.galsavik.ds.compose.contentBlock.ContentBlockButtonAttr
import com.galsavik.ds.compose.contentBlock.ContentBlockCTAWrap
import com.galsavik.ds.compose.contentBlock.ContentBlockSize
import com.galsavik.ds.compose.contentBlock.JDSContentBlock
import com.galsavik.ds.compose.image.ImageFocus
import com.galsavik.ds.compose.image.ImageRatio
import com.galsavik.ds.compose.image.JDSImage
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager

private val typography = TypographyManager.typography

/**
 * A customizable content card component that supports different orientations and content types.
 *
 * This composable allows you to configure the size, orientation, image ratio, and whether to include a shadow.
 * It provides optional slots for header, children content, and footer content.
 * It also supports a condensed mode and a configurable background color.
 *
 * @param modifier Modifier for the card.
 * @param size The size of the content card. Defaults to [ContentCardSize.XS].
 * @param title The title text of the card.
 * @param image The image to be displayed on the card.
 * @param description Descriptive text about the content. Defaults to an empty string.
 * @param orientation The orientation of the card. Defaults to [OrientationState.VERTICAL].
 * @param caption The caption of the content block. Defaults to a caption of type [CaptionType.NONE].
 * @param fullCardCTA Full-card clickable Call To Action URL. Defaults to an empty string, which disables the click.
 * @param primaryCTA Attributes for the primary action button.
 * @param secondaryCTA Attributes for the secondary action button.
 * @param header Optional slot to display the header of the card.
 * @param children Optional slot to display custom children content.
 * @param footer Text to be displayed at the bottom of the card.
 * @param imageRatio The aspect ratio of the image. Defaults to [ImageRatioState.WIDE].
 * @param imageFocus The alignment of the image focus. Defaults to [Alignment.Center].
 * @param background The background color of the card. Defaults to the card background color from [JdsTheme.colors].
 * @param shadow Whether to apply a shadow to the card. Defaults to true.
 * @param condensed If true, applies a compact layout. Defaults to false.
 * @param onClick Invoked when the card is clicked.
 */
@Composable
fun JDSContentCard(
    modifier: Modifier = Modifier,
    size: ContentCardSize = ContentCardSize.XS,
    title: String,
    image: Any?,
    description: String = "",
    orientation: OrientationState = OrientationState.VERTICAL,
    caption: Caption = Caption(captionType = CaptionType.NONE),
    fullCardCTA: String = "",
    primaryCTA: ContentBlockButtonAttr? = null,
    secondaryCTA: ContentBlockButtonAttr? = null,
    header: (@Composable () -> Unit)? = null,
    children: (@Composable () -> Unit)? = null,
    footer: String = "",
    imageRatio: ImageRatioState = ImageRatioState.WIDE,
    imageFocus: Alignment = Alignment.Center,
    background: Color = JdsTheme.colors.getPrimaryBackground().value,
    shadow: Boolean = true,
    condensed: Boolean = false,
    onClick: () -> Unit = {},
) {
    val cardShape = RoundedCornerShape(dimensionResource(R.dimen.f))

    // The shadow is added to the caller's modifier before the test tag and sizing, so it wraps the
    // sized card.
    val baseModifier = if (shadow) {
        modifier.coloredShadow(shadowToken = ShadowToken.S)
    } else {
        modifier
    }
    // The fixed 184dp square applies only to condensed vertical cards. A condensed horizontal card
    // still fills the width.
    val cardModifier = if (condensed &&  orientation == OrientationState.VERTICAL) {
        baseModifier
            .testTag("JDSCard")
            .size(184.dp)
    } else {
        baseModifier
            .testTag("JDSCard")
            .fillMaxWidth()
    }
    val context = LocalContext.current
    // The interaction source is remembered so the same instance survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // The link is attempted first and onClick runs afterwards in every case. Any exception from
    // parsing or launching the ACTION_VIEW intent is swallowed, so a bad URL never stops onClick.
    val onCardClick = {
        try {
            val intent = Intent(
                Intent.ACTION_VIEW, Uri.parse(fullCardCTA)
            )
            context.startActivity(intent)
        } catch (e: Exception) {
            // A link that cannot be opened is ignored; the click callback still runs
        }
        onClick()
    }
    // The whole-card click is enabled only when fullCardCTA is non-empty, so with the default
    // empty string a tap on the card surface never runs onCardClick or onClick. indication is
    // null, so taps show no ripple.
    Card(
        modifier = cardModifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onCardClick,
                enabled = fullCardCTA.isNotEmpty()
            ),
        shape = cardShape,
        backgroundColor = background,
        border = null,
        elevation = 0.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Slots render top to bottom as header, main content, children and footer. Header and
            // children are skipped when null.
            HeaderContent(header)
            MainContent(
                size,
                image,
                orientation,
                title,
                caption,
                description,
                primaryCTA,
                secondaryCTA,
                imageFocus,
                imageRatio,
                condensed,
                onCardClick
            )
            ChildrenContent(children)
            FooterContent(footer)
            // The trailing spacer keeps bottom spacing even when the footer and children add
            // nothing.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.h)))
        }
    }
}

@Composable
private fun HeaderContent(header: (@Composable () -> Unit)?) {
    if (header != null) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dimensionResource(R.dimen.h))
                .padding(horizontal = dimensionResource(R.dimen.h)),
            contentAlignment = Alignment.CenterStart
        ) {
            header()
        }
    }
}

@Composable
private fun MainContent(
    size: ContentCardSize,
    image: Any?,
    orientation: OrientationState,
    title: String,
    caption: Caption,
    description: String,
    primaryCTA: ContentBlockButtonAttr?,
    secondaryCTA: ContentBlockButtonAttr?,
    imageFocus: Alignment,
    imageRatio: ImageRatioState,
    condensed: Boolean,
    onCardClick: () -> Unit,
) {
    // The content block uses XS only for an XS card that is not condensed. Every other card size,
    // and any condensed card, gets XXS. For example, XS with condensed = true gives XXS.
    val updatedSize =
        if (size == ContentCardSize.XS && !condensed) {
            ContentBlockSize.XS
        } else ContentBlockSize.XXS
    when (orientation) {
        OrientationState.VERTICAL -> {
            // The vertical image spans the full card width with no padding. Only the content block
            // below it is inset.
            Column(
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                JDSImage(
                    modifier = Modifier.fillMaxWidth(),
                    aspectRatio = ImageRatio.fromValue(imageRatio.getValue()),
                    imageFocus = ImageFocus.fromAlignment(imageFocus),
                    onClick = onCardClick,
                    src = image
                )
                JDSContentBlock(
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.h))
                        .padding(horizontal = dimensionResource(R.dimen.h))
                        .fillMaxWidth(),
                    size = updatedSize,
                    title = title,
                    description = description,
                    caption = caption,
                    primaryCTA = primaryCTA,
                    secondaryCTA = secondaryCTA,
                    ctaWrap = ContentBlockCTAWrap.HORIZONTAL
                )
            }
        }

        OrientationState.HORIZONTAL -> {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.h))
                    .padding(top = dimensionResource(R.dimen.h)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Row weights are shared with the content block's 0.80. For example, 0.3 vs 0.8
                // gives the image about 27% of the width, and 0.2 vs 0.8 gives it 20%, never less
                // than 68dp. A condensed image is always square and ignores imageRatio.
                JDSImage(
                    modifier = Modifier
                        .widthIn(min = 68.dp)
                        .weight(if (condensed) 0.2f else 0.3f),
                    aspectRatio = if (condensed) ImageRatio.SQUARE else ImageRatio.fromValue(imageRatio.getValue()),
                    imageFocus = ImageFocus.fromAlignment(imageFocus),
                    src = image
                )
                JDSContentBlock(
                    modifier = Modifier
                        .padding(start = dimensionResource(if (!condensed) R.dimen.k else R.dimen.h))
                        .weight(0.80f),
                    size = updatedSize,
                    title = title,
                    description = description,
                    caption = caption,
                    primaryCTA = primaryCTA,
                    secondaryCTA = secondaryCTA
                )
            }
        }
    }
}

@Composable
private fun ChildrenContent(children: (@Composable () -> Unit)?) {
    if (children != null) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.h))
                .padding(horizontal = dimensionResource(R.dimen.h)),
            contentAlignment = Alignment.CenterStart
        ) {
            children()
        }
    }
}

@Composable
private fun FooterContent(footer: String?) {
    // JDSContentCard always passes a non-null String, so this branch always runs. An empty footer
    // still adds its top padding.
    if (footer != null) {
        JDSText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(R.dimen.h))
                .padding(horizontal = dimensionResource(R.dimen.h)),
            text = footer,
            style = typography.style14Line16,
            color = JdsTheme.colors.getPrimaryGray80()
        )
    }
}
