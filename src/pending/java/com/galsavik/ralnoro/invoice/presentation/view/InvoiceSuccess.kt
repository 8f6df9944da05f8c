package com.galsavik.ralnoro.invoice.presentation.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.InvoiceDownloadSuccessBinding
import app.ui.invoice.navigation.InvoiceSuccessArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galsavik.ralnoro.R

class InvoiceSuccess : BottomSheetDialogFragment() {
    private val args by navArgs<InvoiceSuccessArgs>()
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: InvoiceDownloadSuccessBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = InvoiceDownloadSuccessBinding.inflate(inflater, container, false)
        findNavController()
        return binding.root
    }

    /**
     * Dismissing the sheet also finishes the hosting activity, so this sheet is the last step of
     * that screen.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        this.requireActivity().finish()
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findNavController()
        requireContext()
        // With outside touches ignored, the view-invoice button is the clear way to leave, and it
        // finishes the activity the same way onDismiss does.
        requireDialog().setCanceledOnTouchOutside(false)
        bindClickListeners()
    }

    fun bindClickListeners() {
        binding.viewInvoiceButton.setOnClickListener {
            requireActivity().finish()
        }
    }
}
