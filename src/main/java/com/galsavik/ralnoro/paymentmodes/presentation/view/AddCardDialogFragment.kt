/*
 * Shows a bottom sheet that collects card number, holder name, CVV and expiry, checks them and
 * hands a card payment request to other screens through LiveDataHolder.modeOptions. Text watchers
 * attached in onViewCreated feed validity flags on the fragment, and updateVerifyButton enables
 * the verify button only when all five flags are true. On a verify click, validateCardInput checks
 * the fields in a fixed order and shows the first error through showFieldError. If the input
 * passes and the device is online, the shared request is filled, the sheet is dismissed and the
 * request is posted. Any dismissal pops the navigation back stack, and a non-true result from the
 * view model's LiveData opens the failure destination.
 */
package com.galsavik.ralnoro.paymentmodes.presentation.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.PasswordTransformationMethod
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galsavik.ralnoro.R
import com.galsavik.ralnoro.core.enum_.ErrorTypes
import com.galsavik.ralnoro.utils.CustomDialogFragment
import com.galsavik.ralnoro.utils.NetworkUtils
import app.payment.card.filter.NameInputFilter
import app.payment.card.ui.CardFieldType
import app.payment.card.ui.CardNumberFormatWatcher
import app.payment.card.ui.CvvInputWatcher
import app.payment.card.ui.CvvTextWatcher
import app.payment.core.ExpiryDateTextWatcher
import app.payment.core.LiveDataHolder
import app.payment.core.PaymentConstants
import app.payment.core.SettingsCallback
import app.payment.model.BooleanToggle
import app.payment.model2.AddPaymentModelDetails
import app.payment.model3.PaymentModeModel
import app.payment.upi.viewmodel.ValidateVpaViewModel
import app.session.util.AppUtils
import app.ui.binding.AddCardDetailsBinding

class AddCardDialogFragment : BottomSheetDialogFragment() {

