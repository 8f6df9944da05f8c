/*
 * Shows the payment result once the view is created. It first hides the host's progress and stops
 * and clears the activity-scoped TimerStatusViewModel. It then reads the navigation arguments and
 * picks one of four layouts by matching substrings of the response status: SUCCESS, PENDING, a
 * timeout text or code, or anything else as failure, logging each outcome. Every exit (toolbar
 * home, back press, OK, cancel, retry) goes through tnxCallBacks, which wipes the PaymentConstants
 * globals and routes the result to the host with the same status matching. mArgument is assigned
 * only when the fragment has arguments, and tnxCallBacks reads it.
 */
package com.galsavik.ralnoro.transaction_status.presentation.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import com.galsavik.ralnoro.R
import com.galsavik.ralnoro.core.BaseFragment
import java.net.HttpURLConnection
import app.ui.binding.PaymentResponseBinding
import ralnoro.transactionstatus.args.TransactionStatusFragmentArgs
import app.payment.ui.status.viewmodel.TimerStatusViewModel
import app.payment.ui.status.viewmodel.TimerStatusViewModel.TimerStatusViewModelFactory
import app.payment.core.PaymentConstants
import app.payment.core.PaymentEventLogger

/**
 * Shows the outcome of a payment, reports it to PaymentEventLogger, and hands the result back
 * through getRalnoRoCallBack when the screen is left.
 */
class TransactionStatusFragment : BaseFragment() {

    /**
     * Inflated in onCreateView; every UI method touches it, so all of them must run after that.
     */
    private lateinit var binding: PaymentResponseBinding
    private lateinit var timerStatusViewModel: TimerStatusViewModel
    /**
     * Assigned in readDataFromArguments and read again by tnxCallBacks to choose the host
     * callback.
     */
    private lateinit var mArgument: TransactionStatusFragmentArgs

    @SuppressLint("SimpleDateFormat")
    private fun initUI() {
        binding.toolBar.tvToolbarTitle.text = getString(R.string.payment)
    }

    private fun setupViewModelDetails() {
        // Scoped to requireActivity(), so this fragment gets the same TimerStatusViewModel
        // instance as other fragments in the activity, not a new one.
        timerStatusViewModel = ViewModelProvider(
            requireActivity(),
            TimerStatusViewModelFactory(requireContext())
        )[TimerStatusViewModel::class.java]
    }

