/*
 * Shows the payment options for one transaction: saved cards and VPAs loaded from the server,
 * tiles for installed UPI apps, and entries for adding a card or a UPI id. On view creation it
 * replaces the LiveData of shared view models and singletons, reads the required userInput
 * argument, starts or resumes the transaction and then registers its observers. A chosen option
 * becomes a ProcessTransactionInputModel, which is processed here for UPI collect or handed to the
 * payment-process screen otherwise. An app-intent payment launches the UPI app and then polls the
 * order status on a growing timer. Failures become an in-place dialog for connectivity problems or
 * a navigation to the failure screen. State is passed between screens through PaymentConstants,
 * SessionConfig and LiveDataHolder.
 */
package com.galsavik.ralnoro.paymentmodes.presentation.view

import app.payment.error.PaymentStateException

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.google.gson.Gson
import com.galsavik.ralnoro.R
import com.galsavik.ralnoro.card.domain.model.PaymentModeDetails
import com.galsavik.ralnoro.core.BaseFragment
import com.galsavik.ralnoro.core.enum_.ErrorTypes
import com.galsavik.ralnoro.core.enum_.PurchaseType
import com.galsavik.ralnoro.core.model.Error
import com.galsavik.ralnoro.core.model.UserInput
import com.galsavik.ralnoro.process_transaction.presentation.view.ProcessTransactionFragment
import com.galsavik.ralnoro.transaction.presentation.viewmodel.model.ProcessTransactionInputModel
import com.galsavik.ralnoro.transaction_status.presentation.viewmodel.model.TransactionResponse
import com.galsavik.ralnoro.utils.CustomDialogFragment
import com.galsavik.ralnoro.utils.NetworkUtils
import com.galsavik.ralnoro.utils.PaymentCancelDialogFragment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.io.Serializable
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Locale
import javax.net.ssl.HttpsURLConnection
import app.payment.ui.FailureScreenDirections
import app.payment.model.BooleanToggle
import app.payment.model.PaymentStatus
import app.payment.ui.status.viewmodel.TimerStatusViewModel
import app.ui.binding.PaymentModeLayoutBinding
import app.payment.model2.AddPaymentModelDetails
import app.payment.card.ui.ActionPaymentModesToAutoUpi
import app.payment.card.ui.ActionPaymentModesToConfirmSubscription
import app.payment.card.ui.ActionNavPaymentModesNavPaymentProcess
import app.payment.card.ui.ActionNavPaymentModesToNavUpiAppsFilter
import app.payment.card.ui.ActionNavPaymentModesToNavUPITimerFragment
import app.payment.card.ui.PaymentModeListener
import app.payment.card.ui.PaymentModesFragmentArgs
import app.payment.card.ui.UpiAppSelectionListener
import app.payment.card.adapter.CardListAdapter
import app.payment.card.adapter.VpaHandlerAdapter
import app.payment.upi.viewmodel.DeletePaymentModeViewModel
import app.payment.upi.viewmodel.InitiateTransactionViewModel
import app.payment.upi.viewmodel.UpiViewModel
import app.payment.model3.PaymentAppInfo
import app.payment.model3.PaymentModeModel
import app.transaction.presentation.viewmodel.ProcessTransactionViewModel
import app.payment.core.LiveDataHolder
import app.payment.core.ErrorClassifier
import app.payment.core.PaymentConstants
import app.payment.core.PaymentEventLogger
import app.payment.core.RechargeConfig
import app.payment.core.SessionConfig
import app.payment.core.UpiHelper

/**
 * Adapters and dialogs call back into this class through the listener interfaces it implements.
 * Deleting a saved mode takes four steps: the popup opens DeleteModeFragment, which calls
 * onDeleteButtonClick, which opens ConfirmDeleteModeFragment, which calls onConfirmDelete.
 */
