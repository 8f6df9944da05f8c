package com.galsavik.ralnoro.paymentmodes.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.consent.presentation.ConsentViewModel
import app.payment.callback.PaymentView
import app.payment.card.ui.AcceptSubscriptionFragmentArgs
import app.payment.card.ui.ActionNavAcceptSubscriptionToNavPaymentModes
import app.payment.core.LiveDataHolder
import app.payment.core.PaymentConstants
import app.payment.core.PaymentEventLogger
import app.payment.core.SessionConfig
import app.ui.binding.AcceptSubscriptionBinding
import com.galsavik.ralnoro.R
import com.galsavik.ralnoro.core.enum_.ErrorTypes
import com.galsavik.ralnoro.core.model.UserInput
import com.galsavik.ralnoro.utils.CustomDialogFragment
import com.galsavik.ralnoro.utils.PaymentCancelDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The autopay consent a subscription (SUBO) needs before it is paid. Opened from the SKU step
 * ("Intro"), accepting goes on to the payment modes; opened for a chosen payment mode, accepting
 * confirms that payment through LiveDataHolder.loadingState.
 */
class AcceptSubscriptionFragment : BottomSheetDialogFragment(), PaymentCancelDialogFragment.PositiveButtonListener {

    private lateinit var binding: AcceptSubscriptionBinding
    private lateinit var args: AcceptSubscriptionFragmentArgs
    private lateinit var consentViewModel: ConsentViewModel

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AcceptSubscriptionBinding.inflate(inflater, container, false)
        isCancelable = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        args = AcceptSubscriptionFragmentArgs.fromBundle(requireArguments())
        consentViewModel = ViewModelProvider(this, ConsentViewModel.Factory(requireContext()))[ConsentViewModel::class.java]
        binding.tvValidityConsent.text = SessionConfig.errorCode
        binding.tvDaysFreeTrial.text = "${SessionConfig.retryCount ?: 0}"
        binding.trialLinear.visibility = if (PaymentConstants.trialPeriodType == "TRIAL_PERIOD_RECURRING") View.VISIBLE else View.GONE
        consentViewModel.consentDetailsLiveData.observe(viewLifecycleOwner) {
            binding.consentValueTxt.text = it.consent.autopay.name
            paymentView().setLoading(false)
        }
        consentViewModel.errorLiveData.observe(viewLifecycleOwner) {
            CustomDialogFragment(
                AcceptSubscriptionFragment::class.java.simpleName,
                getString(R.string.common_error_message), ErrorTypes.API_ERROR, "400"
            ).show(childFragmentManager, "CustomDialogFragment")
        }
        binding.btnConfirm.setOnClickListener { onConfirm() }
        binding.cancelButton.setOnClickListener {
            PaymentCancelDialogFragment(this).show(childFragmentManager, "PaymentCancelDialogFragment")
        }
        PaymentEventLogger.reportConfirmationRequest("Success", 200, "Success", PaymentConstants.amount)
        consentViewModel.fetchConsentDetails()
    }

    private fun onConfirm() {
        PaymentEventLogger.reportConfirmationResult("Success", 200, "Success", PaymentConstants.amount)
        if (args.paymentMode == "Intro") {
            val userInput: UserInput = requireArguments().getParcelable("userInput")!!
            findNavController().navigate(ActionNavAcceptSubscriptionToNavPaymentModes(userInput))
        } else {
            dismiss()
            LiveDataHolder.loadingState.value = true
        }
    }

    private fun paymentView() = requireActivity() as PaymentView

    override fun onPositiveButtonClick() {
        paymentView().showMessage("Transaction Canceled", true)
    }
}
