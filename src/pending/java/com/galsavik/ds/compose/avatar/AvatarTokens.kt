package com.galsavik.ds.compose.avatar

import androidx.compose.ui.graphics.Color
import com.galsavik.ds.compose.colors.JDSColor

/**
 * avatarDefaultImage is used when the Image kind gets a null image.
 */
data class AvatarTokens(val avatarBgColor: Color, val avatarInitialBgColor: Color, val avatarInitialTextColor: JDSColor, val avatarDefaultImage: Int)
