/*
 * Runs the authentication step of a payment flow. Once the view exists, it logs a start event,
 * gets a view model with fresh LiveData holders and requests an access token. A successful token
 * starts a network check whose handlers fetch SKU details. The SKU's purchase type then sends the
 * user to the subscription consent screen ("SUBO") or straight to payment modes, both with a
 * UserInput built from session and callback data. Token failures become an error type, a code and
 * a message, shown in a CustomDialogFragment. State is shared through the errorCode and errorType
 * fields and the static PaymentConstants, SessionConfig and LiveDataHolder objects.
 */
package com.galsavik.ralnoro.authentication.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.navigation.authentication.NavAuthenticationToAcceptSubscription
import app.navigation.authentication.NavAuthenticationToPaymentModes
import app.ui.sku.AuthenticationViewModel
import app.ui.sku.FetchSkuNetworkFailureHandler
import app.ui.sku.FetchSkuNetworkSuccessHandler
import app.payment.error.PaymentStateException
import app.payment.model.AuthError
import app.payment.core.LiveDataHolder
import app.payment.core.PackageSignatureHelper
import app.payment.core.PaymentConstants
import app.payment.core.PaymentEventLogger
import app.payment.core.SessionConfig
import app.ui.binding.SplashBinding
import com.galsavik.ralnoro.BuildConfig
import com.galsavik.ralnoro.R
import com.galsavik.ralnoro.core.BaseFragment
import com.galsavik.ralnoro.core.enum_.ErrorTypes
import com.galsavik.ralnoro.core.model.UserInput
import com.galsavik.ralnoro.utils.CustomDialogFragment
import com.galsavik.ralnoro.utils.NetworkUtils
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.UnknownHostException
import java.util.concurrent.Executors

class AuthenticationFragment : BaseFragment() {

    private lateinit var authenticationViewModel: AuthenticationViewModel
    private lateinit var mNavController: NavController
    /**
     * Holds the last HTTP status, or the server error body when one could be read. Both failure
     * dialogs receive it, and the non-HTTP branch of handleErrorCase searches it for
     * credential-error names.
     */
    private var errorCode: String = "";
    /**
     * handleErrorCase sets this to SERVER_ERROR first and may change it to NO_INTERNET. Only the
     * String overload of navigateToFailureScreen reads it.
     */
    private var errorType: ErrorTypes = ErrorTypes.NO_FAILURE
    private lateinit var binding: SplashBinding
    /**
     * Assigned in onCreateView; getUserInput reads it, so it must not run before the view is
     * created, or the lateinit access throws.
     */
    private lateinit var callingPackageLocal: String;

    /**
     * initialize views, this is where the fragment is inflated
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SplashBinding.inflate(inflater, container, false)
        mNavController = findNavController()
        // The package name is fixed here rather than taken from the actual caller.
        callingPackageLocal = "com.jiostb.jiogames"
        return binding.getRoot()
    }

    /**
     * Each token attempt gets a new request id and a logged start event. The view model reports
     * the result through accessTokenState or errorState. Those observers are registered just after
     * this call, and LiveData still delivers a value set in between to an observer that becomes
     * active.
     */
    private fun checkForAuthentication() {
        NetworkUtils.generateUniqueRequestId()
        val initialEvent = PaymentEventLogger.buildEventParams(
            source = "Payment",
            eventType = PaymentEventLogger.EventType.JPSTBCLSVALTKNINI,
            statusCode = 200,
            eventStatus = "Success",
            purchaseType = "",
            amount = "",
            statusMessage = "Success",
            transactionId = "",
            mode = "",
            paymentType = "",
            modeSub = "")
        PaymentEventLogger.sendEvents(initialEvent)
        authenticationViewModel.fetchAccessToken();
    }


    /**
     * Returns the first signature hash found for the package, or an empty string when the helper
     * returns none.
     */
    private fun getSignatureFunction(packageName: String): String {
        val signatureList: List<String> =
            PackageSignatureHelper.getSignatureHashes(requireContext(), packageName)
        return if (signatureList.isNotEmpty()) {
            signatureList[0]
        } else {
            ""
        }
    }

    /**
     * SessionConfig.orderId must be set, because the !! throws when it is null. Every other field
     * comes from the variant check, the fixed package name and the callback's payment input, and
     * pageReloadNo is passed as the timestamp.
     */
    private fun getUserInput(): UserInput {
        var pgSdkData = getRalnoRoCallBack().paymentInput

        return UserInput(
            orderId = SessionConfig.orderId!!,
            callingAppSignature = if (BuildConfig.APP_VARIANT != "prod") {
                "48:6D:E6:12:5C:9D:77:6E:75:36:B1:C5:1D:12:92:71:9D:C7:8C:8E:51:F1:40:72:02:BE:06:58:DD:48:20:1B"
            } else {
                "49:6E:E6:12:5C:9D:77:6E:75:36:B1:C5:1D:12:92:71:9D:C7:8C:8E:51:F1:40:72:02:BE:06:58:DD:48:20:1C"
            },
            callingPackageName = callingPackageLocal,
            obfUserId = pgSdkData.objectUserId,
            startDate = pgSdkData.appOpenTime.toLong(),
            timestamp = pgSdkData.pageReloadNo
        )

    }

