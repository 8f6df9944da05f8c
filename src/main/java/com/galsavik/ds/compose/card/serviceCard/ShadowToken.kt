package com.galsavik.ds.compose.card.serviceCard

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Shadow drawn by coloredShadow behind a card.
 */
enum class ShadowToken(
    val color: Color,
    val alpha: Float,
    val blurRadius: Dp,
    val offsetX: Dp,
    val offsetY: Dp,
    val cornerRadius: Dp
) {
    S(Color.Black, 0.12f, 8.dp, 0.dp, 2.dp, 20.dp)
}
