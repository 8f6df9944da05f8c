/*
 * Shows an OTP entry screen for a payment and sends submit, resend and cancel requests through
 * BankOtpViewModel. Each request is built from the direct form at a fixed index of the
 * ProcessTransactionResponse taken from the navigation arguments. The type of the last request
 * sent is kept in localRequestType and decides what a response on the shared successLiveData
 * means. A resend restarts the countdown, a cancel reports cancellation to the host callback, and
 * a submit starts an order status check whose result opens the screen reached through
 * FailureScreenDirections. A countdown from the view model drives the resend label and button, and
 * canGoBack keeps the back paths from opening the cancel dialog while a submit is pending.
 */
package com.galsavik.ralnoro.process_transaction.presentation.view

import app.payment.error.PaymentStateException

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.addCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.payment.ui.FailureScreenDirections
import app.otp.viewmodel.BankOtpViewModel
import app.otp.viewmodel.model.HandleOtpViewModel
import app.payment.core.SessionConfig
import app.payment.ui.status.viewmodel.TimerStatusViewModel
import app.session.util.sendCancelResult
import app.session.util.sendFailureResult
import app.session.util.toggleProgress
import app.transaction.navigation.NativeOTPFragmentArgs
import app.ui.binding.NativeNewOtpFragmentBinding
import com.galsavik.ralnoro.R
import com.galsavik.ralnoro.core.BaseFragment
import com.galsavik.ralnoro.transaction.presentation.viewmodel.model.ProcessTransactionResponse
import com.galsavik.ralnoro.utils.PaymentCancelDialogFragment
import java.util.concurrent.TimeUnit

class NativeOTPFragment : BaseFragment(), PaymentCancelDialogFragment.PositiveButtonListener {

    companion object {
        private const val TAG = "NATIVE OTP PAGE"
        private const val TXN_RESPONSE = "txn_response"
        private const val ERROR_SUBTITLE = "error_subtitle"

        /**
         * Used only in observerTimerTick, where displayResendOtp * 60000 / 1000 sets the upper
         * bound, in seconds, for showing the countdown.
         */
        private const val MINUTE_MULTIPLIER = 60000

        /**
         * Fallback for displayResendOtp when the response has no resend time that parses as a
         * Long; it is also the field's starting value.
         */
        private const val RESEND_OTP_TIME: Long = 30000

        private const val REQUEST_TYPE_SUBMIT = "submit"
        private const val REQUEST_TYPE_RESEND = "resend"
        private const val REQUEST_TYPE_CANCEL = "cancel"

        private const val SIXTY_SECONDS: Long = 60
        private const val SECOND_MULTIPLIER: Long = 1000

        /**
         * The response code from successLiveData is matched against these two values exactly; a
         * code equal to neither leads to no action at all.
         */
        private const val OTP_SUCCESS = 200.0
        private const val OTP_FAILURE = 400.6
    }

    private lateinit var mOTPArguments: NativeOTPFragmentArgs
    /**
     * Type of the most recent request sent. The success observer reads it to decide what a
     * response means, so it must be set before handleOtp is called.
     */
    private var localRequestType: String? = null
    private var localOtp: String? = null
    private var displayResendOtp: Long = RESEND_OTP_TIME
    /**
     * False only while a submit is in flight; success and error emissions both set it back to
     * true.
     */
    private var canGoBack: Boolean = true

    private lateinit var navController: NavController
    /* <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
    * VARIABLE DECLARATIONS
    * ===========================================================
    */

    private lateinit var otpFragmentViewModel: BankOtpViewModel

    private lateinit var binding: NativeNewOtpFragmentBinding
    private lateinit var otpModel: ProcessTransactionResponse

    /* <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
    * ON CREATE VIEW
    * ===========================================================
    */

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = NativeNewOtpFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /* <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
    * ON VIEW CREATED
    * ==========================================================
    */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupViewModel must run first because initialiseDataFromBundle starts the timer on the
        // view model, and otpModel must be set before any button can build a request.
        super.onViewCreated(view, savedInstanceState)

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

    /* <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
    * IMPLEMENTATION FUNCTIONS
    * ===========================================================
    */