    internal lateinit var binding: AddCardDetailsBinding
    lateinit var sharedViewModel: ValidateVpaViewModel
    lateinit var navController: NavController
    /**
     * Validity flags that updateVerifyButton combines; within this class only expiryValid is
     * assigned, through the expiry watcher callback.
     */
    var cardNumberValid = false
    var cvvValid = false
    var holderNameValid = false
    var expiryValid = false
    var cardSupported = false
    private lateinit var mContext: Context
    /**
     * Filled by splitExpiry from "MM/YY" text. They stay empty, or keep earlier values, when the
     * expiry text has no slash.
     */
    private var expiryMonth = ""
    private var expiryYear = ""
    /**
     * Read on verify, so both must be assigned before the button is clicked, or the lateinit
     * access throws.
     */
    lateinit var inputCardNumber: String
    lateinit var cardSchema: String
    /**
     * One instance is reused for every verify click, and that same object is what gets posted to
     * LiveDataHolder.
     */
    val request = PaymentModeModel()


    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme
    /**
     * Popping here removes this destination however the sheet closes: cancel, swipe, or the
     * dismiss() after a successful verify.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        findNavController().popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AddCardDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        navController = findNavController()
        mContext = requireContext()


        setupExpiryField()

        // Initialize ViewModel
        val factory =
            ValidateVpaViewModel.ValidateVpaViewModelFactory(requireActivity())
        // Scoped to this fragment through ViewModelProvider(this), so observers and state last
        // only as long as the sheet does.
        sharedViewModel = ViewModelProvider(this, factory)[ValidateVpaViewModel::class.java]


        binding.editCardHolderName.filters =
            arrayOf(NameInputFilter())


        binding.editCardCvv.transformationMethod =
            PasswordTransformationMethod.getInstance()

        // Each watcher receives the fragment itself, so it can reach the public flags and
        // updateVerifyButton.
        binding.editCardNumber.addTextChangedListener(CardNumberFormatWatcher(this))
        binding.editCardCvv.addTextChangedListener(CvvTextWatcher(this))
        binding.editCardHolderName.addTextChangedListener(CvvInputWatcher(this))

        // Return to the card form while the CVV info panel is showing
        if (binding.cvvInfoLinear.visibility == View.VISIBLE) {
            binding.addCardConstraintLayout.visibility = View.VISIBLE
            binding.cvvInfoLinear.visibility = View.GONE
        }

        setupCloseButton()
        setupVerifyButton()
        setupButtonListeners()
        observeSharedViewModel()

    }

    private fun setupVerifyButton() = with(binding) {
        btnVerifyCard.setOnClickListener {
            AppUtils.focusView(btnVerifyCard)
            // Field checks run before the connectivity check, so field errors show even when
            // offline.
            if (validateCardInput()) {
                if (NetworkUtils.hasInternetConnection(requireContext())) {

                    val inputDate = editCardExpiry.text.toString()
                    // With a slash, "07/29" gives month "07" and year "29". Without one, the
                    // previous month and year values are used.
                    if (inputDate.contains("/")) splitExpiry(inputDate)

                    request.apply {
                        cardHolderName = editCardHolderName.text.toString()
                        cardNumber = inputCardNumber
                        ccVV = editCardCvv.text.toString()
                        cardType = "CREDIT"
                        expiryMon = this@AddCardDialogFragment.expiryMonth
                        // Only two-digit years are expected: "29" becomes "2029". An empty year
                        // becomes "20".
                        expiryYear = "20${this@AddCardDialogFragment.expiryYear}"
                        cardName = ""
                        custName = ""
                        vpaId = ""
                        callbackUrl =
                            "https://payments.example/billing/callback.html"
                        paymentSchema = cardSchema
                    }

                    // dismiss() runs before the request is posted, and its onDismiss pops the back
                    // stack first.
                    dismiss()
                    // For subscription type "SUBO" the checkbox is hidden (see setupExpiryField),
                    // so saving is forced to "TRUE". Otherwise the checkbox gives "TRUE" or
                    // "FALSE" via the enum name.
                    val isSaveCardChecked = if (PaymentConstants.subscriptionType == "SUBO") {
                        "TRUE"
                    } else {
                        (if (binding.chkSaveCard.isChecked) BooleanToggle.TRUE else BooleanToggle.FALSE).name
                    }

                    LiveDataHolder.modeOptions.value = AddPaymentModelDetails(
                        paymentModeModel = request,
                        isSaved = isSaveCardChecked
                    )


                    clearFieldErrors()
                } else {
                    // Shown as a child dialog, so it lives under this sheet's fragment manager.
                    CustomDialogFragment(
                        AddCardDialogFragment::class.java.simpleName,
                        getString(R.string.internet_error),
                        ErrorTypes.NO_INTERNET,
                        "400"
                    ).show(childFragmentManager, "CustomDialogFragment")

                }

            }
        }
    }

    @SuppressLint("NewApi")
    private fun clearFieldErrors() = with(binding) {
        inputCardNumberLayout.error = null
        inputCardCvvLayout.error = null
        inputCardExpiryLayout.error = null
        inputCardHolderNameLayout.error = null
        editCardNumber.setTextColor(requireContext().getColor(R.color.color_white))
        editCardHolderName.setTextColor(requireContext().getColor(R.color.color_white))
        editCardCvv.setTextColor(requireContext().getColor(R.color.color_white))
        editCardExpiry.setTextColor(requireContext().getColor(R.color.color_white))
    }

    /**
     * Checks run in this order: number present, card supported, number valid per the view model,
     * name present, CVV present, CVV at least 3 characters, expiry present. The first failure
     * focuses that field, shows its error and returns false. For example, a valid supported
     * number, name "A" and CVV "12" stop at the incomplete-CVV error. Expiry is only checked for
     * emptiness here; its format comes from expiryValid, which gates the button.
     */
    private fun validateCardInput(): Boolean = with(binding) {
        when {
            editCardNumber.text.toString().isNotEmpty() -> when {
                !cardSupported -> {
                    AppUtils.focusErrorView(editCardNumber)
                    showFieldError(CardFieldType.CARD_NUMBER, R.string.not_supported_card)
                    return false
                }

                else -> {
                    if (!sharedViewModel.isValidCardNumber(editCardNumber.text.toString())) {
                        AppUtils.focusErrorView(editCardNumber)
                        showFieldError(CardFieldType.CARD_NUMBER, R.string.invalid_card_number)
                        return false
                    } else when {
                        editCardHolderName.text.isNullOrEmpty() -> {
                            AppUtils.focusErrorView(editCardHolderName)
                            showFieldError(CardFieldType.CARD_HOLDER_NAME, R.string.card_name_title)
                            return false
                        }

                        editCardCvv.text.isNullOrEmpty() -> {
                            AppUtils.focusErrorView(editCardCvv)
                            showFieldError(CardFieldType.CARD_CVV, R.string.empty_cvv_digits)
                            return false
                        }

                        // The branch above already returned for null or empty text, so the
                        // assertion does not throw here.
                        editCardCvv.text?.length!! < 3 -> {
                            AppUtils.focusErrorView(editCardCvv)
                            showFieldError(CardFieldType.CARD_CVV, R.string.incomplete_cvv_digits)
                            return false
                        }

                        editCardExpiry.text.toString().isEmpty() -> {
                            AppUtils.focusErrorView(editCardExpiry)
                            showFieldError(CardFieldType.EXPIRY_DATE, R.string.incomplete_card_expiry)
                            return false
                        }

                        else -> return true
                    }


                }
            }

            else -> {
                // An empty number shows an error but, unlike the other branches, does not call
                // focusErrorView.
                showFieldError(CardFieldType.CARD_NUMBER, R.string.invalid_card_number_digits)
                return false

            }
        }

    }

