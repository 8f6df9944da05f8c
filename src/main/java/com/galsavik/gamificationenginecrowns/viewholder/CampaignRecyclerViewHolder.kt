/*
 * Binds campaign cards for a RecyclerView: four holders nested in a small base class each fill one
 * row layout (plain or task-progress, thumbnail or banner) from the CampaignResponseItem at a
 * position. A bind call themes views through Utils, shows or hides each Compose section by whether
 * its text is present, installs a new pager adapter and wires the action button. Taps go to each
 * holder's companion onItemClick, which records analytics and routes by policy type to Navigation,
 * the close listener or a web view dialog. The task holders wait for layout before sizing and
 * animating a progress bar, and they read and write shared GameConstants flags.
 */
package com.galsavik.gamificationenginecrowns.viewholder

import android.animation.Animator
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.modal.JDSModal
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Image
import androidx.compose.ui.unit.sp
import androidx.core.animation.doOnEnd
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.themes.ThemeManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationengine.analytics.GEAppTracker
import com.galsavik.gamificationengine.databinding.RowTaskViewTypeBannerBinding
import com.galsavik.gamificationengine.databinding.RowTaskViewTypeThumbnailBinding
import com.galsavik.gamificationengine.databinding.RowViewTypeBannerBinding
import com.galsavik.gamificationengine.databinding.RowViewTypeThumbnailBinding
import com.galsavik.gamificationengine.utils.MyDialogCloseListener
import com.galsavik.gamificationenginecrowns.adapter.CardBannerAdapter
import com.galsavik.gamificationenginecrowns.adapter.CardThumbNailAdapter
import com.galsavik.gamificationenginecrowns.fragments.CustomWebviewFragment
import com.galsavik.gamificationenginecrowns.modal.CampaignResponseItem
import com.galsavik.gamificationenginecrowns.modal.PolicyCardDetails
import com.galsavik.gamificationenginecrowns.modal.UserStatus
import com.galsavik.gamificationenginecrowns.utils.Navigation
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginespin.GameConstants
import androidx.compose.ui.graphics.Color as ComposeColor

/**
 * Base for the four holders below. It passes the binding's root view to RecyclerView.ViewHolder,
 * so each subclass's itemView is the root of its own row layout.
 */
