/*
 * Supplies the pages of a ViewPager that shows one campaign's thumbnail card. Each page inflates
 * the same layout, loads the card image with Glide and can overlay the card's text with a Compose
 * JDSText. instantiateItem adds the inflated view to the container and returns it as the page key,
 * isViewFromObject matches keys by identity, and destroyItem removes the view again. The page
 * count comes from the constructor and position is never read, so every page shows the same card.
 */
package com.galsavik.gamificationenginecrowns.adapter

import android.content.Context
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.compose.ui.platform.ComposeView
import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationenginecrowns.modal.CampaignResponseItem
import com.galsavik.gamificationenginecrowns.utils.Utils

class CardThumbNailAdapter(
    private val context: Context,
    private val campaign: CampaignResponseItem,
    private val pageCount: Int
) : PagerAdapter() {
    private val tag = "CTA"

    override fun getCount(): Int {
        return pageCount
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    /**
     * Requires campaign.policyCardDetails and its textOnImage to be non-null; if either is null,
     * the !! below throws.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        var viewItem: ViewGroup = inflater.inflate(R.layout.item_card_thumbnail, container, false) as ViewGroup
        var image: ImageView = viewItem.findViewById(R.id.imageView_tn)!!
        var cv: ComposeView = viewItem.findViewById(R.id.tn_img_text)!!
        var lines: FrameLayout = viewItem.findViewById(R.id.tn_text_layout)!!
        var cardDetails = campaign.policyCardDetails

        Utils.log(1, tag, "" + cardDetails!!.imageUrl)
        // The image is decoded as RGB_565, center-cropped and then given rounded corners with a
        // 2-pixel radius. The memory cache is skipped and only the source data is cached on disk.
        // The same policy-based drawable serves as both placeholder and error image.
        Glide.with(context)
            .load(cardDetails.imageUrl)
            .format(DecodeFormat.PREFER_RGB_565)
            .centerCrop()
            .apply(
                RequestOptions()
                    .transform(
                        RoundedCorners(2)
                    )
                    .error(getPlaceholderResId())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
            )
            .placeholder(getPlaceholderResId())
            .into(image)


        // The overlay text and its frame are shown only when textOnImage is non-empty and is not
        // the literal string "null". For example, "" or "null" hides both.
        if (cardDetails.textOnImage!!.length > 0) {
            if (cardDetails.textOnImage!! != "null") {
                lines.visibility = View.VISIBLE

                cv.visibility = View.VISIBLE
                cv.setContent {
                    JdsTheme(ComposeThemeHelper.themeColors()) {
                        JDSText(
                            text = "" + cardDetails?.textOnImage!!,
                            color = JdsTheme.colors.getPrimaryInverse(),
                            style = TypographyManager.getTypography().getStyle14Line16Alt()
                        )
                    }
                }
            } else {
                lines.visibility = View.GONE
                cv.visibility = View.GONE
            }
        } else {
            lines.visibility = View.GONE
            cv.visibility = View.GONE

        }

        container.addView(viewItem)
        return viewItem
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    /**
     * Matches policyType exactly, so a null or unlisted policy, such as "POLICY_PROGRESSIVE_TASK",
     * gets the default placeholder.
     */
    fun getPlaceholderResId(): Int {
        return when (campaign.policyType) {
            "POLICY_SPIN_WHEEL" -> {
                R.drawable.placeholder_spin_wheel
            }
            "POLICY_PROGRESSIVE_REWARD" -> {
                R.drawable.placeholder_progressive_reward
            }
            else -> {
                R.drawable.placeholder_default
            }
        }
    }
}