    private fun initListener() {
        binding.toolBar.home.setOnClickListener {
            tnxCallBacks()
        }
        // Registered with this fragment as lifecycle owner, so the callback is dropped with the
        // fragment. While it is active it replaces the default back navigation with tnxCallBacks.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            tnxCallBacks()
        }
        binding.statusOkBtn.setOnClickListener {
            tnxCallBacks()
        }
        binding.cancelStatusButton.setOnClickListener {
            // The event is built before tnxCallBacks runs because it reads mandateId, payerName
            // and other PaymentConstants fields that clearUtils blanks. Its status fields are
            // fixed at "Success" and HTTP_OK whatever the transaction outcome was.
            PaymentEventLogger.sendEvents(
                PaymentEventLogger.buildEventParams(
                    "Payment",
                    PaymentEventLogger.EventType.JPSTBCLSCANCEL,
                    null,
                    HttpURLConnection.HTTP_OK,
                    "Success",
                    null,
                    PaymentConstants.mandateId,
                    PaymentConstants.payerName,
                    null,
                    "Success",
                    0,
                    PaymentConstants.upiCollectMode,
                    PaymentConstants.upiHandle,
                    PaymentConstants.subscriptionType,
                    PaymentConstants.trialPeriodType,
                )
            )
            tnxCallBacks()
        }
        binding.retryStatusButton.setOnClickListener {
            // Logged before tnxCallBacks for the same reason as cancel. In this fragment retry
            // then exits through tnxCallBacks like the other buttons.
            PaymentEventLogger.sendEvents(
                PaymentEventLogger.buildEventParams(
                    "Payment",
                    PaymentEventLogger.EventType.JPSTBCLSRETRY,
                    null,
                    HttpURLConnection.HTTP_OK,
                    "Success",
                    null,
                    PaymentConstants.mandateId,
                    PaymentConstants.payerName,
                    null,
                    "Success",
                    0,
                    PaymentConstants.upiCollectMode,
                    PaymentConstants.upiHandle,
                    PaymentConstants.subscriptionType,
                    PaymentConstants.trialPeriodType
                )
            )
            tnxCallBacks()
        }
    }

    private fun readDataFromArguments() {
        // With null arguments nothing is shown and mArgument stays uninitialized.
        arguments?.let { bundle ->
            mArgument = TransactionStatusFragmentArgs.fromBundle(bundle)
            // transactionResponse and status are asserted with !!, so a null in either throws
            // NullPointerException here.
            mArgument.transactionResponse!!.let { txnData ->
                when {
                    // Branches are tried in order and the first substring match wins. Matching is
                    // case-sensitive: "PAYMENT_SUCCESS" takes this branch, while "success" falls
                    // through to the failure branch.
                    txnData.status!!.contains("SUCCESS") -> {
                        binding.statusOkBtn.visibility = View.VISIBLE
                        binding.retryCancelStatusLl.visibility = View.GONE
                        binding.tvPayStatus.text = "Payment Successful!"
                        binding.responseIv.setImageResource(R.drawable.ic_sdk_success)
                        binding.tvTransactionMessage.text = getString(R.string.msg_transaction_success)
                        // Only this branch asserts txnId and orderId with !!. The other branches
                        // check them and fall back to payer values.
                        PaymentEventLogger.reportTransactionStatus(
                            "Success",
                            HttpURLConnection.HTTP_OK,
                            "Success",
                            txnData.txnId!!,
                            txnData.orderId!!,
                            PaymentConstants.upiHandle,
                            PaymentConstants.upiCollectMode,
                            PaymentConstants.subscriptionType,
                            PaymentConstants.trialPeriodType
                        )
                    }
                    txnData.status!!.contains("PENDING") -> {
                        binding.statusOkBtn.visibility = View.GONE
                        binding.retryCancelStatusLl.visibility = View.VISIBLE
                        binding.tvPayStatus.text = "Payment Pending!"
                        binding.responseIv.setImageResource(R.drawable.ic_sdk_pending)
                        binding.tvTransactionMessage.text = getString(R.string.msg_transaction_pending)
                        // When either id is missing, payerName and payerId are passed in the txnId
                        // and orderId positions instead.
                        if (txnData.orderId != null && txnData.txnId != null) {
                            // Pending is reported with HTTP_UNAUTHORIZED (401) as its code.
                            PaymentEventLogger.reportTransactionStatus(
                                "Pending",
                                HttpURLConnection.HTTP_UNAUTHORIZED,
                                "Pending",
                                txnData.txnId!!,
                                txnData.orderId!!,
                                PaymentConstants.upiHandle,
                                PaymentConstants.upiCollectMode,
                                PaymentConstants.subscriptionType,
                                PaymentConstants.trialPeriodType
                            )
                        } else {
                            PaymentEventLogger.reportTransactionStatus(
                                "Pending",
                                HttpURLConnection.HTTP_UNAUTHORIZED,
                                "Pending",
                                PaymentConstants.payerName,
                                PaymentConstants.payerId,
                                PaymentConstants.upiHandle,
                                PaymentConstants.upiCollectMode,
                                PaymentConstants.subscriptionType,
                                PaymentConstants.trialPeriodType
                            )
                        }
                    }
                    // Both the message text and the TIMED_OUT code count as a timeout. The UI is
                    // the same as for pending, but the outcome goes to reportTimeout with
                    // "Success" and HTTP_OK.
                    txnData.status!!.contains("Transaction timed out") || txnData.status!!.contains("TIMED_OUT") -> {
                        binding.statusOkBtn.visibility = View.GONE
                        binding.retryCancelStatusLl.visibility = View.VISIBLE
                        binding.tvPayStatus.text = "Payment Pending!"
                        binding.responseIv.setImageResource(R.drawable.ic_sdk_pending)
                        binding.tvTransactionMessage.text = getString(R.string.msg_transaction_pending)
                        if (txnData.orderId != null && txnData.txnId != null) {
                            PaymentEventLogger.reportTimeout(
                                "Success",
                                HttpURLConnection.HTTP_OK,
                                "Success",
                                txnData.txnId!!,
                                txnData.orderId!!,
                                PaymentConstants.upiHandle,
                                PaymentConstants.upiCollectMode,
                                PaymentConstants.subscriptionType,
                                PaymentConstants.trialPeriodType
                            )
                        } else {
                            PaymentEventLogger.reportTimeout(
                                "Success",
                                HttpURLConnection.HTTP_OK,
                                "Success",
                                PaymentConstants.payerName,
                                PaymentConstants.payerId,
                                PaymentConstants.upiHandle,
                                PaymentConstants.upiCollectMode,
                                PaymentConstants.subscriptionType,
                                PaymentConstants.trialPeriodType
                            )
                        }
                    }
                    else -> {
                        // Any status matching none of the substrings, including an empty string,
                        // is shown and logged as a failure with HTTP_BAD_REQUEST (400).
                        binding.statusOkBtn.visibility = View.GONE
                        binding.retryCancelStatusLl.visibility = View.VISIBLE
                        binding.tvPayStatus.text = "Payment Failed!"
                        binding.responseIv.setImageResource(R.drawable.ic_sdk_failed)
                        binding.tvTransactionMessage.text = getString(R.string.msg_transaction_failed)
                        if (txnData.orderId != null && txnData.txnId != null) {
                            PaymentEventLogger.reportTransactionStatus(
                                "Failure",
                                HttpURLConnection.HTTP_BAD_REQUEST,
                                "Failure",
                                txnData.txnId!!,
                                txnData.orderId!!,
                                PaymentConstants.upiHandle,
                                PaymentConstants.upiCollectMode,
                                PaymentConstants.subscriptionType,
                                PaymentConstants.trialPeriodType
                            )
                        } else {
                            PaymentEventLogger.reportTransactionStatus(
                                "Failure",
                                HttpURLConnection.HTTP_BAD_REQUEST,
                                "Failure",
                                PaymentConstants.payerName,
                                PaymentConstants.payerId,
                                PaymentConstants.upiHandle,
                                PaymentConstants.upiCollectMode,
                                PaymentConstants.subscriptionType,
                                PaymentConstants.trialPeriodType
                            )
                        }
                    }
                }
            }
        }
    }

    // Resets the shared payment values before leaving the status screen
    private fun clearUtils() {
        PaymentConstants.payerName = ""
        PaymentConstants.payerId = ""
        PaymentConstants.subscriptionType = ""
        PaymentConstants.isTrialPeriod = false
        PaymentConstants.mandateId = ""
        PaymentConstants.upiCollectMode = ""
        PaymentConstants.trialPeriodType = ""
        PaymentConstants.upiHandle = ""
        PaymentConstants.amount = ""
    }

    /**
     * Routes the result to the host: a SUCCESS status returns the response through
     * onTransactionResponse, pending or timeout dismisses, and anything else opens a dialog. For
     * example, status "FAILED" matches nothing and gets showDialog("Payment Failed", "400", true).
     */
    fun tnxCallBacks() {
        // Runs before any host callback, so PaymentConstants is already blank whichever branch
        // follows. Callers that log events must do so before calling this.
        clearUtils()
        mArgument.transactionResponse!!.let {
            when {
                // The substrings and their order match readDataFromArguments, so the result
                // returned to the host agrees with the screen that was shown.
                it.status!!.contains("SUCCESS") -> {
                    getRalnoRoCallBack().onTransactionResponse(it)
                }
                // Both the message text and the TIMED_OUT code are matched for timeouts here, as
                // for the pending UI.
                it.status!!.contains("PENDING") || it.status!!.contains("Transaction timed out") || it.status!!.contains("TIMED_OUT") -> {
                    getRalnoRoCallBack().dismiss()
                }
                else -> {
                    getRalnoRoCallBack().showDialog("Payment Failed", "400", true)
                }
            }
        }

    }

    private fun hideProgress() {
        // Sends the host a status update of false with no payload and turns off its loading state,
        // since the status screen replaces any progress display.
        getRalnoRoCallBack().onStatusUpdate(false, null)
        getRalnoRoCallBack().setLoading(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = PaymentResponseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initUI and hideProgress only need the binding and host callback. setupViewModelDetails
        // must come before stopTimer and clearCachedData because timerStatusViewModel is lateinit.
        initUI()
        hideProgress()
        setupViewModelDetails()
        // Stops and clears state held by the shared activity-scoped model once a final status
        // screen is shown.
        timerStatusViewModel.stopTimer()
        timerStatusViewModel.clearCachedData()
        // Sets mArgument and the layout before the listeners are attached, so every exit path
        // finds the response already read.
        readDataFromArguments()
        initListener()
    }
}
