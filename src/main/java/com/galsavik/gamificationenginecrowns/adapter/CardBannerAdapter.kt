/*
 * A ViewPager adapter that shows one campaign's policy card banner on every page, since
 * instantiateItem ignores the position and always reads the same mainObject. Each page inflates a
 * card layout and loads the banner image with Glide, using a placeholder drawable chosen by policy
 * type. It then shows or hides a Compose text overlay and an info icon according to the card
 * details. Tapping the icon opens a modal with the info text and logs a click event through
 * GEAppTracker. The inflated layout is both added to the container and returned as the page key,
 * so isViewFromObject can match pages by identity.
 */
package com.galsavik.gamificationenginecrowns.adapter

import android.content.Context
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.galsavik.ds.compose.button.ButtonSize
import com.galsavik.ds.compose.button.ButtonType
import com.galsavik.ds.compose.button.JDSButton
import com.galsavik.ds.compose.image.JDSImage
import com.galsavik.ds.compose.modal.HeaderAlignment
import com.galsavik.ds.compose.modal.JDSModal
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationengine.analytics.GEAppTracker
import com.galsavik.gamificationenginecrowns.modal.CampaignResponseItem
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginespin.GameConstants

/**
 * pageCount alone sets how many pages exist, so a pageCount of 3 shows three identical copies of
 * the same banner. cpid is only forwarded to click tracking.
 */
class CardBannerAdapter(
    context: Context,
    private val mainObject: CampaignResponseItem,
    private val pageCount: Int,
    private val cpid: String
) : PagerAdapter() {

    private val logTag = "CBA"

    private val mContext: Context = context

    /**
     * Reassigned at the start of every instantiateItem call, which happens before any info modal
     * can be composed, so the click handler never reads it unset.
     */
    lateinit var appTracker: GEAppTracker

    /**
     * The cast holds because instantiateItem returns the inflated layout itself as the page
     * object.
     */
    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return pageCount
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(mContext)
        // attachToRoot is false because the layout is added to the container explicitly just
        // before it is returned.
        val layout = inflater.inflate(R.layout.item_card_banner, collection, false) as ViewGroup
        val bannerImage: ImageView = layout.findViewById(R.id.imageView_banner)!!
        val bannerText: ComposeView = layout.findViewById(R.id.banner_text)!!
        val infoView: ComposeView = layout.findViewById(R.id.infoView_banner_cv)!!
        // policyCardDetails is nullable; the details!! in the log call below throws if it is null,
        // so every later use assumes a non-null card.
        val details = mainObject.policyCardDetails
        val bannerTextLayout: FrameLayout = layout.findViewById(R.id.banner_text_layout)!!
        appTracker = GEAppTracker.getInstance(mContext)

        Utils.log(1, logTag, "" + details!!.imageUrl)

        // RGB_565 decoding uses less memory per pixel than ARGB_8888 but drops alpha. With the
        // memory cache skipped and only source data cached on disk, each bind decodes the image
        // again. The placeholder and the error image are the same drawable from getBannerResource.
        Glide.with(mContext)
            .load(details.imageUrl)
            .format(DecodeFormat.PREFER_RGB_565)
            .centerCrop()
            .apply(
                RequestOptions().transform(
                    RoundedCorners(2)
                )
                    .error(getBannerResource())
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA)
            )
            .placeholder(getBannerResource())
            .into(bannerImage)

        // The icon is shown only for non-empty info that is not the literal text "null". An info
        // value of null throws at the !! instead of hiding the view.
        if (details.info!!.length > 0 && details.info!! != "null") {
            infoView.visibility = View.VISIBLE
        } else {
            infoView.visibility = View.GONE
        }

        // The overlay follows the same rule as info: an empty string or the text "null" hides both
        // the frame and the ComposeView, and a null value throws.
        if (details.textOnImage!!.length > 0 && details.textOnImage!! != "null") {
            bannerTextLayout.visibility = View.VISIBLE
            bannerText.visibility = View.VISIBLE
            // added the text on image
            bannerText.apply {
                setContent {
                    JdsTheme(theme = ComposeThemeHelper.themeColors()) {
                        JDSText(
                            text = "" + details?.textOnImage!!,
                            style = TypographyManager.getTypography().getStyle14Line16(),
                            color = JdsTheme.colors.getPrimaryInverse()
                        )
                    }

                }
            }
        } else {
            bannerTextLayout.visibility = View.GONE
            bannerText.visibility = View.GONE
        }

        // addedd the compose for the information on top corner
        infoView.apply {
            setContent {
                // The state is remembered inside this page's ComposeView, so each page tracks its
                // own modal open or closed state.
                var showModal by remember { mutableStateOf(false) }
                JdsTheme(theme = ComposeThemeHelper.themeColors()) {
                    JDSImage(
                        modifier = Modifier
                            .size(16.dp, 16.dp),
                        src = R.drawable.ic_info,
                        onClick = {
                            showModal = true
                        }
                    )
                    // The click event is logged from the composition that shows the modal, not
                    // from the onClick handler. policyId must be non-null, or the !! throws while
                    // composing.
                    if (showModal) {
                        appTracker.markClickEvent(
                            mContext.getString(R.string.ge_clk),
                            "2.0.05",
                            "",
                            cpid,
                            mContext.getString(R.string.ge_btn_info),
                            mainObject.policyId!!,
                            mContext.getString(R.string.ge_pg_hm),
                            GameConstants.currencyName,
                            "CA",
                            0,
                            GameConstants.currencyBalance,
                            "",
                            0, 0
                        )
                        // Both onClose and the close button reset showModal, which removes the
                        // modal from the composition. onRequestClose always returns false.
                        JDSModal(
                            onClose = { showModal = false },
                            children = {
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    JDSText(
                                        modifier = Modifier
                                            .width(260.dp),
                                        text = details.info,
                                        style = TypographyManager.getTypography().getStyle16Line24(),
                                        color = JdsTheme.colors.getPrimaryGray100(),
                                        textAlign = TextAlign.Companion.Center
                                    )
                                    Spacer(modifier = Modifier.height(36.dp))
                                    JDSButton(
                                        modifier = Modifier
                                            .size(160.dp, 42.dp)
                                            .align(Alignment.CenterHorizontally),
                                        text = stringResource(id = R.string.ge_btn_info_close),
                                        kind = ButtonType.PRIMARY,
                                        size = ButtonSize.SMALL,
                                        onClick = {
                                            showModal = false
                                        }
                                    )
                                }
                            },
                            onRequestClose = { false },
                            header = stringResource(id = R.string.ge_info_header),
                            heaaderAlignment = HeaderAlignment.CENTER
                        )
                    }
                }
            }
        }
        // The same layout object is added to the container and returned, which is what the
        // identity check in isViewFromObject relies on.
        collection.addView(layout)
        return layout
    }


    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * Maps the policy type to a fallback drawable. For example, "POLICY_PROGRESSIVE_REWARD" gives
     * the progressive reward placeholder, and any other value, including null, gives the default
     * one.
     */
    fun getBannerResource(): Int {
        var bannerResource = 0
        // check the type of policy banner
        if (mainObject.policyType == "POLICY_SPIN_WHEEL") {
            bannerResource = R.drawable.banner_placeholder_spin_wheel
        } else if (mainObject.policyType == "POLICY_PROGRESSIVE_REWARD") {
            bannerResource = R.drawable.banner_placeholder_progressive_reward
        } else {
            bannerResource = R.drawable.banner_placeholder_default
        }
        return bannerResource
    }
}