    /**
     * The caller checks for "/", so parts[1] exists. Text after a second slash is ignored:
     * "12/25/x" gives "12" and "25".
     */
    private fun splitExpiry(input: String) {
        val parts = input.split("/")
        expiryMonth = parts[0]
        expiryYear = parts[1]
    }


    private fun observeSharedViewModel() {
        // Tied to viewLifecycleOwner, so it stops when the view is destroyed. Only true is
        // ignored; false or null both navigate to the failure screen.
        sharedViewModel.validateVpaLiveData.observe(viewLifecycleOwner) { result: Boolean? ->
            when(result){
                true ->{}
                else ->{
                    navController.navigate(R.id.action_navAddCard_to_navAddCardFail)
                }
            }
        }
    }

    private fun setupExpiryField()= with(binding) {

        if(PaymentConstants.subscriptionType == "SUBO"){
            chkSaveCard.visibility = View.GONE
        }else{
            chkSaveCard.visibility = View.VISIBLE
        }

        // Navigates up instead of calling dismiss() as tvCancel does, and moves focus to the name
        // field first.
        closeImage.setOnClickListener {
            AppUtils.focusView(editCardHolderName)
            navController.navigateUp()
        }


        val expiryEditText = editCardExpiry
        val expiryLayout = inputCardExpiryLayout
        expiryEditText.addTextChangedListener(
            ExpiryDateTextWatcher(
                expiryEditText,
                expiryLayout,
                object : SettingsCallback {
                    // Called with no errorRes or message, showFieldError sets the expiry error to
                    // null. It still applies the icon hint and black text even when isValid is
                    // true.
                    override fun onBooleanResult(isValid: Boolean) {
                        // Set the validity flag
                        expiryValid = isValid
                        showFieldError(CardFieldType.EXPIRY_DATE)


                        // Update the button enabled state
                        updateVerifyButton()
                    }

                    // Shows the watcher's message as the expiry error and empties the field, so
                    // the user must retype the date.
                    override fun onStringResult(value: String) {
                        showFieldError(CardFieldType.EXPIRY_DATE, message = value)
                        editCardExpiry.setText("")

                    }
                })
        )
        // Moves the cursor to the end on each tap, so new digits are added after the existing
        // text.
        expiryEditText.setOnClickListener { expiryEditText.setSelection(expiryEditText.text!!.length) }

        // Keep the expiry text visible instead of masked
        expiryEditText.transformationMethod = PlainTextTransformation()
    }

