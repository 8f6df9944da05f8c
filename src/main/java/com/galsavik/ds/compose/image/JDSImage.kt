package com.galsavik.ds.compose.image

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.loader.skeleton.JDSShimmerHelper
import com.galsavik.ds.compose.themes.JdsTheme

/**
 *
 * Parameters
 *
 * modifier -
 *
 * This Modifier param is used to apply various operations to the element eg: size, padding, background etc
 *
 * aspectRatio -
 *
 * This denotes the aspect ratio of the element
 *
 * imageFocus -
 *
 * This denotes the focus of the image within a fixed frame. Eg CENTER means, if there is an image of half and half of two different colors, the width is only half of the frame, then the center half part of image will appear in frame.
 *
 * roundedCorner(Default - true) -
 *
 * if set to true, rounded corners for the element will be applied
 *
 * contentScale -
 *
 * Defines how the image is scaled inside the bounds of the element.
 *
 * contentDescription -
 *
 * Text used by accessibility services to describe what this image represents. This should always be provided unless this image is used for decorative purposes, and does not represent a meaningful action that a user can take. This text should be localized, such as by using androidx.compose.ui.res.stringResource or similar.
 *
 * onError (default - null) -
 *
 * Callback to execute if an error occurs whilst loading an image resource
 *
 * onClick (default - null) -
 *
 * If the toggle/image is intended to trigger some action on click, please pass the callback using this param
 *
 * onLoad -
 *
 * Callback to execute once the image gets loaded successfully
 *
 * isShimmerRequired(default - false) -
 *
 * if set to true, until the image is loaded, the element that will be rendered till the image is loaded will be loader of same size.
 *
 * src -
 *
 * url of the image to be rendered
 *
 * skeletonColor
 *
 * color of skeleton for the image to show the loading
 */
@Composable
fun JDSImage(
    modifier: Modifier = Modifier,
    aspectRatio: ImageRatio? = ImageConstants.INSTANCE.defaultRatio,
    imageFocus: ImageFocus = ImageConstants.INSTANCE.defaultFocus,
    roundedCorner: Boolean = true,
    contentScale: ContentScale = ImageConstants.INSTANCE.defaultContentScale,
    contentDescription: String = "",
    onError: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onLoad: (() -> Unit)? = null,
    isShimmerRequired: Boolean = false,
    src: Any?,
    skeletonColor: Color = JdsTheme.colors.getPrimaryGray20().value
) {
    // Both sizes start at 0 and are written once layout reports the loader's size, which triggers
    // a recomposition with the measured values.
    var imageSizeLoader by remember { mutableStateOf(0f) }
    var imageHeightLoader by remember { mutableStateOf(0f) }
    val imageTokens = getImageTokens()
    // ROUND takes precedence over the roundedCorner flag, so a round image always uses its own
    // corner token.
    val roundCornerPercent = if (aspectRatio == ImageRatio.ROUND) {
        imageTokens.roundRoundedCorner
    } else {
        if (roundedCorner) {
            imageTokens.roundedCorner
        } else {
            imageTokens.imageCorner
        }
    }
    // The same modifier chain is reused by the loading and error boxes, so they share the clip
    // shape, click handler and aspect ratio with the image.
    var imageModifier = modifier.clip(RoundedCornerShape(roundCornerPercent))
    onClick?.let {
        imageModifier = imageModifier.clickable(
            interactionSource = remember {
                MutableInteractionSource()
            },
            indication = null,
            enabled = true,
            onClick = it
        )
    }
    // When aspectRatio is null, only the caller's modifier and the content decide the size.
    aspectRatio?.let {
        imageModifier = imageModifier.aspectRatio(it.value)
    }
    val imageDataRequest =
        if (src?.toString()?.endsWith(".svg", ignoreCase = true) == true) {
            ImageRequest.Builder(LocalContext.current)
                .decoderFactory(
                    SvgDecoder.Factory()
                )
                .data(src)
                .size(Size.ORIGINAL)
                .build()
        } else {
            // Any other src, including null, goes to Coil as the model unchanged.
            src
        }
    val imageFocusAligmentProperty = imageFocus.alignment

    SubcomposeAsyncImage(
        model = imageDataRequest,
        contentDescription = contentDescription,
        modifier = imageModifier,
        loading = {
            if (isShimmerRequired) {
                Box(
                    modifier = imageModifier.onGloballyPositioned {
                        // The measured width in pixels feeds the shimmer brush; on the first frame
                        // the brush gets 0.
                        imageSizeLoader = it.size.width.toFloat()
                    }.background(
                        brush = JDSShimmerHelper.getBrush(imageSizeLoader)
                    )
                )
            } else {
                Box(
                    modifier = imageModifier.onGloballyPositioned {
                        imageSizeLoader = it.size.width.toFloat()
                        imageHeightLoader = it.size.height.toFloat()
                    }.size(
                        width = with(LocalDensity.current) { imageSizeLoader.toInt().toDp() },
                        height = with(LocalDensity.current) { imageHeightLoader.toInt().toDp() }
                    ).background(
                        color = skeletonColor
                    )
                )
            }
        },
        error = {
            Box(
                modifier = imageModifier.background(
                    color = imageTokens.errorImageBackground
                ),
                contentAlignment = Alignment.Center
            ) {
                JDSIcon(
                    size = imageTokens.imageSize,
                    color = imageTokens.imageColor,
                    ic = if (src == null) {
                        imageTokens.defaultResourceImage
                    } else {
                        imageTokens.errorResourceImage
                    }
                )
            }
        },
        onSuccess = { onLoad?.invoke() },
        onError = { onError?.invoke() },
        alignment = imageFocusAligmentProperty,
        contentScale = contentScale,
    )
}
