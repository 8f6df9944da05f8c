/*
 * Shows a bottom sheet that lists promo codes and validates the one the user chooses for a given
 * amount, match league and contest. When the activity is created, it fills the list through
 * DepositModel and shows a placeholder while the request runs. A row's button and the typed code's
 * apply button both call checkPromocode with the same amount, league id and contest id. A
 * successful check passes the promo code to OnPromocodeSelectListener and dismisses the sheet. A
 * failure hides the placeholder and shows a toast.
 */
package com.selbevo.main.dashboard.profile.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import com.selbevo.R
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.profile.Promocode
import com.selbevo.api.model.profile.response.ResCheckPromocode
import com.selbevo.api.model.profile.response.ResDepositAmount
import com.selbevo.api.model.profile.response.ResDepositValidation
import com.selbevo.api.model.profile.response.ResPromocodes
import com.selbevo.base.BaseAdapter
import com.selbevo.base.BaseBottomSheetDialog
import com.selbevo.databinding.FrgPromocodeBinding
import com.selbevo.databinding.RowPromocodeBinding
import com.selbevo.helper.util.ToastUtil
import com.selbevo.helper.util.hideSoftInput
import com.selbevo.main.dashboard.profile.model.DepositModel
import com.selbevo.main.dashboard.profile.view.DepositView
import com.google.android.material.bottomsheet.BottomSheetBehavior

class PromocodeFragment(
    private val amount: String,
    private val matchLeagueId: String?,
    private val contestId: Int?,
    private val onPromocodeSelectListener: OnPromocodeSelectListener
) : BaseBottomSheetDialog(), DepositView {

    lateinit var binding: FrgPromocodeBinding

    /**
     * Lazy, so the model that gets this fragment as its view is only built on first use in
     * onActivityCreated or in a click.
     */
    private val depositModel = lazy {
        DepositModel(this)
    }

    /**
     * The adapter is given this same list. showPromocodes refills it in place and then notifies,
     * so the adapter sees the new items.
     */
    private val promocodes = arrayListOf<Promocode>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FrgPromocodeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each row puts the code into promocodeDescription and the description into promocodeText,
        // and hides promocodeText when the description is null or empty.
        binding.recyclerView.adapter = BaseAdapter(
            R.layout.row_promocode, promocodes,
            { binding: RowPromocodeBinding, position: Int, promocode: Promocode ->
                binding.promocodeDescription.text = promocode.code
                if (promocode.description.isNullOrEmpty()){
                    binding.promocodeText.visibility = View.GONE
                }else{
                    binding.promocodeText.visibility = View.VISIBLE
                    binding.promocodeText.text = promocode.description
                }
            },
            R.id.button,
            { view: View, promocode: Promocode, _: Int ->
                if (view.id == R.id.button){
                    // Tapping a row's button checks that row's code, with a null code sent as an
                    // empty string. The placeholder stays up until onPromocodeChecked or
                    // onResponseFailure hides it.
                    binding.placeholderView.visibility = View.VISIBLE
                    promocode.code
                    depositModel.value.checkPromocode(matchLeagueId, promocode.code ?: "", amount, contestId, PromocodeFragment::class.java)
                }
            }
        )
        setUpBottomSheet()
        setUpListeners()
        // The placeholder stays visible until showPromocodes or onResponseFailure hides it.
        binding.placeholderView.visibility = View.VISIBLE
        depositModel.value.fetchPromocodes(matchLeagueId, PromocodeFragment::class.java)
    }

    private fun setUpListeners(){
        binding.textView.setOnClickListener(::onApplyClick)
        binding.imageView.setOnClickListener(::onCancelClick)
        binding.editText.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // The apply button is shown only while the field holds text. Text made only of
                // spaces still shows it, and onApplyClick's trim then sends an empty code.
                if (binding.editText.text.toString().isEmpty()){
                    binding.textView.visibility = View.GONE
                }else{
                    binding.textView.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun setUpBottomSheet() {
        if (dialog != null) {
            // design_bottom_sheet is the Material container that holds this sheet. Stretching it
            // to MATCH_PARENT lets the sheet grow to full height.
            val bottomSheet: View = dialog!!.findViewById<View>(R.id.design_bottom_sheet)!!
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Posted so that it runs after layout, when view.measuredHeight has a real value for
            // the peek height.
            view?.post {
                expandBottomSheet(bottomSheet)
            }
        }
    }

    // Peek height follows the measured content height; the sheet's container gets a transparent background.
    private fun expandBottomSheet(bottomSheet: View) {
        // Expects the view's parent to be a child of a CoordinatorLayout whose behavior is a
        // BottomSheetBehavior. Otherwise these casts throw.
        val layoutParams: CoordinatorLayout.LayoutParams = (view?.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior: BottomSheetBehavior<*> = layoutParams.behavior as BottomSheetBehavior<*>
        behavior.peekHeight = view!!.measuredHeight
        (bottomSheet.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    private fun onCancelClick(view: View){
        dismiss()
    }

    private fun onApplyClick(view: View){
        binding.placeholderView.visibility = View.VISIBLE
        val code = binding.editText.text.toString().trim()
        depositModel.value.checkPromocode(matchLeagueId, code, amount, contestId, PromocodeFragment::class.java)
    }

    override fun dismiss() {
        // Closes the keyboard before dismissing. The context!! requires the fragment to still be
        // attached.
        view?.hideSoftInput(context!!)
        super.dismiss()
    }

    override fun showPromocodes(resPromocodes: ResPromocodes) {
        binding.placeholderView.visibility = View.GONE
        promocodes.clear()
        // A null promocodeList clears the list and leaves it empty.
        promocodes.addAll(resPromocodes.promocodeList ?: emptyList())
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onPromocodeChecked(response: ResCheckPromocode) {
        binding.placeholderView.visibility = View.GONE
        // The listener gets the promo code returned by the server's check, not the row object or
        // the typed text.
        onPromocodeSelectListener.onPromocodeSelected(response.promocode)
        dismiss()
    }

    override fun onResponseFailure(errorMessage: String, requestCode: Int, extra: Int) {
        binding.placeholderView.visibility = View.GONE
        ToastUtil.showErrorToast(errorMessage, view)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // The isAdded check stops this instance from being shown again while it is already added.
        if (!isAdded){
            super.show(manager, tag)
        }
    }

    /**
     * These DepositView callbacks are left empty. This sheet only uses the promo code list and
     * promo code check results.
     */
    override fun showDepositAmount(resDepositAmount: ResDepositAmount) {
    }

    override fun showBanners(resBannerList: ResBannerList) {
    }

    override fun onDepositValidated(response: ResDepositValidation) {
    }

    interface OnPromocodeSelectListener{
        fun onPromocodeSelected(promocode: Promocode)
    }
}
