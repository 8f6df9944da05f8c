/*
 * Binds a list of MediaItemInfo records into RecyclerView cards. Each card can show a title, a
 * price with an optional struck-through original price and discount, a call-to-action, a small
 * icon and a main image. onCreateViewHolder picks the layout, XrayViewHolder finds the card's
 * views by tag, and onBindViewHolder fills whichever of those views exist. Image links go through
 * loadImages, which downloads them with FileCacheDownloader and draws the bytes when the download
 * calls back. Clicks report to the AdViewController and, outside inline mode, also to the
 * OnRecyclerViewItemListener.
 */
package com.galsavik.jioads.xrayview

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsavik.jioads.R
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.NativeAdTracker
import com.galsavik.jioads.common.listeners.AdViewController
import com.galsavik.jioads.nativeads.AdImageHolder
import com.galsavik.jioads.nativeads.JioAdsGifView
import com.galsavik.jioads.network.FileCacheDownloader
import com.galsavik.jioads.util.ClickHandler
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import java.math.BigDecimal
import java.net.URL
import java.util.Locale

/**
 * Adapter for the Xray view "shelf". This class is responsible for rendering MediaItemInfo objects
 */

internal class XrayItemAdapter(private val items: List<MediaItemInfo>, private val context: Context, private val layoutId: Int?, private val jioAdView: JioAdView?, private val listener: AdViewController?, private val recyclerViewItemListener: OnRecyclerViewItemListener, private val itemWidth: Int?, private val itemHeight: Int?, private val inlineMode: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = "XrayItemAdapter"

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder for the same position. The icon and image setup in onBindViewHolder relies on this
     * when it skips holders that already have a child or a drawable.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View?

        if (layoutId != null && layoutId != 0) {
            if (layoutId != null) {
                view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            } else {
                view = null
            }
            return XrayViewHolder(view!!)
        } else if (inlineMode) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.b, parent, false)
            return XrayViewHolder(view!!)
        }
        view = LayoutInflater.from(parent.context).inflate(R.layout.a, parent, false)

        // This path needs itemWidth to be non-null. The card is itemWidth wide, as tall as its
        // content, and centred in its parent.
        val layoutParams = FrameLayout.LayoutParams(itemWidth!!, FrameLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        view?.layoutParams = layoutParams

        return XrayViewHolder(view!!)
    }

    private var currentWidth: Int? = 0
    private var currentHeight: Int? = null

    init {
        currentWidth = itemWidth
        currentHeight = itemHeight
    }

    interface OnRecyclerViewItemListener {
        fun onItemClick(mediaItemInfo: MediaItemInfo, index: Int)
    }

    /**
     * Fills each part of the card only if the holder found that view. Clicks are wired only on the
     * call-to-action or the whole card, and images are set up only when the icon layout is still
     * empty or the image view has no drawable.
     */
    override fun onBindViewHolder(holderMain: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val holder = holderMain as XrayViewHolder
        val layoutParams: FrameLayout.LayoutParams?
        holder.titleView?.let { titleView ->
            titleView.maxLines = 2
            titleView.visibility = View.VISIBLE
            titleView.text = item.id
        }

        if (holder.priceView != null) {
            holder.priceView?.visibility = View.VISIBLE
            // itemCount is the selling price. Whether it has more than one decimal digit picks the
            // format: 1299.99 has scale 2 and shows "Rs. 1299.99" without grouping, while 1500 has
            // scale 0 and shows "Rs. 1,500".
            val amt = item.itemCount.toBigDecimal()
            if (amt.toInt() > 0) {
                if (amt.scale() > 1) {
                    holder.priceView?.text =
                        String.format("Rs. %.2f", amt)
                } else {
                    holder.priceView?.text =
                        String.format("Rs. %,d", amt.toInt())
                }
                /*
                    Show the discounted price (zoneId holds the discount percentage here)
                 */
                if (holder.offerView != null) {
                    // The original price is built from summary, but its format follows the scale
                    // of itemCount, not of summary. For example, itemCount 1500, summary 2000 and
                    // zoneId 25 give "Rs. 2,000 (25% Off)".
                    if (item.zoneId > 0) {
                        holder.offerView?.visibility = View.VISIBLE
                        val prefix = if (amt.scale() > 1) {
                            String.format("Rs. %.2f", item.summary)
                        } else {
                            String.format("Rs. %,d", item.summary!!.toInt())
                        }
                        val percentage = " (" + item.zoneId.toString() + "% Off)"
                        val message = "$prefix$percentage"

                        val priceUI = SpannableString(message)
                        /*
                        Strike through the price
                         */
                        priceUI.setSpan(
                            StrikethroughSpan(),
                            0,
                            prefix.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        val finalMessage: Spannable = priceUI
                        /*
                        Colour the discount percentage
                         */
                        val redColor =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // From API 23 the theme-aware getColor overload is used, with no
                                // theme; older versions take the one-argument form.
                                ForegroundColorSpan(
                                    context.resources.getColor(R.color.d, null)
                                )
                            } else {
                                ForegroundColorSpan(
                                    context.resources.getColor(R.color.d)
                                )
                            }
                        // The prefix only holds "Rs." and a number, so the first "(" is the one
                        // that opens the percentage, and the colour runs from there to the end of
                        // the text.
                        finalMessage.setSpan(
                            redColor,
                            message.indexOf("("),
                            priceUI.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        holder.offerView?.text = finalMessage
                    } else {
                        holder.offerView?.visibility = View.GONE
                    }
                }

            } else {
                /* Show the plain price */

                val data = item.summary
                // This branch also runs for amounts between 0 and 1, because toInt truncates them
                // to 0. For example, 0.5 lands here and summary is shown as the price instead.
                val dataPrice = BigDecimal(data)
                if (dataPrice.scale() > 1) {
                    holder.priceView?.text = String.format("Rs. %.2f", dataPrice)
                } else {
                    holder.priceView?.text =
                        String.format("Rs. %,d", dataPrice.toInt())
                }
                // The discount text is cleared, but offerView keeps whatever visibility it had
                // before.
                holder.offerView?.text = ""
            }
        }
        /*
            Icon shown inside the icon layout
        */
        if ((item.releaseDate != null) && (holder.iconLayout != null)) {
            holder.iconLayout?.visibility = View.VISIBLE
            val iconLink = item.releaseDate!!
            // The match ignores case, so links ending in ".SVG" also go to the WebView.
            val isSVG = iconLink.endsWith(".svg", true)
            if (isSVG) {
                val webView = WebView(context)

                holder.iconLayout?.let { xrayIconLayout ->
                    if (xrayIconLayout.childCount == 0) {
                        // The icon is added and loaded only if the layout is still empty, so a
                        // rebind of the same holder does not stack icons.
                        xrayIconLayout.addView(webView)
                        webView.loadUrl(item.releaseDate)
                    }
                }
            } else {
                // for NON - SVG

                val iconView = ImageView(context)
                iconView.setBackgroundColor(
                    context.resources.getColor(R.color.a)
                )

                holder.iconLayout?.let { xrayIconLayout ->
                    if (xrayIconLayout.childCount == 0) {
                        xrayIconLayout.addView(iconView)
                        /*
                        Map of image key to its holder
                         */
                        val iconMap: HashMap<String, AdImageHolder> = HashMap()
                        /*
                        Download the ad creative
                        */
                        if (!TextUtils.isEmpty(iconLink.trim())) {
                            // URL parses the link, so it must be an absolute URL. The file name
                            // taken from its path must also be non-null because of the assertion.
                            val fileName = Utility.getName(URL(iconLink).path)!!
                            // Any name that contains ".gif", not only one that ends with it, is
                            // treated as a GIF.
                            val isGifNewAd = fileName.lowercase(Locale.ROOT).contains(".gif")
                            val imageHolder =
                                if (isGifNewAd) {
                                    // GIF icons get a 400 by 500 size and true, other icons 200 by
                                    // 300 and false. Each call sends a fresh one-entry map, so the
                                    // shared key never collides.
                                    AdImageHolder(iconLink, iconView, 400, 500, true)
                                } else AdImageHolder(iconLink, iconView, 200, 300, false)
                            iconMap["iconByteArray"] = imageHolder
                            /*
                            Download Ad Assets
                            */
                            loadImages(iconMap)
                        }
                    }
                }
            }
        } else {
            // With no icon link, or no icon layout, the icon area is hidden.
            holder.iconLayout?.visibility = View.GONE
        }

        /*
            Call-to-action text
        */
        if (holder.subtitleView != null && !TextUtils.isEmpty(item.imageUrl)) {
            holder.subtitleView?.visibility = View.VISIBLE
            holder.subtitleView?.text = item.imageUrl
            if (inlineMode) {
                // On a TV the whole card takes the click and focus, because there is no touch on
                // the call-to-action. On other devices in inline mode, clicks on the card are
                // turned off.
                if (Utility.getCurrentUIModeType(context) ==
                    Configuration.UI_MODE_TYPE_TELEVISION) {
                    holder.itemView.setOnClickListener(View.OnClickListener {
                        // The tracker gets category when it is non-empty and falls back to type
                        // otherwise.
                        val prepareTracker = !TextUtils.isEmpty(item.category)
                        val config = if (!prepareTracker) item.type else item.category
                        listener?.addTracker(config)
                        listener?.setErrorMessage(item.subtitle)
                        listener?.skip()
                    })
                    /* Highlight the call-to-action while the item has focus */
                    holder.itemView.setOnFocusChangeListener { _: View?, hasFocus: Boolean ->
                        if (hasFocus) {
                            // The drawables k and j swap as focus enters and leaves the card, so
                            // the call-to-action shows which card is selected.
                            holder.subtitleView?.setBackgroundResource(R.drawable.k)
                        } else {
                            holder.subtitleView?.setBackgroundResource(R.drawable.j)
                        }
                    }
                } else {
                    holder.itemView.setOnClickListener(null)
                }
            } else {
                // Outside inline mode, jioAdView and listener must both be non-null when the
                // call-to-action is tapped, or the assertions throw.
                holder.subtitleView?.setOnClickListener(View.OnClickListener {
                    ClickHandler(context, jioAdView!!, listener!!, "", item.category,
                        item.type, "", "", 1, false, object : ClickHandler.ClickCallback {
                            override fun onClickHandled() {
                                // The tracker, skip and item callback run only while the
                                // controller reports isLoaded as false. The item callback gets the
                                // position the row was bound at.
                                if (!listener!!.isLoaded()) {
                                    val target = !TextUtils.isEmpty(item.category)
                                    val clickInfo = if (!target) item.type else item.category
                                    listener?.addTracker(clickInfo)
                                    listener?.setErrorMessage(item.subtitle)
                                    listener?.skip()
                                    recyclerViewItemListener.onItemClick(item, position)
                                }
                            }
                        }, item.updatedAt, null).handleClick()
                })
            }
        } else {
            holder.subtitleView?.visibility = View.GONE
        }

        /*
        Item image
        */
        if (item.linkUrl != null && holder.iconView != null) {
            // A non-null drawable means this holder was already set up, because the placeholder
            // set below counts as a drawable.
            if (holder.iconView?.drawable == null) {
                if (!inlineMode) {
                    // Outside inline mode the image is sized to the item, so both itemWidth and
                    // itemHeight must be non-null.
                    layoutParams =
                        FrameLayout.LayoutParams(itemWidth!!, itemHeight!!)
                    holder.iconView?.layoutParams = layoutParams
                }

                // Placeholder until the image is downloaded
                holder.iconView?.setImageResource(R.drawable.h)
                /*
                    Map of image key to its holder
                     */
                val iconMap: HashMap<String, AdImageHolder> = HashMap()
                /*
                    Download the ad creative
                    */
                if (item.linkUrl != null && !TextUtils.isEmpty(item.linkUrl!!.trim())) {
                    val fileName = Utility.getName(URL(item.linkUrl).path)!!
                    val isGifNewAd = fileName.lowercase(Locale.getDefault()).contains(".gif")
                    val imageHolder =
                        if (isGifNewAd) {
                            AdImageHolder(item.linkUrl, holder.iconView, 400, 500, true)
                        } else AdImageHolder(item.linkUrl, holder.iconView, itemWidth ?: 0, itemHeight ?: 0, false)
                    iconMap["iconByteArray"] = imageHolder
                    /*
                    Download Ad Assets
                    */

                    loadImages(iconMap)
                }
            }
        }
    }

    
    /**
     * Views are found by tag, not by id, so any layout that supplies the NativeViewIds tags works.
     * A missing tag leaves that field null, and onBindViewHolder then skips that part of the card.
     */
    private class XrayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView?
        val priceView: TextView?
        val subtitleView: TextView?
        val iconView: ImageView?
        val iconLayout: FrameLayout?
        val offerView: TextView?

        init {
            // iconView comes from the icon-layout tag and is the main image, while iconLayout
            // comes from the xray icon-layout tag and holds the small icon.
            val viewIds = NativeAdTracker.NativeViewIds.constants
            titleView = view.findViewWithTag(viewIds.titleViewId)
            priceView = view.findViewWithTag(viewIds.priceViewId)
            subtitleView = view.findViewWithTag(viewIds.ctaViewId)
            iconView = view.findViewWithTag(viewIds.iconLayoutViewId)
            iconLayout = view.findViewWithTag(viewIds.xrayIconLayoutViewId)
            offerView = view.findViewWithTag(viewIds.discountViewId)
        }
    }

    /**
     * Sends each holder's URL under its own key to the downloader. When the download completes, it
     * matches the cached data back to the holder with that key.
     */
    private fun loadImages(imageHolders: HashMap<String, AdImageHolder>){
        val map = HashMap<String, String?>()
        for (keyHolder in imageHolders.keys) {
            val adImageHolder = imageHolders.get(keyHolder)
            if (adImageHolder != null) {
                map.put(keyHolder, adImageHolder!!.url)
            }
        }
        FileCacheDownloader(
            context, map, "", "", false, JioAds.MediaType.IMAGE,
            object : FileCacheDownloader.DownloadCallback {
                override fun onDownloadComplete(cacheData: Map<String, FileCacheDownloader.CacheEntry>?) {
                    // The result is dropped, and the placeholder stays, if listener is null, if it
                    // reports isLoaded, or if no cache data came back.
                    if (listener != null) {
                        if (!listener!!.isLoaded()) {
                            if (cacheData != null) {
                                for (bk in imageHolders.keys) {
                                    val imageHolder = imageHolders.get(bk)
                                    if (imageHolder != null) {
                                        if (cacheData.containsKey(bk)) {
                                            val cacheEntry = cacheData.get(bk)
                                            if (cacheEntry?.data != null) {
                                                // Image entries carry their bytes as a ByteArray.
                                                // The bytes are stored on the holder before they are
                                                // drawn.
                                                val selectedImage = cacheEntry.data as ByteArray
                                                imageHolder.imageByteArray = selectedImage

                                                val img = imageHolder.imageByteArray

                                                if (imageHolder.groupFlag) {
                                                    Logger.printer.log( "isGif")
                                                    val group = imageHolder.viewGroup
                                                    if (group != null) {
                                                        val gifRenderer = JioAdsGifView(context).player
                                                        val gifLayoutParams =
                                                            ViewGroup.LayoutParams(
                                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                                ViewGroup.LayoutParams.WRAP_CONTENT
                                                            )
                                                        // Clearing the group first means a repeated download
                                                        // replaces the GIF instead of adding a second
                                                        // player.
                                                        group.removeAllViews()
                                                        group.addView(gifRenderer as View?, gifLayoutParams)
                                                        group.visibility = View.VISIBLE

                                                        // The bytes are given to the player after it is
                                                        // attached and visible, and loadGif then starts
                                                        // playback.
                                                        gifRenderer!!.setGifBytes(img)
                                                        gifRenderer.loadGif()
                                                    }
                                                } else {
                                                    // Other images are sampled down to the holder's
                                                    // width and height (0 by 0, an inline item with no
                                                    // sizes, decodes whole), then stretched with FIT_XY
                                                    // to fill the view.
                                                    val bitmap = Utility.decodeSampledBitmapFromStream(
                                                            img, 0, img.size,
                                                            imageHolder.width, imageHolder.height
                                                        )

                                                    val d = BitmapDrawable(context.getResources(), bitmap)
                                                    imageHolder.imageView!!.setAdjustViewBounds(true)
                                                    imageHolder.imageView!!.setScaleType(ImageView.ScaleType.FIT_XY)
                                                    imageHolder.imageView!!.setImageDrawable(d)
                                                }

                                            }
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            },
            true,
            ""
        ).start()
    }
}
