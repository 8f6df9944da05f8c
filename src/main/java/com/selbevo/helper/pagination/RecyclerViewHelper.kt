package com.selbevo.helper.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Calls the listener once per list length when a downward scroll shows the list's last row. */
class RecyclerViewHelper {
    private var requestedAtCount = -1

    /** Lets the next scroll to the end ask again, e.g. after the list was reloaded. */
    fun reset() {
        requestedAtCount = -1
    }

    fun setOnLoadMoreListener(recyclerView: RecyclerView, listener: OnLoadMoreListener) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val count = recyclerView.adapter?.itemCount ?: return
                if (dy > 0 && count > 0 && count != requestedAtCount && manager.findLastVisibleItemPosition() >= count - 1) {
                    requestedAtCount = count
                    listener.onScrolledToEnd()
                }
            }
        })
    }
}
