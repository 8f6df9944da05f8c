package com.selbevo.helper.stickyheader

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.selbevo.R

/**
 * Draws a header (the given layout, its text from the callback) above every row that starts a
 * section, and keeps the current section's header pinned at the top.
 */
class RecyclerSectionItemDecoration(
    private val headerOffset: Int,
    @LayoutRes private val headerLayout: Int,
    private val sectionCallback: SectionCallback
) : RecyclerView.ItemDecoration() {

    interface SectionCallback {
        fun isSection(position: Int): Boolean
        fun getSectionHeader(position: Int): String
    }

    private var headerView: View? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && (position == 0 || sectionCallback.isSection(position))) {
            outRect.top = headerOffset
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val header = headerView ?: LayoutInflater.from(parent.context).inflate(headerLayout, parent, false).also {
            headerView = it
            it.measure(
                View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(headerOffset, View.MeasureSpec.EXACTLY)
            )
            it.layout(0, 0, it.measuredWidth, it.measuredHeight)
        }
        val title = header.findViewById<TextView>(R.id.section_header_text)
        var previous = ""
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val text = sectionCallback.getSectionHeader(position)
            if (text != previous || sectionCallback.isSection(position)) {
                title?.text = text
                c.save()
                c.translate(0f, maxOf(0, child.top - header.height).toFloat())
                header.draw(c)
                c.restore()
                previous = text
            }
        }
    }
}
