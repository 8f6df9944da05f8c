/*
 * Loads the saved payment modes as a JSON list from encrypted shared preferences and shows them in
 * a vertical list. The adapter gets this fragment as its listener, so a tap calls
 * onPaymentModeClicked, which stores the choice and enables the delete button. Delete closes the
 * sheet and passes that choice with the user input to the parent fragment. Until a tap,
 * selectedPaymentMode is an empty PaymentModeDetails.
 */
package com.galsavik.ralnoro.paymentmodes.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import app.ui.binding.DeleteModeBinding
import app.payment.card.ui.DeleteModeFragmentArgs
import app.payment.card.ui.PaymentModeListener
import app.payment.card.adapter.PaymentModesAdapter

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galsavik.ralnoro.R
import com.galsavik.ralnoro.card.domain.model.PaymentModeDetails
import com.galsavik.ralnoro.core.model.UserInput

/**
 * Bottom sheet listing the saved payment modes. The delete button passes the last tapped mode to
 * deleteCallBack, the fragment that shows the sheet.
 */
class DeleteModeFragment() : BottomSheetDialogFragment(),
    PaymentModeListener {

    // The user input goes into the arguments, so a sheet the system re-creates (after a rotation or
    // a process restore) has it, and finds its callback again as its parent.
    constructor(deleteCallBack: DeleteCallBack, userInput1: UserInput) : this() {
        // The key must match the one the lazy userInput property reads. A missing entry makes that
        // read throw.
        arguments = Bundle().apply { putParcelable("userInput", userInput1) }
    }

    /**
     * This cast is evaluated on each delete click, so the parent fragment must implement
     * DeleteCallBack.
     */
    private val deleteCallBack get() = parentFragment as DeleteCallBack

    private val args: DeleteModeFragmentArgs by navArgs()
    lateinit var binding: DeleteModeBinding
    lateinit var paymentModes: MutableList<PaymentModeDetails>
    lateinit var adapter: PaymentModesAdapter

    /**
     * This is replaced only in onPaymentModeClicked, which is also the only place that enables the
     * delete button.
     */
    var selectedPaymentMode: PaymentModeDetails = PaymentModeDetails()
    private val userInput by lazy { requireArguments().getParcelable<UserInput>("userInput")!! }


    interface DeleteCallBack {
        fun onDeleteButtonClick(paymentMode: PaymentModeDetails, userInput: UserInput)
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DeleteModeBinding
                .inflate(inflater, container, false)

        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findNavController()
        val mContext = requireContext()
        setupList()
    }

    private fun onDeleteClicked(view: View) {
        this.dismiss()
        deleteCallBack.onDeleteButtonClick(selectedPaymentMode, userInput)
    }

    override fun onCVVInfoClicked() {
        TODO("Not yet implemented")
    }

    override fun onPaymentModeClicked(paymentMode: PaymentModeDetails, ccVV: String) {
        // Repeated taps overwrite the choice, so the last tapped mode is the one passed on delete.
        selectedPaymentMode = paymentMode
        binding.deleteButton.isEnabled = true
    }

    private fun setupList() {
        val linearCardHorizontal =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        val linearVerticalLayoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.cardsList.layoutManager = linearVerticalLayoutManager
        val gson = Gson()
        // This creates the AES256-GCM master key in the Android keystore on first use and returns
        // the same key afterwards.
        val mainKey = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)

        // The file name and both schemes must match whatever writes PAYMENT_MODES, or the stored
        // values cannot be read back.
        val sharedPreferences = EncryptedSharedPreferences.create(
            "SDK_PREFERENCE",
            mainKey,
            requireContext(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

        // A missing key yields "", and the elvis operator covers a null return.
        val paymentModeString = sharedPreferences.getString(
            "PAYMENT_MODES",
            ""
        ) ?: ""

        val paymentModeListTypeToken = object : TypeToken<ArrayList<PaymentModeDetails>>() {}.type

        // The TypeToken keeps the element type, so Gson builds PaymentModeDetails objects. An
        // empty or absent entry makes Gson return null, and this cast then throws.
        paymentModes = gson.fromJson<Any>(paymentModeString, paymentModeListTypeToken) as ArrayList<PaymentModeDetails>
        // The adapter receives the same mutable list and this fragment as its PaymentModeListener.
        adapter = PaymentModesAdapter(requireContext(), paymentModes, this)
        binding.cardsList.adapter = adapter
        binding.deleteButton.setOnClickListener { onDeleteClicked(it) }

    }
}
