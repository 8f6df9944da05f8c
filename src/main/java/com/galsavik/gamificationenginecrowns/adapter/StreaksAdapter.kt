/*
 * Renders a vertical timeline of daily streak cards in a RecyclerView from a DayStreaksResponse
 * and lets the user claim the active day's reward. The adapter passes each card to
 * StreaksItemViewHolder.bind, together with its 1-based position, the item count, cpid and the
 * shared streak summary. bind picks icons, progress-bar fill and status text from the card's
 * status and bonus flag. Much of the colouring is done inside Compose content blocks, where the
 * theme colours are read through JdsTheme.colors, so those view changes happen when each
 * ComposeView composes rather than at bind time. Tapping the play button tracks a click, calls
 * ApiUtils.rewardTheUser, notifies the hosting Context through MyDialogCloseListener and opens
 * ShowModalFragment when a reward card comes back.
 */
package com.galsavik.gamificationenginecrowns.adapter

import android.content.Context
import com.galsavik.gamificationenginespin.ComposeThemeHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.galsavik.ds.compose.text.JDSText
import com.galsavik.ds.compose.themes.JdsTheme
import com.galsavik.ds.compose.typography.TypographyManager
import com.galsavik.gamificationengine.R
import com.galsavik.gamificationengine.analytics.GEAppTracker
import com.galsavik.gamificationengine.api.ApiUtils
import com.galsavik.gamificationengine.modal.RewardAccountResponse
import com.galsavik.gamificationengine.utils.MyDialogCloseListener
import com.galsavik.gamificationenginecrowns.fragments.ShowModalFragment
import com.galsavik.gamificationenginecrowns.modal.DayStreaksResponse
import com.galsavik.gamificationenginecrowns.modal.StreakCardDetailsItem
import com.galsavik.gamificationenginecrowns.modal.StreakSummaryResponse
import com.galsavik.gamificationenginecrowns.utils.Utils
import com.galsavik.gamificationenginespin.GameConstants

/**
 * Holds the card list and the summary taken from one response. The context passed here is handed
 * to every bind call, so it must be the host that implements MyDialogCloseListener and, for the
 * reward modal, a FragmentActivity.
 */
