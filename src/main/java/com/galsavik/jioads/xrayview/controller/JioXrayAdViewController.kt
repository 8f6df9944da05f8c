package com.galsavik.jioads.xrayview.controller

import android.content.Context
import android.graphics.BitmapFactory
import android.view.ViewGroup
import android.widget.ImageView
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.cdnlogging.CdnLogEntry
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.network.FileCacheDownloader
import com.galsavik.jioads.xrayview.XrayParser

/**
 * Shows a PRISM (x-ray) ad response: picks each creative's image in the size that fits the
 * requested one, downloads the first, and shows it in the app's PRISM container.
 */
class JioXrayAdViewController(
    private val adView: JioAdView?,
    private val context: Context?,
    private val adListener: AdViewController?,
    private val sizes: IntArray?
) {

    fun renderAd(response: String?, container: ViewGroup?) {
        val ctx = context ?: return
        val parsed = try {
            XrayParser.parseAds(response, sizes ?: intArrayOf(container?.width ?: 0, container?.height ?: 0))
        } catch (e: Exception) {
            null
        }
        val first = parsed?.first?.firstOrNull()
        if (first == null || container == null) {
            val error = JioAdError.getJioAdError(JioAdError.JioAdErrorType.ERROR_NOFILL)
            error.errorDescription = "No PRISM ad for this slot"
            adListener?.reportError(error, false, CdnLogEntry.Priority.LOW, null, "renderAd", "JioXrayAdViewController", "")
            return
        }
        val urls = mapOf("mainImageByteArray" to first.linkUrl)
        FileCacheDownloader(ctx, urls, adView?.adSpotId ?: "", "JioImage", false, JioAds.MediaType.IMAGE,
            object : FileCacheDownloader.DownloadCallback {
                override fun onDownloadComplete(downloads: Map<String, FileCacheDownloader.CacheEntry>?) {
                    val bytes = downloads?.get("mainImageByteArray")?.getData() as? ByteArray
                    if (bytes == null || adListener?.isLoaded() != false) return
                    val image = ImageView(ctx)
                    image.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
                    container.removeAllViews()
                    container.addView(image)
                    adListener.onAdPrepared()
                }
            }, false, null).start()
    }
}
