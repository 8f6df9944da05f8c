/*
 * Bottom sheet that asks whether to discard or keep a team. The caller sets the two optional
 * callbacks before showing it. The layout is inflated in onCreateView, and the click handlers are
 * attached in onActivityCreated. Discard and keep run their callback and then dismiss the sheet,
 * while the close icon only dismisses it.
 */
package com.selbevo.main.dashboard.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selbevo.base.BaseBottomSheetDialog
import com.selbevo.databinding.FragDiscardTeamBsdBinding

class DiscardTeamBsd : BaseBottomSheetDialog() {

    lateinit var binding: FragDiscardTeamBsdBinding

    /**
     * When a callback is null, tapping its control still dismisses the sheet.
     */
    var onDiscardCallback: (() -> Unit)? = null
    var onKeepCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragDiscardTeamBsdBinding.inflate(inflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.closeIcon.setOnClickListener(::onCloseClicked)
        binding.discardButton.setOnClickListener(::onDiscardClicked)
        // Tapping the message text counts as choosing keep.
        binding.messageText.setOnClickListener(::onKeepClicked)
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    private fun onKeepClicked(v: View) {
        onKeepCallback?.invoke()
        dismiss()
    }

    private fun onDiscardClicked(v: View) {
        onDiscardCallback?.invoke()
        dismiss()
    }
}
