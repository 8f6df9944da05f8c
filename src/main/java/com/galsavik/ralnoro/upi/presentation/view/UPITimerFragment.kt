/*
 * Shows a countdown screen while a UPI payment runs in an embedded WebView, then leaves for a
 * status screen or a failure screen. onViewCreated sets things up in a fixed order: it reads the
 * timeout from the host callback, gets an activity-scoped TimerStatusViewModel, clears any earlier
 * timer state and starts the timer. It then reads the navigation arguments, attaches the LiveData
 * observers and posts the redirect form into the WebView. A status check runs on some timer ticks
 * and whenever the WebView finishes loading the callback page. A SUCCESS or FAILED status, the
 * timer finishing or an error each stop the timer and lead out of the screen.
 */
package com.galsavik.ralnoro.upi.presentation.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.payment.ui.FailureScreenDirections
import app.ui.binding.UpiPayTimeOutBinding
import app.payment.core.ErrorClassifier
import app.payment.core.PaymentConstants
import app.payment.error.PaymentStateException
import app.payment.model.PaymentStatus
import app.payment.ui.status.viewmodel.TimerStatusViewModel
import ralnoro.upi.navigation.UPITimerFragmentArgs
import ralnoro.upi.navigation.ActionNavUPITimerFragmentNavTransactionStatus
import app.session.util.AppUtils
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.galsavik.ralnoro.MainActivity
import com.galsavik.ralnoro.R
import com.galsavik.ralnoro.core.BaseFragment
import com.galsavik.ralnoro.core.enum_.ErrorTypes
import com.galsavik.ralnoro.core.model.Error
import com.galsavik.ralnoro.transaction.presentation.viewmodel.model.ProcessTransactionResponse
import com.galsavik.ralnoro.transaction_status.presentation.viewmodel.model.TransactionResponse
import com.galsavik.ralnoro.utils.CustomDialogFragment
import com.galsavik.ralnoro.utils.NetworkUtils
import com.galsavik.ralnoro.utils.PaymentCancelDialogFragment
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

/**
 * Implements PositiveButtonListener, so a confirmed cancel from PaymentCancelDialogFragment comes
 * back through onPositiveButtonClick.
 */
class UPITimerFragment : BaseFragment(), PaymentCancelDialogFragment.PositiveButtonListener {

    private lateinit var binding: UpiPayTimeOutBinding
    /**
     * Held in milliseconds. The default of 300000 is replaced by the host's timeoutMillis in
     * onViewCreated before the timer is started.
     */
    private var displayUpiTransactionExpiry: Long = 5 * 60 * 1000L // Default to 5 minutes
    private val mArguments: UPITimerFragmentArgs by navArgs()

    private var txnId: String? = null
    private var orderId: String? = null
    private var vpaId: String? = null
    /**
     * The form posted into the WebView. While it is null, loadRedirectFormInWebview loads nothing.
     */
    private var redirectForm: ProcessTransactionResponse? = null
    /**
     * Assigned in onViewCreated only after the timer has started. Every observer that navigates
     * reads it.
     */
    private lateinit var navController: NavController

    /**
     * Scoped to the activity rather than this fragment, so it outlives this view and can still
     * hold state from an earlier visit.
     */
    private lateinit var timerStatusViewModel: TimerStatusViewModel

    lateinit var animationView: LottieAnimationView
    private var errorMsg: String? = null
    private var errorTypes: ErrorTypes = ErrorTypes.NO_FAILURE
    /**
     * Kept as "400" unless a fatal HTTP error body supplies a code. observeError later parses it
     * with toInt for the failure response.
     */
    private var errorCode: String? = "400"
    /**
     * Set after the first handled error and never cleared, so later errors still stop the timer
     * but show nothing and navigate nowhere.
     */
    private var isShown = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UpiPayTimeOutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up timer duration
        displayUpiTransactionExpiry = getRalnoRoCallBack().timeoutMillis

        initUI()