open class CampaignRecyclerViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Pads to two characters by putting one zero in front of anything below 10. For example, 7
     * gives "07", 12 gives "12" and 100 gives "100". The test is a plain comparison, so a negative
     * value also gets the prefix: -3 gives "0-3".
     */
    fun formatTwoDigits(number: Int): String {
        return if (number < 10) {
            "0$number"
        } else {
            "" + number
        }
    }

    /**
     * Holder for the plain thumbnail card row. It keeps the context for resources, the activity
     * cast and analytics. It also keeps the close listener, which the custom-reward tap path calls
     * with a policy id.
     */
    class ViewTypeTNViewHolder(
        private val binding: RowViewTypeThumbnailBinding,
        context: Context,
        private val closeListener: MyDialogCloseListener
    ) : CampaignRecyclerViewHolder(binding) {
        /**
         * Set to the header ComposeView at the start of every bind and then used with !!, so it is
         * non-null from that point on.
         */
        private var composeView: ComposeView? = null
        private val mContext: Context = context
        /**
         * Tracker fetched once per holder from the context; onItemClick uses it for one click
         * event per enabled tap and one page event per route taken.
         */
        val appTracker = GEAppTracker.getInstance(context)

        /**
         * Fills the row from policyItemDetails[pos], so pos must be a valid index or the list
         * access throws. When the card details are null, the content layout is hidden and nothing
         * else is touched. Otherwise templateTheme, title, subTitle and info must be non-null, and
         * userStatus must be non-null by the time the button alpha is set, or the !! operators
         * throw NullPointerException.
         */
        fun bind(
            policyItemDetails: List<CampaignResponseItem>,
            campaignId: String,
            pos: Int,
        ) {
            composeView = binding.headerCompose
            // Card details drive the text, colors and pager; userStatus drives the status line and
            // whether the button is enabled for claiming.
            val item = policyItemDetails[pos].policyCardDetails
            val displayDetails = policyItemDetails[pos].userStatus

            if (item != null) {
                binding.contentLayout.visibility = View.VISIBLE
                // Color.parseColor throws IllegalArgumentException on text it cannot parse, so
                // every theme lookup in this bind depends on the helper returning a valid color
                // string for templateTheme. SRC_OVER draws the theme background color over the
                // card's background drawable.
                binding.cardView.background.setColorFilter(
                    Color.parseColor(Utils.getThemeBackgroundColor(item.templateTheme!!)),
                    PorterDuff.Mode.SRC_OVER
                )

                // An empty title and the literal text "null" both count as no title and hide the
                // footer section. A title that is actually null throws at the !! instead of being
                // hidden.
                if (item.title!!.isEmpty() || item.title == "null") {
                    binding.footerCompose.visibility = View.GONE
                } else {
                    binding.footerCompose.visibility = View.VISIBLE
                    // The title is drawn in the semibold font at 14 sp, inside 12 dp padding and
                    // no wider than 200 dp.
                    binding.footerCompose.setContent {
                        Column(
                            modifier = Modifier.padding(12.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = item.title!!,
                                fontFamily = FontFamily(Font(R.font.manrope_semibold)),
                                fontSize = 14.sp,
                                color = colorResource(R.color.grey_footer_text),
                                modifier = Modifier.widthIn(0.dp, 200.dp)
                            )
                        }
                    }
                }

                // The same absence rule as the title applies: empty or the literal "null" hides
                // the body section. Otherwise the subtitle is centred, bold at 18 sp and at most
                // 220 dp wide.
                if (item.subTitle!!.isEmpty() || item.subTitle == "null") {
                    binding.bodyCompose.visibility = View.GONE
                } else {
                    binding.bodyCompose.visibility = View.VISIBLE
                    binding.bodyCompose.setContent {
                        Column(
                            modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = item.subTitle!!,
                                fontSize = 18.sp,
                                color = colorResource(R.color.grey_footer_text),
                                textAlign = TextAlign.Center,
                                modifier = Modifier.widthIn(max = 220.dp),
                                fontFamily = FontFamily(Font(R.font.manrope_bold))
                            )
                        }
                    }
                }


                // The status line is shown only for a non-null, non-empty statusMessage; a null or
                // empty message hides it. When userStatus itself is null, this block leaves the
                // line as it was.
                if (displayDetails != null) {
                    if (displayDetails.statusMessage != null) {
                        if (displayDetails.statusMessage!!.isEmpty()) {
                            binding.titleText.visibility = View.GONE
                        } else {
                            binding.titleText.visibility = View.VISIBLE
                            binding.titleText.text = displayDetails.statusMessage!!
                        }
                    } else {
                        binding.titleText.visibility = View.GONE
                    }
                }

                // The button gets the theme accent color as its background and a text color that
                // Utils.isTextColorFor picks for the same theme.
                binding.actionButton.background.setColorFilter(
                    Color.parseColor(Utils.getThemeAccentColor(item.templateTheme!!)),
                    PorterDuff.Mode.SRC_OVER
                )
                binding.actionButton.text = item.ctaLabel
                binding.actionButton.setTextColor(
                    Color.parseColor(
                        Utils.isTextColorFor(
                            item.templateTheme!!
                        )
                    )
                )
                // claimEnabled is a nullable Boolean, so comparing it with true treats null like
                // false, and both dim the button to half opacity. The button stays clickable
                // either way, and onItemClick repeats the same test before acting.
                if (displayDetails!!.claimEnabled == true) {
                    binding.actionButton.alpha = 1f
                } else {
                    binding.actionButton.alpha = .5f
                }
                // The listener captures this bind's list, position, card details and user status.
                // A later bind of the same holder sets a new listener, which replaces this one.
                binding.actionButton.setOnClickListener {
                    onItemClick(
                        this, displayDetails,
                        campaignId, policyItemDetails, pos, item, it
                    )
                }

                // The info pill and its terms sheet are shown only when info is neither empty nor
                // the literal "null". The composable repeats the test and draws a Spacer instead
                // of the pill.
                if ((item.info!!.isEmpty() || item.info == "null")) {
                    composeView!!.visibility = View.GONE
                } else {
                    composeView!!.visibility = View.VISIBLE
                }
                // Content is replaced on every bind whether or not the view is visible, so the
                // composition always reflects the current item's info text.
                composeView!!.setContent {
                    // Sheet visibility lives in this composition. Tapping the pill sets it true,
                    // AdsBottomSheet draws the modal while it is true, and the modal's close
                    // callback sets it false again, so the sheet can be opened more than once.
                    var isSheetOpen by remember { mutableStateOf(false) }

                    JdsTheme(ComposeThemeHelper.themeColors()) {
                        // A full-width row 184 dp high with End arrangement puts the pill at the
                        // top-right of the header area, 12 dp in from the top and end edges.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(184.dp), horizontalArrangement = Arrangement.End
                        ) {
                            if (item.info!!.isEmpty() || item.info == "null") {
                                Spacer(
                                    modifier = Modifier
                                        .wrapContentSize()
                                )
                            } else {
                                Row(
                                    modifier = Modifier
                                        .wrapContentSize()
                                        .padding(end = 12.dp, start = 6.dp, top = 12.dp)
                                        .background(
                                            color = colorResource(R.color.white),
                                            shape = RoundedCornerShape(20.dp)
                                        )
                                        .clickable { isSheetOpen = true }
                                ) {
                                    Icon(
                                        modifier = Modifier.padding(4.dp),
                                        painter = painterResource(R.drawable.ic_info_vector),
                                        contentDescription = "TERMS AND CONDITIONS",
                                        tint = themeColor()
                                    )
                                }

                            }
                        }
                        // Composed on every recomposition, but it draws nothing unless isSheetOpen
                        // is true.
                        AdsBottomSheet(
                            "Terms and Conditions",
                            item.info,
                            isSheetOpen
                        ) {
                            isSheetOpen = false

                        }
                    }
                }
                // A new adapter is built on every bind from this position's whole campaign item
                // and the total number of items in the list, so the pager always pages through the
                // current item.
                val tasksViewPagerAdapter = CardThumbNailAdapter(
                    mContext,
                    policyItemDetails[pos],
                    policyItemDetails.size
                )
                binding.pager.adapter = tasksViewPagerAdapter

            } else {
                // Only the content layout is hidden. The header ComposeView, footer and body keep
                // whatever state an earlier bind left.
                binding.contentLayout.visibility = View.GONE
            }
        }

        companion object {
            /**
             * Acts only when userStatus.claimEnabled is true; otherwise the tap does nothing. It
             * records one click event, then picks a route by substring tests on policyType in a
             * fixed order: spin wheel, progressive reward, then custom reward. A type containing
             * more than one marker takes the first match, and a type matching none is tracked but
             * opens nothing.
             */
            private fun onItemClick(
                holder: ViewTypeTNViewHolder,
                displayDetails: UserStatus?,
                campaignId: String,
                policyItemDetails: List<CampaignResponseItem>,
                pos: Int,
                item: PolicyCardDetails?,
                it: View
            ) {
                // This cast runs before the claim check, so the holder's context must be an
                // AppCompatActivity on every tap, even a disabled one; any other context throws
                // ClassCastException.
                val activity = holder.mContext as AppCompatActivity

                if (displayDetails!!.claimEnabled == true) {
                    // The click event carries the campaign id, this item's policy id, and the
                    // currency name and balance from GameConstants as they are at the moment of
                    // the tap. policyId must be non-null.
                    holder.appTracker.markClickEvent(
                        holder.mContext.getString(R.string.ge_clk), "2.0.05",
                        "", campaignId, holder.mContext.getString(R.string.ge_btn_plcy),
                        policyItemDetails[pos].policyId!!,
                        holder.mContext.getString(R.string.ge_pg_hm),
                        GameConstants.currencyName, "CA",
                        0, GameConstants.currencyBalance, "",
                        0, 0
                    )

                    // Each route records its own page event before opening its screen, so one
                    // enabled tap produces a click event plus at most one page event.
                    if (policyItemDetails[pos].policyType!!.contains("POLICY_SPIN_WHEEL")) {
                        holder.appTracker.markPageEvent(
                            holder.mContext.getString(R.string.ge_pgv), "2.0.05",
                            "", holder.mContext.getString(R.string.ge_pg_spnw)
                        )

                        Navigation.openSpinWheel(
                            holder.mContext,
                            policyItemDetails[pos].policyId!!,
                            campaignId
                        )
                    } else if (policyItemDetails[pos].policyType!!.contains("POLICY_PROGRESSIVE_REWARD")) {
                        holder.appTracker.markPageEvent(
                            holder.mContext.getString(R.string.ge_pgv), "2.0.05",
                            "", holder.mContext.getString(R.string.ge_pg_strk)
                        )

                        // Opening streaks needs the card's rewardClaimOnClick value, which must be
                        // non-null, as must the card details. The last argument is a fixed string
                        // that differs between the four holders.
                        Navigation.openStreaks(
                            holder.mContext,
                            policyItemDetails[pos].policyId!!,
                            campaignId,
                            item!!.rewardClaimOnClick!!,
                            "Campaign Recycler VH 178"
                        )
                    } else if (policyItemDetails[pos].policyType!!.contains("POLICY_REWARD_CUSTOM")) {
                        // For custom rewards, showAdsAndReward decides first, and it must be
                        // non-null. When it is true, the policy id goes to the close listener and
                        // no web view opens. When it is false, a non-empty ctaUrl opens the web
                        // view dialog, and a null or empty URL shows a short toast instead.
                        if (item!!.showAdsAndReward!!) {
                            holder.closeListener.onDialogClosed(
                                policyItemDetails[pos].policyId
                            )
                        } else if (item.ctaUrl != null && item.ctaUrl!!.isNotEmpty()) {
                            holder.appTracker.markPageEvent(
                                holder.mContext.getString(R.string.ge_pgv), "2.0.05",
                                "", holder.mContext.getString(R.string.ge_pg_tsk)
                            )

                            // The dialog gets the URL and policy id through its arguments Bundle,
                            // under the keys "url" and "policyId". It is shown on the activity's
                            // fragment manager with the tag "CWF".
                            val dialogFragment = CustomWebviewFragment(holder.mContext)
                            val args = Bundle()
                            args.putString("url", item.ctaUrl)
                            args.putString("policyId", policyItemDetails[pos].policyId)
                            dialogFragment.arguments = args
                            dialogFragment.show(activity.supportFragmentManager, "CWF")
                        } else {
                            Toast.makeText(
                                holder.mContext,
                                "Something went wrong",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }

    }

    /**
     * Holder for the plain banner card row. It follows the thumbnail holder but reads card details
     * through the CampaignResponseItem and builds the title and subtitle with shared banner
     * composables.
     */
    class ViewTypeBannerViewHolder(
        private val binding: RowViewTypeBannerBinding,
        context: Context,
        private val closeListener: MyDialogCloseListener
    ) : CampaignRecyclerViewHolder(binding) {
        private val mContext: Context = context
        private val appTracker = GEAppTracker.getInstance(context)
        /**
         * When policyCardDetails is null, nothing in the row is changed. Otherwise the theme,
         * title and subtitle must be non-null, and userStatus must be non-null before the button
         * alpha is set.
         */
        fun bind(
            policyItemDetails: List<CampaignResponseItem>,
            campaignId: String,
            pos: Int,
        ) {
            val item = policyItemDetails[pos]
            val displayDetails = policyItemDetails[pos].userStatus
            if (item.policyCardDetails != null) {
                // setBackgroundColor replaces the layout background with a plain color, rather
                // than filtering an existing drawable as the thumbnail card does.
                binding.layoutContent.setBackgroundColor(
                    Color.parseColor(
                        Utils.getThemeBackgroundColor(
                            item.policyCardDetails!!.templateTheme!!
                        )
                    )
                )

                // The ?. calls give no protection here, because the !! right after them throws
                // when either the card or its title is null. An empty title or the literal "null"
                // hides the title section.
                if (item.policyCardDetails?.title!!.isNotEmpty() && item.policyCardDetails?.title != ("null")) {
                    binding.composeSecond.visibility = View.VISIBLE
                    binding.composeSecond.setContent {
                        // BannerTitleContent is called with the list and position, and its result
                        // is invoked at once, so the returned value itself supplies the composable
                        // content.
                        BannerTitleContent(policyItemDetails, pos)()
                    }
                } else {
                    binding.composeSecond.visibility = View.GONE
                }


                // The subtitle uses the same absence rule and the same call-then-invoke pattern,
                // with BannerSubtitleContent.
                if (item.policyCardDetails?.subTitle!!.isNotEmpty() && item.policyCardDetails?.subTitle != ("null")) {
                    binding.composeFirst.visibility = View.VISIBLE
                    binding.composeFirst.setContent {
                        BannerSubtitleContent(policyItemDetails, pos)()
                    }
                } else {
                    binding.composeFirst.visibility = View.GONE
                }


                // ctaLabel may be null here; it is assigned as-is, with no check.
                binding.actionButton.text = item.policyCardDetails?.ctaLabel
                binding.actionButton.setTextColor(
                    Color.parseColor(
                        Utils.isTextColorFor(
                            item.policyCardDetails!!.templateTheme!!
                        )
                    )
                )
                binding.actionButton.background.setColorFilter(
                    Color.parseColor(
                        Utils.getThemeAccentColor(
                            item.policyCardDetails!!.templateTheme!!
                        )
                    ), PorterDuff.Mode.SRC_OVER
                )
                // The same dimming rule applies as on the thumbnail card: only claimEnabled equal
                // to true gives full opacity.
                if (displayDetails!!.claimEnabled == true) {
                    binding.actionButton.alpha = 1f
                } else {
                    binding.actionButton.alpha = .5f
                }

                // displayDetails is already known to be non-null at this point, though onItemClick
                // still checks it for null itself.
                binding.actionButton.setOnClickListener {
                    onItemClick(
                        displayDetails, this,
                        campaignId, policyItemDetails, pos, item, it
                    )
                }

                // Unlike the thumbnail card, an empty but non-null statusMessage still shows the
                // text view, with empty text; only null hides it.
                if (displayDetails.statusMessage != null) {
                    binding.textView.visibility = View.VISIBLE
                    binding.textView.text = displayDetails.statusMessage!!
                } else {
                    binding.textView.visibility = View.GONE
                }
                // The banner adapter is also given the campaign id, which the thumbnail adapter
                // does not receive.
                val tasksViewPagerAdapter =
                    CardBannerAdapter(
                        mContext,
                        policyItemDetails[pos],
                        policyItemDetails.size,
                        campaignId
                    )
                binding.viewPager.adapter = tasksViewPagerAdapter
            }
        }

        companion object {
            /**
             * Routes the same way as the thumbnail holder's onItemClick, with two differences: a
             * null userStatus is ignored rather than forced, and the activity cast happens only
             * after the claim check and click event, so a disabled tap never casts the context.
             */
            private fun onItemClick(
                displayDetails: UserStatus?,
                holder: ViewTypeBannerViewHolder,
                campaignId: String,
                policyItemDetails: List<CampaignResponseItem>,
                pos: Int,
                item: CampaignResponseItem,
                it: View
            ) {
                if (displayDetails != null && displayDetails.claimEnabled == true) {
                    holder.appTracker.markClickEvent(
                        holder.mContext.getString(R.string.ge_clk),
                        "2.0.05",
                        "",
                        campaignId,
                        holder.mContext.getString(R.string.ge_btn_plcy),
                        policyItemDetails[pos].policyId!!,
                        holder.mContext.getString(R.string.ge_pg_hm),
                        GameConstants.currencyName,
                        "CA",
                        0,
                        GameConstants.currencyBalance,
                        "",
                        0,
                        0
                    )

                    val activity = holder.mContext as AppCompatActivity

                    if (policyItemDetails[pos].policyType!!.contains("POLICY_SPIN_WHEEL")) {
                        holder.appTracker.markPageEvent(
                            holder.mContext.getString(R.string.ge_pgv), "2.0.05",
                            "", holder.mContext.getString(R.string.ge_pg_spnw)
                        )

                        Navigation.openSpinWheel(
                            holder.mContext,
                            policyItemDetails[pos].policyId!!,
                            campaignId
                        )
                    } else if (policyItemDetails[pos].policyType!!.contains("POLICY_PROGRESSIVE_REWARD")) {
                        holder.appTracker.markPageEvent(
                            holder.mContext.getString(R.string.ge_pgv), "2.0.05",
                            "", holder.mContext.getString(R.string.ge_pg_strk)
                        )

                        // rewardClaimOnClick is read through ?. but then forced with !!, so a
                        // missing card or a missing value throws.
                        Navigation.openStreaks(
                            holder.mContext,
                            policyItemDetails[pos].policyId!!,
                            campaignId,
                            item.policyCardDetails?.rewardClaimOnClick!!,
                            "Campaign Recycler VH 400"
                        )
                    } else if (policyItemDetails[pos].policyType!!.contains("POLICY_REWARD_CUSTOM")) {
                        // showAdsAndReward is checked first and must be non-null; only when it is
                        // false is the ctaUrl considered.
                        if (item.policyCardDetails!!.showAdsAndReward!!) {
                            holder.closeListener.onDialogClosed(
                                policyItemDetails[pos].policyId
                            )
                        } else if (item.policyCardDetails!!.ctaUrl != null && item.policyCardDetails!!.ctaUrl!!.isNotEmpty()) {
                            holder.appTracker.markPageEvent(
                                holder.mContext.getString(R.string.ge_pgv), "2.0.05",
                                "", holder.mContext.getString(R.string.ge_pg_tsk)
                            )

                            val dialogFragment = CustomWebviewFragment(holder.mContext)
                            val args = Bundle()
                            args.putString("url", item.policyCardDetails!!.ctaUrl)
                            args.putString("policyId", policyItemDetails[pos].policyId)
                            dialogFragment.arguments = args
                            dialogFragment.show(activity.supportFragmentManager, "CWF")
                        } else {
                            Toast.makeText(
                                holder.mContext,
                                "Something went wrong",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }

        }


    }

    /**
     * Holder for the thumbnail task card. Besides the thumbnail card fields, it draws a bar filled
     * to currentEventCount out of maxLimit steps, a star and label that follow the filled end,
     * numbered ticks and a large count. While GameConstants.isSpinning is set, it animates the
     * progress.
     */
    class ViewTypeTNTaskViewHolder(
        private val binding: RowTaskViewTypeThumbnailBinding,
        context: Context,
        private val closeListener: MyDialogCloseListener
    ) : CampaignRecyclerViewHolder(binding) {
        private var composeView: ComposeView? = null
        private val mContext: Context = context
        val appTracker = GEAppTracker.getInstance(context)

        fun bind(
            policyItemDetails: List<CampaignResponseItem>,
            campaignId: String,
            pos: Int,
        ) {
            Utils.log(1, "CRV", " ViewTypeTNTaskViewHolder binding")
            // The header ComposeView for this layout is composeFirst. It holds the same info pill
            // and terms sheet as the thumbnail card.
            composeView = binding.composeFirst
            val item = policyItemDetails[pos].policyCardDetails
            val displayDetails = policyItemDetails[pos].userStatus

            // These lines read userStatus with !! before the card-details check, so userStatus,
            // maxLimit and currentEventCount must be non-null even for a card whose details are
            // null. maxLimit must also be non-zero, or the integer division throws
            // ArithmeticException. Before the bar's first measure pass, measuredWidth is 0.
            val dividerWidthTemp = binding.taskProgressBg.measuredWidth / displayDetails!!.maxLimit!!
            val progressWidthTemp = dividerWidthTemp * displayDetails.currentEventCount!!

            if (item != null) {
                Utils.log(1, "CRV", " ViewTypeTNTaskViewHolder item")
                binding.cardView.background.setColorFilter(
                    Color.parseColor(
                        Utils.getThemeBackgroundColor(
                            item.templateTheme!!
                        )
                    ), PorterDuff.Mode.SRC_OVER
                )
                // MULTIPLY blends the border color with the track drawable's own pixels, rather
                // than drawing over them as SRC_OVER does on the card.
                binding.taskProgressBg.background.setColorFilter(
                    Color.parseColor(
                        Utils.getThemeBorderColor(
                            item.templateTheme!!
                        )
                    ), PorterDuff.Mode.MULTIPLY
                )
                // The filled bar's current drawable is tinted with the progress color now. After
                // layout, the listener below replaces it with the dashed drawable, tinted the same
                // way.
                binding.taskProgressFilled.background = Utils.tintDrawable(
                    binding.taskProgressFilled.background,
                    Color.parseColor(Utils.getThemeProgressColor(item.templateTheme!!))
                )
                // This overlay places a star and a count/limit label above the filled end of the
                // bar, with a row of step numbers under them. Every position comes from the
                // track's measured width as it is when the content composes.
                binding.composeThird.setContent {
                    JdsTheme(ComposeThemeHelper.themeColors()) {
                        Column(
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .wrapContentSize(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The arithmetic is integer pixels. A 300 px track with maxLimit 4
                            // gives dividerWidth 75, and at currentEventCount 3 gives
                            // progressWidth 225. A 310 px track gives 77 and 231, because the
                            // remainder of the division is dropped.
                            val dividerWidth =
                                binding.taskProgressBg.measuredWidth / displayDetails.maxLimit!!
                            val progressWidth = dividerWidth * displayDetails.currentEventCount!!

                            val progressText =
                                "${displayDetails.currentEventCount}/${displayDetails.maxLimit}"

                            Box(modifier = Modifier.fillMaxWidth()) {
                                // .px turns these pixel offsets into dp for the current density,
                                // so the star starts 2 px past the filled end (227 px in the 300
                                // px example), with 12 px of bottom padding.
                                ResizeImageComposable(
                                    id = R.drawable.ic_star_task,
                                    width = 21,
                                    height = 22,
                                    modifier = Modifier.padding(
                                        start = (2 + progressWidth).px,
                                        bottom = 12.px
                                    )
                                )

                                // The label starts 14 px left of the star (213 px in the example)
                                // and has 28 px of bottom padding, so it sits above the star
                                // inside the same Box.
                                Text(
                                    text = progressText,
                                    textAlign = TextAlign.Center,
                                    color = themeColor(),
                                    fontFamily = FontFamily(Font(R.font.manrope_semibold)),
                                    fontSize = 12.sp,
                                    modifier = Modifier.padding(
                                        start = (2 + progressWidth - 14).px,
                                        bottom = 28.px
                                    )
                                )
                            }

                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(bottom = 8.dp),
                                horizontalArrangement = Arrangement.SpaceEvenly

                            ) {

                                // There is one box per step from 1 to maxLimit, and the last box
                                // gets an empty label, so maxLimit 4 shows 1, 2, 3 and a blank.
                                // Each box is dividerWidth wide, with the pixel count taken as a
                                // dp value, and the row spaces the boxes evenly.
                                for (i in 1..displayDetails.maxLimit!!) {
                                    val displayText =
                                        if (i == displayDetails.maxLimit) "" else i.toString()
                                    Box(
                                        modifier = Modifier.width(dividerWidth.dp),
                                        contentAlignment = Alignment.CenterStart
                                    ) {
                                        Text(
                                            text = displayText,
                                            textAlign = TextAlign.End,
                                            fontFamily = FontFamily(Font(R.font.manrope_regular)),
                                            fontWeight = FontWeight(400),
                                            fontSize = 12.sp,
                                            overflow = TextOverflow.Visible,
                                            softWrap = false
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // Measured widths exist only after layout, so the final bar scale and the
                // animations wait for the track's next global layout pass. A new listener is added
                // on every bind of this holder.
                val observer = binding.taskProgressBg.viewTreeObserver
                observer.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    var isBindCalled = false
                    override fun onGlobalLayout() {
                        Utils.log(1, "CRV", " ViewTypeTNTaskViewHolder observer")
                        // A global layout listener fires on every layout pass of the tree. This
                        // flag makes this listener instance act only on its first pass, when the
                        // bar has a measured width. The listener then removes itself.
                        if (!isBindCalled) {
                            isBindCalled = true
                            binding.taskProgressBg.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // The math is the same integer math as the overlay: a 300 px track,
                            // maxLimit 4 and count 3 give dividerWidth 75, dividerInitialWidth 225
                            // and scaleX 0.75. Because dividerWidth is truncated, a full bar on a
                            // 310 px track scales to 308/310, about 0.994.
                            val dividerWidth =
                                binding.taskProgressBg.measuredWidth / displayDetails.maxLimit!!
                            val dividerInitialWidth =
                                dividerWidth * displayDetails.currentEventCount!!
                            val scaleX =
                                (dividerInitialWidth.toDouble() / binding.taskProgressBg.measuredWidth.toDouble()).toFloat()
                            // A pivot of 0 keeps the left edge fixed, so any scale change grows or
                            // shrinks the bar toward the right.
                            binding.taskProgressFilled.pivotX = 0f
                            // During a spin, the bar first jumps to one step less (75 × 2 / 300 =
                            // 0.5 in the example) and then animates to the new scale over 1000 ms,
                            // after which triggerChallengeProgress is reset to 0. With a count of
                            // 0, the jump is skipped and the animator starts from the bar's
                            // current scale.
                            if (GameConstants.isSpinning) {
                                if (displayDetails.currentEventCount!! > 0) {
                                    binding.taskProgressFilled.scaleX =
                                        dividerWidth * (displayDetails.currentEventCount!! - 1).toDouble()
                                            .toFloat() / binding.taskProgressBg.measuredWidth.toDouble()
                                            .toFloat()
                                }
                                val scaleXDividerAnimation = ObjectAnimator.ofFloat(
                                    binding.taskProgressFilled, "scaleX", scaleX
                                )
                                scaleXDividerAnimation.duration = 1000
                                scaleXDividerAnimation.doOnEnd {
                                    GameConstants.triggerChallengeProgress = 0
                                }
                                scaleXDividerAnimation.start()

                                // At the same time, the animation view slides over 1500 ms to the
                                // filled end minus 1.8 times its own width: 225 − 90 = 135 px for
                                // a view 50 px wide. When the slide ends, the view is made opaque,
                                // plays, registers a listener that toasts the count and limit when
                                // a play ends, and then has cancelAnimation called, in that order.
                                val translationXAnimation = ObjectAnimator.ofFloat(
                                    binding.lottieSecond, "translationX",
                                    dividerInitialWidth - (binding.lottieSecond.width * 1.8f)
                                )
                                translationXAnimation.duration = 1500
                                translationXAnimation.doOnEnd {
                                    binding.lottieSecond.alpha = 1f
                                    binding.lottieSecond.playAnimation()
                                    binding.lottieSecond.addAnimatorListener(object :
                                        Animator.AnimatorListener {
                                        override fun onAnimationStart(animation: Animator) {
                                        }

                                        override fun onAnimationEnd(animation: Animator) {
                                            Toast.makeText(
                                                mContext,
                                                "${displayDetails.currentEventCount}/${displayDetails.maxLimit} Reached, Claimable",
                                                Toast.LENGTH_SHORT
                                            ).show()

                                        }

                                        override fun onAnimationCancel(animation: Animator) {
                                        }

                                        override fun onAnimationRepeat(animation: Animator) {
                                        }
                                    })
                                    binding.lottieSecond.cancelAnimation()
                                }
                                translationXAnimation.start()
                            } else {
                                if (displayDetails.currentEventCount!! > 0) {
                                    val translationXAnimation = ObjectAnimator.ofFloat(
                                        binding.lottieSecond,
                                        "translationX",
                                        dividerInitialWidth - (binding.lottieSecond.width * 1.8f)
                                    )
                                    translationXAnimation.duration = 1
                                    translationXAnimation.start()
                                }
                                binding.taskProgressFilled.scaleX = scaleX
                            }

                            // The dashed drawable replaces the filled bar's background only after
                            // the scale is set, and is tinted with the theme progress color.
                            val dashedDrawable = ContextCompat.getDrawable(
                                mContext, R.drawable.bg_task_progress_filled
                            )
                            binding.taskProgressFilled.background = Utils.tintDrawable(
                                dashedDrawable!!,
                                Color.parseColor(Utils.getThemeProgressColor(item.templateTheme!!))
                            )
                        }
                    }
                })

                // The count panel reads GameConstants when it composes. With
                // triggerChallengeProgress at 0, it shows a 90 dp diamond, the current count and
                // the limit. With any other value, it shows a 200 dp diamond and the
                // currentProgress text, which must then be non-null.
                binding.composeEventCount.setContent {
                    Column(
                        modifier = Modifier.fillMaxHeight(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        if (GameConstants.triggerChallengeProgress == 0) {
                            // The limit text takes the theme color only when the count equals
                            // maxLimit exactly; for example, 4 of 4 is themed, while 3 of 4 is
                            // grey.
                            val textColor =
                                if (displayDetails.currentEventCount == displayDetails.maxLimit) themeColor() else ComposeColor(
                                    0xff7A7A7A
                                )
                            if (GameConstants.isSpinning) {
                                // A count above 1 is drawn at 22 sp, and a count of 0 or 1 at 112
                                // sp. The non-spin branch uses the same rule.
                                val fontSize: TextUnit = if (displayDetails.currentEventCount!! > 1) {
                                    22.sp
                                } else {
                                    112.sp
                                }
                                // Crossfade animates over 500 ms whenever its target changes
                                // between compositions; the target is the count read from
                                // userStatus, and the diamond and count are drawn inside the fade.
                                Crossfade(
                                    targetState = displayDetails.currentEventCount,
                                    animationSpec = tween(durationMillis = 500), label = ""
                                ) { currentEventCount ->
                                    ResizeImageComposable(
                                        id = R.drawable.anim_diamond, width = 90, height = 90,
                                        modifier = Modifier.padding(top = 12.dp)
                                    )
                                    Column(
                                        modifier = Modifier.fillMaxHeight(),
                                        verticalArrangement = Arrangement.Bottom,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        Text(
                                            text = "$currentEventCount",
                                            color = colorResource(R.color.white),
                                            modifier = Modifier
                                                .padding(horizontal = 8.dp),
                                            fontSize = fontSize,
                                            fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                                            fontWeight = FontWeight(800),
                                            textAlign = TextAlign.Center,
                                        )
                                    }
                                }
                            } else {
                                ResizeImageComposable(
                                    id = R.drawable.anim_diamond, width = 90, height = 90,
                                    modifier = Modifier.padding(top = 14.dp)
                                )
                                val progressText = if (displayDetails.currentEventCount!! > 1) {
                                    22.sp
                                } else {
                                    112.sp
                                }
                                Text(
                                    text = "${displayDetails.currentEventCount}",
                                    fontSize = progressText,
                                    color = colorResource(R.color.white),
                                    fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                                    fontWeight = FontWeight(800),
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier
                                        .padding(horizontal = 8.dp)
                                )

                            }
                            // The limit is drawn below the count in both branches, at 14 sp, in
                            // the color chosen above.
                            Text(
                                text = "${displayDetails.maxLimit}",
                                fontSize = 14.sp,
                                color = textColor,
                                fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                                fontWeight = FontWeight(800),
                                textAlign = TextAlign.Center,
                                modifier = Modifier
                                    .padding(horizontal = 8.dp)
                            )
                        } else {
                            ResizeImageComposable(
                                id = R.drawable.anim_diamond, width = 200, height = 200,
                                modifier = Modifier.padding(top = 118.dp)
                            )
                            Text(
                                text = displayDetails.currentProgress!!,
                                fontSize = 14.sp,
                                color = colorResource(R.color.white),
                                fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                                fontWeight = FontWeight(800),
                                textAlign = TextAlign.Center,
                                modifier = Modifier
                                    .padding(horizontal = 8.dp)
                            )

                        }

                    }
                }
                binding.taskProgressFilled.pivotX = 0f
                // Title and subtitle follow the same absence rule as the other cards: empty or the
                // literal "null" hides the section, and a truly null value throws at the !!.
                if (item.title!!.isNotEmpty() && item.title != ("null")) {
                    binding.layoutSecondary.visibility = View.VISIBLE
                    binding.layoutSecondary.setContent {
                        Column(
                            modifier = Modifier
                                .padding(horizontal = 12.dp)
                                .wrapContentHeight(), verticalArrangement = Arrangement.Center
                        ) {
                            // The title here is grey text on the left inside 12 dp horizontal
                            // padding, not the centred footer style of the plain thumbnail card.
                            Text(
                                text = item.title!!,
                                fontSize = 14.sp,
                                color = ComposeColor(0xFF7A7A7A),
                                fontFamily = FontFamily(Font(R.font.manrope_semibold)),
                            )
                        }
                    }
                } else {
                    binding.layoutSecondary.visibility = View.GONE
                }

                if (item.subTitle!!.isNotEmpty() && item.subTitle != ("null")) {
                    binding.composeFourth.visibility = View.VISIBLE
                    binding.composeFourth.setContent {
                        Column(
                            modifier = Modifier
                                .padding(start = 12.dp, top = 12.dp, end = 12.dp)
                                .fillMaxHeight(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            Text(
                                text = item.subTitle!!,
                                color = colorResource(R.color.grey_footer_text),
                                modifier = Modifier.widthIn(max = 220.dp),
                                textAlign = TextAlign.Center,
                                fontSize = 18.sp,
                                fontFamily = FontFamily(Font(R.font.manrope_bold))
                            )
                        }
                    }
                } else {
                    binding.composeFourth.visibility = View.GONE
                }
                // The button is styled exactly as on the thumbnail card: the theme accent color as
                // background and the theme-dependent text color.
                binding.actionButton.background.setColorFilter(
                    Color.parseColor(Utils.getThemeAccentColor(item.templateTheme!!)),
                    PorterDuff.Mode.SRC_OVER
                )
                binding.actionButton.text = item.ctaLabel
                binding.actionButton.setTextColor(
                    Color.parseColor(
                        Utils.isTextColorFor(
                            item.templateTheme!!
                        )
                    )
                )

                // The same dimming rule applies; the tap handler checks claimEnabled again before
                // doing anything.
                if (displayDetails.claimEnabled == true) {
                    binding.actionButton.alpha = 1f
                } else {
                    binding.actionButton.alpha = .5f
                }

                binding.actionButton.setOnClickListener {
                    onItemClick(
                        this,
                        displayDetails,
                        campaignId,
                        policyItemDetails,
                        pos,
                        item,
                        it
                    )
                }

                // The info pill and its terms sheet behave exactly as on the thumbnail card, with
                // composeFirst as the host view.
                if ((item.info!!.isEmpty() || item.info == "null")) {
                    composeView!!.visibility = View.GONE
                } else {
                    composeView!!.visibility = View.VISIBLE
                }
                composeView!!.setContent {
                    var isSheetOpen by remember { mutableStateOf(false) }

                    JdsTheme(ComposeThemeHelper.themeColors()) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(184.dp), horizontalArrangement = Arrangement.End
                        ) {
                            if (item.info!!.isEmpty() || item.info == "null") {
                                Spacer(
                                    modifier = Modifier
                                        .wrapContentSize()
                                )
                            } else {

                                Row(
                                    modifier = Modifier
                                        .wrapContentSize()
                                        .padding(end = 12.dp, start = 6.dp, top = 12.dp)
                                        .background(
                                            color = colorResource(R.color.white),
                                            shape = RoundedCornerShape(20.dp)
                                        )
                                        .clickable { isSheetOpen = true }
                                ) {
                                    Icon(
                                        modifier = Modifier.padding(4.dp),
                                        painter = painterResource(R.drawable.ic_info_vector),
                                        contentDescription = "TERMS AND CONDITIONS",
                                        tint = themeColor()
                                    )
                                }

                            }
                        }
                        AdsBottomSheet(
                            "Terms and Conditions",
                            item.info,
                            isSheetOpen
                        ) {
                            isSheetOpen = false

                        }
                    }
                }
                // As on the thumbnail card, a new thumbnail adapter is set on every bind, with the
                // item and the list size.
                val tasksViewPagerAdapter = CardThumbNailAdapter(
                    mContext,
                    policyItemDetails[pos],
                    policyItemDetails.size
                )
                binding.viewPager.adapter = tasksViewPagerAdapter
            } else {
                // With null card details, only composeSecond is hidden here; the progress views,
                // button and count panel keep what an earlier bind gave them.
                binding.composeSecond.visibility = View.GONE
            }

        }

        companion object {
            /**
             * Routes the same way as the thumbnail card's onItemClick, plus one case: a policyType
             * containing POLICY_PROGRESSIVE_TASK also takes the custom-reward path, unless an
             * earlier marker matched first. As there, the activity cast runs before the claim
             * check.
             */
            private fun onItemClick(
                holder: ViewTypeTNTaskViewHolder,
                displayDetails: UserStatus?,
                campaignId: String,
                policyItemDetails: List<CampaignResponseItem>,
                pos: Int,
                item: PolicyCardDetails?,
                it: View
            ) {
                val activity = holder.mContext as AppCompatActivity // Extracting the activity

                if (displayDetails!!.claimEnabled == true) {
                    holder.appTracker.markClickEvent(
                        holder.mContext.getString(R.string.ge_clk), "2.0.05",
                        "", campaignId, holder.mContext.getString(R.string.ge_btn_plcy),
                        policyItemDetails[pos].policyId!!,
                        holder.mContext.getString(R.string.ge_pg_hm),
                        GameConstants.currencyName, "CA",
                        0, GameConstants.currencyBalance, "",
                        0, 0
                    )

                    if (policyItemDetails[pos].policyType!!.contains("POLICY_SPIN_WHEEL")) {
                        holder.appTracker.markPageEvent(
                            holder.mContext.getString(R.string.ge_pgv), "2.0.05",
                            "", holder.mContext.getString(R.string.ge_pg_spnw)
                        )

                        Navigation.openSpinWheel(
                            holder.mContext,
                            policyItemDetails[pos].policyId!!,
                            campaignId
                        )
                    } else if (policyItemDetails[pos].policyType!!.contains("POLICY_PROGRESSIVE_REWARD")) {
                        holder.appTracker.markPageEvent(
                            holder.mContext.getString(R.string.ge_pgv), "2.0.05",
                            "", holder.mContext.getString(R.string.ge_pg_strk)
                        )

                        Navigation.openStreaks(
                            holder.mContext,
                            policyItemDetails[pos].policyId!!,
                            campaignId,
                            item!!.rewardClaimOnClick!!,
                            "Campaign Recycler VH 696"
                        )
                    } else if (policyItemDetails[pos].policyType!!.contains("POLICY_REWARD_CUSTOM") || policyItemDetails[pos].policyType!!.contains(
                            "POLICY_PROGRESSIVE_TASK"
                        )
                    ) {
                        if (item!!.showAdsAndReward!!) {
                            holder.closeListener.onDialogClosed(
                                policyItemDetails[pos].policyId
                            )
                        } else if (item.ctaUrl != null && item.ctaUrl!!.isNotEmpty()) {
                            holder.appTracker.markPageEvent(
                                holder.mContext.getString(R.string.ge_pgv), "2.0.05",
                                "", holder.mContext.getString(R.string.ge_pg_tsk)
                            )

                            val dialogFragment = CustomWebviewFragment(holder.mContext)
                            val args = Bundle()
                            args.putString("url", item.ctaUrl)
                            args.putString("policyId", policyItemDetails[pos].policyId)
                            dialogFragment.arguments = args
                            dialogFragment.show(activity.supportFragmentManager, "CWF")
                        } else {
                            Toast.makeText(
                                holder.mContext,
                                "Something went wrong",
                                Toast.LENGTH_SHORT
                            ).show()
                        }


                    }
                }
            }


        }

    }

    /**
     * Holder for the banner task card. It combines the banner card's themed layout with the same
     * progress bar, overlay and count panel as the thumbnail task card, bound to the banner
     * layout's own views.
     */
    class ViewTypeBannerTaskViewHolder(
        private val binding: RowTaskViewTypeBannerBinding,
        context: Context,
        private val closeListener: MyDialogCloseListener
    ) : CampaignRecyclerViewHolder(binding) {
        private val mContext: Context = context
        private val appTracker = GEAppTracker.getInstance(context)
        /**
         * Unlike the thumbnail task holder, userStatus is read only once card details exist, and
         * null card details leave the row unchanged. Where the bar math divides by maxLimit,
         * maxLimit must still be non-null and non-zero.
         */
        fun bind(
            policyItemDetails: List<CampaignResponseItem>,
            campaignId: String,
            pos: Int,
        ) {
            val item = policyItemDetails[pos]
            val displayDetails = policyItemDetails[pos].userStatus
            if (item != null) {
                if (item.policyCardDetails != null) {
                    binding.layoutContent.setBackgroundColor(
                        Color.parseColor(
                            Utils.getThemeBackgroundColor(
                                item.policyCardDetails!!.templateTheme!!
                            )
                        )
                    )
                    // The title and subtitle go through BannerTaskThemeContent and
                    // BannerTaskSubTitleThemeContent, with the same absence rule and
                    // call-then-invoke pattern as the plain banner card.
                    if (item.policyCardDetails?.title!!.isNotEmpty() && item.policyCardDetails?.title != ("null")) {
                        binding.composeSecond.visibility = View.VISIBLE
                        binding.composeSecond.setContent {
                            BannerTaskThemeContent(policyItemDetails, pos)()
                        }
                    } else {
                        binding.composeSecond.visibility = View.GONE
                    }


                    if (item.policyCardDetails?.subTitle!!.isNotEmpty() && item.policyCardDetails?.subTitle != ("null")) {
                        binding.composeFooter.visibility = View.VISIBLE
                        binding.composeFooter.setContent {
                            BannerTaskSubTitleThemeContent(policyItemDetails, pos)()
                        }
                    } else {
                        binding.composeFooter.visibility = View.GONE
                    }
                    binding.actionButton.text = item.policyCardDetails?.ctaLabel
                    binding.actionButton.setTextColor(
                        Color.parseColor(
                            Utils.isTextColorFor(
                                item.policyCardDetails!!.templateTheme!!
                            )
                        )
                    )
                    binding.actionButton.background.setColorFilter(
                        Color.parseColor(
                            Utils.getThemeAccentColor(
                                item.policyCardDetails!!.templateTheme!!
                            )
                        ), PorterDuff.Mode.SRC_OVER
                    )
                    // The dimming rule is the same as on every other card; userStatus must be
                    // non-null here.
                    if (displayDetails!!.claimEnabled == true) {
                        binding.actionButton.alpha = 1f
                    } else {
                        binding.actionButton.alpha = .5f
                    }
                    binding.actionButton.setOnClickListener {
                        onItemClick(
                            displayDetails, this,
                            campaignId, policyItemDetails, pos, item, it
                        )
                    }
                    // The track and filled bar are colored as on the thumbnail task card: the
                    // border color multiplied into the track, and the progress color as a tint on
                    // the fill.
                    binding.taskProgressBgBanner.background.setColorFilter(
                        Color.parseColor(
                            Utils.getThemeBorderColor(
                                item.policyCardDetails!!.templateTheme!!
                            )
                        ), PorterDuff.Mode.MULTIPLY
                    )
                    binding.taskProgressFilledBanner.background = Utils.tintDrawable(
                        binding.taskProgressFilledBanner.background,
                        Color.parseColor(Utils.getThemeProgressColor(item.policyCardDetails!!.templateTheme!!))
                    )

                    // The overlay lives in layoutSecondary here. It is the same layout as the
                    // thumbnail task overlay, but inside 12 dp horizontal padding.
                    binding.layoutSecondary.setContent {
                        JdsTheme(ComposeThemeHelper.themeColors()) {
                            Column(
                                modifier = Modifier
                                    .padding(top = 4.dp)
                                    .wrapContentSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // The pixel math is the same as in the thumbnail task overlay. The
                                // label sits 20 px left of the star instead of 14, so with
                                // progressWidth 225 the star starts at 227 px and the label at 207
                                // px.
                                val dividerWidth =
                                    binding.taskProgressBgBanner.measuredWidth / displayDetails.maxLimit!!
                                val progressWidth = dividerWidth * displayDetails.currentEventCount!!
                                val progressText =
                                    "${displayDetails.currentEventCount}/${displayDetails.maxLimit}"
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 12.dp)
                                ) {
                                    ResizeImageComposable(
                                        id = R.drawable.ic_star_task,
                                        width = 21,
                                        height = 22,
                                        modifier = Modifier.padding(
                                            start = (2 + progressWidth).px, bottom = 12.px
                                        )
                                    )
                                    Text(
                                        text = progressText,
                                        textAlign = TextAlign.Center,
                                        color = themeColor(),
                                        fontFamily = FontFamily(Font(R.font.manrope_semibold)),
                                        fontSize = 12.sp,
                                        modifier = Modifier.padding(
                                            start = (2 + progressWidth - 20).px,
                                            bottom = 28.px
                                        )
                                    )
                                }

                                // The tick row is dividerWidth dp per step times maxLimit, minus 6
                                // px, with 6 px of start padding. With dividerWidth 75 and
                                // maxLimit 4, that is 300 dp less 6 px.
                                Row(
                                    horizontalArrangement = Arrangement.SpaceEvenly,
                                    modifier = Modifier
                                        .width(dividerWidth.dp * displayDetails.maxLimit!! - 6.px)
                                        .wrapContentHeight()
                                        .padding(start = 6.px)
                                ) {
                                    // Labels run from 1 to maxLimit - 1, with a blank last box.
                                    // Each box's width is converted from pixels with .px, unlike
                                    // the thumbnail task row.
                                    for (i in 1..displayDetails.maxLimit!!) {
                                        Box(
                                            modifier = Modifier.width(dividerWidth.px),
                                            contentAlignment = Alignment.CenterStart
                                        ) {
                                            Text(
                                                text = if (i == displayDetails.maxLimit) "" else "$i",
                                                textAlign = TextAlign.End,
                                                fontFamily = FontFamily(Font(R.font.manrope_regular)),
                                                fontWeight = FontWeight(400),
                                                fontSize = 12.sp,
                                                overflow = TextOverflow.Visible,
                                                softWrap = false
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // This is the same one-shot layout listener as on the thumbnail task card,
                    // measured on the banner track.
                    val observer = binding.taskProgressBgBanner.viewTreeObserver
                    observer.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        var isBindCalled = false
                        override fun onGlobalLayout() {
                            Utils.log(1, "CRV", " ViewTypeTNTaskViewHolder observer")
                            if (!isBindCalled) {
                                isBindCalled = true
                                binding.taskProgressBgBanner.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                val dividerWidth =
                                    binding.taskProgressBgBanner.measuredWidth / displayDetails.maxLimit!!
                                val dividerInitialWidth =
                                    dividerWidth * displayDetails.currentEventCount!!
                                val scaleX =
                                    (dividerInitialWidth.toDouble() / binding.taskProgressBgBanner.measuredWidth.toDouble()).toFloat()
                                binding.taskProgressFilledBanner.pivotX = 0f
                                // The spin path matches the thumbnail task card except in two
                                // places. The scale animation's end callback does nothing, so
                                // triggerChallengeProgress is not reset here. After the toast, the
                                // animation view's progress is set back to 0.
                                if (GameConstants.isSpinning) {
                                    if (displayDetails.currentEventCount!! > 0) {
                                        binding.taskProgressFilledBanner.scaleX =
                                            dividerWidth * (displayDetails.currentEventCount!! - 1).toDouble()
                                                .toFloat() / binding.taskProgressBgBanner.measuredWidth.toDouble()
                                                .toFloat()
                                    }
                                    val scaleXDividerAnimation = ObjectAnimator.ofFloat(
                                        binding.taskProgressFilledBanner, "scaleX", scaleX
                                    )
                                    scaleXDividerAnimation.duration = 1000
                                    scaleXDividerAnimation.doOnEnd { }
                                    scaleXDividerAnimation.start()

                                    val translationXAnimation = ObjectAnimator.ofFloat(
                                        binding.lottieSecond, "translationX",
                                        dividerInitialWidth - (binding.lottieSecond.width * 1.8f)
                                    )
                                    translationXAnimation.duration = 1500
                                    translationXAnimation.doOnEnd {
                                        binding.lottieSecond.alpha = 1f
                                        binding.lottieSecond.playAnimation()
                                        binding.lottieSecond.addAnimatorListener(object :
                                            Animator.AnimatorListener {
                                            override fun onAnimationStart(animation: Animator) {
                                            }

                                            override fun onAnimationEnd(animation: Animator) {
                                                Toast.makeText(
                                                    mContext,
                                                    "${displayDetails.currentEventCount}/${displayDetails.maxLimit} Reached, Claimable",
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                                binding.lottieSecond.progress = 0f

                                            }

                                            override fun onAnimationCancel(animation: Animator) {
                                            }

                                            override fun onAnimationRepeat(animation: Animator) {
                                            }
                                        })
                                        binding.lottieSecond.cancelAnimation()
                                    }
                                    translationXAnimation.start()
                                } else {
                                    ObjectAnimator.ofFloat(
                                        binding.lottieSecond,
                                        "translationX",
                                        dividerInitialWidth - (binding.lottieSecond.width * 1.8f)
                                    )

                                    // Outside a spin, the bar takes its final scale at once, with
                                    // no animation.
                                    binding.taskProgressFilledBanner.scaleX = scaleX
                                }

                                // As on the thumbnail task card, the dashed drawable, tinted with
                                // the progress color, becomes the filled bar's background after
                                // the scale is set.
                                val dashedDrawable = ContextCompat.getDrawable(
                                    mContext, R.drawable.bg_task_progress_filled
                                )

                                binding.taskProgressFilledBanner.background = Utils.tintDrawable(
                                    dashedDrawable!!, Color.parseColor(
                                        Utils.getThemeProgressColor(
                                            item.policyCardDetails!!.templateTheme!!
                                        )
                                    )
                                )
                            }
                        }
                    })

                    // The count panel lives in composeThird and follows the same rules as on the
                    // thumbnail task card: the trigger flag picks the layout, isSpinning adds the
                    // cross-fade, and the count's size picks the font size.
                    binding.composeThird.setContent {
                        Column(
                            modifier = Modifier.fillMaxHeight(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            if (GameConstants.triggerChallengeProgress == 0) {
                                val textColor =
                                    if (displayDetails.currentEventCount == displayDetails.maxLimit) themeColor() else ComposeColor(
                                        0xff7A7A7A
                                    )
                                if (GameConstants.isSpinning) {
                                    val fontSize =
                                        if (displayDetails.currentEventCount!! > 1) 22.sp else 112.sp
                                    Crossfade(
                                        targetState = displayDetails.currentEventCount,
                                        animationSpec = tween(durationMillis = 500), label = ""
                                    ) { currentEventCount ->
                                        ResizeImageComposable(
                                            id = R.drawable.anim_diamond,
                                            width = 90,
                                            height = 90,
                                            modifier = Modifier.padding(top = 12.dp)
                                        )

                                        Column(
                                            modifier = Modifier.fillMaxHeight(),
                                            verticalArrangement = Arrangement.Bottom,
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            Text(
                                                text = "$currentEventCount",
                                                color = colorResource(R.color.white),
                                                modifier = Modifier
                                                    .padding(horizontal = 8.dp),
                                                fontSize = fontSize,
                                                fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                                                fontWeight = FontWeight(800),
                                                textAlign = TextAlign.Center,
                                            )
                                        }
                                    }
                                } else {

                                    ResizeImageComposable(
                                        id = R.drawable.anim_diamond,
                                        width = 90,
                                        height = 90,
                                        modifier = Modifier.padding(top = 14.dp)
                                    )

                                    val progressText =
                                        if (displayDetails.currentEventCount!! > 1) 22.sp else 112.sp
                                    Text(
                                        text = "${displayDetails.currentEventCount}",
                                        fontSize = progressText,
                                        color = colorResource(R.color.white),
                                        fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                                        fontWeight = FontWeight(800),
                                        textAlign = TextAlign.Center,
                                        modifier = Modifier
                                            .padding(horizontal = 8.dp)
                                    )
                                }
                                Text(
                                    text = "${displayDetails.maxLimit}",
                                    fontSize = 14.sp,
                                    color = textColor,
                                    fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                                    fontWeight = FontWeight(800),
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier
                                        .padding(horizontal = 8.dp)
                                )
                            } else {
                                ResizeImageComposable(
                                    id = R.drawable.anim_diamond,
                                    width = 200,
                                    height = 200,
                                    modifier = Modifier.padding(top = 118.dp)
                                )
                                Text(
                                    text = displayDetails.currentProgress!!,
                                    fontSize = 14.sp,
                                    color = colorResource(R.color.white),
                                    fontFamily = FontFamily(Font(R.font.manrope_extrabold)),
                                    fontWeight = FontWeight(800),
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier
                                        .padding(horizontal = 8.dp)
                                )
                            }
                        }
                    }
                    binding.taskProgressFilledBanner.pivotX = 0f
                    // The banner adapter gets the item, the list size and the campaign id, as on
                    // the plain banner card.
                    val tasksViewPagerAdapter =
                        CardBannerAdapter(
                            mContext,
                            policyItemDetails[pos],
                            policyItemDetails.size,
                            campaignId
                        )
                    binding.viewPager.adapter = tasksViewPagerAdapter
                }
            } else {
                binding.contentContainer.visibility = View.GONE
            }

        }

        companion object {
            /**
             * Routes the same way as the banner card's onItemClick, with POLICY_PROGRESSIVE_TASK
             * also taking the custom-reward path. A null userStatus or a disabled claim does
             * nothing and records no event.
             */
            private fun onItemClick(
                displayDetails: UserStatus?,
                holder: ViewTypeBannerTaskViewHolder,
                campaignId: String,
                policyItemDetails: List<CampaignResponseItem>,
                pos: Int,
                item: CampaignResponseItem,
                it: View
            ) {
                if (displayDetails != null && displayDetails.claimEnabled == true) {
                    holder.appTracker.markClickEvent(
                        holder.mContext.getString(R.string.ge_clk),
                        "2.0.05",
                        "",
                        campaignId,
                        holder.mContext.getString(R.string.ge_btn_plcy),
                        policyItemDetails[pos].policyId!!,
                        holder.mContext.getString(R.string.ge_pg_hm),
                        GameConstants.currencyName,
                        "CA",
                        0,
                        GameConstants.currencyBalance,
                        "",
                        0,
                        0
                    )

                    // The cast comes after the click event, so the event is recorded before the
                    // context is required to be an AppCompatActivity.
                    val activity = holder.mContext as AppCompatActivity

                    if (policyItemDetails[pos].policyType!!.contains("POLICY_SPIN_WHEEL")) {
                        holder.appTracker.markPageEvent(
                            holder.mContext.getString(R.string.ge_pgv), "2.0.05",
                            "", holder.mContext.getString(R.string.ge_pg_spnw)
                        )

                        Navigation.openSpinWheel(
                            holder.mContext,
                            policyItemDetails[pos].policyId!!,
                            campaignId
                        )
                    } else if (policyItemDetails[pos].policyType!!.contains("POLICY_PROGRESSIVE_REWARD")) {
                        holder.appTracker.markPageEvent(
                            holder.mContext.getString(R.string.ge_pgv), "2.0.05",
                            "", holder.mContext.getString(R.string.ge_pg_strk)
                        )

                        Navigation.openStreaks(
                            holder.mContext,
                            policyItemDetails[pos].policyId!!,
                            campaignId,
                            item.policyCardDetails?.rewardClaimOnClick!!,
                            "Campaign Recycler VH 915"
                        )
                    } else if (policyItemDetails[pos].policyType!!.contains("POLICY_REWARD_CUSTOM") || policyItemDetails[pos].policyType!!.contains(
                            "POLICY_PROGRESSIVE_TASK"
                        )
                    ) {
                        // showAdsAndReward is checked first and must be non-null. Only when it is
                        // false does a non-empty ctaUrl open the web view dialog, with the same
                        // argument keys and tag as on the other cards.
                        if (item.policyCardDetails!!.showAdsAndReward!!) {
                            holder.closeListener.onDialogClosed(
                                policyItemDetails[pos].policyId
                            )
                        } else if (item.policyCardDetails!!.ctaUrl != null && item.policyCardDetails!!.ctaUrl!!.isNotEmpty()) {
                            holder.appTracker.markPageEvent(
                                holder.mContext.getString(R.string.ge_pgv), "2.0.05",
                                "", holder.mContext.getString(R.string.ge_pg_tsk)
                            )

                            val dialogFragment = CustomWebviewFragment(holder.mContext)
                            val args = Bundle()
                            args.putString("url", item.policyCardDetails!!.ctaUrl)
                            args.putString("policyId", policyItemDetails[pos].policyId)
                            dialogFragment.arguments = args
                            dialogFragment.show(activity.supportFragmentManager, "CWF")
                        } else {
                            Toast.makeText(
                                holder.mContext,
                                "Something went wrong",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    }
                }
            }


        }

    }
}

/**
 * The accent colour of the current theme, used for progress labels and the reached-limit count.
 */
@Composable
fun themeColor(): ComposeColor = JdsTheme.colors.getPrimary60().value

/**
 * A drawable shown at a fixed size in dp.
 */
@Composable
fun ResizeImageComposable(id: Int, width: Int, height: Int, modifier: Modifier = Modifier) {
    // contentDescription is null, so accessibility services treat the image as decorative. The
    // size is appended after the caller's modifier, so the caller's padding sits outside the fixed
    // box: padding top 12 dp plus a 90 dp image takes 102 dp.
    Image(
        painter = painterResource(id),
        contentDescription = null,
        modifier = modifier.size(width.dp, height.dp)
    )
}

/**
 * A length given in screen pixels, as Dp for the current density.
 */
val Int.px: Dp
    /**
     * Reads the composition's density, so it can only be used in composable code. For example, 300
     * px is 150 dp at density 2.0 and 100 dp at density 3.0.
     */
    @Composable get() = with(LocalDensity.current) { this@px.toDp() }

/**
 * The terms sheet of a campaign card: a titled modal with the terms text, shown while isOpen.
 */
@Composable
fun AdsBottomSheet(title: String, text: String?, isOpen: Boolean, onDismiss: () -> Unit) {
    // Nothing is composed while isOpen is false, so the modal leaves the composition as soon as
    // the caller's state turns false. A null text shows as an empty string. onRequestClose always
    // returns true, and onClose forwards to onDismiss, which the cards use to clear their
    // isSheetOpen state.
    if (isOpen) {
        JDSModal(
            header = title,
            children = {
                JDSText(
                    text = text ?: "",
                    style = TypographyManager.getTypography().getStyle14Line16(),
                    color = JdsTheme.colors.getPrimaryGray100()
                )
            },
            onRequestClose = { true },
            onClose = onDismiss
        )
    }
}
