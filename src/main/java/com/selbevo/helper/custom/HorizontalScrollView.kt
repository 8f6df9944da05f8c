package com.selbevo.helper.custom

import android.content.Context
import android.util.AttributeSet

/**
 * Horizontal scroll view that reports its horizontal scroll position to a listener.
 */
class HorizontalScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : android.widget.HorizontalScrollView(context, attrs, defStyleAttr) {
    var scrollListener: OnScrollListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        // Only the new horizontal offset l is reported, vertical changes are ignored, and nothing
        // happens without a listener.
        scrollListener?.let { it.onScrollChanged(l) }
    }

}
