package com.galsavik.ralnoro.utils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.payment.callback.PaymentView
import com.galsavik.ralnoro.R
import com.galsavik.ralnoro.core.enum_.ErrorTypes

/**
 * The error dialog a screen shows when a step fails. Its button ends the checkout with a FAILED
 * result carrying errorCode; a connection error is marked as one the host may retry.
 */
class CustomDialogFragment() : DialogFragment() {

    // The values go into the arguments, so a dialog the system re-creates (after a rotation or a
    // process restore) has them.
    constructor(
        screenName: String,
        message: String,
        errorType: ErrorTypes,
        errorCode: String
    ) : this() {
        arguments = Bundle().apply {
            putString("screenName", screenName)
            putString("message", message)
            putSerializable("errorType", errorType)
            putString("errorCode", errorCode)
        }
    }

    private val screenName by lazy { requireArguments().getString("screenName")!! }
    private val message by lazy { requireArguments().getString("message")!! }
    private val errorType by lazy { requireArguments().getSerializable("errorType") as ErrorTypes }
    private val errorCode by lazy { requireArguments().getString("errorCode")!! }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.custom_dialog_fragment, container, false)
        view.findViewById<TextView>(R.id.custom_header_tv)!!.text = getString(
            when (errorType) {
                ErrorTypes.NO_INTERNET -> R.string.internet_error_info
                ErrorTypes.INVALID_UPI_DETAILS -> R.string.lbl_invalid_upi_details
                else -> R.string.stb_payment_failed
            }
        )
        view.findViewById<TextView>(R.id.custom_message_tv)!!.text =
            message.ifEmpty { getString(R.string.common_error_message) }
        view.findViewById<View>(R.id.done_button)!!.setOnClickListener {
            dismiss()
            (requireActivity() as PaymentView).showDialog(
                message.ifEmpty { getString(R.string.common_error_message) },
                errorCode,
                errorType == ErrorTypes.NO_INTERNET
            )
        }
        isCancelable = false
        return view
    }
}
