/*
 * Shows the invite screen for one contest: the contest comes from fragment argument "152" and its
 * code from "102", while the match and game category come from the host activity's intent extras
 * "84" and "85". initData wires the click handlers, fills the toolbar title and code, stores the
 * match, then calls bindMatchDetails to fill the match header and the contest row. Info icons in
 * the contest row open one tooltip at a time through showTooltip. Copy puts the code on the
 * clipboard, share and the toolbar icon hand actions to the SDK listener, and the lineups chip
 * opens a dialog. matchModel must be assigned before bindMatchDetails runs, because that method
 * dereferences it with !!.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.selbevo.Constants
import com.selbevo.R
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.enums.PayoutType
import com.selbevo.api.model.enums.RankType
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.TossActionType
import com.selbevo.api.model.match_details.LeaguesModel
import com.selbevo.base.BaseFrag
import com.selbevo.databinding.FragInviteFriendsBinding
import com.selbevo.databinding.RowContestListCoreWithPrizePoolBinding
import com.selbevo.helper.custom.CurrencyTextView
import com.selbevo.helper.tooltip.ClosePolicy
import com.selbevo.helper.tooltip.Tooltip
import com.selbevo.helper.util.DateTimeUtil
import com.selbevo.helper.util.applyCurrencySpan
import com.selbevo.helper.util.formatDouble
import com.selbevo.helper.util.formatIndianNumber
import com.selbevo.helper.util.formatNumber
import com.selbevo.helper.util.loadImage
import com.selbevo.helper.util.toMillis
import com.selbevo.main.BaseUrl
import com.selbevo.main.dashboard.home.fragments.LineupAnnouncementFragment
import com.selbevo.sdk.FantasySportsSDK
import com.selbevo.sdk.ShareFSContest
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.TimeUnit

class InviteFrag : BaseFrag<FragInviteFriendsBinding>(R.layout.frag_invite_friends) {
    /**
     * The tooltip currently on screen, or null; showTooltip replaces it and its hidden callback
     * clears it, so at most one is tracked.
     */
    private var tooltip: Tooltip? = null
    private var matchModel: MatchModel? = null
    /**
     * Starts empty but is overwritten in initData by getStringExtra, which can leave it null;
     * sharing asserts it non-null, while onLineupsClick checks it.
     */
    private var gameCategory: String? = ""

    /**
     * A missing argument or a value of another type gives null through the safe cast, and then the
     * contest-row listeners and bindings are skipped.
     */
    private val leagueModel by lazy { arguments?.getSerializable("152") as? LeaguesModel }

    /**
     * Lazy because requireContext only works once the fragment is attached; these four tints
     * colour the fill bar by how full the contest is.
     */
    private val defaultColorStateList by lazy { ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.progress_default)) }
    private val orangeColorStateList by lazy { ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.orange)) }
    private val greenColorStateList by lazy { ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.green)) }
    private val redColorStateList by lazy { ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.red)) }
    /**
     * Kept so that tapping the lineups chip again dismisses the earlier dialog before a new one is
     * shown.
     */
    private var lineupFragment: LineupAnnouncementFragment? = null

    override fun getRequestTag(): String = screenName

   /**
    * The simple class name, which is also returned as this screen's request tag.
    */
   val screenName = InviteFrag::class.java.simpleName

    /**
     * Listeners are wired first; they read leagueModel lazily, so they do not depend on the later
     * steps. The match is stored before bindMatchDetails, which needs it.
     */
    override fun initData() {
        setClickListeners()

        with(binding.toolbar) {
            titleView.setTextColor(ContextCompat.getColor(requireContext(), R.color.title_text))
            titleView.text = leagueModel?.contestName
        }

        with(binding) {
            // A missing code becomes an empty string, and the text is uppercased with the device
            // locale before it is shown.
            tvContestCode.text = arguments?.getString("102", null).orEmpty().uppercase(Locale.getDefault())
        }

        matchModel = activity?.intent?.getSerializableExtra("84") as MatchModel
        gameCategory = activity?.intent?.getStringExtra("85")

        bindMatchDetails()
    }

    /**
     * Any open tooltip is dismissed first, so only the newest one stays visible. Width is capped
     * at screen width divided by 1.1, for example 1080 px gives 981 px.
     */
    private fun showTooltip(anchor: View, text: CharSequence) {
        val metrics = resources.displayMetrics
        tooltip?.dismiss()
        Tooltip.Builder(requireContext())
            .anchor(anchor)
            .text(text)
            .styleId(R.style.TooltipStyle)
            .maxWidth((metrics.widthPixels / 1.1).toInt())
            .floatingAnimation(Tooltip.Animation.NONE)
            .closePolicy(
                ClosePolicy.Builder().apply {
                    // A touch outside closes the tooltip and is consumed, so it does not reach the
                    // view below; touches inside leave it open.
                    consume(true)
                    outside(true)
                    inside(false)
                }.build()
            )
            .create().also { tooltip = it }.apply {
                // Clearing the field on hide means a later dismiss only targets a tooltip that is
                // still showing.
                doOnHidden { tooltip = null }
                doOnShown {}
                doOnFailure {}
                show(anchor)
            }
    }

    /**
     * The toolbar and button handlers are always wired. The contest-row handlers need the league
     * and are skipped when it is null.
     */
    private fun setClickListeners() {
        with(binding) {
            with(toolbar) {
                backIcon.setOnClickListener(::onBackClick)
                secondIcon.setOnClickListener(::onSdkInviteClick)
            }
            btnCopy.setOnClickListener(::onCopyCodeClick)
            btnShare.setOnClickListener(::onShareContestClick)
        }

        val leagueModel = leagueModel ?: return

        with(binding.layoutContest) {
            ivConfirmStatus.setOnClickListener { onConfirmInfoClick(leagueModel, it) }
            // Tapping the single-entry badge replays a click on the multiple-entry badge, so the
            // team-limit tooltip opens anchored to that view.
            llSingleEntry.setOnClickListener { forwardClickToEntry(this, it) }
            llMultipleEntry.setOnClickListener { onTeamLimitInfoClick(leagueModel, it) }
            // The info icon replays a click on the first-prize text, so both open the same tooltip
            // at the text.
            ivFirstPrizeInfo.setOnClickListener { forwardClickToFirstPrize(this, it) }
            tvFirstPrize.setOnClickListener { onFirstPrizeInfoClick(this, leagueModel, it) }
            llBonus.setOnClickListener(::onBonusInfoClick)
            llWinners.setOnClickListener { onWinnerPercentageClick(leagueModel, it) }
        }
    }

    /**
     * Builds a query-style string and a JSON summary, then hands both to the SDK listener. The
     * match id and category are asserted non-null. For example, match 123, code AB12 and category
     * cricket give "code=5502&mId=123&ccode=AB12&spType=cricket". Any JSON field whose value is
     * null is left out, because JSONObject.put with a null value removes the key.
     */
    private fun onShareContestClick(view: View) {
        val matchId = matchModel?.matchId!!
        val contestCode = binding.tvContestCode.text.toString().uppercase(Locale.getDefault())
        val category = gameCategory!!
        val contestData = JSONObject().apply {
            put("contestName", leagueModel?.contestName)
            put("entryFee", leagueModel?.displayPrice)
            put("maximumParticipants", leagueModel?.maxEntry)
            // Start time is sent as epoch milliseconds taken from closeDateTime.
            put("matchStartTime", matchModel?.closeDateTime?.time)
            put("team1Name", matchModel?.teamA?.teamShortName)
            put("team2Name", matchModel?.teamB?.teamShortName)
        }
        val shareUrl = "code=5502&mId=$matchId&ccode=$contestCode&spType=$category"
        val shareFSContest = ShareFSContest.Contest(shareUrl, contestData)
        // When no listener is registered, the share does nothing.
        FantasySportsSDK.sdkInstance.listener?.handleFSActions(shareFSContest)
    }

    private fun onWinnerPercentageClick(leagueModel: LeaguesModel, anchor: View) {
        val message = getString(R.string.winner_percentage_tooltip, leagueModel.winnerPercentage)
        // A blank formatted string shows no tooltip.
        if (message.isNotBlank()) showTooltip(anchor, message)
    }

    private fun onBonusInfoClick(anchor: View) {
        val message = getString(R.string.bonus)
        if (message.isNotBlank()) showTooltip(anchor, message)
    }

    /**
     * Replays a click on tvFirstPrize so its own listener runs with tvFirstPrize as the anchor.
     */
    private fun forwardClickToFirstPrize(rowBinding: RowContestListCoreWithPrizePoolBinding, anchor: View) {
        rowBinding.tvFirstPrize.performClick()
    }

    private fun forwardClickToEntry(rowBinding: RowContestListCoreWithPrizePoolBinding, anchor: View) {
        rowBinding.llMultipleEntry.performClick()
    }

    /**
     * The tooltip text is formatted with the league's first-prize figure, then styled with the
     * balance symbol. The currency comes from the first prize rank: Money uses MONEY, CROWN uses
     * CROWN, and any other type, or no prize list, falls back to EXTRA.
     */
    private fun onFirstPrizeInfoClick(
        rowBinding: RowContestListCoreWithPrizePoolBinding,
        leagueModel: LeaguesModel,
        anchor: View
    ) {
        val message = rowBinding.tvFirstPrize.applyCurrencySpan(
            getString(R.string.first_prize_tooltip, leagueModel.toolTipFirstPrize),
            getString(R.string.balance_symbol),
            when (leagueModel.resLeaguePrize?.firstOrNull()?.rankType) {
                RankType.Money -> CurrencyTextView.CurrencyType.MONEY
                RankType.CROWN -> CurrencyTextView.CurrencyType.CROWN
                else -> CurrencyTextView.CurrencyType.EXTRA
            }
        )
        if (message.isNotBlank()) showTooltip(anchor, message)
    }

    /**
     * Follows the same three cases as the entry badge in bindMatchDetails. A multi-entry league
     * with teamJoinLimit 6 shows 6. A multi-entry private league with a limit of 1 or null and
     * maxEntry 10 shows 9. Every other league shows 1.
     */
    private fun onTeamLimitInfoClick(leagueModel: LeaguesModel, anchor: View) {
        val message = if (leagueModel.isMultipleEntry && (leagueModel.teamJoinLimit ?: 0) > 1) {
            getString(R.string.max_s_team_allowed, leagueModel.teamJoinLimit.toString())
        } else if (leagueModel.isMultipleEntry && leagueModel.isPrivateLeague) {
            getString(R.string.max_s_team_allowed, (leagueModel.maxEntry - 1).toString())
        }else{
            getString(R.string.max_s_team_allowed, "1")
        }
        showTooltip(anchor, message)
    }

    /**
     * Matches the icon chosen in bindMatchDetails. A guaranteed league wins first. Otherwise 5
     * entries against a minimum of 5 counts as confirmed, and 4 counts as unconfirmed.
     */
    private fun onConfirmInfoClick(leagueModel: LeaguesModel, anchor: View) {
        val message = if (leagueModel.isConfirmLeague) {
            getString(R.string.guaranteed_tooltip)
        } else if (leagueModel.totalEntries >= leagueModel.minEntry) {
            getString(R.string.confirmed_tooltip)
        } else {
            getString(R.string.unconfirmed_tooltip)
        }
        showTooltip(anchor, message)
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Copies the shown code. The no-argument uppercase() uses the invariant locale. Any exception
     * is swallowed, so a failed copy shows no toast.
     */
    private fun onCopyCodeClick(view: View) {
        try {
            val clipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Create a ClipData with a label and the text
            val clipData = ClipData.newPlainText(
                getString(R.string.contest_code_label),
                binding.tvContestCode.text.toString().uppercase()
            )

            // Set the ClipData to the clipboard
            clipboardManager.setPrimaryClip(clipData)

            // Reached only after setPrimaryClip returns without throwing.
            Toast.makeText(requireContext(), R.string.code_copied, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
        }
    }

    /**
     * Asks the SDK host to open its wallet share action; nothing happens when no listener is set.
     */
    private fun onSdkInviteClick(view: View) {
        FantasySportsSDK.sdkInstance.listener?.handleFSActions(Constants.openWalletShare())
    }

    /**
     * Fills the match header first and then the contest row; it returns after the header when
     * there is no league.
     */
    private fun bindMatchDetails() {
        val matchModel = this.matchModel!!
        with(binding.layoutMatch){
            // The lineups chip shows only for an upcoming match with lineups out, and it replaces
            // the countdown.
            if (matchModel.lineupsOut && matchModel.matchStatus == MatchStatus.Upcoming){
                tvLineupsOut.visibility = View.VISIBLE
                textTimeRemaining.isVisible = false
            }
            // The listener is attached even when the chip stays hidden.
            tvLineupsOut.setOnClickListener(::onLineupsClick)
        }

        // The start time string is parsed with DateTimeUtil.dateFormat, and the !! on the next
        // line throws if either the string or the parsed value is null.
        val startDateMillis = matchModel.matchStartTime?.toMillis(DateTimeUtil.dateFormat)
        val timeLeftMillis = startDateMillis!! - System.currentTimeMillis()
        // toDays truncates toward zero: 30 hours left gives 1, 20 hours gives 0, and a start
        // already passed gives 0 or less.
        val daysLeft = TimeUnit.MILLISECONDS.toDays(timeLeftMillis)

        with(binding.layoutMatch) {
            // The countdown shows when less than one whole day remains, or the match has started,
            // and lineups are not out.
            textTimeRemaining.isVisible = daysLeft <= 0 && !matchModel.lineupsOut
            tvLeftTeamName.text = matchModel.teamA?.teamShortName
            tvRightTeamName.text = matchModel.teamB?.teamShortName
            // Team A always fills the left side and team B the right. The image path is appended
            // to the media base URL, with a side-specific placeholder.
            ivLeftTeamFlag.loadImage("${BaseUrl.mediaUrl}${matchModel.teamA?.teamImage}", R.drawable.placeholder_team_left)
            ivRightTeamFlag.loadImage("${BaseUrl.mediaUrl}${matchModel.teamB?.teamImage}", R.drawable.placeholder_team_right)
            tvSeasonName.text = matchModel.seasonName

            matchModel.matchStartTime?.let { tvTimeLeft.setDateTime(it, true) }

            // A disabled match is drawn at half opacity.
            if (!matchModel.isDisabled) {
                layoutContent.alpha = 1.0f
            } else {
                layoutContent.alpha = 0.5f
            }

            // These two views are always hidden on this screen.
            div2.isVisible = false
            llGrand.isVisible = false

            // Left is team A and right is team B. A winner who bats gets the bat icon and the
            // other side the ball, and a winner who bowls gets the ball. Any other toss action
            // changes nothing.
            if (matchModel.isTeamAWonToss()) {
                when (matchModel.tossActionType) {
                    TossActionType.Bat -> {
                        imgBatLeft.setImageResource(R.drawable.ic_bat)
                        imgBatLeft.isVisible = true
                        imgBatRight.setImageResource(R.drawable.ic_ball)
                        imgBatRight.isVisible = true
                    }

                    TossActionType.Ball -> {
                        imgBatRight.setImageResource(R.drawable.ic_bat)
                        imgBatRight.isVisible = true
                        imgBatLeft.setImageResource(R.drawable.ic_ball)
                        imgBatLeft.isVisible = true
                    }

                    else -> {}
                }
            } else if (matchModel.isTeamBWonToss()) {
                when (matchModel.tossActionType) {
                    TossActionType.Bat -> {
                        imgBatLeft.setImageResource(R.drawable.ic_ball)
                        imgBatLeft.isVisible = true
                        imgBatRight.setImageResource(R.drawable.ic_bat)
                        imgBatRight.isVisible = true
                    }

                    TossActionType.Ball -> {
                        imgBatLeft.setImageResource(R.drawable.ic_bat)
                        imgBatLeft.isVisible = true
                        imgBatRight.setImageResource(R.drawable.ic_ball)
                        imgBatRight.isVisible = true
                    }

                    else -> {}
                }
            } else {
                // With no toss winner, both icon views and the divider are made visible without
                // setting their images.
                imgBatLeft.isVisible = true
                imgBatRight.isVisible = true
                div.isVisible = true
            }
        }

        val leagueModel = this.leagueModel ?: return

        with(binding.layoutContest) {
            // These raw counts and texts are overwritten further down by the unlimited and
            // percentage branches.
            pbTeams.max = leagueModel.maxEntry
            pbTeams.progress = leagueModel.totalEntries
            tvTotalTeams.text = getString(R.string.total_teams, leagueModel.maxEntry.toString().formatIndianNumber())
            tvRemainingTeamCount.text = getString(R.string.remaining_teams, leagueModel.remainingEntries.toString().formatNumber())
            // Crown leagues show the fee in crowns; all others show money.
            tvEntryFee.currencyType = if (leagueModel.isCrownLeague()) CurrencyTextView.CurrencyType.CROWN else CurrencyTextView.CurrencyType.MONEY
            tvEntryFee.text =
                getString(R.string.balance_text, leagueModel.displayPrice)
            tvMaxEntry.text = leagueModel.maxEntry.toString()

            // A null bonus counts as 0, so the bonus badge shows only for a positive value.
            if ((leagueModel.bonusUtil ?: 0) > 0) {
                llBonus.isVisible = true
                tvBonus.text =
                    getString(R.string.percentage_text, leagueModel.bonusUtil.toString().formatNumber())
            } else {
                llBonus.isVisible = false
            }

            if (leagueModel.isConfirmLeague) {
                ivConfirmStatus.setBackgroundResource(R.drawable.bg_guaranteed)
            } else if (leagueModel.totalEntries >= leagueModel.minEntry) {
                ivConfirmStatus.setBackgroundResource(R.drawable.bg_confirmed)
            } else {
                ivConfirmStatus.setBackgroundResource(R.drawable.bg_unconfirmed)
            }

            // Only REAL_MONEY payouts show money; every other payout type shows crowns. The amount
            // depends on match status, and null leaves the text empty.
            tvPrizePool.currencyType = if (leagueModel.payoutType == PayoutType.REAL_MONEY) {
                CurrencyTextView.CurrencyType.MONEY
            } else {
                CurrencyTextView.CurrencyType.CROWN
            }
            tvPrizePool.text =
                leagueModel.getTotalPayoutAmount(matchModel.matchStatus)?.formatDouble() ?: ""

            // Same rules as onTeamLimitInfoClick; the private case shows maxEntry minus one.
            if (leagueModel.isMultipleEntry && (leagueModel.teamJoinLimit
                    ?: 0) > 1
            ) { //Multiple entry
                llSingleEntry.isVisible = false
                llMultipleEntry.isVisible = true
                tvMultipleEntryCount.text = getString(R.string.multiple_entry_count, leagueModel.teamJoinLimit)
            } else if (leagueModel.isMultipleEntry && leagueModel.isPrivateLeague) {
                llSingleEntry.isVisible = false
                llMultipleEntry.isVisible = true
                tvMultipleEntryCount.text = getString(R.string.multiple_entry_count, (leagueModel.maxEntry - 1))
            }
            else {
                llSingleEntry.isVisible = true
                llMultipleEntry.isVisible = false
            }

            tvWinnerPercentage.text =
                getString(R.string.percentage_text, leagueModel.winnerPercentage.formatNumber())

            // Cleared first, so the text stays empty when there is no prize list or no payout
            // amount.
            tvFirstPrize.text = ""

            val prizeNode1 = leagueModel.resLeaguePrize

            if (prizeNode1 != null) {
                val winAmount = leagueModel.getTotalPayoutAmount(matchModel.matchStatus)
                if (winAmount != null) {
                    // For leagues that are not percentage leagues and whose first rank is not
                    // Extra, the stored prize is used as is. Otherwise the display prize is
                    // computed from the total payout amount.
                    val prize = if ((leagueModel.isPercentageLeague()
                                || prizeNode1.first().rankType == RankType.Extra).not()
                    ) {
                        prizeNode1[0].prize
                    } else {
                        prizeNode1[0].getDisplayPrize(winAmount.toDouble())
                    }

                    // The first rank's type picks the style. Money and Bonus are formatted as
                    // money, with Bonus also adding the bonus label. CROWN shows the raw prize,
                    // and Extra shows it or "0". Any other type hides the prize and its divider.
                    when (prizeNode1.first().rankType) {
                        RankType.Money -> {
                            tvFirstPrize.currencyType = CurrencyTextView.CurrencyType.MONEY
                            tvFirstPrize.text = getString(
                                R.string.money_amount,
                                prize?.formatNumber()
                            )
                        }

                        RankType.CROWN -> {
                            tvFirstPrize.currencyType = CurrencyTextView.CurrencyType.CROWN
                            tvFirstPrize.text = getString(
                                R.string.balance_text,
                                prize
                            )
                        }

                        RankType.Bonus -> {
                            tvFirstPrize.currencyType = CurrencyTextView.CurrencyType.MONEY
                            tvFirstPrize.text = "${
                                getString(
                                    R.string.money_amount,
                                    prize?.formatNumber()
                                )
                            } ${getString(R.string.bonus)}"
                        }

                        RankType.Extra -> {
                            tvFirstPrize.currencyType = CurrencyTextView.CurrencyType.EXTRA
                            tvFirstPrize.text = prize ?: "0"
                        }

                        else -> {
                            tvFirstPrize.isVisible = false
                            verticalDiv1.isVisible = false
                        }
                    }
                }
            }

            // isInvisible keeps the bar's space in the layout while hiding it for unlimited
            // contests.
            pbTeams.isInvisible = leagueModel.isUnlimitedJoin

            if (leagueModel.isUnlimitedJoin) {
                tvTotalTeams.text = getString(
                    R.string.total_teams,
                    getString(R.string.unlimited)
                )
                tvRemainingTeamCount.text =
                    getString(R.string.remaining_teams, getString(R.string.unlimited))
            } else {
                val progressBar = pbTeams
                val tvRemaining = tvRemainingTeamCount

                // The bar becomes a percentage using integer division. For example, 45 of 60
                // entries gives 75, which is orange and almost full, while 60 of 60 gives 100,
                // which is red and full.
                val totalSlotsValue = 100
                val totalEntriesValue = leagueModel.totalEntries

                progressBar.max = totalSlotsValue
                progressBar.progress = (totalEntriesValue * 100 / leagueModel.maxEntry)

                // The text colour is reset on each bind; only the full case turns it red.
                tvRemaining.setTextColor(ContextCompat.getColor(progressBar.context, R.color.remaining_text))

                // Each branch of the when assigns this value before the tint is applied.
                val color: ColorStateList
                when (progressBar.progress) {
                    in 1..69 -> {
                        tvRemaining.text = getString(
                            R.string.remaining_teams,
                            leagueModel.remainingEntries.toString().formatIndianNumber()
                        )
                        color = greenColorStateList
                    }

                    in 70..99 -> {
                        tvRemaining.text =
                            getString(R.string.almost_full)
                        color = orangeColorStateList
                    }

                    100 -> {
                        tvRemaining.text =
                            getString(R.string.contest_full)
                        color = redColorStateList
                        tvRemaining.setTextColor(ContextCompat.getColor(progressBar.context, R.color.red))
                    }

                    else -> {
                        tvRemaining.text = getString(
                            R.string.remaining_teams,
                            leagueModel.remainingEntries.toString().formatIndianNumber()
                        )
                        color = defaultColorStateList
                    }
                }
                progressBar.progressTintList = color
            }
        }
    }

    /**
     * Returns without action when the match or category is missing. Otherwise it dismisses any
     * previous dialog and shows a new one in the child fragment manager under the tag
     * "lineups_out".
     */
    private fun onLineupsClick(view: View) {
        val matchModel = this.matchModel
        if (matchModel == null || gameCategory == null) return
        
        lineupFragment?.dismiss()
        lineupFragment = LineupAnnouncementFragment(matchModel,gameCategory!!)
        lineupFragment?.show(childFragmentManager, "lineups_out")
    }
}