    //region SETUP FUNCTIONS

    private fun setupViewModel() {

        // The factory takes the activity, but the provider owner is this fragment, so the view
        // model is scoped to the fragment.
        val viewModelFactory = BankOtpViewModel.Factory(requireActivity())
        otpFragmentViewModel =
            ViewModelProvider(this, viewModelFactory)[BankOtpViewModel::class.java]
    }

    private fun initialiseDataFromBundle() {
        // Throws if the arguments hold no processTransactionResponse, through the !! on the next
        // line.
        mOTPArguments = NativeOTPFragmentArgs.fromBundle(requireArguments())
        otpModel = mOTPArguments.processTransactionResponse!!
        // Missing or non-numeric text falls back to 30000; for example, "45" gives 45. The
        // countdown starts with this value, and resend starts disabled.
        displayResendOtp = otpModel.displayField?.resendOtpEnableTime?.toLongOrNull() ?: RESEND_OTP_TIME
        otpFragmentViewModel.startTimer(displayResendOtp)
        enableResend(false)
    }

    // endregion

    //region TIMER SETUP LOGIC

    @SuppressLint("DefaultLocale")
    private fun calculateTime(millisUntilFinished: Long): String {
        // The input is in seconds, because the caller divides the tick by 1000. For 125: minute =
        // 2 - 0 * 60 = 2 and second = 125 - 2 * 60 = 5, formatted as "2:05"; whole hours do not
        // appear in the text.
        val minute = TimeUnit.SECONDS.toMinutes(millisUntilFinished) - TimeUnit.SECONDS.toHours(
            millisUntilFinished
        ) * SIXTY_SECONDS

        val second =
            TimeUnit.SECONDS.toSeconds(millisUntilFinished) - TimeUnit.SECONDS.toMinutes(
                millisUntilFinished
            ) * SIXTY_SECONDS
        val formattedTime = String.format("%02d", second)
        return "$minute:$formattedTime"
    }

