/*
 * Runs a bottom-sheet dialog where the user enters a UPI ID, optionally picks a handle suggestion,
 * and verifies it through ValidateVpaViewModel before handing it back to the payment flow.
 * onCreateView wires the views, creates the view model and reads the handle list from the
 * navigation arguments. Each keystroke filters the suggestion strip and enables or disables the
 * verify button. A verify tap starts an Rx request whose result or error reaches onVpaValidated or
 * onValidateError through the view model's LiveData. PaymentConstants.transactionNote and
 * transactionRef are shared with other screens and decide whether the field opens prefilled with
 * an error. A two-page instructions pager can temporarily replace the input area.
 */
package com.galsavik.ralnoro.paymentmodes.presentation.view

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.session.util.AppUtils
import app.ui.binding.AddUpiDetailsBinding
import app.payment.model.BooleanToggle
import app.payment.model2.AddPaymentModelDetails
import app.payment.card.ui.AddUpiDialogFragmentArgs
import app.payment.card.adapter.AutoUpiAdapter
import app.payment.card.adapter.IntroAdapter
import app.payment.card.adapter.IntroData
import app.payment.card.filter.EmailInputFilter
import app.payment.card.filter.TextEntryCallback
import app.payment.upi.viewmodel.ValidateVpaErrorAction
import app.payment.upi.viewmodel.ValidateVpaSuccessAction
import app.payment.upi.viewmodel.ValidateVpaViewModel
import app.payment.model3.PaymentModeModel
import app.payment.core.LiveDataHolder
import app.payment.core.PaymentConstants
import app.payment.core.UpiHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.galsavik.ralnoro.R
import com.galsavik.ralnoro.core.enum_.ErrorTypes
import com.galsavik.ralnoro.core.model.Error
import com.galsavik.ralnoro.paymentmodes.presentation.viewmodel.model.ValidateVpaDetails
import com.galsavik.ralnoro.utils.CustomDialogFragment
import com.galsavik.ralnoro.utils.NetworkUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import java.util.Locale
import java.util.regex.Pattern
import retrofit2.HttpException

/**
 * Implements TextEntryCallback so that AutoUpiAdapter can push a tapped handle back into the input
 * field through onTextEntered.
 */
