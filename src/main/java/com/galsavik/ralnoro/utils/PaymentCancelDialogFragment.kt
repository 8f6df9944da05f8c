/*
 * Shows a bottom sheet that asks the user to confirm cancelling a payment. "No" only closes the
 * sheet. "Yes" logs an event, reports the cancellation to the activity-scoped view model, clears
 * the payment fields kept in PaymentConstants, closes the sheet and then calls the host's
 * PositiveButtonListener. Pressing "Yes" also restyles both buttons as soon as the finger goes
 * down.
 */
package com.galsavik.ralnoro.utils

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.payment.core.PaymentConstants
import app.payment.core.PaymentEventLogger
import app.ui.binding.PaymentCancelDialogBinding
import app.payment.ui.status.viewmodel.TimerStatusViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galsavik.ralnoro.R

class PaymentCancelDialogFragment : BottomSheetDialogFragment {
    private val alertCallback: PositiveButtonListener
    /**
     * Uses the activity's viewModelStore, so this instance is shared with other fragments of the
     * same activity that ask for TimerStatusViewModel. It is first read in onProceedClick, after
     * the fragment is attached.
     */
    private val viewModel: TimerStatusViewModel by createViewModelLazy(
        TimerStatusViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { TimerStatusViewModel.TimerStatusViewModelFactory(requireContext()) })


    constructor(alertCallBack: PositiveButtonListener) {
        this.alertCallback = alertCallBack
    }

    companion object {
        private fun onDismissClick(
            cancelDialogFragment: PaymentCancelDialogFragment, view: View
        ) {
            cancelDialogFragment.dismiss()
        }

        private fun onProceedClick(cancelDialogFragment: PaymentCancelDialogFragment, it: View?) {
            val eventLogger = PaymentEventLogger
            // Sends the event before the reset below because the parameters read mandateId,
            // upiCollectMode, upiHandle, subscriptionType and trialPeriodType. Moving it after the
            // reset would log empty strings.
            eventLogger.sendEvents(
                eventLogger.buildEventParams(
                    "Payment",
                    PaymentEventLogger.EventType.JPSTBCLSBACKBT,
                    null,
                    200,
                    "Success",
                    null,
                    amount = PaymentConstants.mandateId,
                    "",
                    statusMessage = "Success",
                    mode = PaymentConstants.upiCollectMode,
                    modeSub = PaymentConstants.upiHandle,
                    purchaseType = PaymentConstants.subscriptionType,
                    paymentType = PaymentConstants.trialPeriodType
                )
            )

            // Reports the cancellation first, then wipes the shared payment state so a later
            // payment starts from empty strings and isTrialPeriod false.
            cancelDialogFragment.viewModel.onPaymentCancelled()
            PaymentConstants.payerName = ""
            PaymentConstants.payerId = ""
            PaymentConstants.subscriptionType = ""
            PaymentConstants.isTrialPeriod = false
            PaymentConstants.mandateId = ""
            PaymentConstants.upiCollectMode = ""
            PaymentConstants.trialPeriodType = ""
            PaymentConstants.upiHandle = ""
            PaymentConstants.amount = ""
            cancelDialogFragment.dismiss()
            // Runs after dismiss, so the host reacts once the sheet is already closing.
            cancelDialogFragment.alertCallback.onPositiveButtonClick()
        }

        @SuppressLint("ClickableViewAccessibility")
        private fun onCancelTouch(
            binding: PaymentCancelDialogBinding,
            cancelDialogFragment: PaymentCancelDialogFragment,
            v: View?,
            event: MotionEvent?
        ): Boolean {
            event?.let {
                // Only ACTION_DOWN restyles: "Yes" gets the active background and white text, and
                // "No" becomes transparent with black text. Other actions leave the look
                // unchanged.
                if (it.action == MotionEvent.ACTION_DOWN) {
                    binding.tvYes.setBackgroundResource(R.drawable.ic_button_active)
                    binding.tvYes.setTextColor(cancelDialogFragment.resources.getColor(R.color.white))
                    binding.btnNo.setBackgroundResource(R.color.transparent)
                    binding.btnNo.setTextColor(cancelDialogFragment.resources.getColor(R.color.sdk_black))
                }
            }
            // Returning false leaves the touch unconsumed, so the click listener on tvYes still
            // fires.
            return false
        }
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = PaymentCancelDialogBinding.inflate(layoutInflater, null, false)
        binding.run {
            btnNo.setOnClickListener {
                onDismissClick(this@PaymentCancelDialogFragment, it)
            }
            tvYes.setOnClickListener {
                onProceedClick(this@PaymentCancelDialogFragment, it)
            }
            tvYes.setOnTouchListener { v, event ->
                onCancelTouch(
                    this,
                    this@PaymentCancelDialogFragment,
                    v,
                    event
                )
            }
        }
        // Stops back presses and outside taps from closing the sheet, so only the two buttons can
        // dismiss it.
        isCancelable = false
        return binding.root
    }

    interface PositiveButtonListener {
        fun onPositiveButtonClick()
    }
}