    private fun setupCloseButton() {
        binding.tvCancel.setOnClickListener { dismiss() }

    }

    /**
     * Extends PasswordTransformationMethod but returns the source as it is. A null source makes
     * the !! throw.
     */
    class PlainTextTransformation : PasswordTransformationMethod() {
        override fun getTransformation(source: CharSequence?, view: View?): CharSequence {
            return source!! // simply show the raw input
        }
    }


    private fun setupButtonListeners()= with(binding){
        // Opens the CVV info as a child dialog and moves focus to the CVV field first.
        cvvInfo.setOnClickListener {
            AppUtils.focusView(editCardCvv)
            CardCvvInfoFragment().show(
                childFragmentManager,
                "PaymentCancelDialogFragment"
            )

        }

        // Switches the sheet back from the CVV info panel to the card form.
        closeImageCvvInfo.setOnClickListener {
            addCardConstraintLayout.visibility = View.VISIBLE
            cvvInfoLinear.visibility = View.GONE
            AppUtils.focusView(editCardHolderName)
        }

    }

    /**
     * For EXPIRY_DATE only message is used as the error; for the other fields only errorRes is
     * used. An errorRes of 0 clears the error. Every branch also puts the icon hint in place and
     * turns the text black. The else branch builds a string that is not used.
     */
    internal fun showFieldError(
        field: CardFieldType,
        @StringRes errorRes: Int = 0,
        message: String? = null
    ) = with(binding) {

        val errorMessage = if (errorRes != 0) getString(errorRes) else null
        val hintColorText = mContext.getColor(R.color.color_black)

      when (field) {
          CardFieldType.CARD_NUMBER -> {
              inputCardNumberLayout.hint = buildHintWithIcon(R.string.hint_card_number)
              inputCardNumberLayout.error = errorMessage
              editCardNumber.setTextColor(hintColorText)

          }

          CardFieldType.CARD_HOLDER_NAME -> {
              inputCardHolderNameLayout.hint = buildHintWithIcon(R.string.hint_card_name)
              inputCardHolderNameLayout.error = errorMessage
              editCardHolderName.setTextColor(hintColorText)

          }

          CardFieldType.EXPIRY_DATE -> {
              inputCardExpiryLayout.hint = buildHintWithIcon(R.string.hint_card_validity)
              inputCardExpiryLayout.error = message
              editCardExpiry.setTextColor(hintColorText)

          }

          CardFieldType.CARD_CVV -> {
              inputCardCvvLayout.hint = buildHintWithIcon(R.string.hint_card_cvv)
              inputCardCvvLayout.error = errorMessage
              editCardCvv.setTextColor(hintColorText)

          }

          else -> "$field is not found"
      }

    }

    private fun buildHintWithIcon(@StringRes textResId: Int): SpannableString {
        val hintText = getString(textResId)
        // The two leading spaces give index 0 to the icon span and index 1 as a gap: "Card Number"
        // becomes "  Card Number".
        val spannable = SpannableString("  $hintText")

        // The !! throws if the drawable cannot be loaded.
        val icon: Drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_invalid_error)!!

        val imageSpan = ImageSpan(icon, ImageSpan.ALIGN_BASELINE)
        // The ImageSpan covers only the leading placeholder, so the icon is drawn beside the hint
        // characters rather than in place of them.
        spannable.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }

    /**
     * The button state changes only when this runs, which in this class happens from the expiry
     * callback.
     */
    fun updateVerifyButton() = with(binding) {

        // Enable the button only if all fields are valid and the card is supported
        btnVerifyCard.isEnabled = cvvValid && cardNumberValid && expiryValid && holderNameValid && cardSupported
    }
}
