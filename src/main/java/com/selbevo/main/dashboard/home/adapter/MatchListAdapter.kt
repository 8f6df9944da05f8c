/*
 * Binds a list of matches into RecyclerView rows and routes taps on each row to navigation,
 * dialogs or callbacks. onBindViewHolder reads one MatchModel and fills in team names, flags, a
 * status or countdown, any winnings, a grand-league or teams-joined summary, toss icons and the
 * reminder bell. Because rows are recycled, most of these views are reset before they are shown
 * again. The inner ViewHolder's onClick finds the match by adapter position and opens the detail
 * screen, a times-up dialog, a toast or one of two reminder bottom sheets. The sheets schedule or
 * cancel work through MatchNotificationWorker and then rebind the row, so the bell picks up the
 * SharedPreferences key it reads.
 */
package com.selbevo.main.dashboard.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.selbevo.R
import com.selbevo.analytics.CleverTap
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.enums.RankType
import com.selbevo.api.model.enums.isIn
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.TossActionType
import com.selbevo.background.MatchNotificationWorker
import com.selbevo.base.BaseAct
import com.selbevo.databinding.DialogMatchReminderBinding
import com.selbevo.databinding.DialogMatchReminderRemoveBinding
import com.selbevo.databinding.RowMatchListBinding
import com.selbevo.helper.custom.CurrencyTextView
import com.selbevo.helper.util.DateTimeUtil
import com.selbevo.helper.util.formatDateTime
import com.selbevo.helper.util.toMillis
import com.selbevo.helper.util.PrefUtil
import com.selbevo.helper.util.applyCurrencySpan
import com.selbevo.helper.util.formatIndianNumber
import com.selbevo.helper.util.loadImage
import com.selbevo.main.BaseUrl
import com.selbevo.main.dashboard.home.fragments.TimesUpDialogFrag
import com.selbevo.main.dashboard.matchdetails.activity.MatchDetailAct
import com.selbevo.sdk.FantasySportsSDK
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.parameter.parametersOf
import java.util.concurrent.TimeUnit

/**
 * The adapter reads from the caller's list without copying it. Positions passed to bind, click and
 * notify calls are indexes into that same list, so the caller must notify the adapter after
 * changing it.
 */
