/*
 * Adds a Modifier that draws a rounded-rectangle shadow behind content, with color, alpha, blur,
 * offsets and corner radius all taken from one ShadowToken.
 */
package com.galsavik.ds.compose.card.serviceCard

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.toArgb

fun Modifier.coloredShadow(shadowToken: ShadowToken): Modifier =
    composed {
        val shadowColor = shadowToken.color.copy(alpha = shadowToken.alpha).toArgb()
        // The rectangle is filled fully transparent, so only the shadow layer set below shows,
        // drawn in the token color at the token alpha.
        val transparent = shadowToken.color.copy(alpha = 0.0f).toArgb()

        drawBehind {
            val canvas = drawContext.canvas
            val paint = Paint()
            paint.asFrameworkPaint().apply {
                this.color = transparent
                setShadowLayer(shadowToken.blurRadius.toPx(), shadowToken.offsetX.toPx(), shadowToken.offsetY.toPx(), shadowColor)
            }
            canvas.drawRoundRect(0f, 0f, this.size.width, this.size.height, shadowToken.cornerRadius.toPx(), shadowToken.cornerRadius.toPx(), paint)
        }
    }
