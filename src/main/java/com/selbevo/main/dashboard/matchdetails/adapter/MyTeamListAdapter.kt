/*
 * Shows a user's teams for a match in a RecyclerView. The row layout comes from layoutRes, and
 * onCreateViewHolder unwraps the payment row to reach its included team row. Each holder extends
 * TeamViewHolder. Its init sets visibility once from the adapter-wide match status and readOnly
 * flag. bind then fills points, per-side player counts and a lineups warning for one team. Clicks
 * look up the team at the holder's current position in the shared list and pass it to the
 * listener. The list is held by reference, so it must change only together with the matching
 * notify calls.
 */
package com.selbevo.main.dashboard.matchdetails.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.selbevo.R
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.match_details.MyTeamModel
import com.selbevo.databinding.RowMyTeamBinding
import com.selbevo.databinding.RowMyTeamPaymentBinding
import com.selbevo.helper.util.loadImage
import com.selbevo.utils.Utils

class MyTeamListAdapter(
	private val context: Context,
	private val myTeamsList: ArrayList<MyTeamModel>,
	private val listeners: MyTeamClickListeners?,
	private val matchStatus: MatchStatus,
	private val gameCategory: String,
	private val showLineups: Boolean,
	private val readOnly: Boolean = false,
	private val team1: MatchModel.Team? = null,
	private val team2: MatchModel.Team? = null,
	private val layoutRes: Int = R.layout.row_my_team,
	private val selectable: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Callbacks fired from row clicks. The listener itself may be null, in which case clicks do
	 * nothing.
	 */
	interface MyTeamClickListeners {
		fun onLineupsClick(model: MyTeamModel)
		fun onEditClick(model: MyTeamModel)
		fun onShareClick(model: MyTeamModel)
		fun onItemClick(model: MyTeamModel, position: Int)
	}

	private val layoutInflater = LayoutInflater.from(context)

	override fun getItemCount(): Int = myTeamsList.size

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// The cast holds because onCreateViewHolder creates only ViewHolder instances.
		val viewHolder = holder as ViewHolder
		val myTeamsModel: MyTeamModel = myTeamsList[position]
		viewHolder.bind(myTeamsModel)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding = DataBindingUtil.inflate<ViewDataBinding>(
			layoutInflater, layoutRes, parent, false
		)
		// A layoutRes whose binding is neither RowMyTeamPaymentBinding nor RowMyTeamBinding makes
		// the cast in the else branch throw ClassCastException.
		return when (binding) {
			is RowMyTeamPaymentBinding -> {
				// For the payment row, the holder works on the included team row, and the payment
				// row's root is its view.
				ViewHolder(binding.include, binding.root)
			}

			else -> ViewHolder(binding as RowMyTeamBinding, binding.root)
		}
	}

	private inner class ViewHolder(
		binding: RowMyTeamBinding, parentView: View
	) : TeamViewHolder(binding, parentView, gameCategory, matchStatus, team1, team2),
		View.OnClickListener {
		/**
		 * Runs once per holder, not per bind. This is enough because matchStatus, readOnly and
		 * selectable never change for the adapter's lifetime.
		 */
		init {
			binding.clTeam.setOnClickListener(this)
			binding.ivEdit.isVisible = true
			binding.ivEdit.setOnClickListener(this)
			binding.ivClone.setOnClickListener(this)
			binding.ivShare.setOnClickListener(this)
			binding.clTeam.isSelected = selectable
			if (matchStatus == MatchStatus.Upcoming) {
				binding.groupCompleted.isVisible = false
				binding.groupUpcoming.isVisible = true
				binding.ivEdit.isVisible = true
				binding.ivClone.isVisible = true
			} else {
				binding.groupCompleted.isVisible = true
				binding.ivEdit.isVisible = false
				binding.ivClone.isVisible = false
				binding.tvTeamPoints.isVisible = true
			}

			// Applied after the status block, so readOnly hides points, edit and clone even for a
			// completed match.
			if (readOnly) {
				binding.clTeam.isClickable = false
				binding.tvTeamPoints.isVisible = false
				binding.ivEdit.isVisible = false
				binding.ivClone.isVisible = false
			}
		}

		@SuppressLint("SetTextI18n")
		override fun bind(data: MyTeamModel) {
			super.bind(data)
			binding.run {
				// Points are shown only once the match is no longer upcoming. For an upcoming
				// match the init block's visibility is left unchanged.
				if (matchStatus != MatchStatus.Upcoming) {
					tvTeamPoints.text = data.teamPoints
					tvTeamPoints.isVisible = true
				}

				ivTeam1Flag.loadImage(firstTeam?.teamImage, R.drawable.r, 10)
				ivTeam2Flag.loadImage(secondTeam?.teamImage, R.drawable.y, 10)
				// A player counts for a side only when that side's teamName equals the player's
				// team sName. Players matching neither side are in neither count. For example, 6
				// matches gives the text "6 " followed by the U1 string.
				val team1Count =
					data.playerList.count { firstTeam?.teamName == it.team?.sName }.toString()
				val team2Count =
					data.playerList.count { secondTeam?.teamName == it.team?.sName }.toString()

				tvTeam1Name.text = firstTeam?.teamShortName
				tvTeam2Name.text = secondTeam?.teamShortName

				binding.tvTeam1Count.text = "$team1Count ${context.getString(R.string.U1)}"
				binding.tvTeam2Count.text = "$team2Count ${context.getString(R.string.U1)}"

				// Counts the team's players whose show flag is false.
				val notPlayingCont = data.playerList.count { !it.show }
				Utils.log("TAG", 1, "MyTeamListAdapter LinesUpOut: $showLineups")
				Utils.log("TAG", 1, "MyTeamListAdapter notPlayingCont: $notPlayingCont")
				// For example, an upcoming match with showLineups true and 2 hidden players shows
				// the card, uses the plural text for quantity 2, and marks the team card
				// activated.
				if (matchStatus == MatchStatus.Upcoming && showLineups && notPlayingCont > 0) {
					cvLineups.visibility = View.VISIBLE
					tvLineupsInfo.text =
						context.resources.getQuantityString(R.plurals.c, notPlayingCont, notPlayingCont)
					cvTeam.isActivated = true
				} else {
					cvLineups.visibility = View.GONE
					cvTeam.isActivated = false
				}
				// A team showing the lineups warning is never drawn as selected, even when the
				// adapter is selectable.
				cvTeam.isSelected = !cvTeam.isActivated && selectable
			}
		}

		override fun onClick(v: View?) {
			// adapterPosition is -1 while the holder is not bound to a position. The size check
			// covers a list that shrank before the layout caught up.
			if (adapterPosition != -1 && myTeamsList.size > adapterPosition) {
				val model: MyTeamModel = myTeamsList[adapterPosition]
				when (v?.id) {
					// The team container is matched by its bound view id. The other branches are
					// matched against fixed resource ids, and any other id triggers no callback.
					binding.clTeam.id -> listeners?.onItemClick(model, adapterPosition)
					R.id.f2 -> listeners?.onLineupsClick(model)
					R.id.Z1 -> listeners?.onEditClick(model)
					R.id.J2 -> listeners?.onShareClick(model)
				}
			}
		}
	}
}
