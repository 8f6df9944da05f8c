/*
 * Pairs an ad key and a requested size with a target view and its image bytes.
 */
package com.galsavik.jioads.nativeads

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

class AdImageHolder(
    val adKey: String?,
    view: View?,
    val width: Int,
    val height: Int,
    val groupFlag: Boolean
) {
    val imageView: ImageView?
    val viewGroup: ViewGroup?
    lateinit var imageByteArray: ByteArray

    init {
        // Only one view field is filled; a view of the wrong type throws on the cast.
        if (groupFlag) {
            viewGroup = view as ViewGroup?
            imageView = null
        } else {
            imageView = view as ImageView?
            viewGroup = null
        }
    }
}
