/*
 * RecyclerView decoration that reserves divider space before each item from the second one on and
 * paints the divider drawable under every attached child. getItemOffsets makes the gap as tall as
 * the drawable, or as wide when the list is horizontal. onDrawOver then draws the divider across
 * the list, on top of item content, starting at each child's bottom edge.
 */
package com.selbevo.helper.custom

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selbevo.R

/**
 * This item decorator simply draws a divider on every [RecyclerView] item except for
 * the very first list item.
 */
/**
 * @param context context
 * @param left the margin to inset the divider on the left and right side
 * @param divider custom divider drawable
 */
class SimpleDividerItemDecoration(
    context: FragmentActivity, private val left: Int, divider: Drawable?
) : RecyclerView.ItemDecoration() {

    /**
     * @param context context
     */
    constructor(context: FragmentActivity) : this(context, 0, null)

    private var divider: Drawable? = null

    init {
        this.divider = divider
        // A null argument, including the one passed by the one-argument constructor, falls back to
        // the app's drawable resource.
        if (divider == null) {
            this.divider = context.resources.getDrawable(R.drawable.D)
        }
    }

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        if (divider == null) return
        // Skips position 0, and also NO_POSITION (-1), which a view being removed can report.
        if (parent.getChildAdapterPosition(view) < 1) return
        val orientation =
            if (parent.layoutManager is LinearLayoutManager) (parent.layoutManager as LinearLayoutManager?)!!.orientation else if (parent.layoutManager is GridLayoutManager) (parent.layoutManager as GridLayoutManager?)!!.orientation else throw IllegalStateException(
                "DividerItemDecoration can only be used with a LinearLayoutManager."
            )
        if (orientation == RecyclerView.VERTICAL) {
            outRect.top = divider!!.intrinsicHeight
        } else {
            outRect.left = divider!!.intrinsicWidth
        }
    }

    override fun onDrawOver(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With a 1080 px wide parent, no padding and left 16, the divider runs from x 16 to x
        // 1064.
        val left = parent.paddingLeft + this.left
        val right = parent.width - parent.paddingRight - this.left
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child
                .layoutParams as RecyclerView.LayoutParams
            // Without margins, this band lines up with the top offset reserved for the next item,
            // so the divider fills that gap.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider!!.intrinsicHeight
            divider!!.setBounds(left, top, right, bottom)
            divider!!.draw(canvas)
        }
    }
}