class PaymentModesFragment : BaseFragment(), PaymentModeListener,
    PaymentCancelDialogFragment.PositiveButtonListener,
    DeleteModeFragment.DeleteCallBack, ConfirmDeleteModeFragment.ConfirmDeleteCallBack,
    UpiAppSelectionListener {

    private lateinit var binding: PaymentModeLayoutBinding
    private lateinit var mContext: Context
    private lateinit var navController: NavController
    private var mArgument: PaymentModesFragmentArgs? = null
    /**
     * Maps the lowercased label of each installed UPI app to its package name. fetchUPI rebuilds
     * it on every emission. All packages whose label cannot be resolved share the key "", so the
     * last such package wins.
     */
    private var appSupported = HashMap<String, String>()
    private lateinit var userInput: UserInput

    private lateinit var initiateTransactionViewModel: InitiateTransactionViewModel
    lateinit var popupWindow: PopupWindow

    private lateinit var deleteModeViewModel: DeletePaymentModeViewModel
    private lateinit var processTransactionViewModel: ProcessTransactionViewModel
    /**
     * Holds the server app names that list at least one autopay handle. Entries are kept exactly
     * as the server sends them, so findCommon only matches names that equal a lowercased installed
     * label.
     */
    private var upiSupported = ArrayList<String>()
    private lateinit var upiFragmentViewModel: UpiViewModel
    private lateinit var timerStatusViewModel: TimerStatusViewModel
    /**
     * Set to a constant in readArgumentsData and passed to initiateTransaction, so it must be
     * assigned before the first initiateTransaction call.
     */
    private lateinit var pgDetails: String
    /**
     * Stays null until the initiate response arrives. initiateTransaction uses null as the signal
     * to start a new transaction rather than continue the existing one.
     */
    private var txnId: String? = null
    private var amount: String? = null
    private var orderId: String? = null
    private var processTransactionInputModel: ProcessTransactionInputModel? = null
    private var cardsListAdapter: CardListAdapter? = null
    private lateinit var upiListAdapter: VpaHandlerAdapter
    private var allPaymentModeData: List<PaymentModeDetails>? = null
    /**
     * Holds the card or VPA the user picked. initializeProcessTransaction reads it only while
     * selectedUpiApp is null.
     */
    private var selectedPaymentModeModel: AddPaymentModelDetails? = null
    private var confirmSub: Boolean = false
    /**
     * Holds "DirectUPI", "DirectCard" or "Saved". Both input-model builders and the SUBO confirm
     * navigation read it with !!, so it must be set before any of them runs.
     */
    private var paymentModeSelected: String? = null
    private var defaultPaymentModeDetails: PaymentModeDetails = PaymentModeDetails()
    private var errorTypes = ErrorTypes.NO_FAILURE
    /**
     * Starts as "400" and is replaced by the server code in the timer and process error observers.
     * navigateToErrorScreen uses only the part before the dot.
     */
    private var errorCode: String? = "400"
    private var isJTSError = false

    /**
     * Limits the timer and process error observers to one dialog or navigation per attempt. It is
     * reset only when a UPI collect request is sent.
     */
    private var isShown = false
    private var errorMsg: String? = null
    /**
     * While false, both the toolbar home button and system back open the cancel dialog instead of
     * navigating up.
     */
    private var canBack = false
    /**
     * A non-null value makes initializeProcessTransaction take the app-intent path. It is cleared
     * when a card or add action is chosen, or when the UPI app returns a cancel result.
     */
    private var selectedUpiApp: PaymentAppInfo? = null
    /**
     * Holds the UPI deep link from the initiate response. processTransactionUsingIntent does
     * nothing while it is null or empty.
     */
    private var upiData: String? = null

    /**
     * Holds the autopay handles from the server. It is serialized to JSON as the argument for the
     * add-UPI screen.
     */
    private val autoUpiSupported = ArrayList<String>()
    /**
     * Assigned only in the readUpiPayApps subscriber. fetchUPI and showUpiAppFilter read it, so
     * both depend on that subscriber having run first.
     */
    private lateinit var installedAppsList: List<String>
    /**
     * Holds the horizontal UPI tiles. readUpiPayApps caps it at three apps plus a "More" tile.
     */
    var availableAppsList: MutableList<PaymentAppInfo> = mutableListOf()

    /**
     * Holds the package names of installed apps whose lowercased label matches a server app that
     * has autopay handles. It filters the app list for SUBO purchases.
     */
    var commonList: List<String> = ArrayList()
    /**
     * Each call asks the view model to fetch and adds another observer. Every emission rebuilds
     * upiSupported, autoUpiSupported and appSupported from scratch.
     */
    private fun fetchUPI() {
        upiFragmentViewModel.fetchSupportedUPI()
        upiFragmentViewModel.supportedUpiHandlesLiveData.observe(
            viewLifecycleOwner
        ) {
            upiSupported = ArrayList()
            autoUpiSupported.clear()
            for (upis in it.supportedUpiApps) {
                val list = upis.upi_handles_autopay_supported
                // Apps with an empty autopay handle list add neither handles nor a name.
                if (list.size > 0) {
                    val appName = upis.app_name
                    for (handle in list) {
                        autoUpiSupported.add(handle)
                    }
                    upiSupported.add(appName)
                }
            }

            appSupported = HashMap()
            if (installedAppsList.isNotEmpty()) {

                for (appPackage in installedAppsList) {
                    val applicationInfo: ApplicationInfo?
                    val packageManager: PackageManager = mContext.packageManager
                    // Stays "" when the package cannot be found, so that package is stored under
                    // the empty key.
                    var applicationName = ""
                    try {
                        applicationInfo = packageManager.getApplicationInfo(appPackage, 0)
                        applicationName = packageManager.getApplicationLabel(applicationInfo) as String
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                    appSupported[applicationName.lowercase(Locale.getDefault())] = appPackage
                }
            }

            // If either collection is empty, commonList keeps its earlier value.
            if (upiSupported.size > 0 && appSupported.size > 0) {
                commonList = findCommon(upiSupported, appSupported)
            }
        }
    }

    /**
     * Results do not come back from this call. They arrive through paymentModesLiveData,
     * defaultPaymentModeLiveData or paymentModeErrorLiveData, which observeErrors and the two
     * payment-mode observers handle.
     */
    private fun fetchAllPaymentModes() {
        if (PaymentConstants.isTrialPeriod) {
            ralnoRoCallBack.onStatusUpdate(
                true,
                "Loading..."
            )
        }
        // NetworkUtils.generateUniqueRequestId is called before each server call in this class,
        // here and before initiateTransaction.
        NetworkUtils.generateUniqueRequestId()
        initiateTransactionViewModel.fetchAllPaymentModes()
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = super.defaultViewModelCreationExtras

    /**
     * The initiate and delete view models are scoped to this fragment. The timer, UPI and process
     * view models are scoped to the activity, so they outlive this screen and are shared with the
     * screens it opens. That sharing is why resetAppLiveData clears them on each view creation.
     */
    private fun attachViewModels() {
        initiateTransactionViewModel = ViewModelProvider(
            this, InitiateTransactionViewModel.InitiateTransactionViewModelFactory(requireContext())
        ).get(InitiateTransactionViewModel::class.java)

        timerStatusViewModel = ViewModelProvider(
            requireActivity(),
            TimerStatusViewModel.TimerStatusViewModelFactory(requireContext())
        ).get(TimerStatusViewModel::class.java)

        deleteModeViewModel = ViewModelProvider(
            this,
            DeletePaymentModeViewModel.DeletePaymentModeViewModelFactory(requireContext())
        ).get(DeletePaymentModeViewModel::class.java)
        // Clears the delete result so that a result from an earlier visit is not replayed to
        // observeDeleteSuccess.
        deleteModeViewModel.resetLiveData()

        upiFragmentViewModel = ViewModelProvider(
            requireActivity(), UpiViewModel.Factory(requireContext())
        )[UpiViewModel::class.java]

        processTransactionViewModel = ViewModelProvider(
            requireActivity(), ProcessTransactionViewModel.ProcessTransactionViewModelFactory(requireContext())
        )[ProcessTransactionViewModel::class.java]
    }

    /**
     * Has three outcomes. With no transaction id yet, it requests a new transaction, and the reply
     * goes to observeInitiateTransactionResponse. With an id during the trial period, it only
     * reloads the payment modes. Otherwise it processes the current selection again.
     */
    private fun initiateTransaction(
        deviceId: String = "123456789"
    ) {
        // Blocks plain back navigation once a transaction is being started or resumed.
        canBack = false
        if (txnId == null) {
            NetworkUtils.generateUniqueRequestId()
            initiateTransactionViewModel.initiateTransaction(
                pgDetails, userInput, deviceId, CALL_BACK_URL
            )
        } else if (PaymentConstants.isTrialPeriod) {
            fetchAllPaymentModes()
        } else {
            initializeProcessTransaction()
        }
    }

    companion object {
        private const val pgFromServer = "myjio"
        private const val ZERO = 0L
        /**
         * Converts minutes to milliseconds: an expiry of 5 minutes becomes 5 * 60000 = 300000 ms.
         */
        private const val MINUTE_MULTIPLIER = 1000 * 60
        private const val SECOND_MULTIPLIER = 1000L
        private const val STATUS_POLL_SECONDS = 21L
        /**
         * Each entry times 5000 ms is one polling delay: 5000, 15000, 25000, 30000 and 30000 ms,
         * in that order. The fifth timer finishing ends polling with a timeout.
         */
        private val MULTIPLIER = arrayOf(1, 3, 5, 6, 6)
        private const val CALL_BACK_URL = "https://callback.example/billing/callback.html"
        private const val UPI = "UPI"
        private const val SAVED_SAVAN_ORDER_ID = "SAVED_SAVAN_ORDER_ID"
        private const val VPA_ID = "vpa_id"
        private const val INVALID_UPI = "invalid_upi"
        private const val CARD = "CARD"
        private const val PAYMENT_MODES = "PAYMENT_MODES"
        private const val PAYTM_APP_PACKAGE = "net.one97.paytm"
        private const val PAYTM_TEST_APP_PACKAGE = "upilistensample"
    }

    /**
     * Indexes MULTIPLIER for the next timer delay and advances each time a timer starts. It is
     * reset in resetAppLiveData, on timer errors and on timeout.
     */
    var timerIntervalCount = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PaymentModeLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters. resetAppLiveData creates the view models and gives them fresh LiveData
     * before anything observes them. readArgumentsData sets userInput and pgDetails, which
     * initiateTransaction needs. The observers registered afterwards still receive the initiate
     * result, because LiveData delivers its latest value on observe.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()
        mContext = requireContext()
        showProgress()
        resetAppLiveData()
        readArgumentsData()
        initiateTransaction()
        observeInitiateTransactionResponse()
        observeAllPaymentModes()
        observerDefaultPaymentMode()
        initUI()
        attachAddNewUPIClick()
        attachAddCardClick()
        observeAddCardMode()
        readUpiPayApps()
        handleBackPressed()
        observeConfirmMode()
        attachDeletePaymentMode()
        observeErrors()
        observeDeleteSuccess()
        observeDeleteError()
        setInvalidUpiCase()
        observeProcessTransaction()
    }

    /**
     * Replacing the LiveData objects with empty instances keeps values from an earlier visit out
     * of the new observers. Those values are held in activity-scoped view models and in the
     * LiveDataHolder singleton. The status timer is stopped and the poll index reset for the same
     * reason.
     */
    private fun resetAppLiveData() {
        attachViewModels()

        initiateTransactionViewModel.initTransactionLiveData = MutableLiveData()
        initiateTransactionViewModel.transactionErrorLiveData = MutableLiveData()
        initiateTransactionViewModel.paymentModesLiveData = MutableLiveData()
        initiateTransactionViewModel.defaultPaymentModeLiveData = MutableLiveData()
        initiateTransactionViewModel.paymentModeErrorLiveData = MutableLiveData()
        LiveDataHolder.modeOptions = MutableLiveData()
        LiveDataHolder.upiApp = MutableLiveData()
        LiveDataHolder.loadingState = MutableLiveData()
        timerStatusViewModel.stopTimer()
        upiFragmentViewModel.errorLiveData = MutableLiveData()
        processTransactionViewModel.clearState()
        timerIntervalCount = 0
    }

    /**
     * When a child or sibling screen posts a result under INVALID_UPI, the add-UPI screen opens
     * again with the autopay handles as a JSON list.
     */
    private fun setInvalidUpiCase() {
        setFragmentResultListener(INVALID_UPI) { key, bundle ->
            if (key == INVALID_UPI) {
                val input: String = Gson().toJson(autoUpiSupported)
                navController.navigate(
                    ActionPaymentModesToAutoUpi(input)
                )
            }
        }
    }

    /**
     * Setting the trial flag makes initiateTransaction take its reload branch, so the list is
     * refreshed once a transaction id exists. If txnId is still null, a new transaction is
     * requested instead.
     */
    private fun observeDeleteSuccess() {
        deleteModeViewModel.getDeletePaymentModeLiveData().observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), "Deleted Successfully", Toast.LENGTH_LONG).show()
            PaymentConstants.isTrialPeriod = true
            PaymentConstants.payerName = "$txnId"
            hideProgress()
            PaymentConstants.isTrialPeriod = true
            initiateTransaction()
        }
    }

    /**
     * Handles the result of the add-card and add-UPI screens. A VPA such as "name@bank" becomes a
     * UPI collect payment with handle "name" and is processed at once. Anything without a VPA is
     * treated as a new card, which passes through the SUBO confirmation first.
     */
    private fun observeAddCardMode() {
        LiveDataHolder.modeOptions.observe(viewLifecycleOwner) {
            selectedPaymentModeModel = it
            val upiId = selectedPaymentModeModel!!.paymentModeModel?.vpaId
            if (!upiId.isNullOrEmpty()) {
                val handleName = upiId.substringBefore("@")
                paymentModeSelected = "DirectUPI"
                PaymentConstants.upiCollectMode = "UPI_Collect"
                PaymentConstants.upiHandle = handleName
                initializeProcessTransaction()
            } else {
                paymentModeSelected = "DirectCard"
                PaymentConstants.upiCollectMode = "CARD"
                PaymentConstants.upiHandle = "CARD"
                navigateToConfirmSubscription()
            }
        }
    }

    /**
     * Any value posted to loadingState, including the one from the subscription confirmation
     * screen, starts processing the current selection.
     */
    private fun observeConfirmMode() {
        LiveDataHolder.loadingState.observe(viewLifecycleOwner) {
            showProgress(true)
            initializeProcessTransaction()
        }
    }

    /**
     * A selected UPI app takes precedence over a selected card or VPA. When both are null, nothing
     * happens. Newly added modes carry only paymentModeModel and are built from it, which needs
     * paymentModeModel and isSaved to be non-null. Saved card selections carry paymentModeDetails
     * and are built with the CVV.
     */
    private fun initializeProcessTransaction() {
        if (selectedUpiApp != null) {
            processTransactionUsingIntent()
        } else {
            selectedPaymentModeModel?.let {
                val details = it.paymentModeDetails
                val processTransactionInputModel = when (details) {
                    null -> generateProcessTransactionInputModeByPaymentModeModel(
                        it.paymentModeModel!!, it.isSaved!!
                    )
                    else -> generateProcessTransactionInputModeByPaymentModeDetails(
                        details, selectedPaymentModeModel?.ccVV
                    )
                }
                // UPI collect is sent from here, and its result arrives in
                // observeProcessTransaction. Card payments are handed to the payment-process
                // screen with the built model.
                if (PaymentConstants.upiCollectMode == "UPI_Collect") {
                    showProgress(true)
                    // Lets the process error observer react again for this new attempt.
                    isShown = false
                    processTransactionViewModel.processTransaction(processTransactionInputModel)
                } else {
                    navigateToPaymentProcess(processTransactionInputModel)
                }
            }
        }
    }

    private fun navigateToConfirmSubscription() {
        // SUBO purchases confirm on a separate screen. The confirmation returns through
        // LiveDataHolder.loadingState, which observeConfirmMode handles.
        if (PaymentConstants.subscriptionType == PurchaseType.SUBO.name) {
            // paymentModeSelected is read with !!. observeAddCardMode sets it to "DirectCard"
            // before calling here.
            navController.navigate(
                ActionPaymentModesToConfirmSubscription(paymentModeSelected!!)
            )
        } else {
            initializeProcessTransaction()
        }
    }

    private fun attachDeletePaymentMode() {
        binding.ivDeletePayment.setOnClickListener {
            showPopupWindow(binding.ivDeletePayment)
            // showPopupWindow must run first because it assigns popupWindow, and a new popup is
            // built on every tap.
            popupWindow.showAsDropDown(binding.ivDeletePayment, -430, 0, Gravity.NO_GRAVITY)
        }
    }

    fun showPopupWindow(view: View) {
        //Create a View object yourself through inflater
        val inflater = view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView: View = inflater.inflate(R.layout.delete_popup, null)

        //Specify the length and width through constants
        val width = LinearLayout.LayoutParams.WRAP_CONTENT
        val height = LinearLayout.LayoutParams.WRAP_CONTENT

        //Make Inactive Items Outside Of PopupWindow
        val focusable = true

        //Create a window with our parameters
        popupWindow = PopupWindow(popupView, width, height, focusable)

        // Tapping delete closes the popup and opens the first delete dialog with the current
        // userInput. That dialog answers through onDeleteButtonClick.
        val deleteNow: TextView = popupView.findViewById<TextView>(R.id.tv_delete)!!
        deleteNow.setOnClickListener {
            popupWindow.dismiss()

            DeleteModeFragment(this, userInput).show(
                childFragmentManager,
                "PaymentCancelDialogFragment"
            )

        }
    }

    /**
     * Called when the cancel dialog's positive button is pressed. It reports the cancellation
     * through ralnoRoCallBack.
     */
    override fun onPositiveButtonClick() {
        ralnoRoCallBack.showMessage("Transaction Canceled", true)
    }

    /**
     * Second step of deletion: asks for confirmation of the chosen mode, and the answer comes back
     * through onConfirmDelete.
     */
    override fun onDeleteButtonClick(paymentModeDetails: PaymentModeDetails, userInput: UserInput) {
        ConfirmDeleteModeFragment(this, paymentModeDetails, userInput).show(
            childFragmentManager,
            "PaymentCancelDialogFragment"
        )
    }

    /**
     * Without connectivity, the delete request is not sent and a no-internet dialog is shown.
     * Otherwise the result arrives in observeDeleteSuccess or observeDeleteError.
     */
    override fun onConfirmDelete(paymentModeDetails: PaymentModeDetails, userInput: UserInput) {
        if (NetworkUtils.hasInternetConnection(mContext)) {
            ralnoRoCallBack.onStatusUpdate(true, null)
            deleteModeViewModel.deletePaymentMode(paymentModeDetails)
        } else {
            CustomDialogFragment(
                ConfirmDeleteModeFragment::class.java.simpleName,
                getString(R.string.internet_error),
                ErrorTypes.NO_INTERNET, errorCode!!
            ).show(childFragmentManager, "CustomDialogFragment")
        }
    }

    /**
     * Builds the request for a saved card. ccVV is read with !!, which holds on the path from
     * onPaymentModeClicked because that path only sets paymentModeDetails when the CVV is
     * non-empty. The amount field comes from mandateId, which observeInitiateTransactionResponse
     * sets to the transaction amount. For example, "199" becomes "199.0", and a null mandateId
     * becomes the text "null".
     */
    private fun generateProcessTransactionInputModeByPaymentModeDetails(
        details: PaymentModeDetails,
        ccVV: String?,
    ): ProcessTransactionInputModel {
        val txnId = getTxnId("generateProcessTransactionInputModeByPaymentModeDetails")
        PaymentConstants.payerName = txnId
        return ProcessTransactionInputModel(
            getTxnId("generateProcessTransactionInputModeByPaymentModeDetails"),
            orderId!!,
            PaymentConstants.mandateId?.toDouble().toString(),
            getPaymentMode(details.cardNumber),
            details.cardHolderName ?: "",
            details.cardNumber ?: "",
            ccVV!!,
            details.cardType ?: "",
            if ((details.cardExpiry ?: "").isEmpty()) "" else "12",
            if ((details.cardExpiry ?: "").isEmpty()) "" else "32",
            details.paymentSchema,
            BooleanToggle.TRUE.name,
            details.vpaId ?: "",
            CALL_BACK_URL,
            details.vaultId,
            getEnableSubscription(),
            paymentModeSelected!!,
        )
    }


    /**
     * Builds the request from a PaymentModeModel, which is either a newly added mode or a saved
     * VPA. Unlike the saved-card builder, the order id comes from SessionConfig. getIsSave forces
     * the save flag to TRUE for SUBO purchases.
     */
    private fun generateProcessTransactionInputModeByPaymentModeModel(
        e: PaymentModeModel,
        isSave: String,
    ): ProcessTransactionInputModel {
        // An empty vault id is sent as null.
        val vaultId = if (e.vaultId.isEmpty()) {
            null
        } else {
            e.vaultId
        }
        val txnId = getTxnId("generateProcessTransactionInputModeByPaymentModeModel")
        PaymentConstants.payerName = txnId
        return ProcessTransactionInputModel(
            getTxnId("generateProcessTransactionInputModeByPaymentModeModel"),
            SessionConfig.orderId!!,
            PaymentConstants.mandateId?.toDouble().toString(),
            getPaymentMode(e.cardNumber),
            e.cardHolderName,
            e.cardNumber,
            e.ccVV,
            e.cardType,
            e.expiryMon,
            e.expiryYear,
            e.paymentSchema,
            getIsSave(isSave),
            e.vpaId,
            CALL_BACK_URL,
            vaultId,
            getEnableSubscription(),
            paymentModeSelected!!,
        )
    }

    /**
     * A missing or empty card number means the request is a UPI payment.
     */
    private fun getPaymentMode(number: String?): String {
        return if (number.isNullOrEmpty()) {
            UPI
        } else {
            CARD
        }
    }

    /**
     * Falls back to PaymentConstants.payerName when no transaction id has been received. Both
     * builders store the result back into payerName.
     */
    private fun getTxnId(tag: String): String {
        return txnId.let {
            if (it.isNullOrEmpty()) {
                PaymentConstants.payerName
            } else {
                it
            }
        }
    }

    /**
     * Falls back to PaymentConstants.payerId when orderId is null or empty.
     */
    private fun getOrderId(): String {
        return orderId.let {
            if (it.isNullOrEmpty()) {
                PaymentConstants.payerId
            } else {
                it
            }
        }
    }

    private fun getIsSave(isSave: String): String {
        return if (PaymentConstants.subscriptionType == PurchaseType.SUBO.name) {
            BooleanToggle.TRUE.name
        } else isSave
    }

    /**
     * Returns TRUE only for SUBO purchases, and the builders send it as the subscription flag.
     */
    private fun getEnableSubscription(): String {
        return if (PaymentConstants.subscriptionType == PurchaseType.SUBO.name) {
            BooleanToggle.TRUE.name
        } else {
            BooleanToggle.FALSE.name
        }
    }

    override fun onCVVInfoClicked() {
        navController.navigate(
            R.id.action_navPaymentModes_to_navCardCvvInfoDialog
        )
    }

    /**
     * A non-empty CVV marks a saved card, and an empty one marks a saved VPA. The VPA branch keeps
     * only the VPA and vault id in a new PaymentModeModel and uses the text before "@" as the
     * handle. Both branches then process the selection at once.
     */
    override fun onPaymentModeClicked(paymentMode: PaymentModeDetails, ccVV: String) {
        if (ccVV.isNotEmpty()) {
            selectedPaymentModeModel = AddPaymentModelDetails(
                paymentModeDetails = paymentMode,
                isSaved = BooleanToggle.FALSE.name, ccVV = ccVV
            )
            paymentModeSelected = "Saved"
            PaymentConstants.upiCollectMode = "CARD"
            PaymentConstants.upiHandle = "CARD"
        } else {
            // String templates turn a null vpaId or vaultId into the text "null".
            val vpaID = "${paymentMode.vpaId}"
            val vpaName = "${paymentMode.vaultId}"
            selectedPaymentModeModel = AddPaymentModelDetails(
                paymentModeModel = PaymentModeModel(
                    vpaId = vpaID,
                    vaultId = vpaName
                ),
                isSaved = BooleanToggle.FALSE.name
            )
            paymentModeSelected = "Saved"
            PaymentConstants.upiCollectMode = "UPI_Collect"
            val handleName = vpaID.substringBefore("@")
            PaymentConstants.upiHandle = "$handleName"
        }
        initializeProcessTransaction()
    }

    override fun onUpiAppSelected(appInfo: PaymentAppInfo) {
        if (NetworkUtils.hasInternetConnection(requireContext())) {
            PaymentConstants.upiCollectMode = "UPI_INTENT"
            // Clears any card selection so initializeProcessTransaction takes the app-intent path.
            selectedPaymentModeModel = null
            cardsListAdapter?.selectedPosition = -1
            // The "More" tile opens the filter screen, and the chosen app comes back through
            // LiveDataHolder.upiApp. Any other tile pays directly.
            when (appInfo.isMore) {
                true -> {
                    showUpiAppFilter()
                    attachOtherUpiSelections()
                }
                else -> {
                    selectedUpiApp = appInfo
                    showProgress(true)
                    initializeProcessTransaction()
                }
            }
        } else {
            CustomDialogFragment(
                PaymentModesFragment::class.java.simpleName,
                getString(R.string.internet_error),
                ErrorTypes.NO_INTERNET, errorCode!!
            ).show(childFragmentManager, "CustomDialogFragment")
        }
    }

    /**
     * Removing earlier observers first means that repeated taps on "More" attach one observer, not
     * several that would each start a payment. Null values are ignored, and resultLauncher posts
     * null after a cancelled payment.
     */
    private fun attachOtherUpiSelections() {
        LiveDataHolder.upiApp.removeObservers(viewLifecycleOwner)
        LiveDataHolder.upiApp.observe(viewLifecycleOwner) {
            if (it != null) {
                selectedUpiApp = it
                showProgress(true)
                initializeProcessTransaction()
            }
        }
    }

    /**
     * Opens the UPI deep link from the initiate response. The "More" tile shows a system chooser.
     * A specific app is pinned by package and launched only if it can handle the link, otherwise a
     * toast is shown. In both cases the outcome arrives in resultLauncher.
     */
    private fun processTransactionUsingIntent() {
        if (!upiData.isNullOrEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(upiData)

            if (selectedUpiApp!!.isMore) {
                resultLauncher.launch(Intent.createChooser(intent, "Select UPI APP"))
            } else {
                intent.setPackage(selectedUpiApp?.packageName)

                if (intent.resolveActivity(mContext.packageManager) != null) {
                    // Label of the chosen UPI app, empty when it cannot be resolved
                    val packageName: String = selectedUpiApp?.packageName!!
                    val packageManager: PackageManager = mContext.packageManager
                    val label: String = try {
                        val applicationInfo: ApplicationInfo =
                            packageManager.getApplicationInfo(packageName, 0)
                        packageManager.getApplicationLabel(applicationInfo) as String
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        ""
                    }
                    // The app label is used as the handle for reporting, and "NA" is sent when it
                    // is empty.
                    PaymentConstants.upiHandle = label
                    if (label.isNotEmpty()) PaymentEventLogger.reportInitialSuccess(
                        RechargeConfig.rechargeType,
                        PaymentConstants.upiHandle,
                    ) else   PaymentEventLogger.reportInitialSuccess(
                        RechargeConfig.rechargeType,
                        "NA",
                    )
                    resultLauncher.launch(intent)
                } else {
                    hideProgress()
                    Toast.makeText(
                        mContext, "App does not support for the payment",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created. RESULT_OK starts status polling. Packages matching either of
     * the two package constants, compared case-insensitively as substrings, also start polling on
     * any other result code. Everything else is treated as cancelled, so the app selection is
     * cleared.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            startCheckOrderStatus()
        } else {
            when {
                selectedUpiApp?.packageName?.contains(PAYTM_TEST_APP_PACKAGE, true) == true -> {
                    startCheckOrderStatus()
                }
                selectedUpiApp?.packageName?.contains(PAYTM_APP_PACKAGE, true) == true -> {
                    startCheckOrderStatus()
                }
                else -> {
                    selectedUpiApp = null
                    LiveDataHolder.upiApp.postValue(null)
                    hideProgress()
                }
            }
        }
    }

    /**
     * Clears the UPI app and card selections before opening the add-UPI screen, so its result goes
     * through observeAddCardMode rather than the intent path.
     */
    private fun attachAddNewUPIClick() {
        binding.tvAddUpi.setOnClickListener {
            selectedUpiApp = null
            cardsListAdapter?.selectedPosition = -1
            val input: String = Gson().toJson(autoUpiSupported)
            navController.navigate(
                ActionPaymentModesToAutoUpi(input)
            )
        }
    }

    private fun attachAddCardClick() {
        binding.tvAddCards.setOnClickListener {
            selectedUpiApp = null
            cardsListAdapter?.selectedPosition = -1
            navController.navigate(
                R.id.action_navPaymentModes_to_navAddCard
            )
        }
    }

    /**
     * SUBO purchases hide the card section, so only UPI options are offered for them.
     */
    private fun initUI() {
        val llmHorizontal = LinearLayoutManager(
            requireContext(), LinearLayoutManager.HORIZONTAL,
            false
        )
        val llmVertical = LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL,
            false
        )
        binding.cardsListView.layoutManager = llmVertical
        binding.paymentModesList.layoutManager = llmHorizontal
        if (PaymentConstants.subscriptionType == PurchaseType.SUBO.name) {
            binding.cardLayout.visibility = View.GONE
        } else {
            binding.cardLayout.visibility = View.VISIBLE
        }
    }

    private fun readUpiPayApps() {
        val context = requireContext()
        val packages: MutableList<String> = ArrayList<String>()
        val upiIntent = Intent(Intent.ACTION_VIEW, null)
        upiIntent.data = Uri.parse("upi://pay?")
        upiIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        val resolveInfoList = context.packageManager.queryIntentActivities(upiIntent, 0)
        for (ri in resolveInfoList) {
            val activityInfo = ri.activityInfo
            val packName: String = activityInfo.applicationInfo.packageName
            packages.add(packName)
        }
        Observable.just(packages)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { installed ->
                    installedAppsList = installed
                    if (installedAppsList.isNotEmpty()) {
                        // Server UPI data is requested only when at least one UPI app is
                        // installed.
                        fetchUPI()
                    }

                    val list: List<String> = installedAppsList
                    val num: Int = installedAppsList.size
                    if (num > 0) {
                        for (i in 0 until num) {
                            val packName: String = installedAppsList[i]
                            val pm: PackageManager = mContext.packageManager
                            val appInfo: ApplicationInfo? =
                                pm.getApplicationInfo(packName, PackageManager.GET_META_DATA)
                            val applicationName: String = pm.getApplicationLabel(appInfo!!) as String
                        }
                    }



                    for (i in UpiHelper.upiApps) {
                        if (list.indexOf(i.packageName) >= 0) {
                            availableAppsList.add(i)
                        }
                    }
                    if (availableAppsList.size < 3) {
                        var index = availableAppsList.size
                        val newSize: Int = list.size
                        if (newSize > 0) {
                            for (i in 0 until newSize) {
                                val installedPkg = list[i]
                                if (!checkIsPreferredApp(installedPkg, availableAppsList)) {
                                    availableAppsList.add(
                                        PaymentAppInfo(installedPkg, 0, "")
                                    )
                                    index += 1
                                    if (index == 3) {
                                        break
                                    }
                                }
                            }
                        }
                    }


                    if (availableAppsList.size > 3) {
                        availableAppsList = availableAppsList.subList(0, 3)
                        availableAppsList.add(
                            PaymentAppInfo(
                                "no_package",
                                R.drawable.ic_other_upi, "More", isMore = true
                            )
                        )
                    }
                    upiListAdapter = VpaHandlerAdapter(mContext, availableAppsList, this)
                    binding.paymentModesList.adapter = upiListAdapter
                }
            )
    }

    /**
     * Keeps the default payment mode reported by the server.
     */
    private fun observeAllPaymentModes() {
        initiateTransactionViewModel.defaultPaymentModeLiveData.observe(viewLifecycleOwner) {
            defaultPaymentModeDetails = it
        }
    }

    /**
     * A non-empty list gets a new adapter and is stored as JSON in encrypted preferences under
     * PAYMENT_MODES. The saved section is then shown. An empty list hides that section. In both
     * cases a success event is sent and the loader is hidden.
     */
    private fun observerDefaultPaymentMode() {
        initiateTransactionViewModel.paymentModesLiveData.observe(viewLifecycleOwner) {
            if (it.paymentModes.isNotEmpty()) {
                cardsListAdapter = CardListAdapter(
                    requireContext(), it.paymentModes,
                    this
                )
                allPaymentModeData = it.paymentModes
                val masterKeyAlias: String = MasterKeys
                    .getOrCreate(MasterKeys.AES256_GCM_SPEC)
                val sharedPreferences = EncryptedSharedPreferences.create(
                    "SDK_PREFERENCE", masterKeyAlias,
                    requireContext(), EncryptedSharedPreferences
                        .PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme
                        .AES256_GCM
                )
                val json = Gson().toJson(it.paymentModes)
                val editor = sharedPreferences.edit()
                editor.putString(PAYMENT_MODES, json)
                editor.apply()
                binding.cardsListView.adapter = cardsListAdapter
                binding.prefCardLayout.visibility = View.VISIBLE
            } else {
                binding.prefCardLayout.visibility = View.GONE
            }
            PaymentEventLogger.sendEvents(
                PaymentEventLogger.buildEventParams(
                    "Payment", PaymentEventLogger.EventType.JPSTBCLSSDKRES,
                    null, HttpsURLConnection.HTTP_OK, "Success", RechargeConfig.rechargeType,
                    PaymentConstants.mandateId, PaymentConstants.payerName,
                    null, "Success", 0, "", "", PaymentConstants.subscriptionType,
                    PaymentConstants.trialPeriodType
                )
            )
            hideProgress()
        }
    }

    /**
     * A null response goes to the failure screen. Either way, the payment modes are loaded next.
     */
    private fun observeInitiateTransactionResponse() {
        initiateTransactionViewModel.initTransactionLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                txnId = it.transactionId
                PaymentConstants.payerName = "$txnId"
                // The transaction amount is also stored as mandateId, which the input-model
                // builders send as the amount.
                PaymentConstants.mandateId = it.txnAMount
                orderId = SessionConfig.orderId!!
                val masterKeyAlias: String = MasterKeys
                    .getOrCreate(MasterKeys.AES256_GCM_SPEC)
                val sharedPreferences = EncryptedSharedPreferences.create(
                    "SDK_PREFERENCE", masterKeyAlias,
                    requireContext(), EncryptedSharedPreferences
                        .PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme
                        .AES256_GCM
                )
                val editor = sharedPreferences.edit()
                editor.putString(SAVED_SAVAN_ORDER_ID, orderId)
                editor.apply()
                upiData = it.upiIntentLink
                val formatter = DecimalFormat("0.00")
                // Formats the amount to two decimals, so "199" shows as "199.00". An empty amount
                // or the text "null" falls back to SessionConfig.payerVpa parsed as a number.
                if (it.txnAMount.isNotEmpty() && it.txnAMount != "null") {
                    binding.amountPayableTv.text =
                        "Amount Payable : \n" + getString(R.string.amount_payable_value).format(
                            formatter.format(it.txnAMount.toDouble())
                        )
                } else {
                    binding.amountPayableTv.text =
                        "Amount Payable : \n" + getString(R.string.amount_payable_value).format(
                            formatter.format(SessionConfig.payerVpa?.toDouble())
                        )
                }
                // The expiry is in minutes: 5 becomes a timeout of 300000 ms.
                val minute = it.upiTransactionExpiryTime
                ralnoRoCallBack.setTimeoutMillis(minute * MINUTE_MULTIPLIER)
            } else {
                navigateToErrorScreen(
                    "Initiate Transaction failed",
                    ErrorTypes.API_ERROR
                )
            }
            fetchAllPaymentModes()
        }
    }

    private fun navigateToPaymentProcess(processTransactionInput: ProcessTransactionInputModel) {
        navController.navigate(
            ActionNavPaymentModesNavPaymentProcess(processTransactionInput)
        )
    }

    /**
     * A successful UPI collect request opens the UPI timer screen with an empty
     * PaymentModeDetails, the response and the session order id.
     */
    private fun observeProcessTransaction() {
        processTransactionViewModel.processTransactionLiveData.observe(
            viewLifecycleOwner
        ) {
            PaymentConstants.transactionNote = "false"
            val orderId = SessionConfig.orderId
            navController.navigate(
                ActionNavPaymentModesToNavUPITimerFragment(
                    PaymentModeDetails(), it, orderId
                )
            )
        }
    }

    /**
     * Always sets the loading state. The status message is sent only when showLoader is true, and
     * the process-transaction string is used when message is empty.
     */
    private fun showProgress(showLoader: Boolean = false, message: String = "") {
        ralnoRoCallBack.setLoading(true)
        if (showLoader) {
            ralnoRoCallBack.onStatusUpdate(
                true,
                message.ifEmpty { getString(R.string.msg_process_transaction) }
            )
        }
    }

    private fun hideProgress() {
        ralnoRoCallBack.setLoading(false)
        ralnoRoCallBack.onStatusUpdate(false, null)
    }

    /**
     * The toolbar home button and system back follow the same rule. The back callback is tied to
     * this fragment's lifecycle, so it stops intercepting once the fragment is destroyed.
     */
    private fun handleBackPressed() {
        binding.toolBar.home.setOnClickListener {
            if (canBack) {
                navController.navigateUp()
            } else {
                showCustomAlert()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (canBack) {
                navController.navigateUp()
            } else {
                showCustomAlert()
            }
        }
    }

    private fun showCustomAlert() {
        PaymentCancelDialogFragment(this).show(
            childFragmentManager,
            "PaymentCancelDialogFragment"
        )
    }

    private fun observeDeleteError() {
        deleteModeViewModel.getDeleteModeError().observe(viewLifecycleOwner) {
            hideProgress()
            handleErrorCase(it)
        }
    }

    /**
     * Every HTTP status code leads to the same API_ERROR failure screen. Of the other errors,
     * PaymentStateException and UnknownHostException give a no-internet dialog, and anything else
     * gives the common message with SERVER_ERROR.
     */
    private fun handleErrorCase(e: Throwable) {
        errorTypes = ErrorTypes.SERVER_ERROR
        if (e is HttpException) {
            when (e.code()) {
                HttpsURLConnection.HTTP_CLIENT_TIMEOUT, HttpsURLConnection.HTTP_UNAVAILABLE -> {
                    navigateToErrorScreen(
                        "Something went wrong, please try again",
                        ErrorTypes.API_ERROR
                    )
                }
                HttpsURLConnection.HTTP_INTERNAL_ERROR,
                HttpsURLConnection.HTTP_BAD_REQUEST -> {
                    navigateToErrorScreen(
                        "Something went wrong, please try again",
                        ErrorTypes.API_ERROR
                    )
                }
                else -> {
                    navigateToErrorScreen(
                        "Something went wrong, please try again",
                        ErrorTypes.API_ERROR
                    )
                }
            }
        } else {
            val message = when (e) {
                is PaymentStateException -> {
                    errorTypes = ErrorTypes.NO_INTERNET
                    getString(R.string.internet_error)
                }
                is UnknownHostException -> {
                    errorTypes = ErrorTypes.NO_INTERNET
                    getString(R.string.internet_error)
                }
                else -> {
                    getString(R.string.common_error_message)
                }
            }
            navigateToErrorScreen(
                message,
                errorTypes
            )
        }
    }

    /**
     * Returns TRUE only for SUBO purchases.
     */
    private fun shouldSubscriptionBeEnabled(): String {
        return if (PaymentConstants.subscriptionType == PurchaseType.SUBO.name) {
            BooleanToggle.TRUE.name
        } else {
            BooleanToggle.FALSE.name
        }
    }

    /**
     * NO_INTERNET keeps the user here with a dialog. Any other type goes to the failure screen,
     * and the message s is not passed there. The status code is the part of errorCode before the
     * dot: "400" gives 400, "500.6" gives 500, and null or non-numeric text gives 400.
     */
    private fun navigateToErrorScreen(
        s: String,
        errorTypes: ErrorTypes
    ) {
        if (errorTypes == ErrorTypes.NO_INTERNET) {
            CustomDialogFragment(
                PaymentModesFragment::class.java.simpleName,
                s, errorTypes, errorCode!!
            ).show(
                childFragmentManager,
                "CustomDialogFragment"
            )
        } else {
            val transactionResponse = TransactionResponse(
                errorCode?.substringBefore(".")?.toIntOrNull() ?: 400,
                "Failed", "Payment Failed"
            )
            navController.navigate(
                FailureScreenDirections(transactionResponse)
            )
        }
    }

    /**
     * Handles initiate-transaction errors. Connectivity exceptions set NO_INTERNET. For an HTTP
     * error, the body decides the outcome: a retryable body only sets isJTSError and shows
     * nothing, a fatal body shows the server's message, and any other body shows the common
     * message. Exceptions inside the handler are ignored, and the loader is hidden in every case.
     */
    private fun observeErrors() {
        initiateTransactionViewModel.transactionErrorLiveData.observe(viewLifecycleOwner) { e ->
            try {
                var message: String
                var type = ErrorTypes.API_ERROR
                if (e is PaymentStateException || e is UnknownHostException || e is ConnectException || e is SocketException) {
                    type = ErrorTypes.NO_INTERNET
                    message = getString(R.string.internet_error)
                } else {
                    message = getString(R.string.common_error_message)
                }
                // An HttpException never matches the connectivity check above, so its type stays
                // API_ERROR.
                if (e is HttpException) {
                    val error: String? =
                        NetworkUtils.fetchErrorBodyFromHttpException(e)
                    if (ErrorClassifier.isRetryableError(error)) {
                        isJTSError = true
                    } else if (ErrorClassifier.isFatalError(error)) {
                        val serverError = Gson().getAdapter(Error::class.java)
                            .fromJson(error)
                        message = "${serverError.message}"
                        if (message.isNotEmpty()) {
                            navigateToErrorScreen(message, type)
                        } else {
                            navigateToErrorScreen(
                                getString(R.string.common_error_message),
                                type
                            )
                        }
                    } else {
                        navigateToErrorScreen(message, type)
                    }
                } else {
                    navigateToErrorScreen(message, type)
                }
            } catch (e: Exception) {
            }
            hideProgress()
        }
        // Payment-mode load errors only hide the saved section and the loader. No dialog or
        // navigation follows.
        initiateTransactionViewModel.paymentModeErrorLiveData.observe(viewLifecycleOwner) { e ->
            try {
                val message: String = when (e) {
                    is PaymentStateException, is UnknownHostException,
                    is ConnectException, is SocketException -> {
                        getString(R.string.internet_error)
                    }
                    else -> {
                        getString(R.string.common_error_message)
                    }
                }
                binding.prefCardLayout.visibility = View.GONE
                hideProgress()
            } catch (e: Exception) {
            }
        }

        // Handles status-polling errors. Polling stops and the poll index resets. Only when no
        // error has been shown for this attempt, a dialog is shown with a message chosen from the
        // error. A fatal server message containing "VPA Does not Exists" marks the UPI details as
        // invalid.
        timerStatusViewModel.errorLiveData.observe(viewLifecycleOwner) {
            timerStatusViewModel.stopTimer()
            timerIntervalCount = 0
            if (!isShown) {
                if (it is HttpException) {
                    val error: String? = NetworkUtils.fetchErrorBodyFromHttpException(it)
                    if (ErrorClassifier.isFatalError(error)) {
                        val serverError = Gson().getAdapter(Error::class.java).fromJson(error)
                        errorMsg = serverError.message
                        errorCode = serverError.code
                        if (errorMsg!!.contains("VPA Does not Exists")) {
                            errorTypes = ErrorTypes.INVALID_UPI_DETAILS
                        } else {
                            errorMsg = serverError.message
                            errorTypes = ErrorTypes.API_ERROR
                        }
                    } else {
                        errorMsg = getString(R.string.common_error_message)
                        errorTypes = ErrorTypes.API_ERROR
                    }
                } else if (it is PaymentStateException || it is UnknownHostException) {
                    errorTypes = ErrorTypes.NO_INTERNET
                    errorMsg = getString(R.string.internet_error)
                } else {
                    errorMsg = getString(R.string.common_error_message)
                    errorTypes = ErrorTypes.API_ERROR
                }
                isShown = true
                CustomDialogFragment(
                    ProcessTransactionFragment::class.java.simpleName,
                    errorMsg!!, errorTypes, errorCode!!
                ).show(childFragmentManager, "CustomDialogFragment")
            }
        }

        // Handles UPI collect errors, at most once per attempt. Connectivity errors give a dialog.
        // When transactionNote has been set to "true", the add-UPI screen opens again. Any other
        // error goes to the failure screen with status 400, as does any exception thrown while
        // handling.
        processTransactionViewModel.errorLiveData.observe(viewLifecycleOwner) { e ->
            try {
                timerStatusViewModel.stopTimer()
                if (!isShown) {
                    if (e is HttpException) {
                        val error: String? = NetworkUtils.fetchErrorBodyFromHttpException(e)
                        if (ErrorClassifier.isFatalError(error)) {
                            val serverError = Gson().getAdapter(Error::class.java).fromJson(error)
                            errorMsg = serverError.message
                            errorCode = serverError.code

                            // An unknown VPA, or the code "500.6", sets transactionNote to "true"
                            // and stores the transaction and order ids in PaymentConstants. That
                            // flag is checked before the failure branch below, so both cases
                            // return to the add-UPI screen.
                            if (errorMsg!!.contains("VPA Does not Exists")) {
                                PaymentConstants.transactionNote = "true"
                                PaymentConstants.payerName = "$txnId"
                                PaymentConstants.payerId =
                                    SessionConfig.orderId!!
                                errorTypes = ErrorTypes.INVALID_UPI_DETAILS
                            } else if (errorCode == "400.97") {
                                errorTypes = ErrorTypes.API_ERROR
                                errorMsg = serverError.message
                            } else if (errorCode == "500.6") {
                                PaymentConstants.transactionNote = "true"
                                PaymentConstants.payerName = "$txnId"
                                PaymentConstants.payerId =
                                    SessionConfig.orderId!!
                                errorTypes = ErrorTypes.INVALID_UPI_DETAILS
                                errorTypes = ErrorTypes.API_ERROR
                                errorMsg = serverError.message
                            } else {
                                errorMsg = serverError.message
                                errorTypes = ErrorTypes.API_ERROR
                            }
                        } else {
                            errorMsg = getString(R.string.common_error_message)
                            errorTypes = ErrorTypes.API_ERROR
                        }
                    } else if (e is PaymentStateException || e is UnknownHostException
                        || e is ConnectException || e is SocketException
                    ) {
                        errorTypes = ErrorTypes.NO_INTERNET
                        errorMsg = getString(R.string.internet_error)
                    } else {
                        errorMsg = getString(R.string.common_error_message)
                        errorTypes = ErrorTypes.API_ERROR
                    }
                    isShown = true
                    if (errorTypes == ErrorTypes.NO_INTERNET) {
                        CustomDialogFragment(
                            ProcessTransactionFragment::class.java.simpleName,
                            errorMsg!!, errorTypes, errorCode!!
                        ).show(childFragmentManager, "CustomDialogFragment")
                    } else if (PaymentConstants.transactionNote == "true") {
                        hideProgress()
                        PaymentConstants.transactionNote = "true"
                        val input: String = Gson().toJson(autoUpiSupported)
                        navController.navigate(
                            ActionPaymentModesToAutoUpi(input)
                        )
                    } else {
                        val transactionResponse = TransactionResponse(
                            400,
                            "Failed", "Payment Failed"
                        )
                        navController.navigate(
                            FailureScreenDirections(transactionResponse)
                        )
                    }
                }
            } catch (e: Exception) {
                val transactionResponse = TransactionResponse(
                    400,
                    "Failed", "Payment Failed"
                )
                navController.navigate(
                    FailureScreenDirections(transactionResponse)
                )
            }
        }
    }


    /**
     * Package names are compared case-insensitively.
     */
    private fun checkIsPreferredApp(installedPkg: String, availableAppsList: List<PaymentAppInfo>): Boolean {
        for (pos in 0 until availableAppsList.size) {
            if (availableAppsList[pos].packageName.equals(installedPkg, true)) return true
        }
        return false
    }

    /**
     * For SUBO purchases, the filter screen lists only installed apps found in commonList. Other
     * purchase types list every installed UPI app. The "More" tile that leads here exists only
     * after readUpiPayApps has set installedAppsList.
     */
    private fun showUpiAppFilter() {
        val allApps = mutableListOf<String>()
        installedAppsList.forEach {
            val isValid = when (PaymentConstants.subscriptionType) {
                PurchaseType.SUBO.name -> commonList.contains(it)
                else -> true
            }
            if (isValid) {
                allApps.add(it)
            }
        }
        val list: String = Gson().toJson(allApps)
        navController.navigate(
            ActionNavPaymentModesToNavUpiAppsFilter(list)
        )
    }

    /**
     * Requests the status of the session order, and the answer arrives in observeTransactionStatus
     * or the timer error observer.
     */
    private fun checkOrderStatus() {
        NetworkUtils.generateUniqueRequestIdForPaymentStatus()
        timerStatusViewModel.checkStatus(
            SessionConfig.orderId!!
        )
    }

    /**
     * Reads the required userInput argument from the bundle, in the same way a generated argument
     * class would. A missing key, a null value or a UserInput that is neither Parcelable nor
     * Serializable throws. pgDetails is set here as well.
     */
    private fun readArgumentsData() {
        val bundle = arguments!!
        bundle.classLoader = PaymentModesFragmentArgs::class.java.classLoader
        if (!bundle.containsKey("userInput")) {
            throw java.lang.IllegalArgumentException(
                "Required argument \"userInput\" is missing and " +
                        "does not have an android:defaultValue"
            )
        }
        if (Parcelable::class.java.isAssignableFrom(
                UserInput::class.java
            ) || Serializable::class.java.isAssignableFrom(UserInput::class.java)
        ) {
            val userInput: UserInput =
                bundle.get("userInput") as UserInput?
                    ?: throw java.lang.IllegalArgumentException(
                        "Argument \"userInput\" is marked as non-null but was passed a null value."
                    )

            val args = PaymentModesFragmentArgs(userInput)
            mArgument = args
            this.userInput = args.userInput
            pgDetails = pgFromServer
        } else {
            throw java.lang.UnsupportedOperationException(
                UserInput::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
    }

    /**
     * Returns the package names, from second, of labels that appear exactly in first. For example,
     * first ["pay app"] and second {"pay app" -> "pkg.a", "other" -> "pkg.b"} give ["pkg.a"].
     */
    fun findCommon(first: List<String>, second: HashMap<String, String>): List<String>{
        var listCommon : ArrayList<String> = ArrayList<String>()
        val labels = second.keys


        for (i in labels) {
            if(first.contains(i)){
                val commonTitle = second[i]
                if (commonTitle != null) {
                    listCommon.add(commonTitle)
                }
            }
        }
        return listCommon
    }

    /**
     * Each finished timer polls the status and starts the next delay while the index is below 5.
     * Starting from startCheckOrderStatus, the delays run 5, 15, 25, 30 and 30 seconds, with four
     * polls in between. The fifth finish, after about 105 s, navigates with the timeout response
     * when the value is true.
     */
    private fun observerTimerFinished() {
        timerStatusViewModel.timerFinishedLiveData.observe(viewLifecycleOwner) {
            if (timerIntervalCount < MULTIPLIER.size) {
                checkOrderStatus()
                timerStatusViewModel.startTimer(
                    MULTIPLIER[timerIntervalCount++] * 5000L
                )
            } else if (it == true) {
                val transactionResponse = timerStatusViewModel.createTimeoutResponse(context)
                navController.navigate(
                    FailureScreenDirections(transactionResponse)
                )
                timerIntervalCount = 0
                timerStatusViewModel.stopTimer()
                timerStatusViewModel.stopTimer()
            }
        }
    }

    private fun observerTimerTick() {
        timerStatusViewModel.timerTickLiveData.observe(viewLifecycleOwner) {
            // Tick updates are not used
        }
    }

    /**
     * Only SUCCESS or FAILED ends polling, and both lead to the same result screen with the server
     * response. Any other status leaves the timer running. Exceptions in the handler are ignored.
     */
    private fun observeTransactionStatus() {
        timerStatusViewModel.transactionResponseLiveData.observe(viewLifecycleOwner) {
            try {
                if (it.status.equals(PaymentStatus.SUCCESS.name)
                    || it.status.equals(PaymentStatus.FAILED.name)
                ) {
                    timerStatusViewModel.stopTimer()
                    timerStatusViewModel.stopTimer()
                    navController.navigate(
                        FailureScreenDirections(it)
                    )
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Starts the first 5000 ms timer and advances the index to 1 before attaching the status and
     * timer observers. Each call attaches those observers again.
     */
    private fun startCheckOrderStatus() {
        timerStatusViewModel.startTimer(
            MULTIPLIER[timerIntervalCount++] * 5000L
        )
        observeTransactionStatus()
        observerTimerFinished()
        observerTimerTick()
    }

}
