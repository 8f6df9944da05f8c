package com.galsavik.ralnoro.paymentmodes.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galsavik.ralnoro.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Explains where the CVV is printed; shown from the card forms, closed by its button. */
class CardCvvInfoFragment : BottomSheetDialogFragment() {

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.cvv_info_dialog, container, false)
        view.findViewById<View>(R.id.btn_cvv_gotit)!!.setOnClickListener { dismiss() }
        return view
    }
}
