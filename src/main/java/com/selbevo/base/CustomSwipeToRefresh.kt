/*
 * Swipe-to-refresh layout that stops intercepting a gesture once it moves sideways past the system
 * touch slop, leaving horizontal drags to its children.
 */
package com.selbevo.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class CustomSwipeToRefresh : SwipeRefreshLayout {
    private var downX = 0f
    private val touchSlop: Int

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = MotionEvent.obtain(event).x
                return super.onInterceptTouchEvent(event)
            }
            // Only horizontal distance counts: with a slop of 16 px, down at x=100 and a move to
            // x=120 gives 20 > 16, so the move is not intercepted.
            MotionEvent.ACTION_MOVE -> if (abs(event.x - downX) > touchSlop) {
                return false
            }
            else -> {
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
