/*
 * Shows a bottom sheet for paying a contest entry: it totals the entry fee over the selected
 * teams, takes off any applied promocode and pays from the wallet balance stored in PrefUtil.
 * computeAmounts is the single source for both the wallet-used label and the pay button, so every
 * change to the promocode or the stored user must be followed by updateWalletText and
 * updatePayButton. Confirming hands the promocode code back through onPromocodeConfirmed, but only
 * once the wallet covers the whole discounted price.
 */
package com.selbevo.main.dashboard.home.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.selbevo.R
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.match_details.MyTeamModel
import com.selbevo.api.model.profile.Promocode
import com.selbevo.api.model.profile.response.ResLeaderShipBoard
import com.selbevo.api.model.profile.response.ResProfile
import com.selbevo.base.BaseBottomSheetDialog
import com.selbevo.base.scope
import com.selbevo.databinding.FrgPaymentBinding
import com.selbevo.helper.Event
import com.selbevo.helper.util.PrefUtil
import com.selbevo.helper.util.ToastUtil
import com.selbevo.helper.util.formatDouble
import com.selbevo.main.dashboard.matchdetails.adapter.MyTeamListAdapter
import com.selbevo.main.dashboard.profile.fragment.PromocodeFragment
import com.selbevo.main.dashboard.profile.model.ProfileModel
import com.selbevo.main.dashboard.profile.view.ProfileView
import org.greenrobot.eventbus.EventBus
import kotlin.math.min

