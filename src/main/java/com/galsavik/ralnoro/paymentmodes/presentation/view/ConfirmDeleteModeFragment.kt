/*
 * Shows one saved payment mode, either a card with its scheme icon and last four digits or a UPI
 * id, and asks the user to confirm deleting it. onViewCreated runs the setup in order: it gets the
 * view model, resets its live data, fills the card view, wires the buttons, then observes the
 * delete result and error streams. Those observers clear the loading state, and on error the code
 * maps the throwable to an error type and a dialog. The errorType and errorMessage fields carry
 * state from handleError into showErrorDialog, and the lateinit binding and mContext must be set
 * before setCardDetails reads them.
 */
package com.galsavik.ralnoro.paymentmodes.presentation.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import app.payment.callback.PaymentView
import app.payment.error.PaymentStateException
import app.payment.model.CardType
import app.ui.binding.ConfirmDeleteModeBinding
import app.payment.card.ui.PaymentModeListener
import app.payment.upi.viewmodel.DeletePaymentModeViewModel
import app.payment.model3.AmountResponse
import app.session.util.AppUtils

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galsavik.ralnoro.R
import com.galsavik.ralnoro.card.domain.model.PaymentModeDetails
import com.galsavik.ralnoro.core.enum_.ErrorTypes
import com.galsavik.ralnoro.core.model.UserInput
import com.galsavik.ralnoro.utils.CustomDialogFragment
import com.galsavik.ralnoro.utils.NetworkUtils

import java.net.UnknownHostException

import retrofit2.HttpException

/**
 * Bottom sheet that asks the user to confirm deleting one saved payment mode. Tapping yes only
 * hands the mode and user input to confirmDeleteCallBack, the fragment that shows the sheet; the
 * sheet does not delete anything itself.
 */
