/*
 * Runs the bank OTP step of a payment. It reads a transaction response from the navigation
 * arguments and lets the user submit, resend or cancel the OTP through that response's direct
 * forms. It then turns each outcome into navigation or host callbacks. Each action stores its kind
 * in localRequestType, builds a HandleOtpViewModel and calls BankOtpViewModel.handleOtp. The
 * success observer branches on that stored kind. A countdown from the view model's timer LiveData
 * controls when the resend link is enabled, and canGoBack holds back the cancel dialog while a
 * submit or cancel is pending.
 */
package com.galsavik.ralnoro.card.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.session.util.toggleProgress
import app.session.util.sendCancelResult
import app.session.util.sendFailureResult
import app.session.util.showKeyboard
import app.payment.ui.FailureScreenDirections
import app.payment.error.PaymentStateException
import app.ui.binding.BankOtpFragmentBinding
import app.ui.binding.OtpFormBinding
import app.otp.args.BankOtpFragmentArgs
import app.otp.viewmodel.BankOtpViewModel
import app.payment.core.SessionConfig
import app.payment.ui.status.viewmodel.TimerStatusViewModel
import app.otp.viewmodel.model.HandleOtpViewModel
import com.galsavik.ralnoro.R
import com.galsavik.ralnoro.core.BaseFragment
import com.galsavik.ralnoro.transaction.presentation.viewmodel.model.ProcessTransactionResponse
import com.galsavik.ralnoro.utils.PaymentCancelDialogFragment
import java.util.concurrent.TimeUnit

/**
 * Acts as the cancel dialog's positive-button listener, so confirming the dialog posts the cancel
 * form.
 */
class BankOTPFragment : BaseFragment(), PaymentCancelDialogFragment.PositiveButtonListener {

    private lateinit var baseBinding: BankOtpFragmentBinding
    /**
     * The OTP form is nested inside the fragment layout, so every input, button and countdown view
     * is reached through this inner binding.
     */
    private lateinit var binding: OtpFormBinding

    private val mOTPArguments: BankOtpFragmentArgs by navArgs()
    private lateinit var otpModel: ProcessTransactionResponse
    private lateinit var otpFragmentViewModel: BankOtpViewModel
    private lateinit var navController: NavController
    /**
     * Length of the resend countdown passed to startTimer. It starts at RESEND_OTP_TIME and is
     * replaced by the server value in initialiseDataFromBundle.
     */
    private var displayResendOtp: Long = RESEND_OTP_TIME

    /**
     * The kind of the most recent request. Each new action overwrites it, and the success observer
     * reads it to decide what a response means.
     */
    private var localRequestType: String? = null
    private var localOtp: String? = null

