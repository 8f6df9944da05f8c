package com.galsavik.ds.compose.avatar

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.core_icon.R
import com.galsavik.ds.compose.colors.JDSColor

/**
 * avatarDefaultImage is used when the Image kind gets a null image.
 */
data class AvatarTokens(val avatarBgColor: Color, val avatarInitialBgColor: Color, val avatarInitialTextColor: JDSColor, val avatarDefaultImage: Int)

/**
 * Reads avatar colours from JdsTheme, so it must be called during composition. The initials text
 * colour is passed as the theme value itself, not its colour.
 */
@Composable
fun getAvatarTokens(): AvatarTokens = AvatarTokens(
    JdsTheme.colors.getPrimary20().value, JdsTheme.colors.getPrimary60().value,
    JdsTheme.colors.getPrimaryInverse(), R.drawable.avatar_fallback_icon
)
