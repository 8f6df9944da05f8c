/*
 * Loads images with Glide. The ImageView extension picks a model type from the form of the URL
 * string and falls back to a placeholder. The tab extension loads into the tab's icon. Both prefix
 * relative paths with BaseUrl.mediaUrl, read at call time.
 */
package com.selbevo.helper.util

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.selbevo.R
import com.selbevo.main.BaseUrl
import com.google.android.material.tabs.TabLayout

import java.io.File

fun ImageView.loadImage(url: String?, @DrawableRes placeHolderResId: Int = R.drawable.ic_placeholder, radius: Int = 0) {
    val placeholder = placeHolderResId
    // Null or empty URLs skip the request options and listener. The placeholder resource itself is
    // loaded as the image.
    if (url.isNullOrEmpty()) {
        Glide.with(context).load(placeholder).into(this)
        return
    }

    // Local paths load as files, relative paths are resolved against the media base URL
    val finalUrl: Any = when {
        url.startsWith("content://") || url.startsWith("file://") -> Uri.parse(url)
        url.startsWith("/data") -> File(url)
        url.startsWith("http") -> url
        else -> "${BaseUrl.mediaUrl}$url"
    }

    // The same placeholder also serves as the error image. Rounded corners are applied only for a
    // positive radius.
    Glide.with(context).load(finalUrl)
        .skipMemoryCache(false)
        .placeholder(placeholder)
        .error(placeholder)
        .apply { if (radius > 0) transform(RoundedCorners(radius)) }
        .listener(object : RequestListener<Drawable> {
            var progressBar: ProgressBar? = null

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                progressBar?.visibility = View.GONE
                // Returning false lets Glide go on to show the error drawable in the view.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                progressBar?.visibility = View.GONE
                return false
            }

        }).into(this)

}

fun TabLayout.Tab.loadImageInTab(url: String?) {
    Glide.with(view.context).load("${BaseUrl.mediaUrl}$url").placeholder(R.drawable.ic_placeholder)
        .into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // Only a successful load sets the tab icon. Failure and clearing leave the current
                // icon unchanged.
                icon = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
}