class StreaksAdapter(
    response: DayStreaksResponse?,
    private val cpid: String,
    private val context: Context
): RecyclerView.Adapter<StreaksAdapter.StreaksItemViewHolder>() {
    /**
     * The response must be non-null; the !! throws NullPointerException at construction otherwise.
     * A null streakCardDetails list is allowed and gives an empty adapter through getItemCount.
     */
    private val streaks = response!!.streakCardDetails
    private val streakSummary = response?.streakSummary

    override fun onBindViewHolder(holder: StreaksItemViewHolder, position: Int) {
        val item = streaks?.get(position)
        // The holder is never reused. bind sets some views in one direction only, such as
        // verticalProgressBar, which is made GONE but never VISIBLE again, and it tints the views'
        // current backgrounds, so a reused holder would carry the previous card's state.
        holder.setIsRecyclable(false)
        // position + 1 makes the card number 1-based, so the last card satisfies position ==
        // itemCount inside bind. A null item is skipped, but a null streakSummary throws here
        // because of the !!.
        item?.let { holder.bind(it, context, position + 1, itemCount, cpid, streakSummary!!) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreaksItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = inflater.inflate(R.layout.ge_r, parent, false)
        return StreaksItemViewHolder(view)
    }

    /**
     * A null card list counts as zero rows.
     */
    override fun getItemCount() = streaks?.size ?: 0

    /**
     * Looks up every card view once, in the constructor, and restyles them all in bind from one
     * StreakCardDetailsItem.
     */
    class StreaksItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Assigned at the start of every bind from the Context, before any click can reach the
         * reward callback that uses it.
         */
        lateinit var closeListener: MyDialogCloseListener
        /**
         * Each lookup is forced with !!, so layout ge_r must contain every one of these ids, or
         * constructing the holder throws.
         */
        private val verticalProgressBar: View = itemView.findViewById(R.id.S2)!!
        private val verticalProgressBarFilled: View = itemView.findViewById(R.id.T2)!!
        private val dayDescTv: ComposeView = itemView.findViewById(R.id.Y)!!
        private val headingStreaks: ComposeView = itemView.findViewById(R.id.w0)!!
        private val statusTv: ComposeView = itemView.findViewById(R.id.F1)!!
        private val dayTv: ComposeView = itemView.findViewById(R.id.Z)!!
        private val streaksPlayBtn: Button = itemView.findViewById(R.id.T1)!!
        private val streaksIcon: ImageView = itemView.findViewById(R.id.Q1)!!
        private val streakView: MaterialCardView = itemView.findViewById(R.id.I1)!!
        private val overlayLayout: LinearLayout = itemView.findViewById(R.id.p1)!!
        private val streakCardBg: MaterialCardView = itemView.findViewById(R.id.G1)!!
        private val activeIconBg1: ImageView = itemView.findViewById(R.id.d)!!
        private val activeIconBg2: ImageView = itemView.findViewById(R.id.e)!!
        private val activeIcon: ImageView = itemView.findViewById(R.id.c)!!
        private val lockedIconBg1: ImageView = itemView.findViewById(R.id.c1)!!
        private val lockedIconBg2: ImageView = itemView.findViewById(R.id.d1)!!
        private val lockedIcon: ImageView = itemView.findViewById(R.id.b1)!!
        private val activeIconLayout: FrameLayout = itemView.findViewById(R.id.f)!!
        private val lockedIconLayout: FrameLayout = itemView.findViewById(R.id.e1)!!
        fun bind(streakItem: StreakCardDetailsItem, mContext: Context, position: Int, itemCount: Int, cpId: String, streakSummary: StreakSummaryResponse) {
            // Precondition: the Context must implement MyDialogCloseListener. Any other Context
            // makes bind throw a RuntimeException carrying the Context's toString.
            this.closeListener = when (mContext) {
                is MyDialogCloseListener -> mContext
                else -> throw RuntimeException(mContext.toString())
            }

            // The last card hides the progress connector and shows the locked icon layout
            if(position == itemCount){
                // With five cards, the fifth is bound with position 5 and itemCount 5, so only it
                // takes this branch.
                verticalProgressBar.visibility = View.GONE
                activeIconLayout.visibility = View.GONE
                lockedIconLayout.visibility = View.VISIBLE
            } else {
                lockedIconLayout.visibility = View.GONE
                activeIconLayout.visibility = View.VISIBLE
            }

            // Default status text in Primary60. The bonus, locked and completed branches below
            // replace it with Gray80, and so does the icon block for any status other than active
            // or completed, so in effect only an active card keeps this colour.
            statusTv.setContent {
                JdsTheme(ComposeThemeHelper.themeColors()) {
                    JDSText(
                        text = streakItem.streakStatus!!,
                        style = TypographyManager.getTypography().getStyle14Line16Alt(),
                        color = JdsTheme.colors.getPrimary60(),
                        maxLines = 2
                    )
                }
            }

            // A bonus day is checked before the status. A bonus card never gets the locked, active
            // or completed styling below, even when its status is one of those.
            if(streakItem.isBonusDay == true) {
                streaksIcon.background = ContextCompat.getDrawable(mContext, R.drawable.ge_a)
                statusTv.setContent {
                    JdsTheme(ComposeThemeHelper.themeColors()) {
                        JDSText(
                            text = streakItem.streakStatus!!,
                            style = TypographyManager.getTypography().getStyle14Line16Alt(),
                            color = JdsTheme.colors.getPrimaryGray80(),
                            maxLines = 2
                        )
                    }
                }
                // Even on a bonus day, only an active card shows the play button instead of the
                // static icon.
                if(streakItem.streakStatus.equals("active", ignoreCase = true)){
                    streaksIcon.visibility = View.GONE
                    streaksPlayBtn.visibility = View.VISIBLE
                } else {
                    streaksIcon.visibility = View.VISIBLE
                    streaksPlayBtn.visibility = View.GONE
                }

                // A bonus card shows no filled progress, whatever its status.
                verticalProgressBarFilled.scaleY = 0f

            } else if(streakItem.streakStatus.equals("locked", ignoreCase = true)){
                // A locked card gets the ge_v icon, no play button and an empty filled bar.
                streaksIcon.background =
                    ContextCompat.getDrawable(mContext, R.drawable.ge_v)
                streaksIcon.visibility = View.VISIBLE
                streaksPlayBtn.visibility = View.GONE
                statusTv.setContent {
                    JdsTheme(ComposeThemeHelper.themeColors()) {
                        JDSText(
                            text = streakItem.streakStatus!!,
                            style = TypographyManager.getTypography().getStyle14Line16Alt(),
                            color = JdsTheme.colors.getPrimaryGray80(),
                            maxLines = 2
                        )
                    }
                }
                verticalProgressBarFilled.scaleY = 0f

            } else if(streakItem.streakStatus.equals("active", ignoreCase = true)) {
                // pivotY 0 anchors the scale at the top edge, so 0.5 fills the upper half of the
                // connector, pointing from the active card toward the next one.
                verticalProgressBarFilled.pivotY = 0f
                verticalProgressBarFilled.scaleY = 0.5f
                streaksIcon.visibility = View.GONE
                streaksPlayBtn.visibility = View.VISIBLE
            } else if(streakItem.streakStatus.equals("completed", ignoreCase = true)) {
                // A completed card with a null rewardValue gets drawable w; with any reward value
                // it gets drawable f.
                streaksIcon.background =
                    if(streakItem.rewardValue == null){
                        ContextCompat.getDrawable(mContext, R.drawable.w)
                    } else {
                        ContextCompat.getDrawable(mContext, R.drawable.f)
                    }
                verticalProgressBarFilled.pivotY = 0f
                // 1.2 scales the filled bar from its top to 20% taller than its laid-out height.
                verticalProgressBarFilled.scaleY = 1.2f
                streaksIcon.visibility = View.VISIBLE
                streaksPlayBtn.visibility = View.GONE
                statusTv.setContent {
                    JdsTheme(ComposeThemeHelper.themeColors()) {
                        JDSText(
                            text = streakItem.streakStatus!!,
                            style = TypographyManager.getTypography().getStyle14Line16Alt(),
                            color = JdsTheme.colors.getPrimaryGray80(),
                            maxLines = 2
                        )
                    }
                }
            }

            // The listener captures this card's streakItem and streakSummary, so the click acts on
            // the card that was bound. A null or empty streakCta stops with a generic toast, and
            // nothing is tracked or requested.
            streaksPlayBtn.setOnClickListener {
                if (streakItem.streakCta.isNullOrEmpty()){
                    Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show()
                } else {
                    // The event carries cpId, the policy id and currency values from
                    // GameConstants, and the summary's bonus and current streak lengths. It is
                    // sent before the policy-id check, so it is logged even when no request
                    // follows.
                    GEAppTracker.getInstance(mContext).markClickEvent(
                        mContext.getString(R.string.u), "2.0.05", "", cpId,
                        mContext.getString(R.string.n), GameConstants.streakPolicyId,
                        mContext.getString(R.string.ge_z), GameConstants.currencyName, "Streaks Activity"
                        , 0, GameConstants.currencyBalance, "POLICY_PROGRESSIVE_REWARD", streakSummary.bonusStreakLength, streakSummary.currentStreakLength)

                    // GameConstants.streakPolicyId is passed as the policy id. When it is empty,
                    // no request is made, but the click was already tracked above.
                    if(GameConstants.streakPolicyId.isNotEmpty()){
                        // The result comes back through the anonymous callback as a success flag,
                        // an HTTP-style status code and a nullable RewardAccountResponse.
                        ApiUtils.rewardTheUser(
                            mContext,
                            GameConstants.streakPolicyId,
                            fun(isSuccess: Boolean, statusCode: Int, rewardAccountResponse: RewardAccountResponse?){
                                Utils.log(0, this.javaClass.simpleName, "isSuccess: $isSuccess")
                                Utils.log(0, this.javaClass.simpleName, "statusCode: $statusCode")
                                Utils.log(0, this.javaClass.simpleName, "rewardAccountResponse: $rewardAccountResponse")
                                Utils.log(1, this.javaClass.simpleName, "reward card value is: ${rewardAccountResponse?.rewardCard}")
                                // A failed request or a null response from fetchRewardAccount
                                // stops here. The close
                                // listener gets the policyId whether or not a reward card came
                                // back. Only a non-null rewardCard opens the modal.
                                if (!isSuccess || rewardAccountResponse == null) {
                                    return
                                }
                                // Both branches call onDialogCancelled with the response's
                                // policyId. They differ only in whether the bottom sheet is shown.
                                if (rewardAccountResponse.rewardCard != null ) {
                                    closeListener.onDialogCancelled(rewardAccountResponse.policyId)
                                    val bottomSheetFragment = ShowModalFragment()
                                    bottomSheetFragment.updateRewardResponse(rewardAccountResponse)
                                    // Requires mContext to also be a FragmentActivity; any other
                                    // Context makes this cast throw ClassCastException.
                                    val fm = (mContext as FragmentActivity).supportFragmentManager
                                    bottomSheetFragment.show(fm, "SMF")
                                    Utils.log(1, this.javaClass.simpleName, "reward card is@@: ${rewardAccountResponse.rewardCard}")
                                } else {
                                    closeListener.onDialogCancelled(rewardAccountResponse.policyId)
                                    Utils.log(1, this.javaClass.simpleName, "reward card is: ${rewardAccountResponse.rewardCard}")
                                }
                            }
                        )
                    } else {
                        Toast.makeText(mContext, "Invalid policy id", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // Sets the day label to the form "Day 3" for streakNum 3. The headingStreaks block
            // sets the same content again when it composes.
            dayTv.setContent {
                JdsTheme(ComposeThemeHelper.themeColors()) {
                    JDSText(
                        text = "Day ${streakItem.streakNum}",
                        style = TypographyManager.getTypography().getStyle14Line16Alt(),
                        color = JdsTheme.colors.getPrimaryGray80(),
                        maxLines = 2
                    )
                }
            }

            // The button label comes straight from streakCtaText. Its visibility was already
            // decided by the status branches above.
            streaksPlayBtn.text = streakItem.streakCtaText

            // outCardStreakText must be non-null, or this line throws. An empty string hides the
            // heading ComposeView.
            if(streakItem.outCardStreakText!!.isNotEmpty()){
                headingStreaks.visibility = View.VISIBLE
            } else {
                headingStreaks.visibility = View.GONE
            }

            // The in-card text is bold black only for an active card and grey otherwise.
            // inCardStreakText must be non-null.
            dayDescTv.setContent {
                JdsTheme(ComposeThemeHelper.themeColors()) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        JDSText(
                            modifier = Modifier.wrapContentWidth(),
                            text = streakItem.inCardStreakText!!,
                            style = TypographyManager.getTypography().getStyle24Line32Tight(),
                            maxLines = 3,
                            color = if(streakItem.streakStatus.equals("active", ignoreCase = true)) JdsTheme.colors.getPrimaryGray100() else JdsTheme.colors.getPrimaryGray80()
                        )
                    }
                    // The filled connector's colour is set inside this composition, because the
                    // theme colour is read from JdsTheme.colors within the JdsTheme scope.
                    verticalProgressBarFilled.setBackgroundColor(JdsTheme.colors.getPrimary60().value.toArgb())
                }
            }
            // Besides the heading text, this composition restyles the card, connector, button and
            // icons, since all of these need theme colours. They are applied whenever this
            // ComposeView composes.
            headingStreaks.setContent {
                JdsTheme(ComposeThemeHelper.themeColors()) {
                    val colors = JdsTheme.colors
                    JDSText(
                        modifier = Modifier.width(206.dp),
                        text = streakItem.outCardStreakText,
                        style = TypographyManager.getTypography().getStyle16Line24(),
                        color = colors.getPrimaryGray80()
                    )

                    // A bonus card gets a Sparkle20 tint, the x overlay drawable and a Primary60
                    // stroke. Other cards use the primary background with no overlay, and a
                    // Primary60 stroke only when active, otherwise Gray40.
                    if(streakItem.isBonusDay == true){
                        streakView.background = Utils.tintDrawable(streakView.background, colors.getSparkle20().value.toArgb())
                        overlayLayout.background = ContextCompat.getDrawable(mContext, R.drawable.x)
                        streakCardBg.setStrokeColor(colors.getPrimary60().value.toArgb())
                    } else {
                        streakView.background = Utils.tintDrawable(streakView.background, colors.getPrimaryBackground().value.toArgb())
                        overlayLayout.background = null
                        streakCardBg.setStrokeColor(if(streakItem.streakStatus.equals("active", ignoreCase = true)) colors.getPrimary60().value.toArgb() else colors.getPrimaryGray40().value.toArgb())
                    }
                    verticalProgressBar.setBackgroundColor(colors.getPrimaryGray40().value.toArgb())
                    dayTv.setContent {
                        JdsTheme(ComposeThemeHelper.themeColors()) {
                            JDSText(
                                text = "Day ${streakItem.streakNum}",
                                style = TypographyManager.getTypography().getStyle14Line16Alt(),
                                color = JdsTheme.colors.getPrimaryGray80(),
                                maxLines = 2
                            )
                        }
                    }
                    // The play button background is tinted to Primary60 with inverse-coloured
                    // text, whether or not the button is visible.
                    streaksPlayBtn.background = Utils.tintDrawable(streaksPlayBtn.background, colors.getPrimary60().value.toArgb())
                    streaksPlayBtn.setTextColor(colors.getPrimaryInverse().value.toArgb())
                    // Matches on the lowercased status, so "ACTIVE" and "active" style alike. A
                    // null streakStatus throws here.
                    when (streakItem.streakStatus!!.lowercase()) {
                        "active" -> {
                            // Active and completed cards tint the icon backgrounds they already
                            // have. Both layouts are styled because the last card shows the locked
                            // layout and other cards show the active one.
                            activeIconBg1.background = Utils.tintDrawable(activeIconBg1.background, colors.getPrimary50().value.toArgb())
                            activeIconBg2.background = Utils.tintDrawable(activeIconBg2.background, colors.getPrimary20().value.toArgb())
                            lockedIconBg1.background = Utils.tintDrawable(lockedIconBg1.background, colors.getPrimary50().value.toArgb())
                            lockedIconBg2.background = Utils.tintDrawable(lockedIconBg2.background, colors.getPrimary20().value.toArgb())
                            activeIcon.background = ContextCompat.getDrawable(mContext, R.drawable.q)
                            lockedIcon.background = ContextCompat.getDrawable(mContext, R.drawable.q)
                        }

                        "completed" -> {
                            activeIconBg1.background = Utils.tintDrawable(activeIconBg1.background, colors.getPrimary50().value.toArgb())
                            activeIconBg2.background = Utils.tintDrawable(activeIconBg2.background, colors.getPrimary20().value.toArgb())
                            lockedIconBg1.background = Utils.tintDrawable(lockedIconBg1.background, colors.getPrimary50().value.toArgb())
                            lockedIconBg2.background = Utils.tintDrawable(lockedIconBg2.background, colors.getPrimary20().value.toArgb())
                            activeIcon.background = ContextCompat.getDrawable(mContext, R.drawable.ge_p)
                            lockedIcon.background = ContextCompat.getDrawable(mContext, R.drawable.ge_p)
                        }

                        else -> {
                            // Any other status, such as locked, tints fresh copies of drawables g
                            // and s rather than the current backgrounds, all in grey, with the
                            // centre icon in the background colour.
                            activeIconBg1.background = Utils.tintDrawable(activeIconBg1.background, colors.getPrimaryGray80().value.toArgb())
                            activeIconBg2.background = Utils.tintDrawable(activeIconBg2.background, colors.getPrimaryGray80().value.toArgb())
                            lockedIconBg1.background = Utils.tintDrawable(ContextCompat.getDrawable(mContext, R.drawable.g)!!, colors.getPrimaryGray80().value.toArgb())
                            lockedIconBg2.background = Utils.tintDrawable(ContextCompat.getDrawable(mContext, R.drawable.g)!!, colors.getPrimaryGray80().value.toArgb())
                            activeIcon.background = Utils.tintDrawable(ContextCompat.getDrawable(mContext, R.drawable.s)!!, colors.getPrimaryBackground().value.toArgb())
                            lockedIcon.background = Utils.tintDrawable(ContextCompat.getDrawable(mContext, R.drawable.s)!!, colors.getPrimaryBackground().value.toArgb())
                            // Resets the status text to Gray80 for these statuses. This replaces
                            // the Primary60 default set earlier in bind.
                            statusTv.setContent {
                                JdsTheme(ComposeThemeHelper.themeColors()) {
                                    JDSText(
                                        text = streakItem.streakStatus,
                                        style = TypographyManager.getTypography().getStyle14Line16Alt(),
                                        color = JdsTheme.colors.getPrimaryGray80(),
                                        maxLines = 2
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
