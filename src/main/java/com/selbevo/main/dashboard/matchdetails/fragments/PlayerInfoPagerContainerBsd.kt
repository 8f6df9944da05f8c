/*
 * Shows PlayerInfoPagerFrag inside a bottom sheet dialog that opens at full height. onViewCreated
 * first posts the expand step, then creates the pager fragment, passes it this dialog's arguments,
 * wires its close callback to dismiss the dialog, and shows it in pagerContainer. newInstance only
 * builds the argument Bundle the pager reads, so a caller must set it as arguments itself. Sizing
 * happens in two posted passes: expandBottomSheet stretches the sheet, then configureBottomSheet
 * uses the measured view for the peek height.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import android.graphics.Color
import android.os.Bundle
import com.selbevo.api.model.match_details.MyTeamPlayerModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.selbevo.R
import com.selbevo.base.BaseBottomSheetDialog
import com.selbevo.databinding.PlayerInfoPagerContainerBsdBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PlayerInfoPagerContainerBsd : BaseBottomSheetDialog() {


    lateinit var binding:PlayerInfoPagerContainerBsdBinding

    /**
     * Posting defers the lookup until the dialog has built its design_bottom_sheet; when the view
     * is null nothing is scheduled.
     */
    fun scheduleBottomSheetExpand() {
        view?.post {
            expandBottomSheet(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PlayerInfoPagerContainerBsdBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        scheduleBottomSheetExpand()

        // The pager's close icon calls this callback, so closing from inside the pager dismisses
        // the whole dialog.
        val playerInfoPagerFrag=PlayerInfoPagerFrag()
        playerInfoPagerFrag.onCloseListener={
            this.dismiss()
        }

        // Passing the arguments through hands the keys written by newInstance to
        // PlayerInfoPagerFrag.initData.
        if (arguments!=null)
            playerInfoPagerFrag.arguments=arguments
        showChildFragment(this, playerInfoPagerFrag,binding.pagerContainer.id,false)
    }


    companion object {

        /** The pager arguments, under the keys PlayerInfoPagerFrag reads (as PlayerInfoBsd builds them). */
        fun newInstance(
            players: ArrayList<MyTeamPlayerModel>, matchIds: ArrayList<String>, matchFormat: String?,
            titles: ArrayList<String>?, currentPosition: Int = 0
        ) = Bundle().apply {
            // Each key matches a read in PlayerInfoPagerFrag.initData, where "106" becomes
            // playerKeys and "117" the starting page.
            putSerializable("89", players)
            putStringArrayList("106", matchIds)
            putString("97", matchFormat)
            putStringArrayList("92", titles)
            putInt("117", currentPosition)
        }

        /**
         * Nothing happens while the dialog is null, and the !! throws if the dialog has no
         * design_bottom_sheet view.
         */
        fun expandBottomSheet(playerInfoBsd: PlayerInfoPagerContainerBsd) {
            if (playerInfoBsd.dialog != null) {
                val bottomSheet: View = playerInfoBsd.dialog!!.findViewById<View>(R.id.design_bottom_sheet)!!
                bottomSheet.layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
                // Applied once the view has been laid out
                playerInfoBsd.view?.post {
                    configureBottomSheet(playerInfoBsd, bottomSheet)
                }
            }
        }

        fun configureBottomSheet(playerInfoBsd: PlayerInfoPagerContainerBsd, bottomSheet: View) {
            // The casts throw unless this view's parent sits in a CoordinatorLayout with a
            // BottomSheetBehavior.
            val behavior : BottomSheetBehavior<*> = (playerInfoBsd.view?.parent as View).layoutParams.let { layoutParams ->
                (layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>
            }
            // The peek height equals the full measured height, so a view measured at 1800 px also
            // peeks at 1800 px and shows its whole content when collapsed.
            behavior.peekHeight = playerInfoBsd.view?.measuredHeight!!
            (bottomSheet.parent as View).setBackgroundColor(Color.TRANSPARENT)
        }
    }

}
