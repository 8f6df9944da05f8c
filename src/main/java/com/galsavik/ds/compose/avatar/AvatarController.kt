/*
 * Renders avatar initials as text in a typography style picked by avatar size, and provides
 * helpers that derive uppercase initials from a name and map an avatar size to an icon size. Sizes
 * not matched explicitly fall back to the smallest text style and icon.
 */
package com.galsavik.ds.compose.avatar

import androidx.compose.runtime.Composable
import com.galsavik.ds.compose.icon.IconSize
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.typography.TypographyManager

@Composable
fun TextUI(
    size: AvatarSize = AvatarConstants.INSTANCE.defaultSize,
    text: String = "",
    tokens: AvatarTokens,
) {
    // For xSmall only the first character is shown, so "AB" renders as "A".
    val avatarInitialsText =
        if (size == AvatarSize.xSmall) text.take(1) else text

    val fontStyle =
        when (size) {
            AvatarSize.xxLarge -> TypographyManager.getTypography().style24Line32Loose
            AvatarSize.xLarge -> TypographyManager.getTypography().style18Line24Loose
            AvatarSize.Large -> TypographyManager.getTypography().style18Line24Loose
            AvatarSize.Medium -> TypographyManager.getTypography().style16Line24Alt
            AvatarSize.Small -> TypographyManager.getTypography().style12Line16
            else -> TypographyManager.getTypography().style12Line16
        }

    JDSText(
        text = avatarInitialsText,
        style = fontStyle,
        color = tokens.avatarInitialTextColor
    )
}

fun extractInitials(initials: String): String {
    // One word gives its first two letters, more words give the first letter of the first two
    // words: "jane doe" becomes "JD", "anna" becomes "AN".
    return (if (initials.trim().split(" ").size <= 1) {
        initials.trim().split(" ")[0].take(2)
    } else {
        initials.trim().split(" ")[0].take(1) + initials.trim().split(" ")[1].take(1)
    }).uppercase()
}

/**
 * xxLarge and xLarge share XXL.
 */
fun getIconSize(size: AvatarSize): IconSize =
    when (size) {
        AvatarSize.xxLarge -> {
            IconSize.XXL;
        }

        AvatarSize.xLarge -> {
            IconSize.XXL;
        }

        AvatarSize.Large -> {
            IconSize.XL;
        }

        AvatarSize.Medium -> {
            IconSize.L
        }

        AvatarSize.Small -> {
            IconSize.M;
        }

        else -> {
            IconSize.S;
        }
    }
