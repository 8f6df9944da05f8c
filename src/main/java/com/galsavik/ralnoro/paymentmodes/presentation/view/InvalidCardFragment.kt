/*
 * Bottom sheet that tells the user their card details are invalid; its retry button only closes
 * the sheet. The binding stays local to onCreateView because only the click listener uses it.
 */
package com.galsavik.ralnoro.paymentmodes.presentation.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.InvalidCardDetailsBinding
import com.galsavik.ralnoro.R

class InvalidCardFragment : BottomSheetDialogFragment() {

    /**
     * This uses the same bottom sheet theme as the other payment mode sheets.
     */
    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = InvalidCardDetailsBinding.inflate(inflater, container, false)
        binding.btnRetryCard.setOnClickListener { dismiss() }
        return binding.root
    }

    /**
     * This only defers to the default dismiss handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
