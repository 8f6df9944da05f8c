/*
 * Drawable that paints a row of 11 rounded segments separated by gaps and fills them according to
 * its level. Segments before the level are green, the segment containing it is split green and
 * grey at the exact point, and those after it are grey. Calling setLevel reaches onLevelChange,
 * which invalidates the drawable so draw runs again with the new value.
 */
package com.selbevo.helper.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

class ProgressBarDrawable(context: Context) : Drawable() {
    private  val paint: Paint = Paint()
    private  val segmentRect: RectF = RectF()
    private  var segmentCount: Int = 11

    init {
        segmentCount = 11
    }

    @SuppressLint("ResourceAsColor")
    override fun draw(canvas: Canvas) {
        // Scaled by 1000, so level 1000 fills the whole bar. At higher levels no segment matches
        // below, and every segment is drawn green.
        val level = level / 1000.0f
        val padding: Int = bounds.height()/5
        // With bounds of 560x20, padding is 4 and each segment is (560 - 4*10)/11, about 47.3 px
        // wide.
        val segmentWidth: Float = ( bounds.width() - padding * (segmentCount - 1)) / segmentCount.toFloat()
        segmentRect.set(0f, 0f, segmentWidth, bounds.height().toFloat())
        paint.color = Color.parseColor("#1CA959")
        val count: Int = segmentCount
        for (i in 0 until count) {
            val segmentStart: Float = i / segmentCount.toFloat()
            val segmentEnd: Float = (i + 1) / segmentCount.toFloat()
            if (level in segmentStart..segmentEnd) {
                // For level 0.5, segment 5 (5/11 to 6/11) matches, and endX lies (0.5 - 0.4545) *
                // 11 = 0.5 segment widths past its left edge, so half of it is green.
                val endX: Float = (level - segmentStart) * (segmentCount.toFloat() * segmentWidth) + segmentRect.left
                System.out.println("@@@ level11..."+level)
                System.out.println("@@@ level22..."+endX)

                canvas.drawRoundRect(segmentRect.left, segmentRect.top, endX, segmentRect.bottom, 8f, 8f, paint)
                // Paint stays grey for the rest of the loop, which is what colors the following
                // segments.
                paint.color = Color.parseColor("#E1E1E1")
                canvas.drawRoundRect(endX, segmentRect.top, segmentRect.right, segmentRect.bottom, 8f, 8f, paint)
                canvas.drawText("3", endX, segmentRect.right, paint)
            } else {
                canvas.drawRoundRect(segmentRect, 8f, 8f, paint)
            }
            segmentRect.offset(segmentRect.width() + padding, 0f)

        }

        val textBounds = Rect()
        val midtext = segmentRect.width()/2+padding
        val topText = bounds.height()/2+(bounds.height()/4)
        System.out.println("@@@@ height.."+topText)
        System.out.println("@@@@ mSegmentheight.."+segmentRect.height())
    }

    override fun onLevelChange(level: Int): Boolean {
        invalidateSelf()
        return true
    }

    override fun setAlpha(alpha: Int) {
        // Не требуется реализовывать
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Не требуется реализовывать
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

}
