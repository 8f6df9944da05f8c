package com.galsavik.jioads.nativeads

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.NativeAdTracker
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.nativeads.parser.NativeAdParser
import com.galsavik.jioads.util.Logger

/**
 * Draws a parsed native ad: into the app's custom layout (views found by their NativeViewIds
 * tags), or as a built view for in-feed, content-stream and display ads. The tracker then watches
 * the drawn view for impressions and clicks, and the renderer places it in the ad view.
 */
class NativeAdController(
    private val context: Context?,
    private val adCallback: NativeAdTracker?,
    private val adView: JioAdView?,
    private val adListener: AdViewController,
    private val renderer: NativeAdRenderer
) {
    private var rendered: ViewGroup? = null
    private var mediaContainer: ViewGroup? = null

    fun getAdData(): NativeAdParser? = adListener.getController()?.getNativeAdParser()

    fun getMediaContainer(): ViewGroup? = mediaContainer

    /** Fills the app's custom native layout with the ad. */
    fun renderCustomNative(container: ViewGroup?) {
        val data = getAdData()
        if (container == null || data == null) {
            renderer.onAdFailed("Custom native container is not set")
            return
        }
        val clickables = ArrayList<View>()
        setText(container, NativeAdTracker.NativeViewIds.titleViewId, data.getTitleText(), clickables)
        setText(container, NativeAdTracker.NativeViewIds.descriptionViewId, data.getDescriptionText(), clickables)
        setText(container, NativeAdTracker.NativeViewIds.description2ViewId, data.getBodyText(), clickables)
        setText(container, NativeAdTracker.NativeViewIds.ctaViewId, data.getCtaText(), clickables)
        setText(container, NativeAdTracker.NativeViewIds.sponsoredViewId, data.getSponsorText(), null)
        setText(container, NativeAdTracker.NativeViewIds.ratingViewId, data.getRatingValue(), null)
        setText(container, NativeAdTracker.NativeViewIds.priceViewId, data.getPriceText(), null)
        setImage(container, NativeAdTracker.NativeViewIds.iconLayoutViewId, data.getImageData("iconByteArray"), clickables)
        val main = data.getImageData("customImageByteArray") ?: data.getImageData("mainImageByteArray")
        mediaContainer = container.findViewWithTag<View>(NativeAdTracker.NativeViewIds.mediaLayoutViewId) as? ViewGroup
        setImage(container, NativeAdTracker.NativeViewIds.mediaLayoutViewId, main, clickables)
        track(container, clickables)
        rendered = container
        renderer.renderAd(container)
    }

    /** An in-feed ad: icon, title, description and call to action in a row. */
    fun setNativeInfeedAd() = renderBuilt(LinearLayout.HORIZONTAL, false)

    /** A content-stream ad: main image above its title, description and call to action. */
    fun setNativeContentStream() = renderBuilt(LinearLayout.VERTICAL, true)

    /** A native display ad: the (custom-size or main) image. */
    fun setNativeDisplayAd() {
        val ctx = context ?: return renderer.onAdFailed("Context is null")
        val data = getAdData() ?: return renderer.onAdFailed("Native ad data is null")
        val bytes = data.getImageData("customImageByteArray") ?: data.getImageData("mainImageByteArray")
        if (bytes == null && !data.isNativeVideo(adView?.adType)) {
            renderer.onAdFailed("Display image is not available")
            return
        }
        val layout = LinearLayout(ctx)
        layout.tag = NativeAdTracker.NativeViewIds.mediaLayoutViewId
        bytes?.let { layout.addView(image(ctx, it)) }
        mediaContainer = layout
        track(layout, listOf(layout))
        rendered = layout
        renderer.renderAd(layout)
    }

    private fun renderBuilt(orientation: Int, imageFirst: Boolean) {
        val ctx = context ?: return renderer.onAdFailed("Context is null")
        val data = getAdData() ?: return renderer.onAdFailed("Native ad data is null")
        val layout = LinearLayout(ctx)
        layout.orientation = orientation
        val clickables = ArrayList<View>()
        val picture = if (imageFirst) data.getImageData("mainImageByteArray") else data.getImageData("iconByteArray")
        picture?.let {
            val view = image(ctx, it)
            view.tag = if (imageFirst) NativeAdTracker.NativeViewIds.mediaLayoutViewId else NativeAdTracker.NativeViewIds.iconLayoutViewId
            layout.addView(view)
            clickables.add(view)
        }
        for ((tag, text) in listOf(
            NativeAdTracker.NativeViewIds.titleViewId to data.getTitleText(),
            NativeAdTracker.NativeViewIds.descriptionViewId to data.getDescriptionText(),
            NativeAdTracker.NativeViewIds.ctaViewId to data.getCtaText()
        )) {
            if (text.isNullOrEmpty()) continue
            val view = TextView(ctx)
            view.tag = tag
            view.text = text
            layout.addView(view)
            clickables.add(view)
        }
        if (layout.childCount == 0) {
            renderer.onAdFailed("Insufficient elements")
            return
        }
        track(layout, clickables)
        rendered = layout
        renderer.renderAd(layout)
    }

    private fun setText(container: ViewGroup, tag: String?, text: String?, clickables: MutableList<View>?) {
        val view = container.findViewWithTag<View>(tag) as? TextView ?: return
        if (text.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }
        view.text = text
        view.visibility = View.VISIBLE
        clickables?.add(view)
    }

    private fun setImage(container: ViewGroup, tag: String?, bytes: ByteArray?, clickables: MutableList<View>) {
        val target = container.findViewWithTag<View>(tag) ?: return
        val ctx = context ?: return
        if (bytes == null) return
        when (target) {
            is ImageView -> target.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
            is ViewGroup -> {
                target.removeAllViews()
                target.addView(image(ctx, bytes), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
        }
        clickables.add(target)
    }

    private fun image(ctx: Context, bytes: ByteArray): ImageView {
        val view = ImageView(ctx)
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        view.adjustViewBounds = true
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { view.setImageBitmap(it) }
        return view
    }

    private fun track(container: ViewGroup, clickables: List<View>) {
        val ctx = context ?: return
        // the tracker finds each clickable view in the ad by its id: views without one get one
        clickables.forEach { if (it.id == View.NO_ID) it.id = View.generateViewId() }
        try {
            adCallback?.registerImpression(ctx, adView, container, container, clickables)
        } catch (e: Exception) {
            Logger.error("Native ad tracking setup failed: $e")
        }
    }

    fun destroy() {
        rendered = null
        mediaContainer = null
    }

    fun onDestroy() = destroy()
}