    private fun observerTimerTick() {
        otpFragmentViewModel.timerLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                // Both sides are in seconds. A tick of 20000 gives 20, and the default
                // displayResendOtp of 30000 gives a bound of 30000 * 60000 / 1000 = 1800000. A
                // tick above the bound leaves the label unchanged.
                if ((it / SECOND_MULTIPLIER) <= (displayResendOtp * MINUTE_MULTIPLIER) / SECOND_MULTIPLIER) {
                    val timeLeft = calculateTime(it / SECOND_MULTIPLIER)
                    binding.otpResendTimerTv.visibility = View.VISIBLE

                    val resendOtp = String.format(
                        this@NativeOTPFragment.resources.getString(R.string.resend_otp_countdown),
                        timeLeft
                    )

                    binding.otpResendTimerTv.text = resendOtp
                }
            } else {
                binding.otpResendTimerTv.visibility = View.GONE
                enableResend(true)
            }
        }
    }

    private fun observerTimerFinished() {
        otpFragmentViewModel.timerFinishedLiveData.observe(viewLifecycleOwner) {
            otpFragmentViewModel.resetTimer()
        }
    }

    //endregion

    //region OBSERVERS

    private fun handleOtpLiveDataObserver() {
        otpFragmentViewModel.successLiveData.observe(viewLifecycleOwner, Observer {
            // Lets the back and toolbar paths reach the cancel dialog again after a submit turned
            // them off.
            canGoBack = true
            try {
                when (it.code) {
                    OTP_SUCCESS -> {
                        // A successful resend restarts the countdown with the same duration that
                        // was used at start.
                        if (localRequestType == REQUEST_TYPE_RESEND) {
                            otpFragmentViewModel.startTimer(displayResendOtp)
                            Toast.makeText(
                                context,
                                "OTP sent to your registered mobile number successfully",
                                Toast.LENGTH_SHORT
                            ).show()

                        } else if (localRequestType == REQUEST_TYPE_CANCEL) {
                            getRalnoRoCallBack().sendCancelResult()
                        } else if (localRequestType == REQUEST_TYPE_SUBMIT) {
                            // The result is the order status the server reports.
                            checkOrderStatus()
                        }
                    }

                    OTP_FAILURE -> {
                        when (localRequestType) {
                            REQUEST_TYPE_RESEND -> {
                                Toast.makeText(
                                    context,
                                    "${it.message}",
                                    Toast.LENGTH_SHORT
                                ).show()
                                // On a failed resend the countdown stops and resend stays
                                // disabled, so the button comes back only if the timer later emits
                                // null.
                                otpFragmentViewModel.stopTimer()
                                enableResend(false)
                            }

                            REQUEST_TYPE_CANCEL -> {
                                Toast.makeText(
                                    context, "Transaction could not be cancelled",
                                    Toast.LENGTH_SHORT
                                ).show()
                                hideProgressDialog()
                            }

                            else -> {
                                // Covers a failed submit, or a response that arrives with no
                                // request type set, by reporting the message to the host callback
                                // as a failure.
                                handleError(it.message)
                            }
                        }
                    }

                }
            } catch (e: Exception) {
                // failures while handling the response are ignored
            }

        })
    }

    private fun handleError(message: String?) {
        getRalnoRoCallBack().sendFailureResult(message)
    }

    //endregion

    //region COMMON FUNCTIONS

    // builds the request from the direct form at index 0 (submit), 1 (cancel) or 2 (resend)
    private fun initializeHandleOtpViewModel(
        request: String,
        otp: String? = null,
    ): HandleOtpViewModel {
        // Starts with every field null, and an unknown request string returns it that way. The !!
        // on requestType throws if directForms is null or the chosen form has no content, and get
        // throws on a list shorter than the index.
        val handleOtpRequest = HandleOtpViewModel(null, null, null, null)
        when (request) {
            REQUEST_TYPE_SUBMIT -> {
                handleOtpRequest.actionUrl = otpModel.directForms?.get(0)?.actionUrl
                handleOtpRequest.txnToken = otpModel.directForms?.get(0)?.content?.txnToken
                handleOtpRequest.requestType = otpModel.directForms?.get(0)?.content?.requestType!!
                // Only a submit carries the OTP; cancel and resend leave it null.
                handleOtpRequest.otp = otp
            }

            REQUEST_TYPE_CANCEL -> {
                handleOtpRequest.actionUrl = otpModel.directForms?.get(1)?.actionUrl
                handleOtpRequest.txnToken = otpModel.directForms?.get(1)?.content?.txnToken
                handleOtpRequest.requestType = otpModel.directForms?.get(1)?.content?.requestType!!
            }

            REQUEST_TYPE_RESEND -> {
                handleOtpRequest.actionUrl = otpModel.directForms?.get(2)?.actionUrl
                handleOtpRequest.txnToken = otpModel.directForms?.get(2)?.content?.txnToken
                handleOtpRequest.requestType = otpModel.directForms?.get(2)?.content?.requestType!!
            }
        }
        return handleOtpRequest
    }

    private fun hideProgressDialog() {
        // Clears both the loading flag and the progress indicator; it is called during view setup
        // and after a failed cancel.
        getRalnoRoCallBack().setLoading(false)
        getRalnoRoCallBack().toggleProgress(false)
    }

    /**
     * Reads localRequestType, so callers must set it first. Submit and cancel each get their own
     * status message; any other type gets only the loading flag.
     */
    private fun showProgressDialog() {
        getRalnoRoCallBack().setLoading(true)

        if (localRequestType == REQUEST_TYPE_SUBMIT) {
            getRalnoRoCallBack().onStatusUpdate(true, getString(R.string.processing_payment_message))
        } else if (localRequestType == REQUEST_TYPE_CANCEL) {
            getRalnoRoCallBack().onStatusUpdate(true, getString(R.string.cancelling_payment_message))
        }
    }

    //endregion

    //region SETTING STYLING

    private fun setView() {
        hideProgressDialog()
        binding.otpResendTv.setOnClickListener {
            setResendButtonListener()
        }
    }

    private fun setOtpListener() {
        binding.btnOtpSubmit.setOnClickListener {
            localOtp = binding.editOtp.text.toString()
            // Fewer than 6 characters only marks the field with an error. Six or more, including
            // longer input, sends the submit.
            if (localOtp!!.length < 6) binding.editOtp.error = "Enter valid otp" else setSubmitButtonListener()
        }
    }

    //endregion

    //region BUTTON LISTENERS

    private fun setResendButtonListener() {
        localRequestType = REQUEST_TYPE_RESEND
        // Disabled at once, so repeated taps send no further resends while one is pending; it is
        // enabled again only through a null timer tick.
        enableResend(false)

        val otpResendRequest = initializeHandleOtpViewModel(REQUEST_TYPE_RESEND)

        otpFragmentViewModel.handleOtp(otpResendRequest)
    }

    private fun setSubmitButtonListener() {
        localRequestType = REQUEST_TYPE_SUBMIT
        showProgressDialog()

        // Set before the request goes out, so the cancel dialog cannot be opened while the submit
        // is pending.
        canGoBack = false
        otpFragmentViewModel.handleOtp(initializeHandleOtpViewModel(REQUEST_TYPE_SUBMIT, localOtp))
    }

    private fun enableResend(isResendEnable: Boolean) {
        binding.otpResendTv.isEnabled = isResendEnable
    }

    //endregion

    //region ERROR HANDLING

    private fun observeErrors() {
        otpFragmentViewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            // Any error also ends the pending submit state, so the back paths work again.
            canGoBack = true
            try {
                //check if internet is not working properly then show this error
                val errorMessage = when (it) {
                    is PaymentStateException -> {
                        this@NativeOTPFragment.getString(R.string.internet_error)
                    }
                    else -> {
                        this@NativeOTPFragment.getString(R.string.common_error_message)
                    }
                }

                // A PaymentStateException shows the internet error as a toast and reports it to
                // the host as a failure. Any other error opens the failure screen with the common
                // message.
                when (it) {
                    is PaymentStateException -> {
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                        handleError(errorMessage)
                    }
                    else -> {
                        navigateToFailureScreen(errorMessage)
                    }
                }
            } catch (e: Exception) {
                // failures while handling the error are ignored
            }
        })
    }

    private fun checkOrderStatus() {
        // Scoped to the activity rather than to this fragment, so the instance is shared with
        // other fragments of the same activity.
        val timerStatusViewModel = ViewModelProvider(
            requireActivity(), TimerStatusViewModel.TimerStatusViewModelFactory(requireContext())
        )[TimerStatusViewModel::class.java]
        timerStatusViewModel.clearCachedData()
        timerStatusViewModel.transactionResponseLiveData.observe(viewLifecycleOwner) {
            // Every status response, not only a failed one, is passed to FailureScreenDirections.
            navController.navigate(FailureScreenDirections(it))
        }
        timerStatusViewModel.errorLiveData.observe(viewLifecycleOwner) {
            navigateToFailureScreen(getString(R.string.common_error_message))
        }
        // Throws if SessionConfig holds no orderId.
        timerStatusViewModel.checkStatus(SessionConfig.orderId!!)
    }

    private fun navigateToFailureScreen(message: String) {
        // The view model wraps the message in a failed transaction response, which becomes the
        // navigation argument.
        val failedResponse = otpFragmentViewModel.failedTransactionResponse(message)
        navController.navigate(FailureScreenDirections(failedResponse))
    }

    private fun handleBackPressed() {
        binding.toolBar.home.setOnClickListener {
            if (canGoBack) showCustomAlert()
        }
        // Tied to this fragment's lifecycle. While canGoBack is false, the callback still takes
        // back presses and does nothing, so system back has no effect during a submit.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (canGoBack) showCustomAlert()
        }
    }

    private fun showCustomAlert() {
        PaymentCancelDialogFragment(this@NativeOTPFragment).show(
            childFragmentManager,
            PaymentCancelDialogFragment::class.java.simpleName
        )
    }

    override fun onPositiveButtonClick() {
        // The type is set before showProgressDialog so the cancelling message is shown. The
        // success observer then reports the cancellation, or on failure shows a toast and hides
        // the progress.
        localRequestType = REQUEST_TYPE_CANCEL
        showProgressDialog()
        otpFragmentViewModel.handleOtp(initializeHandleOtpViewModel(REQUEST_TYPE_CANCEL))
    }

    //endregion

}