class PaymentBSDFragment(
    val matchId: String?,
    val entryFee: Double,
    val selectedTeams: List<MyTeamModel>,
    val gameCategory: String,
    val onPromocodeConfirmed: ((String?) -> Unit)?,
) : BaseBottomSheetDialog(), MyTeamListAdapter.MyTeamClickListeners, ProfileView {

    /**
     * Showing is skipped while the fragment is already added, so repeated show calls do not attach
     * the dialog a second time.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (isAdded.not()) {
            super.show(manager, tag)
        }
    }

    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so first access must come from a single
     * thread.
     */
    val prefUtil: PrefUtil by lazy(LazyThreadSafetyMode.NONE) { scope.get<PrefUtil>() }

    val profileModel by lazy { ProfileModel(this) }

    lateinit var binding: FrgPaymentBinding

    /**
     * Holds the promocode picked in PromocodeFragment; null means no discount, and computeAmounts
     * reads it on every refresh.
     */
    var appliedPromocode: Promocode? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FrgPaymentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.tvTeamCount.text = resources.getQuantityString(
            R.plurals.team_count,
            selectedTeams.size,
            selectedTeams.size
        )

        // The label shows the total followed by the fee times the team count, so 25.0 with 3 teams
        // gives the total 75 and then 25x3 in parentheses.
        val poolPrice = (entryFee * selectedTeams.size).formatDouble(0, 3) +
                " (${entryFee.formatDouble(0, 3)}x${selectedTeams.size})"

        binding.tvPoolPrice.text = getString(R.string.currency_amount, poolPrice)

        updateWalletText()
        updatePayButton()

        // The adapter gets its own ArrayList copy, so changes it makes to its list do not reach
        // selectedTeams.
        binding.rvTeams.adapter = MyTeamListAdapter(
            requireContext(),
            ArrayList<MyTeamModel>().apply { addAll(selectedTeams) },
            this,
            MatchStatus.Upcoming,
            gameCategory,
            false,
            true,
            layoutRes = R.layout.row_my_team_payment
        )

        setupClickListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    // region Business logic

    /** Returns the price after the promocode and the part of it paid from the wallet. */
    fun computeAmounts(): Pair<Double, Double> {
        val user = prefUtil.getUser()
        // A missing user or a balance string that does not parse counts as an empty wallet.
        val walletBalance = user?.nCurrentTotalBalance?.toDoubleOrNull() ?: 0.0
        val poolPrice = entryFee * selectedTeams.size
        val afterPromoPrice = poolPrice - (appliedPromocode?.discount ?: 0.0)
        // Example: a fee of 50 for 2 teams gives 100, and a discount of 20 leaves 80; a balance of
        // 60 uses 60, while a balance of 100 uses only 80.
        val walletUsed = min(walletBalance, afterPromoPrice)
        return Pair(afterPromoPrice, walletUsed)
    }

    fun updatePayButton() {
        val (afterPromoPrice, walletUsed) = computeAmounts()
        // This is the part the wallet does not cover, so with 80 due and 60 in the wallet the
        // button shows 20.
        val remainder = afterPromoPrice - walletUsed
        binding.btnPay.text = getString(R.string.pay_amount, remainder.formatDouble(0, 3))
    }

    fun updateWalletText() {
        val (_, walletUsed) = computeAmounts()
        binding.tvWalletUsed.text = getString(R.string.currency_amount, walletUsed.formatDouble(0, 3))
    }

    fun setupClickListeners() {
        binding.btnClose.setOnClickListener { onCloseClick(it) }
        binding.btnApplyPromocode.setOnClickListener { onApplyPromocodeClick(it) }
        binding.btnRemovePromocode.setOnClickListener { onRemovePromocodeClick(it) }
        binding.btnPay.setOnClickListener { onConfirmClick(it) }
    }

    // endregion

    // region Callbacks

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * The picker gets the undiscounted pool total, matchId and the team count; its callback then
     * stores the choice and refreshes both amounts.
     */
    private fun onApplyPromocodeClick(view: View) {
        val promocodeFragment = PromocodeFragment(
            (entryFee * selectedTeams.size).formatDouble(0, 3),
            matchId,
            selectedTeams.size,
            object : PromocodeFragment.OnPromocodeSelectListener {
                override fun onPromocodeSelected(promocode: Promocode) {
                    binding.btnApplyPromocode.text = getString(R.string.promocode_applied, promocode?.code)
                    binding.llPromocodeApplied.setVisibility(View.VISIBLE)
                    binding.btnApplyPromocode.setVisibility(View.GONE)
                    binding.tvDiscount.text = getString(
                        R.string.currency_amount,
                        promocode?.discount?.let { it.formatDouble(0, 3) }
                    )
                    binding.llDiscount.setVisibility(View.VISIBLE)
                    appliedPromocode = promocode
                    updateWalletText()
                    updatePayButton()
                }
            }
        )
        promocodeFragment.show(childFragmentManager, promocodeFragment.tag)
    }

    private fun onRemovePromocodeClick(view: View) {
        binding.tvPromocode.text = null
        binding.llPromocodeApplied.setVisibility(View.GONE)
        binding.btnApplyPromocode.setVisibility(View.VISIBLE)
        binding.llDiscount.setVisibility(View.GONE)
        // Clearing the promocode before the refresh calls lets computeAmounts go back to the full
        // pool price.
        appliedPromocode = null
        updateWalletText()
        updatePayButton()
    }

    private fun onConfirmClick(view: View) {
        val (afterPromoPrice, walletUsed) = computeAmounts()
        // When anything is left to pay, the click does nothing and the sheet stays open.
        if (afterPromoPrice > walletUsed) return
        onPromocodeConfirmed?.invoke(appliedPromocode?.code)
        dismiss()
    }

    // endregion

    // region ProfileView

    override fun showProfile(resProfile: ResProfile) {
        // The new user is stored first because computeAmounts reads the wallet balance back from
        // prefUtil.
        prefUtil.setUser(resProfile.user)
        prefUtil.setUserName(resProfile.user?.username.toString())
        EventBus.getDefault().post(Event.Deposit)
        updateWalletText()
        updatePayButton()

        val (_, walletUsed) = computeAmounts()
        // The simulated click goes through onConfirmClick, which confirms only when the discounted
        // price is not above the wallet amount used.
        if (walletUsed == 0.0) binding.btnPay.performClick()
    }

    override fun onProfileUpdated(baseResponse: BaseResponse) {

    }
    // endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On an OK result for request code 104, the profile is fetched again through profileModel.
        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            profileModel.fetchProfile(PaymentBSDFragment::class.java)
        }
    }

    override fun showLeaderboard(resLeaderShipBoard: ResLeaderShipBoard) {}
    override fun onResponseFailure(errorMessage: String, status: Int, code: Int) {
        ToastUtil.showErrorToast(errorMessage, view)
    }
    override fun onItemClick(myTeamModel: MyTeamModel, position: Int) {}
    override fun onEditClick(myTeamModel: MyTeamModel) {}
    override fun onLineupsClick(myTeamModel: MyTeamModel) {}
    override fun onShareClick(myTeamModel: MyTeamModel) {}
}
