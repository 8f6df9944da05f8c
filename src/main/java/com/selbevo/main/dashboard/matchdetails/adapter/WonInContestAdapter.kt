/*
 * Lists a user's teams in a contest with their name, points, rank and what each won. When the list
 * has four or more entries, the fourth slot becomes a "show more" row. getItemViewType picks a
 * type for each slot, onCreateViewHolder maps the type to a holder class, and onBindViewHolder
 * fills each row according to its holder class. Live and completed holders share one layout and
 * binding and are filled the same way. The show-more row only shows how many teams are hidden and
 * calls onShowMoreClick when tapped.
 */
package com.selbevo.main.dashboard.matchdetails.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selbevo.R
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.match_details.WinningZoneTeam
import com.selbevo.databinding.RowWonInContestBinding
import com.selbevo.databinding.WonInContestShowMoreBinding
import com.selbevo.helper.custom.CurrencyTextView
import com.selbevo.helper.util.formatIndianNumber
import com.selbevo.helper.util.loadImage
import kotlin.math.min

class WonInContestAdapter(
    private val context: Context, private val list: List<WinningZoneTeam>,
    matchStatus: MatchStatus,
    private val teamImage: String?,
    private val onShowMoreClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    companion object {}

    /**
     * At most four slots are shown, whatever the list size.
     */
    override fun getItemCount() = min(4, list.size)

    override fun getItemViewType(position: Int): Int {
        // Slot 3 is always the show-more row; for example, with 10 teams, slots 0 to 2 are team
        // rows and slot 3 reads "show more" for 7.
        return if (position == 3) {
            2
        } else {
            if (list[position].isInWinningZone == true) 0 else 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WonViewHolder) {
            // getOrNull leaves the row untouched rather than throwing if the position is past the
            // list.
            list.getOrNull(position)?.run {
                with(holder.binding) {
                    dateText.text = teamName
                    titleText.text = totalPoints
                    // A missing rank is shown as 0 after the rank prefix.
                    subtitleText.text = holder.view.context.getString(R.string.rank_prefix) + (rank ?: 0)
                    // Every row uses the same adapter-level teamImage, not a per-team picture.
                    avatarImage.loadImage(this@WonInContestAdapter.teamImage, R.drawable.placeholder_team, 10)
                    // The row is highlighted when the team is either in the winning zone or has
                    // won.
                    container.isSelected = this@run.isInWinningZone == true || isWon

                    detailText.visibility =
                        if (this@run.isInWinningZone == true) View.VISIBLE else View.GONE
                    // For a won team outside the zone, the first matching flag wins, in order:
                    // multiple prizes, amount, bonus, multiple gadgets, single gadget; if none
                    // match, the text is null.
                    if (this@run.isInWinningZone != true && isWon) {
                        val text: String? = when {
                            isWonMultiplePrize ->
                                holder.view.context.getString(R.string.won_multiple_prizes)

                            isWonAmount ->
                                holder.view.context.getString(
                                    R.string.won_amount,
                                    (winAmount ?: 0.0).toString().formatIndianNumber(2)
                                )

                            isWonBonus ->
                                holder.view.context.getString(
                                    R.string.won_bonus,
                                    (winBonus ?: 0.0).toString().formatIndianNumber(2)
                                )

                            isWonMultipleGadgets ->
                                holder.view.context.getString(R.string.won_multiple_gadgets)

                            isWonSingleGadget ->
                                holder.view.context.getString(
                                    R.string.won_single_gadget,
                                    winGadgetList?.firstOrNull()?.gadgetInfo
                                )

                            else -> null
                        }
                        detailText.text = text
                        detailText.visibility = View.VISIBLE
                        // A crown win replaces any text chosen above and also shows the crown
                        // amount in amountText as CROWN currency.
                        if (this@run.isWonCrown) {
                            detailText.text = context.getString(R.string.won_crown)
                            amountText.text =
                                (crownWin ?: 0.0).toString().formatIndianNumber(2)
                            amountText.visibility = View.VISIBLE
                            amountText.currencyType = CurrencyTextView.CurrencyType.CROWN
                        }
                    } else {
                        // Teams in the winning zone get the in_winning_zone label; all others hide
                        // the detail line.
                        if (this@run.isInWinningZone == true)
                            detailText.text = context.getString(R.string.in_winning_zone)
                        detailText.visibility =
                            if (this@run.isInWinningZone == true) View.VISIBLE else View.GONE
                    }
                }
            }
        } else if (holder is MoreViewHolder) {
            // The count is the number of teams beyond the three shown rows; with exactly 4 teams
            // it reads 1.
            holder.binding.showMoreText.text =
                holder.binding.root.context.getString(
                    R.string.show_more_count, list.size - 3
                )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Types 0 and 1 inflate the same row layout; only the holder class differs.
            1 -> {
                CompletedViewHolder(inflater.inflate(R.layout.row_won_in_contest, parent, false))
            }

            0 -> {
                LiveViewHolder(inflater.inflate(R.layout.row_won_in_contest, parent, false))
            }

            2 -> {
                MoreViewHolder(inflater.inflate(R.layout.won_in_contest_show_more, parent, false))
            }

            else -> {
                MoreViewHolder(inflater.inflate(R.layout.won_in_contest_show_more, parent, false))
            }
        }
    }

    /**
     * Holds the binding created once per view, so onBindViewHolder fills both live and completed
     * rows through this shared base.
     */
    abstract inner class WonViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val binding: RowWonInContestBinding = RowWonInContestBinding.bind(view)
    }

    inner class LiveViewHolder(itemView: View) : WonViewHolder(itemView)

    inner class CompletedViewHolder(view: View) : WonViewHolder(view)

    inner class MoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: WonInContestShowMoreBinding = WonInContestShowMoreBinding.bind(itemView)

        init {
            // The click listener is attached once when the holder is created and simply invokes
            // the adapter's callback.
            binding.showMoreText.setOnClickListener {
                onShowMoreClick()
            }
        }
    }
}
