/*
 * Draws a round avatar that shows initials, an image or an icon, chosen by kind. Theme tokens
 * supply the background and the default image. The size sets both the box dimension and the corner
 * radius. The box is clickable with an unbounded ripple only when onClick is given and the avatar
 * is not disabled. A disabled avatar is drawn at 30% opacity.
 */
package com.galsavik.ds.compose.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import com.galsavik.ds.compose.icon.IconColor
import com.galsavik.ds.compose.icon.IconKind
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.icon.JDSIcon
import com.galsavik.ds.compose.image.JDSImage

@Composable
fun JDSAvatar(
    modifier: Modifier = Modifier,
    kind: AvatarKind = AvatarConstants.INSTANCE.defaultKind,
    size: AvatarSize = AvatarConstants.INSTANCE.defaultSize,
    image: Any? = AvatarConstants.INSTANCE.defaultIconRes,
    disabled: Boolean = false,
    initials: String = "",
    onClick: (() -> Unit)? = null,
) {

    val avatarTokens = getAvatarTokens();

    // Only the Initials kind gets its own background; Image and every other kind share
    // avatarBgColor.
    val bgColor = when(kind) {
        AvatarKind.Initials -> avatarTokens.avatarInitialBgColor
        else -> avatarTokens.avatarBgColor;
    }

    // The radius equals the full size, and Compose clamps corners to half the side, so a 40.dp
    // avatar clips to a circle; background comes after clip so the colour fills only that circle.
    val baseModifier = modifier
        .testTag("JDSAvatar")
        .size(size.value)
        .clip(RoundedCornerShape(size.value))
        .background(color = bgColor)

    // Remembered so the ripple's interaction state survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    // Alpha is applied last, fading the background and the content together.
    val boxModifier = baseModifier.clickable(
        interactionSource = interactionSource,
        indication = ripple(bounded = false),
        enabled = onClick!=null && !disabled,
        onClick = { onClick?.invoke() }
    ).alpha(alpha = if(disabled) 0.3f else 1f)


    Box(modifier = boxModifier, contentAlignment = Alignment.Center) {
        when(kind) {
            AvatarKind.Initials -> {
                TextUI(size = size, text = extractInitials(initials), tokens = avatarTokens)
            }
            AvatarKind.Image -> {
                // A null image falls back to the theme's default drawable; JDSImage gets its own
                // disabled-guarded click alongside the box's clickable.
                val resId = image ?: avatarTokens.avatarDefaultImage
                JDSImage(modifier = Modifier.fillMaxSize(), src = resId, onClick = { if (!disabled) onClick?.invoke() })
            }
            else -> {
                // Falls back to the default icon when no image or a zero resource is given
                val resId =  if(image !== null) {
                                if(image != 0) image else AvatarConstants.INSTANCE.defaultIconRes;
                            } else AvatarConstants.INSTANCE.defaultIconRes;
                // The icon is sized from the avatar size through getIconSize and tinted with the
                // primary colour.
                JDSIcon(iconData = resId, size = getIconSize(size), color = IconColor.PRIMARY, kind = IconKind.DEFAULT)

            }
        }
    }
}
