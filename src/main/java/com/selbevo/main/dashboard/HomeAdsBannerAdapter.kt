/*
 * Feeds a ViewPager with banner pages, padding the list with one extra page on each side so
 * swiping can wrap around. Each pager position is mapped back to an item index. Image items are
 * loaded with Glide and clicks go to listener. JGAD items build an ad view that is cached, shown
 * once prepared and tracked in Utils.jioAdViews, while the shared progressBar stays visible until
 * an ad callback hides it. Because getItemPosition returns POSITION_NONE, a new items list plus
 * notifyDataSetChanged rebuilds every page.
 */
package com.selbevo.main.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.selbevo.R
import com.selbevo.api.model.home.BannerModel
import com.selbevo.api.model.home.BannerType
import com.selbevo.databinding.RowViewTypeBannerAdsBinding
import com.selbevo.utils.Utils
import com.galsavik.jioads.adinterfaces.JioAdError
import com.galsavik.jioads.adinterfaces.JioAdListener
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.util.Constants

class HomeAdsBannerAdapter(private val context: Context) : PagerAdapter() {

    /**
     * Read on every getCount and instantiateItem call; after assigning a new list, call
     * notifyDataSetChanged so the pages are rebuilt.
     */
    var items: List<BannerModel> = emptyList()
    var listener: BannerItemClickListener? = null
    var progressBar: ProgressBar? = null
    /**
     * Set by the last JGAD page whose adType string matched, and read when that page creates its
     * ad view.
     */
    private var adType: JioAdView.AD_TYPE? = null
    /**
     * Overwritten by every instantiateItem call; click handlers capture their own model rather
     * than reading this.
     */
    private var currentPosition: Int = 0
    /**
     * The key is the page root returned by instantiateItem, so it can be removed as a View.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * A single banner gets no wrap-around pages; n > 1 items add two extra positions, e.g. 3 items
     * give 5 pages.
     */
    override fun getCount(): Int {
        return when {
            items.isEmpty() -> 0
            items.size == 1 -> 1
            else -> items.size + 2
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(container.context)
        currentPosition = position
        if (items.size > 1) {
            // The pager holds one extra page on each side so the banners can loop
            currentPosition = when {
                position == 0 -> items.size - 1
                position >= count - 1 -> 0
                else -> position - 1
            }
        }

        // SCREEN and all other types show the image; they differ only in whether the click is
        // logged before or after the listener is told.
        when (items[currentPosition].bannerType) {
            BannerType.SCREEN -> {
                val view = RowViewTypeBannerAdsBinding.inflate(layoutInflater, container)
                view.nativeAdContainer.visibility = View.GONE
                view.imageView.visibility = View.VISIBLE
                val imageView = view.imageView
                val model = items[currentPosition]
                // RGB_565 uses two bytes per pixel instead of four; the memory cache is skipped,
                // so re-created pages reload from the disk cache.
                Glide.with(context).load(model.bannerImg)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .centerCrop()
                    .apply(
                        RequestOptions()
                            .transform(RoundedCorners(4))
                            .error(R.color.banner_placeholder)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    )
                    .placeholder(R.color.banner_placeholder)
                    .into(imageView)
                (container as ViewPager).addView(view.root)
                if (!view.root.hasOnClickListeners()
                ) {
                    view.root.setOnClickListener { logAndNotifyBannerClick(model, view.root) }
                }
                return view.root
            }

            BannerType.JGAD -> {
                val view = RowViewTypeBannerAdsBinding.inflate(layoutInflater, container)
                // Inserted at index 0 of the pager rather than appended like the image pages.
                container.addView(view.root, 0)

                // Any focus change, gained or lost, posts a redraw of the page.
                view.root.setOnFocusChangeListener { vieww, b ->
                    invalidateView(
                        vieww,
                        b
                    )
                }
                var adSlotId = ""
                var adName = ""
                val size300x50 = Constants.DynamicDisplaySize.SIZE_300x50
                val size320x50 = Constants.DynamicDisplaySize.SIZE_320x50
                val size300x250 = Constants.DynamicDisplaySize.SIZE_300x250
                view.root.tag = items[currentPosition]
                // Only the exact strings native and dynamic select a type, slot and name; matching
                // is case-sensitive.
                items[currentPosition].adType?.let {adTypeReceived ->
                    when {
                        adTypeReceived.equals("native") -> {
                            adType = JioAdView.AD_TYPE.CUSTOM_NATIVE
                            adName = "CUSTOM_NATIVE"
                            adSlotId = "YOUR_NATIVE_AD_SLOT_ID"
                        }
                        adTypeReceived.equals("dynamic") -> {
                            adType = JioAdView.AD_TYPE.DYNAMIC_DISPLAY
                            adName = "CUSTOM_DYNAMIC"
                            adSlotId = "YOUR_DYNAMIC_AD_SLOT_ID"
                        }
                    }
                }
                // No ad view, listener or caching happens unless adType is set; the page is then
                // returned empty.
                val jioAdView = adType?.let { JioAdView(context, adSlotId, it) }
                jioAdView?.setDisplayAdSize(listOf(size300x50, size320x50, size300x250))
                jioAdView?.setCustomNativeAdContainer(R.layout.custom_native_ad_layout)
                jioAdView?.setChannelID(Utils.userId)
                jioAdView?.setChannelName(Utils.matchKey)
                jioAdView?.setPackageName("com.example.games")
                // Every created ad view is added to the shared list in Utils and is never removed
                // from it by this adapter.
                jioAdView?.let {
                    Utils.jioAdViews.add(it)
                }
                // A failure while building or setting the metadata is only printed; the ad is
                // still cached below.
                try {
                    val metaData: HashMap<String, String> = HashMap()
                    metaData["cid"] = Utils.sessionToken
                    jioAdView?.setMetaData(metaData)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // One progress bar is shared by all pages, so any ad callback below hides it even
                // while another page's ad is loading.
                progressBar?.visibility = View.VISIBLE
                jioAdView?.setAdListener(object : JioAdListener() {
                    override fun onAdClosed(jadItem: JioAdView, startNextApp: Boolean, playAgRedir: Boolean) {
                        logStatus("onAdClosed")
                        progressBar?.visibility = View.GONE
                    }

                    override fun onAdFailedToLoad(jadItem: JioAdView, jioAdError: JioAdError?) {
                        logStatus("onAdFailedToLoad:${jioAdError?.errorDescription}")
                        progressBar?.visibility = View.GONE
                    }

                    override fun onAdMediaEnd(jadItem: JioAdView) {
                        logStatus("onAdMediaEnd")
                        progressBar?.visibility = View.GONE
                    }

                    // cacheAd below prepares the ad; only here is the view moved into the native
                    // container, made visible and told to loadAd.
                    override fun onAdPrepared(adView: JioAdView) {
                        logStatus("onAdPrepared")
                        view.nativeAdContainer.removeAllViews()
                        view.nativeAdContainer.addView(jioAdView)
                        view.nativeAdContainer.visibility = View.VISIBLE
                        jioAdView.loadAd()
                    }

                    override fun onAdRender(jadItem: JioAdView) {
                        progressBar?.visibility = View.GONE
                        logStatus("onAdRender")
                    }

                    private fun logStatus(status: String) {
                        Utils.log("HomeAdsBannerAdapter.kt", message = "Banner ads $adName: $status")
                    }
                })
                // Starts the request after the listener is set, so every callback above is
                // registered first.
                jioAdView?.cacheAd()

                return view.root
            }

            else -> {
                val view = RowViewTypeBannerAdsBinding.inflate(layoutInflater, container)
                view.nativeAdContainer.visibility = View.GONE
                view.imageView.visibility = View.VISIBLE
                val imageView = view.imageView
                val model = items[currentPosition]
                Glide.with(context).load(model.bannerImg)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .centerCrop()
                    .apply(
                        RequestOptions()
                            .transform(RoundedCorners(4))
                            .error(R.color.banner_placeholder)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    )
                    .placeholder(R.color.banner_placeholder)
                    .into(imageView)
                (container as ViewPager).addView(view.root)
                if (!view.root.hasOnClickListeners()
                ) {
                    view.root.setOnClickListener { notifyBannerClick(model, view.root) }
                }
                return view.root
            }

        }

    }

    /**
     * Treating every page as changed makes notifyDataSetChanged destroy and re-create all pages,
     * so new items always show.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    /**
     * instantiateItem returns the page root itself as the key, so identity comparison is enough.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    private fun notifyBannerClick(model: BannerModel, view: View) {
        listener?.onBannerClick(model)
        Utils.log(
            "onBannerItemClick",
            message = "onBannerClicked: BannerType:${model.bannerType}"
        )
    }

    private fun logAndNotifyBannerClick(model: BannerModel, view: View) {
        Utils.log(
            "onBannerItemClick",
            message =
            "onBannerClicked: BannerType:${model.bannerType} clicked..."
        )
        listener?.onBannerClick(model)
    }

    private companion object {
        private fun invalidateView(view: View, focus: Boolean) {
            if (focus) view.postInvalidate() else view.postInvalidate()
        }
    }


}
