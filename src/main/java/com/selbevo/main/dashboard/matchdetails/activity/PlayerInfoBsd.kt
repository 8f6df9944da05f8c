/*
 * A bottom sheet that shows details for one or more players of a match. newInstance packs the
 * player list, match, game category and start position into arguments under string keys, sets the
 * selection callback and shows the sheet. onActivityCreated reads those values back, posts
 * showPlayerInfo to run after layout and expands the sheet. For a match that is not Upcoming a
 * paging fragment shows every player; for an Upcoming match a season-info fragment shows the first
 * player only. Each child closes the sheet through its close callback, and the MoreView callbacks
 * do nothing.
 */
package com.selbevo.main.dashboard.matchdetails.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.selbevo.R
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.enums.ResCss
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.match_details.MyTeamPlayerModel
import com.selbevo.api.model.more.response.ResSiteContent
import com.selbevo.api.model.pointsdata.pointssystem.PointSystem
import com.selbevo.base.BaseAct
import com.selbevo.base.BaseBottomSheetDialog
import com.selbevo.databinding.BsdPlayerInfoBinding
import com.selbevo.main.dashboard.matchdetails.fragments.PlayerInfoPagerFrag
import com.selbevo.main.dashboard.matchdetails.fragments.PlayerSeasonInfoFrag
import com.selbevo.main.dashboard.more.view.MoreView
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PlayerInfoBsd : BaseBottomSheetDialog(), MoreView {
    companion object {
        fun newInstance(
            activity: BaseAct<*>,
            playerModel: ArrayList<MyTeamPlayerModel>,
            matchModel: MatchModel,
            gameCategory: String,
            position: Int,
            onPlayerSelected: ((MyTeamPlayerModel) -> Unit)?
        ) = PlayerInfoBsd().apply {
            // These keys are read back in onActivityCreated and the matchModel delegate, so a key
            // changed here must also be changed there.
            arguments = Bundle().apply {
                putSerializable("105", playerModel)
                putSerializable("84", matchModel)
                putString("85", gameCategory)
                putInt("117", position)
            }
            // A lambda cannot go into the Bundle, so the callback lives only in this field and is
            // not part of the saved arguments.
            this.onPlayerSelected = onPlayerSelected
            // show is called inside apply, so the instance that newInstance returns is already
            // being shown.
            show(activity.supportFragmentManager, PlayerInfoBsd::class.simpleName)
        }
    }

    lateinit var binding: BsdPlayerInfoBinding
    private var playerModels: ArrayList<MyTeamPlayerModel>? = null
    /**
     * The value is read on first access; requireArguments throws if there are no arguments, and
     * the cast fails unless key "84" holds a MatchModel.
     */
    private val matchModel by lazy { requireArguments().getSerializable("84") as MatchModel }
    private var gameCategory: String? = null
    /**
     * Stays 0 when key "117" is absent, so the pager then opens on the first player.
     */
    private var selectedPosition = 0
    private var onPlayerSelected: ((MyTeamPlayerModel) -> Unit)? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let { b ->
            b.getSerializable("105")?.let { playerModels = it as ArrayList<MyTeamPlayerModel> }
            b.getString("85")?.let { gameCategory = it }
            selectedPosition = b.getInt("117", 0)
        }
        // onCreateView has already set binding by now, so the post is safe to schedule;
        // showPlayerInfo runs on a later pass of the main loop.
        scheduleShowPlayerInfo()
        expandSheet()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = BsdPlayerInfoBinding.inflate(inflater)
        return binding.root
    }

    private fun showPlayerInfo() {
        // Without a player list nothing is shown, and the sheet stays open and empty.
        val playerModels = this.playerModels ?: return
        // Every status other than Upcoming takes the pager path.
        if (matchModel.matchStatus != MatchStatus.Upcoming) {
            val fragment = PlayerInfoPagerFrag()
            fragment.onCloseListener = { dismiss() }
            // One entry per player, each the same match id or "" when it is null: three players
            // give three copies, so the list lines up index by index with the players.
            val matchIds = ArrayList<String>()
            playerModels.forEach {
                // Flags whether the player belongs to the match's first team
                it.team?.isTeamA = it.team?.iTeamId == matchModel.teamA?.teamId
                matchIds.add(matchModel.matchId.orEmpty())
            }
            fragment.arguments = Bundle().apply {
                putSerializable("89", playerModels)
                putStringArrayList("106", matchIds)
                putString("97", matchModel.matchFormat)
                putStringArrayList("92", null)
                putInt("117", selectedPosition)
            }
            showChildFragment(this, fragment, binding.container.id, true)
        } else {
            // An Upcoming match with no players closes the sheet at once.
            if (playerModels.isNotEmpty()) {
                val fragment = PlayerSeasonInfoFrag()
                fragment.onCloseClick = { dismiss() }
                fragment.onPlayerSelected = onPlayerSelected
                // Only the first player is used here; selectedPosition is ignored on this path.
                val item = playerModels.first()
                // Throws if key "85" was missing, so callers must always pass a game category for
                // Upcoming matches.
                val category = gameCategory!!
                fragment.arguments = Bundle().apply {
                    putSerializable("89", item)
                    putSerializable("84", matchModel)
                    putString("85", category)
                }
                showChildFragment(this, fragment, binding.container.id, true)
            } else dismiss()
        }
    }

    private fun scheduleShowPlayerInfo() {
        binding.root.post { showPlayerInfo() }
    }

    private fun adjustBottomSheet(bottomSheet: View) {
        // The sheet's behaviour sits on the layout params of this view's parent; both casts throw
        // if that parent is not in a CoordinatorLayout with a BottomSheetBehavior.
        val params = (view?.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior as BottomSheetBehavior<*>

        // The peek height is set to the content's measured height, so the collapsed sheet shows
        // all of its content.
        behavior.peekHeight = requireView().measuredHeight
        (bottomSheet.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    fun expandSheet() {
        if (dialog != null) {
            // Both !! throw if the dialog lacks a view with id design_bottom_sheet.
            val bottomSheet: View = dialog!!.findViewById<View>(R.id.design_bottom_sheet)!!

            val layoutParams = bottomSheet.layoutParams
            // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, so the sheet takes its
            // parent's full height.
            layoutParams.height = -1
            // Posting waits for layout so that requireView().measuredHeight is set before
            // adjustBottomSheet reads it.
            view?.post {
                adjustBottomSheet(bottomSheet)
            }
        }
    }

    override fun onResponseFailure(
        errorMessage: String, errorCode: Int, requestCode: Int
    ) {

    }

    /**
     * These three MoreView callbacks ignore their data and leave the sheet unchanged.
     */
    override fun showCss(resCss: ResCss) = Unit

    override fun showPointSystems(pointSystemList: ArrayList<PointSystem>) = Unit

    override fun showSiteContent(resSiteContent: ResSiteContent) = Unit

}
