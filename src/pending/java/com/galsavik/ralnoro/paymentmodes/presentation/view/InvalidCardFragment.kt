package com.galsavik.ralnoro.paymentmodes.presentation.view

import android.content.DialogInterface

import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galsavik.ralnoro.R

class InvalidCardFragment : BottomSheetDialogFragment() {

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs on every dismissal, including back press and outside tap, not only on button
        // taps.
        findNavController().s()
    }
}