    /**
     * False only while a submit or cancel request is pending. The success and error observers set
     * it back to true.
     */
    private var canGoBack = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        baseBinding = BankOtpFragmentBinding.inflate(inflater, container, false)
        binding = baseBinding.otpLayout
        return baseBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting the timer when the view goes away stops its ticks from carrying over to a
        // later view of this fragment.
        otpFragmentViewModel.resetTimer()
    }

    override fun onPositiveButtonClick() {
        // This must be set before showProgressDialog, which picks its status message from
        // localRequestType.
        localRequestType = REQUEST_TYPE_CANCEL
        showProgressDialog()
        canGoBack = false
        val viewModel = initializeHandleOtpViewModel(REQUEST_TYPE_CANCEL)
        otpFragmentViewModel.handleOtp(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The call order matters. The view model must exist before initialiseDataFromBundle calls
        // startTimer on it.
        navController = findNavController()
        canGoBack = true
        setupViewModel()
        initialiseDataFromBundle()
        setView()
        setOtpListener()
        handleBackPressed()
        handleOtpLiveDataObserver()
        observerTimerTick()
        observerTimerFinished()
        observeErrors()
    }

    private fun setupViewModel() {
        val factory = BankOtpViewModel.Factory(requireActivity())
        otpFragmentViewModel = ViewModelProvider(this, factory)[BankOtpViewModel::class.java]
    }

    private fun handleBackPressed() {
        // The callback is tied to this fragment's lifecycle. While canGoBack is false it still
        // consumes the back press but shows nothing, so back does nothing during a pending submit
        // or cancel.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (canGoBack) {
                val dialog = PaymentCancelDialogFragment(this@BankOTPFragment)
                dialog.show(
                    childFragmentManager,
                    "CustomDialogFragment"
                )
            }
        }
    }

    private fun initialiseDataFromBundle() {
        // The navigation argument must be present, or this throws. The resend time arrives as a
        // string: null or empty falls back to 30000, and any other value is parsed with toLong,
        // which throws if it is not numeric.
        otpModel = mOTPArguments.processTransactionResponse!!
        displayResendOtp = if (otpModel.displayField?.resendOtpEnableTime.isNullOrEmpty()) {
            RESEND_OTP_TIME
        } else {
            otpModel.displayField?.resendOtpEnableTime!!.toLong()
        }
        otpFragmentViewModel.startTimer(displayResendOtp)
        // Resend stays disabled until the timer emits a null tick.
        enableResend(false)
    }

    private fun setView() {
        // Clears any loading state left by the host before the form is shown.
        hideProgressDialog()
        binding.otpEditText.requestFocus()
        showKeyboard(binding.otpEditText)
        binding.resendOtpText.setOnClickListener {
            setResendButtonListener()
        }
    }

    private fun handleError(error: String?) {
        ralnoRoCallBack.sendFailureResult(error)
    }

    private fun setOtpListener() {
        binding.submitButton.setOnClickListener {
            localOtp = binding.otpEditText.text.toString()
            // Input shorter than six characters only shows an error on the input layout, and no
            // request is sent. For example, "12345" is rejected and "123456" is sent.
            if (localOtp?.length!! < 6) {
                binding.otpInputLayout.error = "Enter valid otp"
            } else {
                setSubmitButtonListener()
            }
        }
    }

    private fun setResendButtonListener() {
        binding.otpEditText.requestFocus()
        showKeyboard(binding.otpEditText)
        localRequestType = REQUEST_TYPE_RESEND
        // The link is disabled before the request goes out, so repeated taps cannot send several
        // resends. Unlike submit and cancel, resend leaves canGoBack unchanged.
        enableResend(false)
        val viewModel = initializeHandleOtpViewModel(REQUEST_TYPE_RESEND)
        otpFragmentViewModel.handleOtp(viewModel)
    }

    private fun setSubmitButtonListener() {
        localRequestType = REQUEST_TYPE_SUBMIT
        showProgressDialog()
        canGoBack = false
        // The OTP is passed only for submit. Resend and cancel forms carry no OTP.
        val viewModel = initializeHandleOtpViewModel(REQUEST_TYPE_SUBMIT, localOtp)
        otpFragmentViewModel.handleOtp(viewModel)
    }

    // Direct forms: index 0 submits, 1 cancels, 2 resends the OTP
    private fun initializeHandleOtpViewModel(
        requestType: String,
        otp: String? = null
    ): HandleOtpViewModel {
        // Fields that a request type does not set stay null. A type outside the three constants
        // returns an object with all fields null. The form's requestType is asserted non-null, so
        // a missing form or content throws here.
        val viewModel = HandleOtpViewModel(null, null, null, null)
        when (requestType) {
            REQUEST_TYPE_SUBMIT -> {
                viewModel.actionUrl = otpModel.directForms?.get(0)?.actionUrl
                viewModel.txnToken = otpModel.directForms?.get(0)?.content?.txnToken
                viewModel.requestType = otpModel.directForms?.get(0)?.content?.requestType!!
                viewModel.otp = otp
            }

            REQUEST_TYPE_RESEND -> {
                viewModel.actionUrl = otpModel.directForms?.get(2)?.actionUrl
                viewModel.txnToken = otpModel.directForms?.get(2)?.content?.txnToken
                viewModel.requestType = otpModel.directForms?.get(2)?.content?.requestType!!
            }

            REQUEST_TYPE_CANCEL -> {
                viewModel.actionUrl = otpModel.directForms?.get(1)?.actionUrl
                viewModel.txnToken = otpModel.directForms?.get(1)?.content?.txnToken
                viewModel.requestType = otpModel.directForms?.get(1)?.content?.requestType!!
            }
        }
        return viewModel
    }

    private fun handleOtpLiveDataObserver() {
        otpFragmentViewModel.successLiveData.observe(viewLifecycleOwner) { response ->
            canGoBack = true
            try {
                // Only the two code constants are handled. Any other code has no effect beyond
                // restoring canGoBack.
                when (response.code) {
                    OTP_SUCCESS -> {
                        // A successful submit leaves the result to the order status the server
                        // reports.
                        when (localRequestType) {
                            REQUEST_TYPE_SUBMIT -> checkOrderStatus()

                            REQUEST_TYPE_RESEND -> {
                                // After a successful resend, the countdown restarts from the same
                                // displayResendOtp, and the timer's null tick enables the link
                                // again.
                                otpFragmentViewModel.startTimer(displayResendOtp)
                                Toast
                                    .makeText(
                                        context,
                                        "OTP sent to your registered mobile number successfully",
                                        Toast.LENGTH_SHORT
                                    )
                                    .show()
                            }

                            REQUEST_TYPE_CANCEL -> {
                                ralnoRoCallBack.sendCancelResult()
                            }
                        }
                    }

                    OTP_FAILURE -> {
                        when (localRequestType) {
                            REQUEST_TYPE_RESEND -> {
                                Toast.makeText(
                                    context,
                                    response.message.toString(),
                                    Toast.LENGTH_SHORT
                                ).show()
                                // After a failed resend, the timer is stopped and the link is kept
                                // disabled.
                                otpFragmentViewModel.stopTimer()
                                enableResend(false)
                            }

                            REQUEST_TYPE_CANCEL -> {
                                Toast.makeText(
                                    context,
                                    "Transaction could not be cancelled",
                                    Toast.LENGTH_SHORT
                                ).show()
                                // Only the cancel failure hides the progress, so the user stays on
                                // the OTP form.
                                hideProgressDialog()
                            }

                            else -> {
                                // This covers a failed submit and a response that arrives with no
                                // stored request type. The failure message goes to the host.
                                handleError(response.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // ignored
            }

        }
    }

    private fun checkOrderStatus() {
        // The status view model is scoped to the activity, not to this fragment.
        val timerStatusViewModel = ViewModelProvider(
            requireActivity(), TimerStatusViewModel.TimerStatusViewModelFactory(requireContext())
        )[TimerStatusViewModel::class.java]
        // Cached data is cleared before the observers are attached.
        timerStatusViewModel.clearCachedData()
        timerStatusViewModel.transactionResponseLiveData.observe(viewLifecycleOwner) {
            // Every status response, whatever its content, goes to FailureScreenDirections. Status
            // errors go to the same screen with the generic message.
            navController.navigate(FailureScreenDirections(it))
        }
        timerStatusViewModel.errorLiveData.observe(viewLifecycleOwner) {
            navigateToFailureScreen(getString(R.string.common_error_message))
        }
        // An order id must already be set in SessionConfig, or this throws.
        timerStatusViewModel.checkStatus(SessionConfig.orderId!!)
    }

    private fun observeErrors() {
        otpFragmentViewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            canGoBack = true
            try {
                // A PaymentStateException gets the internet message, shown as a toast and reported
                // to the host. Every other error goes to the failure screen with the generic
                // message.
                val errorMessage = if (error is PaymentStateException) {
                    getString(R.string.internet_error)
                } else {
                    getString(R.string.common_error_message)
                }

                if (error is PaymentStateException) {
                    Toast
                        .makeText(
                            context,
                            errorMessage,
                            Toast.LENGTH_SHORT
                        )
                        .show()
                    handleError(errorMessage)
                } else {
                    navigateToFailureScreen(errorMessage)
                }

            } catch (e: Exception) {
                // ignored
            }

        }
    }

    private fun observerTimerTick() {
        otpFragmentViewModel.timerLiveData.observe(viewLifecycleOwner) {
            it?.let {
                // The tick is divided by 1000 and shown only while the result is at most
                // displayResendOtp × 60. With the default of 30000, that bound is 1,800,000.
                if (it / SECOND_MULTIPLIER <= (displayResendOtp * MINUTE_MULTIPLIER) / SECOND_MULTIPLIER) {
                    val timeLeft = calculateTime(it / SECOND_MULTIPLIER)
                    binding.resendOtpCountdownText.visibility = View.VISIBLE
                    binding.resendOtpCountdownText.text = String.format(
                        resources.getString(R.string.resend_otp_native_countdown), timeLeft
                    )
                }
            } ?: run {
                binding.resendOtpCountdownText.visibility = View.GONE
                enableResend(true)
            }
        }
    }

    private fun observerTimerFinished() {
        otpFragmentViewModel.timerFinishedLiveData.observe(viewLifecycleOwner) {
            // When the timer finishes, it is reset, and no UI is changed here.
            otpFragmentViewModel.resetTimer()
        }
    }

    private fun calculateTime(seconds: Long): String {
        // The result keeps minutes within the hour and zero-pads the seconds. For example, 125
        // gives 2 minutes and 5 seconds, so "2:05". For 3725, hours are dropped: 62 − 60 = 2
        // minutes and 3725 − 3720 = 5 seconds, so also "2:05".
        val minute = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.SECONDS.toHours(seconds) * 60
        val second = String.format(
            "%02d",
            TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.SECONDS.toMinutes(seconds) * 60
        )
        return "$minute:$second"
    }

    private fun navigateToFailureScreen(message: String) {
        // The view model builds a failed transaction response from the message, and the failure
        // screen shows it.
        val failed = otpFragmentViewModel.failedTransactionResponse(message)
        val action = FailureScreenDirections(failed)
        navController.navigate(action)
    }

    private fun enableResend(show: Boolean) {
        binding.resendOtpText.isEnabled = show
    }

    private fun hideProgressDialog() {
        ralnoRoCallBack.setLoading(false)
        ralnoRoCallBack.toggleProgress(false)
    }

    private fun showProgressDialog() {
        // Loading is turned on for every request type. A status message is posted only for submit
        // and cancel, so resend never calls this.
        ralnoRoCallBack.setLoading(true)
        if (localRequestType == REQUEST_TYPE_SUBMIT) {
            ralnoRoCallBack.onStatusUpdate(true, getString(R.string.processing_payment_message))
        } else if (localRequestType == REQUEST_TYPE_CANCEL) {
            ralnoRoCallBack.onStatusUpdate(true, getString(R.string.cancelling_payment_message))
        }
    }

    companion object {
        private const val SECOND_MULTIPLIER = 1000L
        private const val MINUTE_MULTIPLIER = 60 * 1000
        private const val SIXTY_SECONDS: Long = 60

        /**
         * The fallback resend time, used when the server sends no resendOtpEnableTime.
         */
        private const val RESEND_OTP_TIME = 30000L

        private const val REQUEST_TYPE_CANCEL = "cancel"
        private const val REQUEST_TYPE_RESEND = "resend"
        private const val REQUEST_TYPE_SUBMIT = "submit"
        /**
         * These are compared by equality against response.code in the success observer.
         */
        private const val OTP_SUCCESS = 200.0
        private const val OTP_FAILURE = 400.6

        private const val TAG = "NATIVE OTP PAGE"
        private const val TXN_RESPONSE = "txn_response"
        private const val ERROR_SUBTITLE = "error_subtitle"
    }

}