    /**
     * HttpExceptions are matched by status code; any other throwable is matched by its type. Every
     * branch stores errorCode first, because the dialog is built from the field at the moment it
     * is shown.
     */
    private fun handleErrorCase(e: Throwable) {
        this.errorType = ErrorTypes.SERVER_ERROR;
       if (e is HttpException) {
            when (e.code()) {
                // 408 and 403 share the same account-access message as 500 below.
                HttpURLConnection.HTTP_CLIENT_TIMEOUT, HttpURLConnection.HTTP_FORBIDDEN -> {
                    this.errorCode = e.code().toString()
                    this.navigateToFailureScreen("Unable to access your GameHub Account")
                }
                HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                    this.errorCode = e.code().toString()
                    this.navigateToFailureScreen("Unable to access your GameHub Account")
                }

                HttpURLConnection.HTTP_BAD_REQUEST -> {
                    this.errorCode = e.code().toString()
                    // The enum overload shows the INVALID_CREDENTIALS type with an empty message,
                    // while the errorType field stays SERVER_ERROR.
                    this.navigateToFailureScreen(ErrorTypes.INVALID_CREDENTIALS)
                }
                429 -> {
                    this.errorCode = e.code().toString()
                    this.navigateToFailureScreen("Something went wrong, please try again")

                }
                else -> {
                    this.errorCode = e.code().toString()
                    val fetchErrorMessage = NetworkUtils.fetchErrorBodyFromHttpExceptionForAuthentication(e)
                    // The HTTP status code is kept when no error body can be extracted.
                    errorCode = if (fetchErrorMessage.isNullOrEmpty()) errorCode else fetchErrorMessage
                    this.navigateToFailureScreen(getString(R.string.common_error_message))
                }
            }
        } else {
            var errorBody = ""
            // errorCode is not cleared between failures. If an earlier HTTP error stored a body
            // containing "invalid_credentials" or "Unauthorized" (any case), a later connection
            // error in the same fragment still shows the account-access message.
            if(errorCode.contains(AuthError.invalid_credentials.name,true) || errorCode.contains(AuthError.Unauthorized.name,true)){
                errorBody = "Unable to access your GameHub Account"
                this.navigateToFailureScreen(errorBody)
            }else {

                when (e) {
                    is PaymentStateException -> {
                        // PaymentStateException is treated the same as a lost connection: it gets
                        // the NO_INTERNET type and the internet message.
                        this.errorType = ErrorTypes.NO_INTERNET;
                        errorBody = getString(R.string.internet_error)
                    }
                    is UnknownHostException -> {
                        this.errorType = ErrorTypes.NO_INTERNET;
                        errorBody = getString(R.string.internet_error)
                    }
                    is ConnectException -> {
                        this.errorType = ErrorTypes.NO_INTERNET;
                        errorBody = getString(R.string.internet_error)
                    }
                    else -> {
                        errorBody = getString(R.string.common_error_message)
                    }
                }
                this.navigateToFailureScreen(errorBody)
            }
        }
    }

    private fun observeAccessTokenError() {
        // Every emission is logged as a 400 failure, whatever the real cause, before it is mapped
        // to a dialog.
        authenticationViewModel.errorState.observe(viewLifecycleOwner) {
            PaymentEventLogger.reportValidateTokenResult("Failure",
                HttpURLConnection.HTTP_BAD_REQUEST,"Failure", "")
            handleErrorCase(it)
        }
    }

    private fun observeAccessTokenResponse() {

        // The shared static holders are replaced before any observer is attached, so later screens
        // start from empty LiveData instances.
        LiveDataHolder.modeOptions = MutableLiveData()
        LiveDataHolder.upiApp = MutableLiveData()
        LiveDataHolder.loadingState = MutableLiveData()

        authenticationViewModel.accessTokenState.observe(viewLifecycleOwner) {
            // A false emission is ignored, so no dialog or navigation follows from it.
            if(it){
                NetworkUtils.generateUniqueRequestId()

                PaymentEventLogger.reportValidateTokenResult("Success",
                    HttpURLConnection.HTTP_OK,"Success", "")

                // Fetch the SKU details once the network check completes
                val context = requireContext()
                // The session's currencyCode is converted to Int and passed to the success handler
                // as the SKU id.
                val skuId = SessionConfig.currencyCode.toInt()
                // The handlers run on a new single-thread executor. The success handler fetches
                // SKU details; the failure handler reports the error to the view model.
                NetworkUtils.isNetworkConnected(context)
                    .observeOn(Schedulers.from(Executors.newSingleThreadExecutor()))
                    .subscribeBy(
                        onSuccess = FetchSkuNetworkSuccessHandler(
                            authenticationViewModel,
                            "myjio",
                            skuId
                        ), onError = FetchSkuNetworkFailureHandler(
                            authenticationViewModel
                        )
                    )
                    // SKU results arrive through LiveData, so this observer's navigation runs on
                    // the main thread.
                    observeSkuData()
            }
        }
    }

    private fun observeSkuData() {
        authenticationViewModel.skuDetailsState.observe(viewLifecycleOwner) {
            // Later screens read the purchase type and amount from these static fields.
            PaymentConstants.subscriptionType = it.purchaseType
            PaymentConstants.mandateId = it.amount
            if (it.purchaseType == "SUBO") {
                // The !! throws if retryCount is null. A count of 3 or more gives
                // TRIAL_PERIOD_RECURRING; for example, 2 gives RECURRING.
                if(SessionConfig.retryCount!! >= 3) {
                    PaymentConstants.trialPeriodType = "TRIAL_PERIOD_RECURRING"
                }else{
                    PaymentConstants.trialPeriodType = "RECURRING"
                }
                PaymentConstants.amount = it.amount

                PaymentEventLogger.reportSkuResult(HttpURLConnection.HTTP_OK,
                    "Success","Success", PaymentConstants.amount)

                // The loader is hidden before the consent screen opens. The one-time branch
                // instead keeps it showing while payment modes load.
                getRalnoRoCallBack().setLoading(false)
                navigateToConfirmSubscription()
            } else {
                // Only subscription SKUs copy the amount, so this event logs whatever
                // PaymentConstants.amount already holds.
                PaymentConstants.trialPeriodType = "ONETIME"

                PaymentEventLogger.reportSkuResult(HttpURLConnection.HTTP_OK,
                    "Success","Success", PaymentConstants.amount)
                getRalnoRoCallBack().setLoading(true)
                val userInput = getUserInput()
                val action = NavAuthenticationToPaymentModes(
                    userInput
                )
                mNavController.navigate(action)
            }
        }

    }

    private fun navigateToConfirmSubscription() {
        // The guard re-reads the static type that observeSkuData has just set to "SUBO".
        if (PaymentConstants.subscriptionType == "SUBO") {
            val confirmInitEvent = PaymentEventLogger.buildEventParams(
                source = "Payment",
                eventType = PaymentEventLogger.EventType.JPSTBCLSCONINI,
                statusCode = 200,
                eventStatus = "Success",
                purchaseType = PaymentConstants.subscriptionType,
                amount = PaymentConstants.amount,
                transactionId ="",
                statusMessage = "Success",
                mode = "",
                paymentType = PaymentConstants.trialPeriodType,
                modeSub = "")
            PaymentEventLogger.sendEvents(confirmInitEvent)


            // The consent screen goes on to the payment modes, so it gets the same UserInput.
            val action = NavAuthenticationToAcceptSubscription("Intro")
            // The generated action's arguments bundle gets the UserInput added under "userInput",
            // and navigation uses the action id with that bundle.
            mNavController.navigate(action.actionId, action.arguments.apply { putParcelable("userInput", getUserInput()) })
        }
    }
    /**
     * Order matters here. setupViewModel must run before the LiveData fields are replaced, and the
     * replacement must come before the token request and the observers so that all of them use the
     * same instances.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val gettingStartedEvent = PaymentEventLogger.buildEventParams(
            source = "",
            eventType = PaymentEventLogger.EventType.JPSTBCLSSDKINI,
            statusCode = 200,
            eventStatus = "Success",
            purchaseType = "",
            amount = "",
            transactionId = "",
            statusMessage = "Success",
            mode = "",
            paymentType = "",
            modeSub = "")
        PaymentEventLogger.sendEvents(gettingStartedEvent)


        // The host callback shows a loading status while the token and SKU requests run.
        getRalnoRoCallBack().onStatusUpdate(true, "Loading your data")
        setupViewModel()
        authenticationViewModel.accessTokenState = MutableLiveData()
        authenticationViewModel.errorState = MutableLiveData()
        authenticationViewModel.skuDetailsState = MutableLiveData()
        val selectedState: MutableLiveData<Any> = MutableLiveData()
        checkForAuthentication()
        observeAccessTokenResponse()
        observeAccessTokenError()

    }

    /**
     * Uses the errorType field and the given message. The dialog is shown in the child fragment
     * manager, tagged with this class's simple name.
     */
    private fun navigateToFailureScreen(errorString :String){
        CustomDialogFragment(
            AuthenticationFragment::class.java.getSimpleName(),
            errorString, this.errorType,errorCode
        ).show(childFragmentManager, "CustomDialogFragment")
    }

    /**
     * Uses the given type with an empty message. Like the String overload, it passes the current
     * errorCode.
     */
    private fun navigateToFailureScreen(errorType: ErrorTypes){
        CustomDialogFragment(
            AuthenticationFragment::class.java.getSimpleName(),
            "", errorType,errorCode
        ).show(childFragmentManager, "CustomDialogFragment")
    }

    /**
     * The factory needs a Context. Scoping the provider to this fragment returns the same view
     * model for every lookup during the fragment's lifetime.
     */
    private fun setupViewModel() {
        val factory = AuthenticationViewModel.AuthenticationViewModelFactory(requireContext())
        authenticationViewModel = ViewModelProvider(
            this,
            factory
        )[AuthenticationViewModel::class.java]
    }
}