        // Must run before resetUPITimerData and before any observer, because timerStatusViewModel
        // is lateinit.
        setupViewModelDetails()
        hideProgress()// hide the loader
        setUpWebView() // load web view for payment page
        // Reset existing timer data completely
        resetUPITimerData()
        // Start the timer with the configured duration
        timerStatusViewModel.startTimer(displayUpiTransactionExpiry)
        handleBackPressed()
        // Initialize navigation controller
        navController = findNavController()
        readDataFromArguments()
        observerTimerTick()
        observerTimerFinished()
        observeTransactionStatus()
        loadRedirectFormInWebview()
        observeError()
    }

    /**
     * Maps each error to a message and an ErrorTypes value. A fatal HTTP body is parsed as Error,
     * and a message containing "VPA Does not Exists" becomes INVALID_UPI_DETAILS. A non-fatal HTTP
     * error or any unknown throwable becomes API_ERROR with the common message.
     * PaymentStateException and UnknownHostException become NO_INTERNET.
     */
    private fun observeError(){
        timerStatusViewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            timerStatusViewModel.stopTimer()
            if (!isShown) {
                when (error) {
                    is HttpException -> {
                        // The error body is read first and passed to ErrorClassifier, which
                        // decides whether it can be parsed as a server Error.
                        val errorStr = NetworkUtils.fetchErrorBodyFromHttpException(error)
                        if (ErrorClassifier.isFatalError(errorStr)) {
                            val serverError: Error = Gson().getAdapter(Error::class.java).fromJson(errorStr)
                            errorMsg = serverError.message
                            errorCode = serverError.code
                            if (errorMsg!!.contains("VPA Does not Exists")){
                                errorTypes = ErrorTypes.INVALID_UPI_DETAILS
                            }else{
                                errorMsg = serverError.message
                                errorTypes = ErrorTypes.API_ERROR
                            }

                        } else {
                            errorMsg = getString(com.galsavik.ralnoro.R.string.common_error_message)
                            errorTypes = ErrorTypes.API_ERROR
                        }
                    }
                    is PaymentStateException, is UnknownHostException -> {
                        errorTypes = ErrorTypes.NO_INTERNET
                        errorMsg = getString(R.string.internet_error)
                    }
                    else -> {
                        errorMsg = getString(com.galsavik.ralnoro.R.string.common_error_message)
                        errorTypes = ErrorTypes.API_ERROR
                    }
                }
                isShown = true
                // NO_INTERNET keeps the user on this screen behind a dialog, while every other
                // type navigates to the failure screen.
                if (errorTypes == ErrorTypes.NO_INTERNET) {
                    val dialogFragment = CustomDialogFragment(UPITimerFragment::class.java.simpleName,errorMsg!!,errorTypes,errorCode!!)
                    dialogFragment.show(childFragmentManager, "CustomDialogFragment")
                }else{
                    // The code becomes the response status. With the default "400" this gives 400.
                    val response = TransactionResponse(errorCode!!.toInt(), "Failed", "Payment Failed")
                    navController.navigate(
                        FailureScreenDirections(
                            response,
                        ),
                    )
                }
            }
        }
    }
    private fun readDataFromArguments() {
        // Set up amount payable
        binding.payAmountText.text = String.format(
            getString(com.galsavik.ralnoro.R.string.amount_payable_value),
            PaymentConstants.mandateId?.toDoubleOrNull(),
        )

        // Set up UPI ID
        binding.upiIdText.text = mArguments.processTransactionResponse?.payerVpa

        txnId = mArguments.transactionId
        // orderId takes the same transactionId as txnId. checkOrderStatus sends no request while
        // orderId is still null.
        orderId = mArguments.transactionId
        redirectForm = mArguments.processTransactionResponse

        // Shows the cancel dialog. Confirming it arrives in onPositiveButtonClick.
        binding.toolbar.home.setOnClickListener {
            fragmentManager?.let { manager -> PaymentCancelDialogFragment(this).show(manager, "PaymentCancelDialogFragment") }
        }
    }

    /**
     * Stops the timer, resets it and clears the cached data, because the activity-scoped ViewModel
     * may still hold a running timer or a result from an earlier payment.
     */
    private fun resetUPITimerData() {
        timerStatusViewModel.stopTimer()
        timerStatusViewModel.resetTimer()
        timerStatusViewModel.clearCachedData()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView() {
        // Enable JavaScript and DOM storage
        binding.processTransactionWebView.settings.javaScriptEnabled = true
        binding.processTransactionWebView.settings.domStorageEnabled = true
        // The cache and history are cleared before any load, so a page from an earlier session is
        // not shown.
        binding.processTransactionWebView.clearCache(true)
        binding.processTransactionWebView.clearHistory()
        binding.processTransactionWebView.isVerticalScrollBarEnabled = false // Disable vertical scrollbar
        binding.processTransactionWebView.isHorizontalScrollBarEnabled = false // Disable horizontal scrollbar
        // This client watches each finished page load for the callback URL.
        binding.processTransactionWebView.webViewClient = TimerWebViewClient()

        // Set WebView settings
        val settings = binding.processTransactionWebView.settings
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.builtInZoomControls = false // Disable zoom controls
        settings.domStorageEnabled = true
        settings.allowFileAccess = false // Disable file access
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setGeolocationEnabled(true)
        settings.cacheMode = WebSettings.LOAD_NO_CACHE // Prevent caching
    }

    private fun setupViewModelDetails() {
        // Initialize TimerStatusViewModel
        val factory = TimerStatusViewModel.TimerStatusViewModelFactory(requireContext())
        // Passing requireActivity() returns the same ViewModel instance to every fragment of this
        // activity.
        timerStatusViewModel = ViewModelProvider(requireActivity(), factory)
            .get(TimerStatusViewModel::class.java)
    }

    private fun observerTimerTick() {
        // On each tick, a status poll may run and the countdown text is updated.
        timerStatusViewModel.timerTickLiveData.observe(viewLifecycleOwner) { remainingTime ->
                if (remainingTime != null) {
                    // Polls the order status when the seconds-within-the-minute of the remaining
                    // time divide evenly by STATUS_POLL_SECONDS (21). That is seconds 0, 21 and 42:
                    // 81000 ms gives 21000 % 60000 = 21000, so 21 s, and a poll is made.
                    if (((remainingTime % MINUTE_MULTIPLIER) / SECOND_MULTIPLIER) % STATUS_POLL_SECONDS == ZERO) {
                        checkOrderStatus()
                    }
                }
                // Update countdown timer display
                if (remainingTime != null) {
                    // Converts milliseconds to seconds; for example, 81000 ms becomes 81 s.
                    val remainingTimeInSeconds = remainingTime / SECOND_MULTIPLIER

                    // The bound is the expiry in milliseconds times 60, so with the default 300000
                    // it is 18,000,000 seconds.
                    if (remainingTimeInSeconds <= displayUpiTransactionExpiry * MINUTE_MULTIPLIER / SECOND_MULTIPLIER) {
                        val timeText = calculateTime(remainingTimeInSeconds)
                        binding.countdownTimerText.text = "Page will expire automatically in $timeText mins"
                    }
                }
        }
    }

    /**
     * Builds an m:ss string. For 81 s, hours is 0, minutes is 1 and sec is 81 - 60 = 21, giving
     * "1:21". Hours are left out of the output, so 3725 s gives minutes 62 - 60 = 2 and sec 5,
     * which is "2:05".
     */
    private fun calculateTime(timeLeftInSeconds: Long): String {
        val hours: Long = TimeUnit.SECONDS.toHours(timeLeftInSeconds)
        // SIXTY_SECONDS serves here as minutes per hour.
        val minutes: Long = TimeUnit.SECONDS.toMinutes(timeLeftInSeconds) - hours * SIXTY_SECONDS
        val sec: Long = TimeUnit.SECONDS.toSeconds(timeLeftInSeconds) - TimeUnit.SECONDS.toMinutes(timeLeftInSeconds) * SIXTY_SECONDS
        return minutes.toString() + ":" + String.format("%02d", sec)
    }

    private fun observerTimerFinished() {
        // On expiry, builds a timeout response from the ViewModel and navigates to the status
        // screen. Only then does it stop the timer and clear the cached data.
        timerStatusViewModel.timerFinishedLiveData.observe(viewLifecycleOwner) { isFinished ->
            if (isFinished == true) {
                val response = timerStatusViewModel.createTimeoutResponse(context)
                val action =
                    ActionNavUPITimerFragmentNavTransactionStatus(response)
                navController.navigate(action)
                timerStatusViewModel.stopTimer()
                timerStatusViewModel.clearCachedData()

            }
        }
    }
    private fun observeTransactionStatus() {
        // Only SUCCESS and FAILED statuses leave the screen. Any other status is ignored, so the
        // timer and the polling go on. Any exception, including one from navigate, is swallowed.
        timerStatusViewModel.transactionResponseLiveData.observe(viewLifecycleOwner) { response ->
            try {
                when {
                    response.status.equals(PaymentStatus.SUCCESS.name) ||
                            response.status.equals(PaymentStatus.FAILED.name) -> {

                        val action = ActionNavUPITimerFragmentNavTransactionStatus(response)
                        timerStatusViewModel.stopTimer()
                        timerStatusViewModel.clearCachedData()
                        // Navigates only while this fragment is the current destination, so a
                        // second terminal response that arrives after leaving does not navigate
                        // again.
                        if (navController.currentDestination?.id == R.id.navUPITimerFragment) {
                            navController.navigate(action)
                        }
                    }
                }
            } catch (e: Exception) {
                // Handle navigation errors silently
            }
        }
    }

    /**
     * Loads only when pgIndic is 0. Any other value leaves the WebView empty, and only the timer
     * and the polling run.
     */
    private fun loadRedirectFormInWebview() {
        // Post the UPI payment parameters to the redirect form's action URL
        redirectForm?.let {
            if (it.pgIndic == 0){
                val paramsUPI = getParamsUPI(it)
                // Sends the parameter string as the POST body to actionUrl.
                binding.processTransactionWebView.postUrl(it.actionUrl!!, paramsUPI.toByteArray())
            }
        }
    }

    /**
     * Joins seven response fields into key=value pairs in a fixed order. The values go in as they
     * are, without URL encoding, and a null field becomes the text "null".
     */
    private fun getParamsUPI(response: ProcessTransactionResponse): String {

        val MERCHANT_VPA = response.merchantVpa
        val CHANNEL = response.channel
        val externalSrNo = response.externalSrNo
        val MCC = response.mcc
        val payerVpa = response.payerVpa
        val txnAmount = response.txnAmount
        val txnToken = response.txnToken
        var params = "MERCHANT_VPA=$MERCHANT_VPA&CHANNEL=$CHANNEL&externalSrNo=$externalSrNo&MCC=$MCC&payerVpa=$payerVpa&txnAmount=$txnAmount&txnToken=$txnToken"
        params.let { "Params for UPI Transaction: $it" }
        return params
    }

    /**
     * Starts the loader animation from the scan_loader.json asset, looping at a fifth of normal
     * speed.
     */
    private fun initUI() {
        animationView = binding.lottieUpiLoader
        animationView.setAnimation("scan_loader.json")
        animationView.speed = 0.2f
        animationView.loop(true)
        animationView.playAnimation()
    }
    /**
     * With a MainActivity host, back shows the cancel dialog; with any other host it pops the back
     * stack. The callback is bound to viewLifecycleOwner, so it is removed when the view is
     * destroyed.
     */
    private fun handleBackPressed() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                if (activity is MainActivity) {
                    fragmentManager?.let { PaymentCancelDialogFragment(this@UPITimerFragment).show(it, "PaymentCancelDialogFragment") }
                } else {
                    navController.popBackStack()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    /**
     * When a page finishes loading and its URL contains CALL_BACK_URL in any letter case, it
     * checks the status at once instead of waiting for the next polling tick.
     */
    inner class TimerWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (url?.contains(CALL_BACK_URL, ignoreCase = true) == true) {
                checkOrderStatus()
            }
        }
    }

    /**
     * Generates a new request id, then asks the ViewModel for the status of orderId. A null
     * orderId skips the request, but the id is still generated.
     */
    private fun checkOrderStatus() {
        NetworkUtils.generateUniqueRequestIdForPaymentStatus()

        orderId?.let {
            timerStatusViewModel.checkStatus(it)
        }
    }

    /**
     * The ViewModel outlives this view, so the timer is stopped here. The observers are already
     * tied to viewLifecycleOwner.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Always stop timer when fragment is destroyed
        timerStatusViewModel.stopTimer()
    }

    /**
     * Clears both the host's loading flag and its progress indicator.
     */
    private fun hideProgress() {
        getRalnoRoCallBack().setLoading(false)
        AppUtils.setProgressVisible(getRalnoRoCallBack(), false)
    }

    /**
     * A confirmed cancel goes back through AppUtils using the host callback.
     */
    override fun onPositiveButtonClick() {
        AppUtils.goBack(getRalnoRoCallBack())
    }

    companion object {
        private const val TAG = "MGSDK"
        /**
         * Matched with contains, so a callback URL that carries a query string still triggers the
         * status check.
         */
        private const val CALL_BACK_URL = "https://home-billing.example/billing/callback.html"

        private const val ERROR_TITLE = "error_title"
        private const val ERROR_SUBTITLE = "error_subtitle"

        private const val SIXTY_SECONDS = 60L
        /**
         * The divisor applied to the seconds within each minute of remaining time.
         */
        private const val STATUS_POLL_SECONDS = 21L
        private const val SECOND_MULTIPLIER = 1000L
        /**
         * Declared as Int while the other multipliers are Long. In the tick maths it is combined
         * with Long values, so those results stay Long.
         */
        private const val MINUTE_MULTIPLIER = 60 * 1000
        private const val ZERO = 0L

        private const val ORDER_ID = "order_id"
        private const val TXN_RESPONSE = "txn_response"
        private const val REDIRECT_FORM = "redirect_form"
        private const val VPA_ID = "vpa_id"
        private const val HUNDRED = 100
        private const val TXN_ID = "txn_id"
        private const val ADD_PAYMENT_METHOD = "add_payment_method"
    }
}
