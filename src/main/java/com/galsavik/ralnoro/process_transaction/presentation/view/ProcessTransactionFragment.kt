package com.galsavik.ralnoro.process_transaction.presentation.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.payment.error.PaymentStateException
import app.payment.ui.FailureScreenDirections
import app.payment.ui.status.viewmodel.TimerStatusViewModel
import app.transaction.navigation.ActionNavPaymentProcessToNavNewOTPFragment
import app.transaction.navigation.ActionNavPaymentProcessToNavTransactionStatus
import app.transaction.navigation.ProcessTransactionFragmentArgs
import app.transaction.presentation.viewmodel.ProcessTransactionViewModel
import app.ui.binding.ProcessTransactionBinding
import com.galsavik.ralnoro.R
import com.galsavik.ralnoro.card.domain.model.PaymentModeDetails
import com.galsavik.ralnoro.core.BaseFragment
import com.galsavik.ralnoro.core.enum_.ErrorTypes
import com.galsavik.ralnoro.transaction.presentation.viewmodel.model.ProcessTransactionInputModel
import com.galsavik.ralnoro.transaction.presentation.viewmodel.model.ProcessTransactionResponse
import com.galsavik.ralnoro.transaction_status.presentation.viewmodel.model.TransactionResponse
import com.galsavik.ralnoro.utils.CustomDialogFragment
import com.galsavik.ralnoro.utils.PaymentCancelDialogFragment
import java.net.UnknownHostException

/**
 * Sends a card payment to the process-transaction call and follows the answer: the bank's OTP
 * form, or the bank's page in the web view, whose callback leads to the order-status check.
 */
class ProcessTransactionFragment : BaseFragment(), PaymentCancelDialogFragment.PositiveButtonListener {

    private lateinit var binding: ProcessTransactionBinding
    private lateinit var navController: NavController
    private lateinit var processTransactionViewModel: ProcessTransactionViewModel
    private lateinit var timerStatusViewModel: TimerStatusViewModel
    private lateinit var processTransactionInput: ProcessTransactionInputModel
    private var transactionStarted = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProcessTransactionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()
        processTransactionInput = ProcessTransactionFragmentArgs.fromBundle(requireArguments()).processTransactionInput
        processTransactionViewModel = ViewModelProvider(
            this, ProcessTransactionViewModel.ProcessTransactionViewModelFactory(requireContext())
        )[ProcessTransactionViewModel::class.java]
        timerStatusViewModel = ViewModelProvider(
            requireActivity(), TimerStatusViewModel.TimerStatusViewModelFactory(requireContext())
        )[TimerStatusViewModel::class.java]
        timerStatusViewModel.clearCachedData()
        setUpWebView()
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            PaymentCancelDialogFragment(this@ProcessTransactionFragment).show(childFragmentManager, "PaymentCancelDialogFragment")
        }
        processTransactionViewModel.processTransactionLiveData.observe(viewLifecycleOwner, ::onProcessed)
        processTransactionViewModel.errorLiveData.observe(viewLifecycleOwner, ::onError)
        timerStatusViewModel.transactionResponseLiveData.observe(viewLifecycleOwner) {
            navController.navigate(ActionNavPaymentProcessToNavTransactionStatus(it))
        }
        timerStatusViewModel.errorLiveData.observe(viewLifecycleOwner, ::onError)
        if (savedInstanceState == null && !transactionStarted) {
            transactionStarted = true
            ralnoRoCallBack.onStatusUpdate(true, getString(R.string.processing_payment_message))
            processTransactionViewModel.processTransaction(processTransactionInput)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        binding.processTransactionWebView.settings.javaScriptEnabled = true
        binding.processTransactionWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The bank sends the payer back to the callback URL; the server then knows the
                // order's status.
                if (url?.contains(processTransactionInput.callBackUrl, ignoreCase = true) == true) {
                    timerStatusViewModel.checkStatus(processTransactionInput.orderId)
                }
            }
        }
    }

    private fun onProcessed(response: ProcessTransactionResponse) {
        ralnoRoCallBack.onStatusUpdate(false, null)
        when {
            // The bank asks for an OTP on a form of its own: submit, cancel and resend.
            !response.directForms.isNullOrEmpty() ->
                navController.navigate(ActionNavPaymentProcessToNavNewOTPFragment(PaymentModeDetails(), response))
            response.method.equals("POST", ignoreCase = true) ->
                binding.processTransactionWebView.postUrl(response.actionUrlRPSL!!, (response.payload ?: "").toByteArray())
            else -> binding.processTransactionWebView.loadUrl(response.actionUrlRPSL ?: response.bankUrl!!)
        }
    }

    private fun onError(error: Throwable) {
        ralnoRoCallBack.onStatusUpdate(false, null)
        if (error is PaymentStateException || error is UnknownHostException) {
            CustomDialogFragment(
                ProcessTransactionFragment::class.java.simpleName,
                getString(R.string.internet_error), ErrorTypes.NO_INTERNET, "400"
            ).show(childFragmentManager, "CustomDialogFragment")
        } else {
            navController.navigate(FailureScreenDirections(TransactionResponse(400, "Failed", "Payment Failed")))
        }
    }

    override fun onPositiveButtonClick() {
        ralnoRoCallBack.showMessage("Transaction Canceled", true)
    }
}