open class MatchListAdapter(
    private val context: Context,
    private val matchModel: ArrayList<MatchModel>,
    private val matchStatus: MatchStatus,
    var gameCategory: String,
    private val baseAct: BaseAct<*>,
    private val openDetailOnClick: Boolean,
    private val onMatchClick: ((MatchModel) -> Unit)?,
    private val onTimesUp: (() -> Unit)?,
    private val showTeamsJoined: Boolean = true,
    private val trackClicks: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), KoinComponent {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Resolved lazily through Koin on first use, with the adapter's context passed as the
     * injection parameter.
     */
    private val prefUtil: PrefUtil by inject { parametersOf(context) }
    private val cleverTap: CleverTap by inject()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val binding = RowMatchListBinding.bind(itemView)

        override fun onClick(v: View?) {
            // NO_POSITION occurs while a row is being removed or laid out again. The size check
            // covers a list that shrank before the click arrived. Either case drops the tap.
            if (adapterPosition == RecyclerView.NO_POSITION || matchModel.size <= adapterPosition) return
            val match = matchModel[adapterPosition]
            when (v?.id) {
                R.id.cardRoot -> {
                    if (!prefUtil.isLoggedIn()) {
                        FantasySportsSDK.sdkInstance.listener?.loginRequired()
                        return
                    }
                    // The click is tracked before the abandoned check, so taps on abandoned
                    // matches are still counted even though they lead nowhere.
                    if (trackClicks) cleverTap.clickedOnUpcomingMatch()
                    if (match.matchStatus == MatchStatus.Abandoned) return
                    // The branches are tried in order. When openDetailOnClick is true, the detail
                    // screen opens regardless of the upcoming or disabled state.
                    if (openDetailOnClick) {
                        baseAct.startActivityAnimated(
                            MatchDetailAct::class.java,
                            MatchDetailAct.createBundle(match, gameCategory, null)
                        )
                    } else if (match.isMatchUpcoming.not() && match.matchStatus == MatchStatus.Upcoming) {
                        val dialog = TimesUpDialogFrag()
                        dialog.onDismissCallback = onTimesUp
                        dialog.show(baseAct.supportFragmentManager, "")
                    } else if (match.isDisabled.not()) {
                        baseAct.startActivityAnimated(
                            MatchDetailAct::class.java,
                            MatchDetailAct.createBundle(match, gameCategory, null)
                        )
                    } else {
                        // This runs only for disabled matches that are not in the times-up case.
                        baseAct.showToast(context.getString(R.string.contest_open_soon_msg))
                    }
                }

                R.id.matchBadgeImage -> {
                    // The callback fires only while the match is still upcoming. Otherwise a
                    // times-up toast is shown.
                    if (match.isMatchUpcoming) onMatchClick?.invoke(match)
                    else baseAct.showToast(context.getString(R.string.times_up))
                }

                R.id.reminderIcon -> {
                    // The selected state is set in onBindViewHolder from the stored reminder key.
                    // A bell that already has a reminder opens the remove sheet, and an empty bell
                    // opens the set sheet.
                    if (v.isSelected) {
                        showRemoveReminderDialog(match)
                    } else {
                        showSetReminderDialog(match)
                    }
                }
            }
        }

        // One listener serves every clickable view, and onClick tells them apart by view id.
        init {
            binding.cardRoot.setOnClickListener(this)
            binding.reminderIcon.setOnClickListener(this)
            binding.lineupBadge.setOnClickListener(this)
        }
    }

    override fun getItemCount() = matchModel.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ViewHolder
        // This local shadows the list field, so within this method matchModel means the single row
        // item and this.matchModel means the list.
        val matchModel = this.matchModel[position]

        // The match must have a start time, because the non-null assertion throws if none is set.
        val matchStartTimeMillis =
            matchModel.matchStartTime?.toMillis(DateTimeUtil.inputFormat)!!
        val currentTime = System.currentTimeMillis()
        val timeDifference = matchStartTimeMillis - currentTime
        // toDays truncates toward zero. A start 23 hours away gives 0 and a start 49 hours away
        // gives 2, while a start already past gives 0 or a negative count.
        val days = TimeUnit.MILLISECONDS.toDays(timeDifference)

        with(vh.binding) {
            tvTeamA.text = matchModel.teamA?.teamShortName
            tvTeamB.text = matchModel.teamB?.teamShortName
            tvSeason.text = matchModel.seasonName

            when (matchModel.matchStatus) {
               MatchStatus. Upcoming -> {
                    val matchTime = matchModel.matchStartTime
                    if (matchTime != null) {
                        tvMatchStatus.isVisible = false
                        tvReward.isVisible = false
                        // The "time remaining" label appears only when less than one whole day is
                        // left, which includes 0 and past starts.
                        textTimeRemaining.isVisible = days <= 0
                        tvTimeLeft.isVisible = true
                        tvTimeLeft.setDateTime(matchTime, true)
                    }
                }

                else -> {
                    tvMatchStatus.isVisible = true
                    tvTimeLeft.isVisible = false
                    tvReward.isVisible = false
                    textTimeRemaining.isVisible = false
                    tvMatchStatus.text = context.getString(matchModel.matchStatus.localeTextRes)
                    // Any status without its own color, including Upcoming if it ever reached this
                    // branch, uses the default color.
                    val colorId = when (matchModel.matchStatus) {
                       MatchStatus. Live -> R.color.status_live
                       MatchStatus. Completed -> R.color.status_completed
                       MatchStatus. InReview -> R.color.status_in_review
                       MatchStatus. Abandoned -> R.color.status_abandoned
                        else -> R.color.status_default
                    }
                    tvMatchStatus.setTextColor(ContextCompat.getColor(context, colorId))
                }
            }

            ivLeftTeamFlag.loadImage(
                url = BaseUrl.mediaUrl + matchModel.teamA?.teamImage,
                placeHolderResId = R.drawable.ic_team_a_placeholder
            )
            ivRightTeamFlag.loadImage(
                url = BaseUrl.mediaUrl + matchModel.teamB?.teamImage,
                placeHolderResId = R.drawable.ic_team_b_placeholder
            )
            if (matchModel.matchStatus == MatchStatus. Upcoming) {
                // Disabled upcoming matches are drawn at half opacity, and enabled ones at full
                // opacity.
                cardRoot.alpha = if (matchModel.isDisabled) 0.5f else 1f
            }

            // This resets views the branches below may turn on, so a recycled row does not keep
            // the previous match's badges or summaries.
            lineupBadge.isVisible = false
            llTeamsJoined.isVisible = false
            llGrand.isVisible = false
            div2.isInvisible = true

            // This overrides the GONE state set just above with INVISIBLE, so the badge keeps its
            // space in the layout.
            lineupBadge.isInvisible = true

            if (matchModel.lineupsOut && matchModel.matchStatus == MatchStatus. Upcoming) {
                lineupBadge.isVisible = true
                // The lineup badge replaces the time-remaining label for upcoming matches whose
                // lineups are out.
                textTimeRemaining.isVisible = false
            }

            if (matchModel.matchStatus.isIn(MatchStatus. Completed)) {
                // Only the first matching case runs. Multiple prizes take priority over crown,
                // then cash, then bonus, then gadget wins, and the reward text replaces both the
                // status and the countdown.
                when {
                    matchModel.isWonMultiplePrize() -> {
                        tvMatchStatus.isVisible = false
                        tvTimeLeft.isVisible = false
                        tvReward.isVisible = true
                        tvReward.text = context.getString(R.string.you_won_multiple_prizes)
                    }

                    matchModel.isWonCrown -> {
                        tvMatchStatus.isVisible = false
                        tvTimeLeft.isVisible = false
                        tvReward.isVisible = true
                        val rewardText = context.getString(
                            R.string.you_won_amount,
                            (matchModel.winCrown ?: 0.0).toString().formatIndianNumber(2)
                        )
                        // The crown amount is styled by applyCurrencySpan around the balance
                        // symbol. The cash and bonus branches below set plain text instead.
                        tvReward.text = tvReward.applyCurrencySpan(
                            rewardText,
                            context.getString(R.string.balance_symbol),
                            CurrencyTextView.CurrencyType.CROWN
                        )
                    }

                    matchModel.isWonAmount -> {
                        tvReward.isVisible = true
                        tvMatchStatus.isVisible = false
                        tvTimeLeft.isVisible = false
                        tvReward.text = context.getString(
                            R.string.you_won_amount,
                            (matchModel.winAmount ?: 0.0).toString().formatIndianNumber(2)
                        )
                    }

                    matchModel.isWonBonus -> {
                        tvReward.isVisible = true
                        tvMatchStatus.isVisible = false
                        tvTimeLeft.isVisible = false
                        tvReward.text = context.getString(
                            R.string.you_won_bonus,
                            (matchModel.winBonus
                                ?: 0.0).toString().formatIndianNumber(2)
                        )
                    }

                    matchModel.isWonMultipleGadgets() -> {
                        tvMatchStatus.isVisible = false
                        tvTimeLeft.isVisible = false
                        tvReward.isVisible = true
                        tvReward.text = context.getString(R.string.you_won_multiple_gadgets)
                    }

                    matchModel.isWonSingleGadget() -> {
                        tvMatchStatus.isVisible = false
                        tvTimeLeft.isVisible = false
                        tvReward.isVisible = true
                        tvReward.text = context.getString(
                            R.string.you_won_gadget,
                            matchModel.winGadgetList?.firstOrNull()?.gadgetInfo
                        )
                    }

                    else -> tvReward.isVisible = false
                }

            }
            // Visibility here follows the list-wide status passed to the constructor, not this
            // row's own status. Only the text comes from the row.
            tvTime.isVisible = matchStatus != MatchStatus. Completed && matchStatus != MatchStatus. Abandoned
            tvTime.text = matchModel.matchStartTime?.formatDateTime(
                DateTimeUtil.inputFormat,
                DateTimeUtil.outputFormat
            )
            // An upcoming match with a positive grand-league payout shows the grand-league block.
            // Otherwise the teams-joined block appears, but only if showTeamsJoined is set. A null
            // payout counts as 0.
            if ((matchModel.leagueTotalPayout ?: 0) > 0 && matchModel.matchStatus == MatchStatus. Upcoming) {
                llGrand.isVisible = true
                div2.isVisible = true
                // The payout type picks the currency style. Money and CROWN map directly, and
                // every other type uses EXTRA.
                grandPayoutText.currencyType = when (matchModel.payoutType) {
                    RankType.Money -> com.selbevo.helper.custom.CurrencyTextView.CurrencyType.MONEY
                    RankType.CROWN -> com.selbevo.helper.custom.CurrencyTextView.CurrencyType.CROWN
                    else -> com.selbevo.helper.custom.CurrencyTextView.CurrencyType.EXTRA
                }
                grandPayoutText.text =
                    context.getString(R.string.grand_league_payout, (matchModel.leagueTotalPayout ?: 0).toString().formatIndianNumber(3))
                // With a name of "Mega", this gives "Mega - ". A null name gives an empty string.
                grandLeagueName.text = matchModel.grandLeagueName?.plus(" - ") ?: ""

                ivGrand.loadImage(
                    url = BaseUrl.mediaUrl + matchModel.grandLeagueImage,
                    placeHolderResId = R.drawable.ic_grand_league_placeholder
                )

            } else if (showTeamsJoined) {
                llTeamsJoined.isVisible = true
                div2.isVisible = true

                // The count both selects the plural form and fills the placeholder. For example, 1
                // picks the singular form and 5 the plural.
                teamsJoinedText.text = context.resources.getQuantityString(
                    R.plurals.teams_count,
                    matchModel.teamsCount,
                    matchModel.teamsCount
                )
                contestCountText.text = context.resources.getQuantityString(
                    R.plurals.contests_count,
                    matchModel.contestCount,
                    matchModel.contestCount
                )
            }
            // Both toss icons are hidden first, so rows with no toss result, or with a toss action
            // other than Bat or Ball, show neither icon.
            imgBatLeft.isInvisible = true
            imgBatRight.isInvisible = true
            // The toss winner's side shows the chosen action and the other side shows the
            // opposite. If team A wins and bats, the left side gets the bat and the right side the
            // ball.
            if (matchModel.isTeamAWonToss()) {
                when (matchModel.tossActionType) {
                    TossActionType.Bat -> {
                        imgBatLeft.setImageResource(R.drawable.ic_bat)
                        imgBatLeft.isVisible = true

                        imgBatRight.setImageResource(R.drawable.ic_ball)
                        imgBatRight.isVisible = true
                    }

                    TossActionType.Ball -> {
                        imgBatLeft.setImageResource(R.drawable.ic_ball)
                        imgBatLeft.isVisible = true

                        imgBatRight.setImageResource(R.drawable.ic_bat)
                        imgBatRight.isVisible = true
                    }

                    else -> {
                    }
                }
                div2.isVisible = true
            } else if (matchModel.isTeamBWonToss()) {
                when (matchModel.tossActionType) {
                    TossActionType.Bat -> {
                        imgBatRight.setImageResource(R.drawable.ic_bat)
                        imgBatRight.isVisible = true

                        imgBatLeft.setImageResource(R.drawable.ic_ball)
                        imgBatLeft.isVisible = true
                    }

                    TossActionType.Ball -> {
                        imgBatRight.setImageResource(R.drawable.ic_ball)
                        imgBatRight.isVisible = true

                        imgBatLeft.setImageResource(R.drawable.ic_bat)
                        imgBatLeft.isVisible = true
                    }

                    else -> {
                    }
                }
                div2.isVisible = true
            } else {
                // The divider ends up visible on every path, whatever the toss outcome.
                div2.isVisible = true
            }
            if (matchModel.matchStatus == MatchStatus. Upcoming) {
                reminderIcon.isVisible = true
                // Preferences are read from the application context on each bind, under a store
                // named MatchNotification.
                val sp = baseAct.applicationContext.getSharedPreferences(
                    "MatchNotification",
                    Context.MODE_PRIVATE
                )
                // The key combines the prefix with the match id, so matchId 42 checks
                // "Reminder_42". The bell shows as selected only if that key exists.
                reminderIcon.isSelected = sp.contains("Reminder_${matchModel.matchId}")
            } else reminderIcon.isVisible = false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.row_match_list, parent, false))
    }

    /**
     * The sheet offers two reminder times. The title option schedules a reminder 15 minutes before
     * the start and the message option 30 minutes before, while the confirm button closes the
     * sheet without scheduling anything.
     */
    fun showSetReminderDialog(matchModel: MatchModel) {
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialogStyle)
        val binding = DialogMatchReminderBinding.inflate(inflater)
        dialog.setContentView(binding.root)
        binding.titleView.setOnClickListener {
            MatchNotificationWorker.scheduleReminder(
                baseAct.applicationContext,
                matchModel,
                MatchNotificationWorker.MatchNotificationType.BEFORE_15_MINUTES
            )
            dialog.dismiss()
            try {
                // indexOf compares by equality and returns -1 if the match has left the list. Any
                // exception from the notify call is ignored so that dismissing the sheet still
                // completes.
                notifyItemChanged(this.matchModel.indexOf(matchModel))
            } catch (e: Exception) {
            }
        }
        binding.messageView.setOnClickListener {
            MatchNotificationWorker.scheduleReminder(
                baseAct.applicationContext,
                matchModel,
                MatchNotificationWorker.MatchNotificationType.BEFORE_30_MINUTES
            )
            dialog.dismiss()
            try {
                notifyItemChanged(this.matchModel.indexOf(matchModel))
            } catch (e: Exception) {
            }
        }
        // Closes the sheet without scheduling a reminder.
        binding.confirmButton.setOnClickListener { dialog.cancel() }
        dialog.show()
    }

    /**
     * The message names both teams, for example "IND vs AUS" using the localized "vs". Confirming
     * cancels the match's reminder and rebinds the row so the bell is read again.
     */
    fun showRemoveReminderDialog(matchModel: MatchModel) {
        val dialog = BottomSheetDialog(context, R.style.BottomSheetDialogStyle)
        val binding = DialogMatchReminderRemoveBinding.inflate(inflater)
        dialog.setContentView(binding.root)
        binding.messageView.text = context.getString(
            R.string.remove_reminder_message,
            "${matchModel.teamA?.teamShortName} ${context.getString(R.string.vs)} ${matchModel.teamB?.teamShortName}"
        )
        binding.titleView.setOnClickListener {
            MatchNotificationWorker.cancelReminder(baseAct.applicationContext, matchModel)
            dialog.dismiss()
            try {
                notifyItemChanged(this.matchModel.indexOf(matchModel))
            } catch (e: Exception) {
            }
        }
        // Closes the sheet and leaves the reminder in place.
        binding.removeButton.setOnClickListener { dialog.cancel() }
        dialog.show()
    }
}
