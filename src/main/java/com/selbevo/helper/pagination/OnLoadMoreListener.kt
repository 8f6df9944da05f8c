package com.selbevo.helper.pagination

/** Told when a list has been scrolled to its last row, so the next page can be loaded. */
interface OnLoadMoreListener {
    fun onScrolledToEnd()
}
