/*
 * ViewPager whose swipe paging can be switched off at runtime through touchEnabled. Changing pages
 * from code with setCurrentItem still works either way.
 */
package com.selbevo.helper.custom

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CustomViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    // When false, the pager ignores all touch gestures
    var touchEnabled = true

    /**
     * Returning false here leaves touches with the child pages, so their own clicks and scrolls
     * keep working.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (touchEnabled) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (touchEnabled) {
            super.onTouchEvent(event)
        } else false
    }
}