class ConfirmDeleteModeFragment() :
    BottomSheetDialogFragment(), PaymentModeListener {

    // The mode and user input go into the arguments, so a sheet the system re-creates (after a
    // rotation or a process restore) has them, and finds its callback again as its parent.
    constructor(
        confirmDeleteCallBack: ConfirmDeleteCallBack,
        paymentModeDetails: PaymentModeDetails,
        userInput: UserInput
    ) : this() {
        // These keys must match the ones the lazy userInput and paymentMode properties read back.
        arguments = Bundle().apply {
            putParcelable("paymentModeDetails", paymentModeDetails)
            putParcelable("userInput", userInput)
        }
    }

    /**
     * This is read again on each access, so the sheet must be shown from the child fragment
     * manager of a fragment that implements ConfirmDeleteCallBack. Otherwise the cast throws when
     * yes is tapped.
     */
    private val confirmDeleteCallBack get() = parentFragment as ConfirmDeleteCallBack
    /**
     * This is read on first use, and the !! throws if the arguments have no "userInput" entry.
     */
    private val userInput by lazy { requireArguments().getParcelable<UserInput>("userInput")!! }
    lateinit var binding: ConfirmDeleteModeBinding
    lateinit var mContext: Context
    lateinit var deleteModeViewModel: DeletePaymentModeViewModel
    lateinit var ralnoRoCallBack: PaymentView
    private val paymentMode by lazy { requireArguments().getParcelable<PaymentModeDetails>("paymentModeDetails")!! }
    /**
     * This starts as NO_FAILURE. handleError overwrites it before any dialog is built, and
     * showErrorDialog reads it.
     */
    var errorType = ErrorTypes.NO_FAILURE
    /**
     * Only the HTTP branch of handleError for unlisted status codes sets this field. A local
     * variable of the same name in handleError shadows it.
     */
    var errorMessage = ""

    interface ConfirmDeleteCallBack {
        fun onConfirmDelete(paymentMode: PaymentModeDetails, userInput: UserInput)
    }


    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding =
            ConfirmDeleteModeBinding
                .inflate(inflater, container, false)

        return binding.rootLayout
    }

    override fun onCVVInfoClicked() {
    }

    override fun onPaymentModeClicked(paymentMode: PaymentModeDetails, ccVV: String) {
        TODO("Not yet implemented")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findNavController()
        mContext = requireContext()
        // The host activity must implement PaymentView, or this cast throws.
        ralnoRoCallBack = mContext as PaymentView
        // The provider is scoped to this fragment, so the view model lasts as long as the sheet,
        // and the factory gets the context.
        deleteModeViewModel =
            ViewModelProvider(
                this,
                DeletePaymentModeViewModel.DeletePaymentModeViewModelFactory(requireContext())
            ).get(
                DeletePaymentModeViewModel::class.java
            )
        deleteModeViewModel.resetLiveData()
        setCardDetails()
        setClickListeners()
        observeDeleteResult()
        observeError()
    }

    /**
     * This clears the loading state twice: once on the callback itself and once through AppUtils
     * on the same view.
     */
    private fun hideProgress() {
        ralnoRoCallBack.setLoading(false)
        AppUtils.setViewLoading(ralnoRoCallBack, false)
    }

    private fun setClickListeners() {
        binding.noButton.setOnClickListener { onCancelClicked(it) }
        binding.yesButton.setOnClickListener { onConfirmClicked(it) }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        // The callback receives the lazily read mode and input. It alone decides what happens to
        // the mode.
        dismiss()
        confirmDeleteCallBack.onConfirmDelete(paymentMode, userInput)
    }

    private fun onDeleteSuccess(amountResponse: AmountResponse) {
        hideProgress()
    }

    private fun onDeleteError(throwable: Throwable?) {
        hideProgress()
        // A null error from the error live data throws here.
        handleError(throwable!!)
    }

    private fun handleError(throwable: Throwable) {
        // Every path starts as SERVER_ERROR. Only the non-HTTP path can change it to NO_INTERNET.
        errorType = ErrorTypes.SERVER_ERROR
        when (throwable) {
            is HttpException -> {
                when (throwable.code()) {
                    // Status codes 400, 408, 500, 503 and 429 all show the same generic text. Any
                    // other code, for example 404, stores the extracted body text in the
                    // errorMessage field and shows no dialog.
                    408, 503, 500, 400 -> {
                        showErrorDialog("Something went wrong, please try again")
                    }
                    429 -> showErrorDialog("Something went wrong, please try again")
                    else -> {
                        errorMessage =
                            NetworkUtils.fetchErrorBodyFromHttpExceptionForAuthentication(throwable)!!
                    }
                }
            }
            else -> {
                // This local shadows the field. It becomes the dialog's displayed text, while the
                // field is passed separately.
                var errorMessage = getString(R.string.common_error_message)
                // Both PaymentStateException and UnknownHostException count as no internet. Any
                // other throwable, such as an IllegalStateException, keeps SERVER_ERROR and the
                // common message.
                if (throwable is PaymentStateException) {
                    errorType = ErrorTypes.NO_INTERNET
                    errorMessage = getString(R.string.internet_error)
                } else if (throwable is UnknownHostException) {
                    errorType = ErrorTypes.NO_INTERNET
                    errorMessage = getString(R.string.internet_error)
                }
                showErrorDialog(errorMessage)
            }
        }
    }

    private fun observeError() {
        deleteModeViewModel.getDeleteModeError().observe(viewLifecycleOwner) { error ->
            onDeleteError(error)
        }
    }

    private fun observeDeleteResult() {
        deleteModeViewModel.getDeletePaymentModeLiveData().observe(viewLifecycleOwner) { vpa ->
            onDeleteSuccess(vpa)
        }
    }

    private fun setCardDetails() {
        val format = mContext.getString(R.string.card_number_format)

        // A card number takes precedence over vpaId. If both are null or empty, the icon and text
        // stay as the layout defines them.
        if (paymentMode.cardNumber?.isNotEmpty() == true) {
            val cardNumber = paymentMode.cardNumber!!
            // suffix is the full length, so substring(suffix - 4) keeps the last four characters:
            // "4111111111111111" gives "1111". A number shorter than four characters throws.
            val suffix = cardNumber.length

            val cardImageView = binding.iconImage

            // The schema is matched as a case-insensitive substring in the order Visa, MasterCard,
            // AmEx, RuPay, and the first match wins. A null or unmatched schema falls through to
            // the logo.
            when {
                paymentMode.paymentSchema?.contains(CardType.Visa.name, true) == true -> {
                    cardImageView.setImageResource(R.drawable.ic_visa_dark)
                }
                paymentMode.paymentSchema?.contains(CardType.MasterCard.name, true) == true -> {
                    cardImageView.setImageResource(R.drawable.ic_master)
                }
                paymentMode.paymentSchema?.contains(CardType.AmEx.name, true) == true -> {
                    cardImageView.setImageResource(R.drawable.ic_american)
                }
                paymentMode.paymentSchema?.contains(CardType.RuPay.name, true) == true -> {
                    cardImageView.setImageResource(R.drawable.ic_rupay)
                }
                else -> {
                    cardImageView.setImageResource(R.drawable.ic_ralnoro_logo_light)
                }
            }
            // The card_number_format resource receives the last four characters as its only
            // argument.
            binding.cardNumberText.text =
                String.format(format, cardNumber.substring(suffix - 4))
        } else if (paymentMode.vpaId?.isNotEmpty() == true) {
            val cardImageView = binding.iconImage
            cardImageView.setImageResource(R.drawable.ic_upi_mode)
            binding.cardNumberText.text = paymentMode.vpaId
        }
    }

    private fun showErrorDialog(errorMessage: String) {
        // The dialog is tagged with this class's simple name. It gets the shown text, the current
        // errorType, and the errorMessage field as separate arguments.
        val errorDialogFragment =
            CustomDialogFragment(ConfirmDeleteModeFragment::class.java.simpleName, errorMessage, errorType,this.errorMessage)
        // The dialog is shown on childFragmentManager, which ties it to this sheet's lifecycle.
        errorDialogFragment.show(childFragmentManager, "CustomDialogFragment")
    }
}
