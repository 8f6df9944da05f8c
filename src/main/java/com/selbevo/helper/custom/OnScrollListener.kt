package com.selbevo.helper.custom

/** Receives the horizontal offset of a HorizontalScrollView. */
interface OnScrollListener {
    fun onScrollChanged(l: Int)
}
