/*
 * Runs the form for creating a private contest: the user enters a name, contest size and entry
 * fee, and the form works out a total payout before moving on to the winning breakup screen.
 * initData requests validation limits first, and isFormValid rejects every input until that
 * response has been stored. Each edit, toggle or currency change cancels payoutTimer and starts a
 * new one, so the payout request is sent only after input pauses for a second. When the request
 * succeeds, payout is set, and Continue then copies the form values into the arguments bundle and
 * opens WinningBreakupFrag.
 */
package com.selbevo.main.dashboard.matchdetails.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import com.selbevo.Constants
import com.selbevo.R
import com.selbevo.analytics.CleverTap
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.match_details.response.ResCreatePrivateContest
import com.selbevo.api.model.private_league.response.ResCalculateEntryFee
import com.selbevo.api.model.private_league.response.ResCalculateTotalPayout
import com.selbevo.api.model.private_league.response.ResContestCodeCheck
import com.selbevo.api.model.private_league.response.ResPrivateLeagueValidation
import com.selbevo.api.model.private_league.response.ResWinningBreakup
import com.selbevo.base.BaseAct
import com.selbevo.base.BaseFrag
import com.selbevo.databinding.FragCreateContestBinding
import com.selbevo.helper.EditTextLayout
import com.selbevo.helper.custom.CurrencyTextView
import com.selbevo.helper.tooltip.ClosePolicy
import com.selbevo.helper.tooltip.Tooltip
import com.selbevo.helper.util.afterTextChangedDelayed
import com.selbevo.helper.util.formatIndianNumber
import com.selbevo.main.dashboard.matchdetails.model.PrivateLeagueModel
import com.selbevo.main.dashboard.matchdetails.view.PrivateLeagueView
import com.selbevo.main.dashboard.more.PointSystemAct
import com.selbevo.main.how_to_play.activity.HowToPlayAct
import com.selbevo.sdk.FantasySportsSDK
import org.koin.android.ext.android.inject
import retrofit2.Call

