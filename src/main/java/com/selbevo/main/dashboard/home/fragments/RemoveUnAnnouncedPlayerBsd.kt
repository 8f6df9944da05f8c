/*
 * Shows a bottom sheet listing the players passed in through the fragment arguments, and lets the
 * user remove them one by one or all at once. Each removal is reported through onRemoveAction.
 * After the view is created, the sheet registers its expand-on-show listener and then binds the
 * list and the two buttons. The plural message and button label are rebuilt from the current size
 * of selectedPlayers, which shrinks in place as rows are removed. Tapping either of two other row
 * views opens a PlayerInfoBsd for that row's player, and any detail sheet opened earlier from here
 * is closed first.
 */
package com.selbevo.main.dashboard.home.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.selbevo.R
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.match_details.MyTeamPlayerModel
import com.selbevo.api.model.match_details.getPlayerShortName
import com.selbevo.base.BaseAct
import com.selbevo.base.BaseAdapter
import com.selbevo.base.BaseBottomSheetDialog
import com.selbevo.databinding.BsdRemoveUnannouncedPlayerBinding
import com.selbevo.databinding.RowUnannouncedSelectedPlayerBinding
import com.selbevo.helper.util.formatFloat
import com.selbevo.helper.util.loadImage
import com.selbevo.main.dashboard.matchdetails.activity.PlayerInfoBsd
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class RemoveUnAnnouncedPlayerBsd : BaseBottomSheetDialog() {

    companion object {
        // Opens the bottom sheet fully expanded once the dialog is shown
        private fun expandOnShow(di: DialogInterface) {
            with(BottomSheetBehavior.from((di as BottomSheetDialog).findViewById<FrameLayout>(R.id.I0)!!)) {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * The row remove handler deletes from this list, and the bulk remove passes this same list
     * object to the callback, so the callback sees every single removal made before it.
     */
    val selectedPlayers by lazy { arguments?.getSerializable("87") as ArrayList<MyTeamPlayerModel> }
    private val matchModel by lazy { arguments?.getSerializable("84") as MatchModel }
    /**
     * Falls back to an empty string when the argument is absent; it is only forwarded to
     * PlayerInfoBsd.
     */
    private val gameCategory by lazy { arguments?.getString("85") ?: "" }
    lateinit var binding: BsdRemoveUnannouncedPlayerBinding
    /**
     * Set by the caller. If it is null, removals still update this sheet but nobody is notified.
     */
    var onRemoveAction: ((RemoveUnAnnouncedPlayerState) -> Unit)? = null
    /**
     * Keeps the last detail sheet opened from a row so that a later tap can dismiss it before
     * opening another.
     */
    private var playerInfoBsd: PlayerInfoBsd? = null

    /**
     * The two outcomes sent to onRemoveAction: one player removed from a row, or the remaining
     * list removed through the main button.
     */
    sealed class RemoveUnAnnouncedPlayerState {
        class RemoveSinglePlayer(val player: MyTeamPlayerModel) : RemoveUnAnnouncedPlayerState()
        class RemoveMultiplePlayer(val player: List<MyTeamPlayerModel>) : RemoveUnAnnouncedPlayerState()
    }

    fun setupShowListener() {
        // If the dialog does not exist yet, no listener is registered and the sheet opens at its
        // default height.
        dialog?.setOnShowListener {
            expandOnShow(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BsdRemoveUnannouncedPlayerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupShowListener()
        initViews()
    }

    private fun initViews() {
        updateTexts()
        // The adapter receives a bind lambda, the row view ids that accept clicks, and a handler
        // that receives the clicked view, its item and its position.
        binding.playersList.adapter = BaseAdapter<MyTeamPlayerModel, RowUnannouncedSelectedPlayerBinding>(R.layout.row_unannounced_selected_player, selectedPlayers,
            { holder: RowUnannouncedSelectedPlayerBinding, _: Int, item: MyTeamPlayerModel ->
                holder.apply {
                    tvPlayerName.text = item.getPlayerShortName()
                    tvTeamName.text = item.team?.sName.orEmpty()
                    tvSelectedBy.text = getString(R.string.D2, item.playerTakenCount.toString())
                    tvSeasonPoints.text = getString(
                        R.string.t2, item.seasonPoints?.formatFloat()
                    )
                    tvPoints.text = getString(
                        R.string.H, item.playerPoints?.formatFloat()
                    )
                    ivPlayerProfile.loadImage(item.playerImg, R.drawable.v, 10)
                    ivFlag.loadImage(item.team?.image, R.drawable.r, 10)
                }
            }, listOf(
                R.id.A2,
                R.id.w2,
                R.id.m2
            ), { view, item, position ->
                when (view.id) {
                    R.id.A2 -> {
                        // The callback fires before the item leaves the list. The sheet closes
                        // once the list is empty: with two players, the first tap leaves one and
                        // the second closes the sheet.
                        onRemoveAction?.invoke(RemoveUnAnnouncedPlayerState.RemoveSinglePlayer(item))
                        selectedPlayers.remove(item)
                        if (selectedPlayers.isEmpty()) dismiss()
                        binding.playersList.adapter?.notifyItemRemoved(position)
                        // Refreshes the count text after each removal; for example, going from 3
                        // to 2 players switches both strings to the quantity 2.
                        updateTexts()
                    }
                    R.id.w2, R.id.m2 -> {
                        playerInfoBsd?.dismiss()
                        // Built with a one-item list and index 0, so the detail sheet shows only
                        // the tapped player.
                        playerInfoBsd = PlayerInfoBsd.newInstance(
                            requireActivity() as BaseAct<*>, arrayListOf(item),
                            matchModel, gameCategory, 0, null
                        )
                    }
                }
            }
        )
        setClickListeners()
    }

    private fun setClickListeners() {
        with(binding) {
            removeButton.setOnClickListener(this@RemoveUnAnnouncedPlayerBsd::onRemoveClicked)
            playerImage.setOnClickListener(this@RemoveUnAnnouncedPlayerBsd::onCancelClicked)
        }
    }

    /**
     * The list size is used both to choose the plural form and as the format argument, so an empty
     * list asks for the zero quantity.
     */
    private fun updateTexts() {
        binding.messageText.text = resources.getQuantityString(
            R.plurals.e, selectedPlayers.size, selectedPlayers.size
        )
        binding.removeButton.text = resources.getQuantityString(
            R.plurals.d, selectedPlayers.size, selectedPlayers.size
        )
    }

    private fun onRemoveClicked(v: View) {
        // Sends whatever players are still listed, then closes. This is the only path that reports
        // a bulk removal.
        onRemoveAction?.invoke(RemoveUnAnnouncedPlayerState.RemoveMultiplePlayer(selectedPlayers))
        dismiss()
    }

    /**
     * Closes the sheet without calling onRemoveAction, so earlier single removals stay reported
     * but no bulk removal is sent.
     */
    private fun onCancelClicked(v: View) {
        dismiss()
    }
}