class AddUPIDialogFragment : BottomSheetDialogFragment(),
    TextEntryCallback {

    private lateinit var binding: AddUpiDetailsBinding
    private lateinit var pagerAdapter: IntroAdapter
    private lateinit var navController: NavController
    private lateinit var handleAdapter: AutoUpiAdapter
    private lateinit var paymentModeViewModel: ValidateVpaViewModel
    /**
     * This field and errorCode are only read, in showErrorDialog. They are never reassigned in
     * this class, so every error dialog opened from there uses NO_FAILURE and "400".
     */
    private var errorType: ErrorTypes = ErrorTypes.NO_FAILURE
    private var errorCode: String? = "400"
    /**
     * The full, unfiltered handle list parsed in readArguments. Later uses dereference it with !!,
     * so they rely on readArguments having run first in onCreateView.
     */
    private var vpaHandleList: ArrayList<String>? = null
    private lateinit var args: AddUpiDialogFragmentArgs

    override fun getTheme() = R.style.CustomBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AddUpiDetailsBinding.inflate(inflater, container, false)
        navController = findNavController()

        // setupHeader runs right after inflation because it needs the binding.
        setupHeader()
        paymentModeViewModel = ValidateVpaViewModel.ValidateVpaViewModelFactory(requireActivity()).let { factory ->
            ViewModelProvider(this, factory).get(ValidateVpaViewModel::class.java)
        }

        // read args
        readArguments()

        setupInputListeners()
        setupCloseButton()
        setupVerifyButton()
        setupNavButtons()

        return binding.rootView

    }

    /**
     * Resets transactionNote so that the next opening does not prefill the field. It pops the back
     * stack only while this dialog is still the current destination, so a dismissal that
     * navigation has already caused, such as the pop in onVpaValidated, does not also pop the
     * screen underneath.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        PaymentConstants.transactionNote = "false"
        val current = navController.currentDestination as? DialogFragmentNavigator.Destination
        if (current?.className == javaClass.name) findNavController().popBackStack()
    }

    override fun isCancelable(): Boolean {
        return false
    }

    // ---------- Setup/UI wiring ----------

    private fun setupHeader() {
        // For "SUBO" the save checkbox is hidden but keeps its space. onVpaValidated then always
        // reports isSaved as TRUE.
        if (PaymentConstants.subscriptionType == "SUBO")
            binding.chkSaveUpi.visibility = View.INVISIBLE
        else binding.chkSaveUpi.visibility = View.VISIBLE

        binding.closeImage.setOnClickListener { onBackClick(it) }
    }

    private fun setupInputListeners() {
        binding.editUpi.apply {
            filters = arrayOf(EmailInputFilter())
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any edit clears the previous error, including the one set for a prefilled or
                    // rejected VPA.
                    binding.inputUpiLayout.error = null
                    // Filtering only happens once the text holds '@'. Text without '@' keeps
                    // whatever suggestion list was shown last.
                    if (s?.contains("@") == true) {
                        // Lowercased here, and matchingHandles lowercases each handle too, so the
                        // match ignores case while the list keeps the original spelling.
                        val typedText: String = s.toString().lowercase(Locale.getDefault())
                        filterHandles(typedText)
                    }

                    val vpa = binding.editUpi.text.toString()
                    // A value of exactly ten digits enables the button; the all-digits check
                    // repeats what the regex already guarantees. Otherwise the button is enabled
                    // if the pattern is found anywhere in the text, because find is used rather
                    // than matches. For example, "9876543210" and "john@abc" enable it, while
                    // "john@a" does not, since at least two letters must follow '@'.
                    val isEnabled =
                        if (vpa.matches("[0-9]{10}".toRegex()) == true) {
                            vpa.all { it.isDigit() && it.isDigit() }
                        } else {
                            Pattern.compile("[a-zA-Z0-9.-]{1,256}@[a-zA-Z][a-zA-Z]{1,64}", Pattern.CASE_INSENSITIVE)
                                .matcher(vpa)
                                .find()
                        }

                    when {
                        isEnabled -> {
                            binding.btnVerifyCard.isEnabled = true
                        }

                        else -> {
                            binding.btnVerifyCard.isEnabled = false
                        }
                    }

                }

                override fun afterTextChanged(s: Editable?) = Unit
            })
        }

        binding.tvUpiInfo.setOnClickListener { onUpiInfoClick(it) }
    }

    private fun setupVerifyButton() {
        binding.btnVerifyCard.setOnClickListener { onVerifyClick(it) }

    }

    private fun setupCloseButton() {
        binding.tvCancelUpi.setOnClickListener { onCloseClick(it) }
    }

    private fun setupNavButtons() {
        binding.nextImage.setOnClickListener { onNextClick(it) }
        binding.previousImage.setOnClickListener { onPreviousClick(it) }
        binding.howToPayCloseIv.setOnClickListener { onScanTabClick(it) }
    }

    // ---------- Arguments / VPA suggestions ----------

    private fun readArguments() {
        vpaHandleList = ArrayList<String>()
        // Throws if the dialog was opened without arguments. autoPayUpiSupported is a JSON array
        // of handle strings; the TypeToken keeps the element type for Gson.
        args = AddUpiDialogFragmentArgs.fromBundle(arguments!!)
        val list = args.autoPayUpiSupported
        val group: Type = object : TypeToken<ArrayList<String>>() {}.type
        vpaHandleList = Gson().fromJson<ArrayList<String>>(list, group)

        // A "true" note means an earlier VPA is being retried. The field shows that VPA, stored in
        // transactionRef, together with the handler error.
        if (PaymentConstants.transactionNote == "true") {
            binding.editUpi.setText(PaymentConstants.transactionRef)
            binding.inputUpiLayout.error = getString(R.string.error_vpa_handler)
        }

        // Set up RecyclerView for UPI handles
        binding.upiHandlerList.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // The strip starts with every handle, before any '@' has been typed.
        handleAdapter = AutoUpiAdapter(requireContext(), this, vpaHandleList!!)
        binding.upiHandlerList.adapter = handleAdapter
    }

    private fun filterHandles(query: String) {
        val filteredList = if (query.isNotEmpty()) {

            // replaceBefore drops everything before the first '@' but keeps the '@'. For example,
            // "john@ab" becomes "@ab", so only handles whose lowercase form contains "@ab" stay,
            // such as "@abc". A bare "john@" keeps every handle that contains '@'.
            val handleSuffix = query.replaceBefore("@", "")
            //find relative matching words
            val filteredNames = matchingHandles(handleSuffix)
            AutoUpiAdapter(requireContext(), this, filteredNames)
        } else {
            AutoUpiAdapter(requireContext(), this, vpaHandleList!!)
        }

        // A new adapter replaces the old one on every filtered keystroke instead of updating its
        // data. handleAdapter always points at the adapter currently shown.
        handleAdapter = filteredList
        binding.upiHandlerList.adapter = filteredList
    }

    /**
     * Matching is by substring, not prefix. Matches keep the original order and casing of
     * vpaHandleList.
     */
    private fun matchingHandles(query: String): ArrayList<String> {
        val filteredList = ArrayList<String>()
        for (handle in vpaHandleList!!) {
            val lowerCaseHandle = handle.lowercase(Locale.getDefault())
            if (lowerCaseHandle.contains(query)) {
                filteredList.add(handle)
            }
        }
        return filteredList
    }


    // ---------- Pager / instructions ----------

    private fun updatePagerState(position: Int) {
        // Only pages 0 and 1 exist. Any other position leaves the views unchanged, and the texts
        // repeat those passed to IntroData.
        when (position) {
            0 -> {
                binding.textDesc.text =
                    "Approve payment request on your UPI app by entering MPIN/UPI PIN"
                binding.ivPagerSwipe.setImageResource(R.drawable.ic_pager_left)
                binding.previousImage.setImageResource(R.drawable.ic_disabled_back_arrow)
                binding.nextImage.setImageResource(R.drawable.ic_enabled_next_arrow)
                binding.previousImage.isClickable = false
                binding.nextImage.isClickable = true
            }

            1 -> {
                binding.textDesc.text =
                    "Payment will be completed successfully"
                binding.ivPagerSwipe.setImageResource(R.drawable.ic_pager_right)
                binding.previousImage.setImageResource(R.drawable.ic_upi_sdk_back_arrow)
                binding.nextImage.setImageResource(R.drawable.ic_disabled_next)
                binding.previousImage.isClickable = true
                binding.nextImage.isClickable = false
            }
        }
    }

    /**
     * Swaps the input area for the pager and sets a new two-page adapter on each call. Swipes
     * reach updatePagerState through the page-change callback.
     */
    private fun showPaymentInstructions() {
        binding.upiIdConstraintLayout.visibility = View.GONE
        binding.upiPagerLayout.visibility = View.VISIBLE
        binding.ivPagerSwipe.visibility = View.VISIBLE
        val pager: ViewPager2 = binding.viewpager1
        pagerAdapter = IntroAdapter(
            listOf(
                IntroData(
                    R.drawable.ic_upi_two,
                    "Approve payment request on your UPI app by entering MPIN/UPI PIN"
                ),
                IntroData(
                    R.drawable.ic_upi_three,
                    "Payment will be completed successfully"
                ),
            )
        )
        pager.adapter = pagerAdapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updatePagerState(position)
            }
        })
    }

    // ---------- Validation ----------

    private fun observeValidateResult() {
        // observe result
        paymentModeViewModel.validateVpaDetailsLiveData.observe(
            viewLifecycleOwner, ::onVpaValidated
        )
    }

    /**
     * An empty value only shows an error. Any other value goes to the network check and then the
     * request.
     */
    private fun onVerifyClick(view: View?) {
        view?.let { AppUtils.hideKeyboard(it) }
        binding.inputUpiLayout.isHintEnabled = false
        val vpa = binding.editUpi.text.toString()
        when {
            vpa.isEmpty() -> {
                binding.inputUpiLayout.error = getString(R.string.error_vpa_empty)
            }

            else -> {
                // The return value of this call is not used; the request below is sent regardless.
                UpiHelper.isValidVpa(vpa)
                if (NetworkUtils.hasInternetConnection(requireContext())) {

                    // New LiveData instances are swapped in before observing, so the observers
                    // added below start empty. Otherwise LiveData would replay the last
                    // verification's value to them.
                    paymentModeViewModel.validateVpaDetailsLiveData = MutableLiveData()
                    paymentModeViewModel.validateVpaErrorLiveData = MutableLiveData()

                    binding.lottieAddupiLoader.visibility = View.VISIBLE
                    binding.lottieAddupiLoader.setAnimation("scan_loader.json")
                    // loop indefinitely
                    binding.lottieAddupiLoader.repeatCount = -1
                    binding.lottieAddupiLoader.playAnimation()

                    // subscribeOn puts the request on the io scheduler whatever its position in
                    // the chain, and observeOn delivers the result actions on the main thread. The
                    // returned Disposable is not kept.
                    paymentModeViewModel.validateVpaUseCase
                        .validateVpa(vpa.toString())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribeBy(
                            onError = ValidateVpaErrorAction(paymentModeViewModel),
                            onSuccess = ValidateVpaSuccessAction(paymentModeViewModel)
                        )

                    // Observers are attached after subscribing. The result is posted to the main
                    // thread, which is busy running this method, so they are in place before it
                    // arrives.
                    observeValidateResult()
                    observeValidateError()
                } else {
                    // When there is no connection, no request is made, and the dialog reports
                    // NO_INTERNET with code "400".
                    val dialog = CustomDialogFragment(
                        AddUPIDialogFragment::class.java.simpleName,
                        getString(R.string.internet_error),
                        ErrorTypes.NO_INTERNET,
                        "400"
                    )
                    dialog.show(childFragmentManager, "CustomDialogFragment")
                }
            }
        }

    }

    /**
     * Stops the loader and stores the returned VPA in transactionRef before checking validity. A
     * rejected VPA is therefore also kept and can be prefilled on the next opening.
     */
    private fun onVpaValidated(it: ValidateVpaDetails) {
        binding.lottieAddupiLoader.visibility = View.GONE
        binding.btnVerifyCard.visibility = View.VISIBLE
        binding.lottieAddupiLoader.cancelAnimation()
        val vpa = it.vpa
        PaymentConstants.transactionRef = vpa!!
        when {
            // On success the dialog pops itself first, and the VPA is then published to
            // LiveDataHolder.modeOptions. isSaved is the enum name "TRUE" or "FALSE" taken from
            // the checkbox, or always "TRUE" for "SUBO".
            it.valid == true -> {
                navController.popBackStack()
                LiveDataHolder.modeOptions.value = AddPaymentModelDetails(
                    PaymentModeModel(
                        vpaId = it.vpa!!
                    ),
                    isSaved = if (PaymentConstants.subscriptionType == "SUBO")
                        BooleanToggle.TRUE.name else "${
                        if (binding.chkSaveUpi.isChecked) BooleanToggle.TRUE.name else BooleanToggle.FALSE.name
                    }"
                )
            }

            else -> {
                // On rejection the button stays disabled until the next edit re-runs the enable
                // rule in onTextChanged.
                binding.btnVerifyCard.isEnabled = false
                binding.inputUpiLayout.error = getString(R.string.error_vpa_handler)
            }
        }
    }

    private fun observeValidateError() {
        paymentModeViewModel.validateVpaErrorLiveData.observe(
            viewLifecycleOwner, ::onValidateError
        )
    }

    /**
     * Status codes of 500 and above get a fixed server message. Lower codes show the message field
     * parsed from the error body as Error, and fall back to "Validate VPA Failed" when the body or
     * the message is blank. Errors other than HTTP errors get a generic retry message. The loader
     * is hidden in every branch, but its animation is not cancelled here.
     */
    private fun onValidateError(it: Throwable) {
        when {

            it is HttpException -> {
                binding.lottieAddupiLoader.visibility = View.GONE
                val httpException: HttpException = it
                if (httpException.code() >= 500) {
                    showErrorDialog("Internal server error")
                } else {
                    val body = NetworkUtils.fetchErrorBodyFromHttpException(httpException)
                    val jsonAdapter: TypeAdapter<Error> = Gson().getAdapter(Error::class.java)
                    val msg: Error? = if (body.isNullOrBlank()) null else jsonAdapter.fromJson(body)
                    val message = msg?.message

                    if (!message.isNullOrEmpty()) {
                        showErrorDialog(message)
                    } else showErrorDialog("Validate VPA Failed")
                }
            }

            else -> {
                binding.lottieAddupiLoader.visibility = View.GONE
                showErrorDialog("Something went wrong, please try again")
            }
        }
    }

    // ---------- Clicks ----------

    private fun onBackClick(view: View?) {
        // Hides the keyboard, then navigates up from the dialog.
        AppUtils.hideKeyboard(binding.editUpi)
        navController.navigateUp()
    }

    private fun onCloseClick(view: View?) {
        // Also reset in onDismiss, which dismiss() triggers and which pops this destination.
        PaymentConstants.transactionNote = "false"
        dismiss()
    }

    /**
     * Moves forward only from page 0. Setting currentItem also fires the page callback, so
     * updatePagerState may run twice with the same page.
     */
    private fun onNextClick(view: View?) {
        val currentPage = binding.viewpager1.currentItem
        if (currentPage < 1) {
            val nextPage = currentPage + 1
            binding.viewpager1.currentItem = nextPage
            updatePagerState(nextPage)
        }
    }

    private fun onPreviousClick(view: View?) {
        val currentPage = binding.viewpager1.currentItem
        // Moves back only from page 1, the mirror of onNextClick.
        if (currentPage >= 1) {
            val previousPage = currentPage - 1
            binding.viewpager1.currentItem = previousPage
            updatePagerState(previousPage)
        }
    }

    private fun onUpiInfoClick(view: View?) {
        view?.let { AppUtils.hideKeyboard(it) }
        showPaymentInstructions()
    }

    /**
     * Restores the input area and hides the pager and the swipe hint.
     */
    private fun onScanTabClick(view: View) {
        binding.upiIdConstraintLayout.visibility = View.VISIBLE
        binding.upiPagerLayout.visibility = View.GONE
        binding.ivPagerSwipe.visibility = View.GONE
    }

    // ---------- Callback from AutoUpiAdapter ----------
    override fun onTextEntered(vpaHandler: String) {
        // An empty field takes the handle as its whole text. A field with '@' keeps everything up
        // to and including the first '@' and appends the handle with every '@' removed, so
        // "john@ab" plus "@abc" gives "john@abc". Without '@' the handle is appended as it is, so
        // "john" gives "john@abc". setText fires the TextWatcher, which re-filters the list and
        // recomputes the button state. The cursor is then moved to the end.
        val editTextContent = binding.editUpi.text.toString()

        if (editTextContent.isEmpty()) {
            binding.editUpi.setText(vpaHandler)
            binding.editUpi.text?.let {
                binding.editUpi.setSelection(it.length)
            }
        } else {
            // Find the position of @ if present
            val atIndex = editTextContent.indexOf('@')
            val newText = if (atIndex >= 0) {
                // Keep everything up to @ and append the new text
                editTextContent.substring(0, atIndex + 1) + vpaHandler.replace("@", "")
            } else {
                // If no @ found, just append
                editTextContent + vpaHandler
            }

            binding.editUpi.setText(newText)
            binding.editUpi.text?.let {
                binding.editUpi.setSelection(it.length)
            }
        }
    }

    /**
     * The error code is passed with !!, which relies on errorCode never having been set to null.
     */
    private fun showErrorDialog(errorMessage: String) {
        val dialog = CustomDialogFragment(
            AddUPIDialogFragment::class.java.simpleName,
            errorMessage,
            errorType,
            errorCode!!
        )
        dialog.show(childFragmentManager, "CustomDialogFragment")
    }
}