class CreateContestFrag : BaseFrag<FragCreateContestBinding>(R.layout.frag_create_contest), View.OnClickListener, PrivateLeagueView,
    EditTextLayout.OnStateChangedListener {

    companion object{
        /**
         * Fallback for the total payout stored in the arguments when payout has no totalPayout.
         */
        const val defaultInt = 0
    }

    /**
     * The selected type goes to getTotalPayout and is also stored as a Serializable in the
     * arguments passed on by Continue.
     */
    enum class PrizePoolType(val code: String) {
        CROWN("CW"),
        CASH("R")
    }

    private val className: String = this::class.java.simpleName
    private val privateLeagueModel: PrivateLeagueModel by lazy {
        PrivateLeagueModel(this)
    }
    /**
     * Holds the Call from the latest payout request so that onAfterTextChanged can cancel it
     * before a new request is scheduled.
     */
    private var pendingPayoutCall: Call<ResCalculateTotalPayout>? = null
    /**
     * Falls back to "CRICKET" when the arguments are missing or have no value under this key; the
     * point system and how-to-play screens both receive this value.
     */
    private val gameCategory: String by lazy { arguments?.getString("85") ?: "CRICKET" }

    private var prizePoolType: PrizePoolType? = null

    /**
     * The value is cast without a null check, so the fragment must be started with a MatchModel in
     * its arguments.
     */
    private val matchModel: MatchModel by lazy {
        arguments?.getSerializable("84") as MatchModel
    }
    /**
     * Set only by onPrivateLeagueValidationSuccess; isFormValid checks isInitialized so that no
     * limit is read before it arrives.
     */
    private lateinit var validationResponse: ResPrivateLeagueValidation
    val cleverTap: CleverTap by inject()

    private var tooltip: Tooltip? = null

    override fun initData() {
        // setListeners must run before btnCrown.performClick below, otherwise the click reaches no
        // listener and prizePoolType stays null.
        cleverTap.createPrivateContestOpened()
        setListeners()
        showProgress()
        privateLeagueModel.callValidationAPI(javaClass)
        with(binding.myToolbar) {
            setSubtitleVisible(true)
            subtitle = matchModel.teamA?.teamShortName + " " + getString(R.string.vs) + " " + matchModel.teamB?.teamShortName
            timer.setDateTime(matchModel.matchStartTime.toString())
        }
        // Continue stays disabled until a payout response comes back, or until
        // removeLoadingViewOnUi sees both fields filled.
        binding.tvContinue.isEnabled = false
        binding.btnCrown.performClick()
        resetPayoutLabels()

        binding.txtSelectCurrency.visibility = View.GONE
        binding.btnCrown.visibility = View.GONE
        binding.btnCash.visibility = View.GONE
        onClick(binding.btnCrown) // with the currency choice hidden, a contest is in crowns
    }

    override fun onPrivateLeagueValidationSuccess(response: ResPrivateLeagueValidation) {
        hideProgress()
        validationResponse = response
    }

    override fun showLoadingViewOnUi() {
            binding.progressMaxPrize.visibility = View.VISIBLE
            binding.tvContinue.isEnabled = false
            resetPayoutLabels()
    }

    override fun removeLoadingViewOnUi() {
        binding.progressMaxPrize.visibility = View.GONE
        // Only the two fields are checked, not payout, so Continue can become enabled while payout
        // is still null; in that case onClick requests the payout before anything else.
        binding.tvContinue.isEnabled = binding.edtContestSize.getCleanText().isNotEmpty() && binding.edtEntryFee.getCleanText().isNotEmpty()
    }

    /**
     * Failures clear both the full-screen progress and the payout spinner, so the form is not left
     * blocked whichever request failed.
     */
    override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {
        hideProgress()
        removeLoadingViewOnUi()
        showToast(errorMessage)
        resetPayoutLabels()
    }

    /**
     * Both switches change the payout inputs, so a toggle goes through the same debounced restart
     * that text edits use.
     */
    private fun onBonusToggled(button: CompoundButton, toggled: Boolean) {
        onAfterTextChanged()
    }

    /**
     * Only one timer is live at a time: every caller cancels the old timer before it assigns a new
     * one.
     */
    private var payoutTimer: StartTimer? = null

    private var payout: ResCalculateTotalPayout.Payout? = null

    /**
     * Only onFinish does any work; the 800 ms tick interval has no effect because onTick is empty.
     * With millis 0, as Continue uses, onFinish runs almost at once.
     */
    inner class StartTimer(millis: Long, val frag: CreateContestFrag) : CountDownTimer(millis, 800) {
        override fun onFinish() {
            // Each guard is checked again when the timer fires, because the fields may have
            // changed during the delay.
            if (!frag.binding.edtContestSize.hasText() || !frag.binding.edtEntryFee.hasText()) {
                return
            }
            if (frag.prizePoolType == null) {
                return
            }
            if (!frag.isFormValid()) {
                return
            }
            frag.showLoadingViewOnUi()
            // isFormValid has already required the contest size to parse as an Int, so toInt here
            // does not meet text that cannot be parsed.
            frag.pendingPayoutCall = frag.privateLeagueModel.getTotalPayout(
                frag.binding.edtContestSize.editText.text.toString().trim().toInt(),
                frag.binding.edtEntryFee.editText.text.toString().trim().toIntOrNull() ?: 0,
                frag.binding.tvPrivateSwitch.isChecked,
                frag.binding.tvPerTeamSwitch.isChecked, frag.prizePoolType!!, javaClass
            )
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    private fun resetPayoutLabels() {
        binding.tvPrizePool.text = "-"
        binding.tvBonusCredited.text = "-"
    }

    /**
     * A when picks the first branch that matches, so the empty branches (missing name, missing or
     * non-numeric size or fee, no prize type) end the checks and fall through to return false
     * without a toast. Only limit breaches show the server's message and clear the payout labels.
     * Example: with a size max of 100, a size of 150 shows maxMessage and returns false.
     */
    private fun isFormValid(): Boolean {
        if (!::validationResponse.isInitialized) return false
        when {
            !binding.etName.hasText() -> {
            }

            !binding.edtContestSize.hasText() || binding.edtContestSize.editText.text.toString().toIntOrNull() == null -> {
            }

            binding.edtContestSize.editText.text.toString().toIntOrNull()?.let {
                // If the max is missing, the limit becomes -1, so any size of 0 or more is
                // rejected; a missing min also becomes -1 and then rejects nothing at or above it.
                it > (validationResponse.data?.contestSizeValidation?.max ?: -1)
            } == true -> {
                validationResponse.data?.contestSizeValidation?.maxMessage?.let { showToast(it) }
                resetPayoutLabels()
                return false
            }

            binding.edtContestSize.editText.text.toString().toIntOrNull()?.let {
                it < (validationResponse.data?.contestSizeValidation?.min ?: -1)
            } == true -> {
                validationResponse.data?.contestSizeValidation?.minMessage?.let { showToast(it) }
                resetPayoutLabels()
                return false
            }

            !binding.edtEntryFee.hasText() || binding.edtEntryFee.editText.text.toString().toIntOrNull() == null -> {
            }

            // The entry fee is checked against contestPrizeValidation in the same way the size is
            // checked against contestSizeValidation, including the -1 fallbacks.
            binding.edtEntryFee.editText.text.toString().toIntOrNull()?.let {
                it > (validationResponse.data?.contestPrizeValidation?.max ?: -1)
            } == true -> {
                validationResponse.data?.contestPrizeValidation?.maxMessage?.let { showToast(it) }
                resetPayoutLabels()
                return false
            }

            binding.edtEntryFee.editText.text.toString().toIntOrNull()?.let {
                it < (validationResponse.data?.contestPrizeValidation?.min ?: -1)
            } == true -> {
                validationResponse.data?.contestPrizeValidation?.minMessage?.let { showToast(it) }
                resetPayoutLabels()
                return false
            }

            prizePoolType == null -> {
            }

            else -> return true
        }
        return false
    }

    @SuppressLint("SetTextI18n")
    private fun setListeners() {
        binding.myToolbar.backIcon.setOnClickListener { onBackClicked(it) }
        binding.tvContinue.setOnClickListener(this)
        binding.etName.setStateChangedListener(this)
        binding.btnCrown.setOnClickListener(this)
        binding.btnCash.setOnClickListener(this)
        binding.tvInfo.setOnClickListener(this)
        binding.tvPrivateSwitch.setOnCheckedChangeListener { button, toggled -> onBonusToggled(button, toggled) }
        binding.tvPerTeamSwitch.setOnCheckedChangeListener { button, toggled -> onBonusToggled(button, toggled) }

        binding.myToolbar.rightIcon.setOnClickListener { onPointSystemClicked(it) }
        binding.myToolbar.logo.setOnClickListener { onHowToPlayClicked(it) }
        // Name edits are only reported to analytics; they do not restart the payout timer here,
        // because the state-change listener on etName already calls onAfterTextChanged.
        binding.etName.editText.afterTextChangedDelayed(onTextChanged = {
        }, afterTextChanged = {
            cleverTap.clickedOnPrivateContestName(it)
        }
        )
        // On each keystroke, any earlier payout result is dropped and the one-second debounce
        // restarts. When either field is empty, the spinner and labels are cleared straight away,
        // because onFinish will then send nothing.
        binding.edtContestSize.editText.afterTextChangedDelayed(onTextChanged = {
            binding.tvContinue.isEnabled = false
            payout = null
            payoutTimer?.cancel()
            payoutTimer = StartTimer(1_000, this)
            payoutTimer?.start()
            if (binding.edtContestSize.getCleanText().isEmpty() || binding.edtEntryFee.getCleanText().isEmpty()) {
                removeLoadingViewOnUi()
                resetPayoutLabels()
            }
        }, afterTextChanged = {
            cleverTap.clickedOnPrivateContestSize(it)
        }
        )
        // Same debounce as the contest size field, because the entry fee is the other input to the
        // payout.
        binding.edtEntryFee.editText.afterTextChangedDelayed(onTextChanged = {
            binding.tvContinue.isEnabled = false
            payout = null
            payoutTimer?.cancel()
            payoutTimer = StartTimer(1_000, this)
            payoutTimer?.start()
            if (binding.edtContestSize.getCleanText().isEmpty() || binding.edtEntryFee.getCleanText().isEmpty()) {
                removeLoadingViewOnUi()
                resetPayoutLabels()
            }
        }, afterTextChanged = {
            cleverTap.clickedOnPrivateContestEntryFee(it)
        }
        )
        binding.myToolbar.secondIcon.setOnClickListener { onHelpClicked(it) }
    }

    private fun onHelpClicked(it: View?) {
        // The help action goes to the SDK host's listener; if no listener is set, the click does
        // nothing.
        FantasySportsSDK.sdkInstance.listener?.handleFSActions(Constants.getHelpAction())
    }

    private fun onBackClicked(it: View?) {
        activity?.onBackPressed()
    }

    private fun onPointSystemClicked(view: View) {
        val bundle = Bundle()
        bundle.putString("143", gameCategory)
        startActivityAnimated(this@CreateContestFrag, PointSystemAct::class.java, bundle)
    }

    private fun onHowToPlayClicked(view: View) {
        val data = Constants.getHowToPlay(gameCategory)
        // An empty how-to-play list shows a toast instead of opening an empty screen.
        if (data.isNotEmpty()) {
            startActivityAnimated(this@CreateContestFrag, HowToPlayAct::class.java, bundleOf("139" to data))
        } else {
            showToast(getString(R.string.no_data_found))
        }
    }

    fun onCreateContestSuccess(response: ResCreatePrivateContest) {
    }

    fun onContestCodeChecked(resContestCodeCheck: ResContestCodeCheck) {
    }

    fun onEntryFeeCalculated(resCalculateEntryFee: ResCalculateEntryFee) {
    }

    fun onWinningBreakupLoaded(resWinningBreakup: ResWinningBreakup) {
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            binding.tvContinue.id -> {
                if (isFormValid()) {
                    // Continue does two jobs: with no payout yet, it starts a zero-delay timer to
                    // fetch one; with a payout, it moves on. So a first tap may only fetch the
                    // payout, and a second tap proceeds.
                    if (payout == null) {
                        binding.tvContinue.isEnabled = false
                        payout = null
                        payoutTimer?.cancel()
                        payoutTimer = StartTimer(0, this)
                        payoutTimer?.start()
                    } else {
                        // Values are written into the fragment's own arguments, which are created
                        // if absent, so the bundle passed on also keeps the match and category
                        // entries.
                        arguments ?: kotlin.run { arguments = Bundle() }
                        arguments?.putString(
                            "147",
                            binding.etName.editText.text.toString().trim()
                        )
                        arguments?.putInt(
                            "145",
                            binding.edtContestSize.editText.text.toString().toInt()
                        )
                        // totalPayout is parsed from text to an Int, and defaultInt is used when
                        // it is absent.
                        arguments?.putInt("146", payout?.totalPayout?.toInt() ?: defaultInt)
                        arguments?.putBoolean("148", binding.tvPrivateSwitch.isChecked)
                        arguments?.putBoolean("149", binding.tvPerTeamSwitch.isChecked)
                        // The fee was checked with toIntOrNull in isFormValid, so any text that
                        // passed also parses as a Double.
                        arguments?.putDouble("150", binding.edtEntryFee.editText.text.toString().trim().toDouble())
                        arguments?.putSerializable("151", prizePoolType!!)
                        arguments?.putBoolean("153", binding.btnCrown.isSelected)
                        (activity as BaseAct<*>).addFragmentDefault(
                            WinningBreakupFrag(),
                            R.id.x0,
                            true,
                            bundle = arguments
                        )
                    }
                    cleverTap.clickedOnPrivateContestContinue()
                }
            }

            // Switching currency changes the label formatting and the prize type, then drops the
            // current payout and restarts the debounce so the payout is recalculated for the new
            // type.
            binding.btnCrown.id -> {
                binding.btnCash.isSelected = false
                binding.btnCrown.isSelected = true
                binding.tvPrizePool.currencyType = CurrencyTextView.CurrencyType.CROWN
                binding.tvBonusCredited.currencyType = CurrencyTextView.CurrencyType.CROWN
                prizePoolType = PrizePoolType.CROWN
                binding.tvContinue.isEnabled = false
                payout = null
                payoutTimer?.cancel()
                payoutTimer = StartTimer(1_000, this)
                payoutTimer?.start()
            }
            binding.btnCash.id -> {
                binding.btnCash.isSelected = true
                binding.btnCrown.isSelected = false
                binding.tvPrizePool.currencyType = CurrencyTextView.CurrencyType.MONEY
                binding.tvBonusCredited.currencyType = CurrencyTextView.CurrencyType.MONEY
                prizePoolType = PrizePoolType.CASH
                binding.tvContinue.isEnabled = false
                payout = null
                payoutTimer?.cancel()
                payoutTimer = StartTimer(1_000, this)
                payoutTimer?.start()
            }
            binding.tvInfo.id -> {
                val tooltipText = getString(R.string.guaranteed_winning)
                val displayMetrics = resources.displayMetrics
                // Any tooltip already showing is dismissed first, so repeated taps never stack
                // popups.
                tooltip?.dismiss()
                val builder = Tooltip.Builder(requireContext())
                    .anchor(binding.tvInfo)
                builder.text(tooltipText)
                val styledBuilder = builder.styleId(R.style.TooltipStyle)
                // The tooltip width is capped below the screen width; for example, a 1080 px wide
                // display gives 1080 / 1.1 = 981.8, truncated to 981.
                styledBuilder.maxWidth((displayMetrics.widthPixels / 1.1).toInt())
                styledBuilder.arrow(true)
                styledBuilder.floatingAnimation(Tooltip.Animation.DEFAULT)
                // adjust the default close policy flags
                val policyBuilder = ClosePolicy.Builder()
                policyBuilder.flags = policyBuilder.flags and 2.inv() or 4 or 8
                styledBuilder.closePolicy(ClosePolicy(policyBuilder.flags))
                val popup = styledBuilder.create()
                tooltip = popup
                // Clearing the field once the popup hides means the next tap does not dismiss a
                // tooltip that is already gone.
                popup.doOnHidden {
                    tooltip = null
                }
                popup.doOnFailure {
                }
                popup.doOnShown {}
                popup.show(binding.tvInfo)
            }
        }
    }

    override fun onCalculateTotalPayoutSuccess(resCalculateTotalPayout: ResCalculateTotalPayout) {
        removeLoadingViewOnUi()
        // payout is assigned even when data is null, so a null body leaves Continue in its
        // fetch-first mode.
        payout = resCalculateTotalPayout.data
        if (resCalculateTotalPayout.data != null) {
            // The form is checked again because the inputs may have changed while the request was
            // in flight.
            binding.tvContinue.isEnabled = isFormValid()
            binding.tvPrizePool.text = getString(
                R.string.amount_with_currency,
                resCalculateTotalPayout.data?.totalPayout.orEmpty().formatIndianNumber(3)
            )
            // The credited bonus is creatorBonus minus creatorBonusGst, with a missing value taken
            // as 0; for example, 100.0 and 18.0 give 82.0, whose string form is then passed to
            // formatIndianNumber.
            binding.tvBonusCredited.text = getString(
                R.string.amount_with_currency,
                (((resCalculateTotalPayout.data?.creatorBonus ?: 0f) - (resCalculateTotalPayout.data?.creatorBonusGst ?: 0f)).toString()).formatIndianNumber(3)
            )
        } else {
            binding.tvPrizePool.text = "-"
            binding.tvBonusCredited.text = "-"
            binding.tvContinue.isEnabled = false
        }
    }

    override fun onTextChanged() {}

    /**
     * Reached from the etName state listener and from both switches; it cancels the last payout
     * Call before scheduling a new request one second later.
     */
    override fun onAfterTextChanged() {
        pendingPayoutCall?.cancel()
        if (binding.edtContestSize.childCount == 0 || binding.edtEntryFee.childCount == 0) {
            removeLoadingViewOnUi()
            resetPayoutLabels()
        }
        binding.tvContinue.isEnabled = false
        payout = null
        payoutTimer?.cancel()
        payoutTimer = StartTimer(1_000, this)
        payoutTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops a pending onFinish from using the binding after the fragment
        // is destroyed; any exception from cancel is swallowed.
        kotlin.runCatching {
            payoutTimer?.cancel()
        }
    }

    /**
     * Returns the fragment's simple class name as its request tag.
     */
    override fun getRequestTag() = className

}
