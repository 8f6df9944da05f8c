/*
 * Fills one leaderboard row from a MyTeamModel and is called as a function of binding, zero-based
 * row index and team. It reads shared state from LeaderBoardFrag: the logged-in user to find the
 * viewer's own team, selectedTeams to draw the compare tick, and the match status to choose
 * between points and rank or the switch-team control. A final block shows a winnings line, and
 * only for a winning team of a completed match.
 */
package com.selbevo.main.dashboard.home.fragments

import android.view.View

import com.selbevo.R
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.match_details.MyTeamModel
import com.selbevo.databinding.RowLeaderboardBinding
import com.selbevo.helper.custom.CurrencyTextView
import com.selbevo.helper.util.formatDouble
import com.selbevo.helper.util.formatIndianNumber
import com.selbevo.helper.util.highlightSubStrings
import com.selbevo.helper.util.loadImage

class LeaderboardRowBinder(private val fragment: LeaderBoardFrag) : (
    RowLeaderboardBinding,
    Int,
    MyTeamModel,
) -> Unit {

    override fun invoke(
        b: RowLeaderboardBinding,
        i: Int,
        model: MyTeamModel,
    ) {
        b.tvTeamName.text = model.teamDisplayName
        b.ivPlayerProfile.loadImage(model.profilePic, R.drawable.ic_profile_placeholder, 10)
        b.viewStroke.isSelected = false

        // highlight my team
        val isMyTeam = model.userId == fragment.prefUtil.getUser()?.id

        // A row counts as selected when any pair in selectedTeams holds a team with this teamId;
        // LeaderboardRowClickHandler adds and removes those pairs.
        val selected = fragment.selectedTeams.find {
            it.second.teamId == model.teamId
        } != null
        val (imageVisibility, strokeSelected) = if (selected) {
            View.VISIBLE to true
        } else {
            // INVISIBLE rather than GONE keeps the tick's space, so the row layout does not shift
            // when the tick toggles.
            View.INVISIBLE to false
        }
        b.ivSelectedTeam.visibility = imageVisibility
        b.viewStroke.isSelected = strokeSelected

        // The viewer's own team shows the you label instead of a number; other rows show the
        // one-based position, so index 0 reads 1.
        b.tvIndex.text = if (isMyTeam) {
            fragment.getString(R.string.you)
        } else {
            (i + 1).toString()
        }
        when (fragment.getMatchModel().matchStatus) {
            // Once play has started, every row shows points and rank and none offers a team
            // switch.
            MatchStatus.Live, MatchStatus.Completed, MatchStatus.InReview -> {
                b.frameSwitchTeam.visibility = View.GONE
                b.ivSwitchTeam.visibility = View.GONE
                b.tvPoints.visibility = View.VISIBLE
                b.tvRank.visibility = View.VISIBLE
                b.tvPoints.text = model.totalPoints.formatDouble(2, 2)
                b.tvRank.text = fragment.getString(R.string.rank_prefix) + model.rank
                // Only the prefix part of the rank text gets the highlight colour; the rank number
                // keeps its normal style.
                b.tvRank.highlightSubStrings(
                    listOf(fragment.getString(R.string.rank_prefix)),
                    colorRes = R.color.rank_highlight
                )
            }
            else -> {
                // Before play, only the viewer's own team can be switched, so other rows hide both
                // the button and its frame.
                if (isMyTeam) {
                    b.ivSwitchTeam.visibility = View.VISIBLE
                    b.frameSwitchTeam.visibility = View.VISIBLE
                } else {
                    b.ivSwitchTeam.visibility = View.GONE
                    b.frameSwitchTeam.visibility = View.GONE
                }
                b.tvPoints.visibility = View.GONE
                b.tvRank.visibility = View.GONE
                b.tvIndex.visibility = View.VISIBLE
            }
        }

        // set won amount
        if (model.isWon && fragment.getMatchModel().matchStatus == MatchStatus.Completed &&
            fragment.getMatchModel().matchStatus != MatchStatus.InReview
        ) {
            // The first true flag wins, in this order: a team flagged both isWonAmount and
            // isCrownWin gets the amount text. With no flag set, typeMsg is null.
            val typeMsg = when {
                model.isWonMultiplePrize -> {
                    fragment.requireContext().getString(R.string.won_multiple_prizes)
                }
                model.isWonAmount -> {
                    fragment.requireContext().getString(R.string.won_amount, model.winAmount?.formatDouble(2, 2))
                }
                model.isCrownWin -> {
                    fragment.requireContext().getString(R.string.won_amount, model.crownWin?.formatDouble(2, 2))
                }
                model.isWonBonus -> {
                    fragment.requireContext().getString(R.string.won_bonus, model.winBonus?.formatDouble(2, 2))
                }
                model.isWonMultipleGadgets -> {
                    fragment.requireContext().getString(R.string.won_multiple_gadgets)
                }
                model.isWonSingleGadget -> {
                    fragment.requireContext().getString(R.string.won_gadget, model.winGadgetList?.firstOrNull()?.gadgetInfo)
                }
                else -> null
            }
            // The display is chosen from the flags, apart from typeMsg: a crown win shows the
            // crown amount in crown currency style, and a null amount is formatted as 0.0.
            if (model.isCrownWin) {
                b.txtWinner.visibility = View.VISIBLE
                b.txtWinner.text = fragment.getString(if (isMyTeam) R.string.you_won else R.string.winner)
                b.tvCurrency.text = (model.crownWin ?: 0.0).toString().formatIndianNumber(2)
                b.tvCurrency.visibility = View.VISIBLE
                b.tvCurrency.currencyType = CurrencyTextView.CurrencyType.CROWN
            } else if (model.isWonSingleGadget) {
                b.txtWinner.visibility = View.VISIBLE
                b.txtWinner.text = fragment.getString(if (isMyTeam) R.string.you_won else R.string.winner)
                b.tvCurrency.text = typeMsg.orEmpty()
                b.tvCurrency.visibility = View.VISIBLE
                b.tvCurrency.currencyType = CurrencyTextView.CurrencyType.Voucher
            } else {
                // Other wins show text only, prefixed with the you label for the viewer's own
                // team.
                b.txtWinner.text = if (isMyTeam) fragment.getString(R.string.you) + " " + typeMsg else typeMsg
                b.txtWinner.visibility = View.VISIBLE
                b.tvCurrency.visibility = View.GONE
            }
        } else {
            // Both views are hidden explicitly, so if a binding is reused for another team it
            // keeps no winner line from before.
            b.txtWinner.visibility = View.GONE
            b.tvCurrency.visibility = View.GONE
        }
    }
}
