/*
 * Lets the user name a fantasy team and pick its captain and vice-captain from the players already
 * chosen in the hosting CreateTeamAct2, then either saves the team directly or, for ad-funded
 * joins, saves it only after a rewarded ad. initData reads the launch arguments, sets the action
 * button's label, builds the player list with role section headers, and checks the crown balance
 * against the entry fee. Captain and vice-captain taps flip flags on the shared player models and
 * record the chosen ids. The button's enabled state is recomputed on every row bind. onNextClicked
 * copies the flags back into the activity's player data, validates, and calls saveTeam.
 */
package com.selbevo.main.create_team.fragments

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import com.selbevo.JioAdsModule
import com.selbevo.R
import com.selbevo.analytics.CleverTap
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.api.model.match_details.MyTeamModel
import com.selbevo.api.model.match_details.MyTeamPlayerModel
import com.selbevo.api.model.match_details.ResJoinedLeague
import com.selbevo.api.model.match_details.ResMyTeam
import com.selbevo.api.model.match_details.ResSingleJoinedLeague
import com.selbevo.api.model.match_details.getPlayerRoleWholeName
import com.selbevo.api.model.match_details.getPlayerShortName
import com.selbevo.api.model.match_details.isCaptain
import com.selbevo.api.model.match_details.isViceCaptain
import com.selbevo.api.model.match_details.response.ResCreateTeam
import com.selbevo.api.model.match_details.response.ResDreamTeam
import com.selbevo.api.model.match_details.response.ResJoinLeague
import com.selbevo.api.model.match_details.response.ResJoinedMatchPlayers
import com.selbevo.api.model.match_details.response.ResLeagueInfoModel
import com.selbevo.api.model.match_details.response.ResMatchDetail
import com.selbevo.api.model.match_details.response.ResPlayerInfo
import com.selbevo.api.model.match_details.response.ResPlayerScore
import com.selbevo.api.model.match_details.response.ResPlayerStats
import com.selbevo.api.model.match_details.response.ResSeasonPoints
import com.selbevo.api.model.match_details.response.ResSharedTeamModel
import com.selbevo.api.model.match_details.response.ResTeamPlayers
import com.selbevo.api.model.match_details.response.ResponseAutoPickTeam
import com.selbevo.base.BaseAct
import com.selbevo.base.BaseAdapter
import com.selbevo.base.BaseFrag
import com.selbevo.databinding.FragSelectCaptainVcaptianBinding
import com.selbevo.databinding.RowSelectCpVcpBinding
import com.selbevo.helper.EditTextLayout
import com.selbevo.helper.custom.CurrencyTextView
import com.selbevo.helper.stickyheader.RecyclerSectionItemDecoration
import com.selbevo.helper.util.applyCurrencySpan
import com.selbevo.helper.util.formatDouble
import com.selbevo.helper.util.getIntOrZero
import com.selbevo.helper.util.getJsonObjectOrNull
import com.selbevo.helper.util.hideKeyboard
import com.selbevo.helper.util.insertCurrencyIcons
import com.selbevo.helper.util.loadImage
import com.selbevo.main.create_team.CreateTeamAct2
import com.selbevo.main.dashboard.matchdetails.activity.PlayerInfoBsd
import com.selbevo.main.dashboard.matchdetails.activity.TeamPreviewAct
import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.selbevo.sdk.FantasySportsSDK
import com.selbevo.sdk.ShareFSContest
import com.selbevo.utils.Utils
import com.google.gson.JsonElement
import com.galsavik.jioads.adinterfaces.JioAds
import org.koin.android.ext.android.inject
import java.util.regex.Pattern

class SelectCaptainViceCaptainFrag : BaseFrag<FragSelectCaptainVcaptianBinding>(R.layout.frag_select_captain_vcaptian),
    MatchDetailView, EditTextLayout.OnStateChangedListener {
    /**
     * Counts failed rewarded-ad loads. onNextClicked stops trying after ten.
     */
    var adAttempts = 0
    /**
     * Holds the same model objects as the activity's player data, because filter and flatMap keep
     * the references. Captain and vice-captain flags set here are therefore visible to the
     * activity as well.
     */
    var selectedPlayers = ArrayList<MyTeamPlayerModel>()
    lateinit var matchModel: MatchModel
    var matchKey: String = ""
    private val editUserTeamId: String? by lazy { arguments?.getString("93", "") }
    /**
     * Holds the last player info sheet so it can be dismissed before a new one is created.
     */
    private var playerInfoSheet: PlayerInfoBsd? = null
    var adsModule: JioAdsModule? = null
    private var teamName: String = ""
    private var isJoinByAds = false


    private val rewardedAdUnitId = "YOUR_AD_SPOT_ID"


    val cleverTap: CleverTap by inject()
    private val matchDetailModel: MatchDetailModel by lazy {
        MatchDetailModel(this)
    }
    private val entryFee: Double? by lazy {
        arguments?.getDouble("108")
    }

    /**
     * Set in initData when the crown balance is below the fee. While true, the row binder never
     * enables the action button.
     */
    private var isLowCrownBalance: Boolean = false
    /**
     * The captain and vice-captain ids are kept apart from the model flags. The button rule
     * compares these ids directly.
     */
    private var captainPlayerId: String? = null
    private var viceCaptainPlayerId: String? = null

    var useCrownCurrency = false


    /**
     * The ads module and the ads SDK are set up only when a context is attached.
     */
    override fun initData() {
        cleverTap.chooseCnAndVCOpened()
        context?.let {
            adsModule = JioAdsModule()
            JioAds.getInstance().init(it)

        }

        val bundle = arguments
        teamName = bundle?.getString("115") ?: ""
        // A missing or mistyped "84" argument makes this cast throw, so the match model is
        // required.
        matchModel = bundle?.getSerializable("84") as MatchModel
        matchKey = bundle.getString("85", "") ?: ""
        // The default of true applies only when the key is absent. The elvis fallback to false
        // applies only when there are no arguments at all.
        useCrownCurrency = arguments?.getBoolean("153", true) ?: false
        isJoinByAds = bundle.getBoolean("154")
        Utils.log(
            "CreateTeamAct.kt",
            message = "on create team activity Put SelectCaptain vc : isJoinByAds : $isJoinByAds "
        )
        // Flags "110", "111" and "109" choose the button label. With crown currency and a zero
        // fee, the label offers an ad or a free join. Otherwise it shows the amount, for example
        // 25.0 as formatted by formatDouble(1, 2), with the currency symbol turned into an icon.
        if (arguments?.getBoolean("110", false) == true) {
            if (useCrownCurrency && entryFee == 0.0)
                if (isJoinByAds) binding.btnNext.text = getString(R.string.watch_ad_to_join)
                else binding.btnNext.text = getString(R.string.join_for_free)
            else
                binding.btnNext.apply {
                    text = binding.btnNext.applyCurrencySpan(
                        getString(
                            R.string.join_for_amount,
                            (arguments?.getDouble("108") ?: 0.0).formatDouble(1, 2)
                        ), getString(R.string.balance_symbol),
                        if (useCrownCurrency) CurrencyTextView.CurrencyType.CROWN else CurrencyTextView.CurrencyType.MONEY
                    )

                }
        } else if (arguments?.getBoolean("111", false) == true) {
            if (useCrownCurrency && entryFee == 0.0)
                if (isJoinByAds) binding.btnNext.text = getString(R.string.watch_ad_to_join)
                else    binding.btnNext.text = getString(R.string.join_for_free)
            else

                binding.btnNext.apply {
                    text = binding.btnNext.applyCurrencySpan(
                        getString(
                            R.string.join_contest_for_amount,
                            (arguments?.getDouble("108") ?: 0.0).formatDouble(1, 2)
                        ), getString(R.string.balance_symbol),
                        if (useCrownCurrency) CurrencyTextView.CurrencyType.CROWN else CurrencyTextView.CurrencyType.MONEY
                    )
                }
        } else if (arguments?.getBoolean("109", false) == true) {
            // The first else binds to the inner if (isJoinByAds), despite the indentation, so this
            // branch behaves like the two above.
            if (useCrownCurrency && entryFee == 0.0)
                if (isJoinByAds)
                    binding.btnNext.text =  getString(R.string.watch_ad_to_join)
            else
                    binding.btnNext.text = getString(R.string.join_for_free)
            else
                binding.btnNext.apply {
                    text = binding.btnNext.applyCurrencySpan(
                        getString(
                            R.string.join_contest_for_amount,
                            (arguments?.getDouble("108") ?: 0.0).formatDouble(1, 2)
                        ), getString(R.string.balance_symbol),
                        if (useCrownCurrency) CurrencyTextView.CurrencyType.CROWN else CurrencyTextView.CurrencyType.MONEY
                    )
                }

        } else {
            // With no join flag set, the screen only saves. Clearing isJoinByAds makes
            // onNextClicked call saveTeam without an ad.
            isJoinByAds = false
            binding.btnNext.text = getString(R.string.save_team)
        }
        setUpClickListeners()


        // Collects every player marked as selected across all groups in the activity's live data.
        // If that data is null, the result is an empty list.
        val teamPlayersList = (activity as CreateTeamAct2).playersLiveData.value?.flatMap { item ->
            item.players?.filter { it.isPlayerSelected } ?: emptyList()
        } ?: ArrayList()

        selectedPlayers = teamPlayersList as ArrayList<MyTeamPlayerModel>
        // The passed-in team name is shown only when there are players. The cursor is placed at
        // its end.
        if (teamPlayersList.isNotEmpty()) {
            binding.edtCreateTeamTeamName.setText(teamName)
            binding.edtCreateTeamTeamName.editText.setSelection(binding.edtCreateTeamTeamName.getCleanText().length)
        }

        binding.rvPlayers.adapter = BaseAdapter(
            R.layout.row_select_cp_vcp,
            selectedPlayers,
            { binding: RowSelectCpVcpBinding, position: Int, model: MyTeamPlayerModel ->
                binding.apply {
                    // Basic info
                    tvPlayerName.text = model.getPlayerShortName()
                    // A null seasonPoints shows as the text "null", because toString is called on
                    // a nullable Int.
                    tvPoints.text = model.seasonPoints?.toInt().toString()
                    tvCaptainSelectedBy.text = getString(R.string.selected_by_count, model.captainTakenCount.toString())
                    // playerRole is asserted non-null, so a player without a role throws during
                    // binding.
                    tvPlayerRole.text = getString(model.playerRole!!.shortNameRes)
                    tvViceCaptainSelectedBy.text = getString(R.string.selected_by_count, model.viceCaptainTakenCount.toString())

                    // Images
                    ivPlayerProfile.loadImage(model.playerImg, R.drawable.ic_player_placeholder, 10)
                    // The team A placeholder is used only when the player's team id equals team
                    // A's id. Any other id, including null, gets the team B placeholder.
                    ivFlag.loadImage(
                        model.team?.image,
                        when (model.team?.iTeamId) {
                            matchModel.teamA?.teamId -> R.drawable.ic_team_a_placeholder
                            else -> R.drawable.ic_team_b_placeholder
                        },
                        10
                    )

                    // Selection state
                    containerCard.isSelected = model.isViceCaptain() || model.isCaptain()
                    tvC.isSelected = model.isCaptain()
                    tvVC.isSelected = model.isViceCaptain()

                    // Text states
                    tvVC.text =
                        if (model.isViceCaptain()) getString(R.string.vice_captain_selected_label) else getString(R.string.vice_captain_label)
                    tvC.text = if (model.isCaptain()) getString(R.string.captain_selected_label) else getString(R.string.captain_label)

                    // Button state
                    this@SelectCaptainViceCaptainFrag.binding.btnNext.isEnabled =
                        !isLowCrownBalance && captainPlayerId != viceCaptainPlayerId && !captainPlayerId.isNullOrEmpty() && !viceCaptainPlayerId.isNullOrEmpty()
                    adAttempts = 0 // Reset ad attempts
                }
            },
            listOf(
                R.id.tvC,
                R.id.tvVC,
                R.id.ivPlayerProfile
            ),
            { view: View, model: MyTeamPlayerModel, position: Int ->
                if (view.id == R.id.tvC) {
                    // Making a player captain clears that player's vice-captain flag and the
                    // captain flag of every other player. A null playerId leaves all flags
                    // untouched, but the id is still recorded.
                    captainPlayerId = model.playerId
                    selectedPlayers.forEach { item ->
                        when {
                            model.playerId != null -> {
                                when (item.playerId) {
                                    model.playerId -> {
                                        item.captain = 1
                                        item.viceCaptain = 0
                                    }

                                    else -> {
                                        item.captain = 0
                                    }
                                }
                            }
                        }

                    }
                    // A full refresh is needed because the tap changes up to two rows, plus the
                    // button state computed in the binder.
                    binding.rvPlayers.adapter?.notifyDataSetChanged()
                } else if (view.id == R.id.tvVC) {

                    // Mirrors the captain branch: the tapped player becomes vice-captain and loses
                    // the captain flag, and every other player's vice-captain flag is cleared.
                    viceCaptainPlayerId = model.playerId
                    selectedPlayers.forEach { item ->
                        when {
                            model.playerId != null -> {
                                when (item.playerId) {
                                    model.playerId -> {
                                        item.viceCaptain = 1
                                        item.captain = 0
                                    }

                                    else -> {
                                        item.viceCaptain = 0
                                    }
                                }
                            }
                        }

                    }
                    binding.rvPlayers.adapter?.notifyDataSetChanged()
                } else if (view.id == R.id.llPlayerName ||
                    view.id == R.id.llPlayerInfo ||
                    view.id == R.id.ivPlayerProfile
                ) {
                    // llPlayerName and llPlayerInfo are tested here but are not in the registered
                    // click ids. Only the profile image reaches this branch.
                    playerInfoSheet?.dismiss()
                    playerInfoSheet = PlayerInfoBsd.newInstance(
                        requireActivity() as BaseAct<*>, arrayListOf(model), matchModel,
                        matchKey, 0
                        , null
                    )
                }
            },
            null
        )

        resources.getDimensionPixelSize(R.dimen.section_header_height).let {
            RecyclerSectionItemDecoration(
                it,
                R.layout.row_section_header,
                sectionCallback = object : RecyclerSectionItemDecoration.SectionCallback {

                    // A header is drawn where a player's role differs from the previous row. With
                    // roles WK, BAT, BAT, AR, headers come at positions 1 and 3, while position 0
                    // always returns false.
                    override fun isSection(position: Int): Boolean {
                        if (position == 0) {
                            return false
                        } else {
                            val data = selectedPlayers[position]?.playerRole
                            val prevData = selectedPlayers[position - 1]?.playerRole

                            return data != prevData
                        }
                    }

                    // Returns an empty header title once the fragment is detached.
                    override fun getSectionHeader(position: Int): String {
                        context?.let {
                            return selectedPlayers[position]?.getPlayerRoleWholeName(
                                requireContext()
                            ).toString()
                        }
                        return ""
                    }
                }).run {
                binding.rvPlayers.addItemDecoration(this)
            }
        }

        // Seeds the ids from flags already set on the models, so the button rule also holds for a
        // team being edited.
        captainPlayerId = selectedPlayers.find { it.isCaptain() }?.playerId
        viceCaptainPlayerId = selectedPlayers.find { it.isViceCaptain() }?.playerId

        // With no team name passed in, the team count is fetched and onJsonElementSuccess builds a
        // default name from it.
        if (teamName.isBlank()) {
            // The count request is answered in onJsonElementSuccess, which fills in a default
            // name.
            matchDetailModel.getMyMatchTeamCount(matchModel.matchId.orEmpty())
        }

        arguments?.let { bundle ->
            val entryFee = bundle.getDouble("108")
            val crownBalance = prefUtil.getUser()?.nCurrentCrown?.toDouble() ?: 0.0
            // For example, a balance of 30 and a fee of 50 shows a shortfall of 20.0, disables the
            // button and sets isLowCrownBalance.
            if (crownBalance < entryFee) {
                binding.llLowCrownBalance.visibility = View.VISIBLE
                binding.btnNext.isEnabled = false
                isLowCrownBalance = true
                binding.tvLowCrownBalance.text = getString(
                    R.string.low_crown_balance_message, (entryFee - (prefUtil.getUser()
                        ?.nCurrentCrown?.toDouble() ?: 0.0)).toString()
                )

                binding.tvEarnMore.apply {
                    text = this.insertCurrencyIcons(getString(R.string.earn_more), getString(R.string.balance_symbol))
                }
            }else
                isLowCrownBalance=false
        }
        binding.tvEarnMore.setOnClickListener { onEarnMoreClicked(it) }
    }

    private fun setUpClickListeners() {
        binding.btnNext.setOnClickListener { onNextClicked(it) }
        binding.edtCreateTeamTeamName.setImeOption(EditorInfo.IME_ACTION_DONE)
        binding.btnTeamPreview.setOnClickListener { onTeamPreviewClicked(it) }
    }

    private fun onEarnMoreClicked(view: View) {
        // Hands a low-crown-balance action to the SDK listener. Nothing happens if no listener is
        // set.
        FantasySportsSDK.sdkInstance.listener
            ?.handleFSActions(ShareFSContest.LowCrownBalance("code=5503"))
    }

    private fun onTeamPreviewClicked(view: View) {
        // Rebuilds the selected list from the activity rather than using selectedPlayers. Both
        // hold the same selected models.
        if (activity is CreateTeamAct2) {
            val act = activity as CreateTeamAct2
            val teamPlayersList = ArrayList<MyTeamPlayerModel>()
            act.playersLiveData.value?.forEach { item ->
                teamPlayersList.addAll(item.players?.filter { it.isPlayerSelected } ?: emptyList())
            }


            val createTeam = TeamPreviewAct.createArgs(
                false,
                act.gameCategory,
                act.matchModel
            )



            // The preview reads its team from this static field, so the field must be set before
            // the activity is started.
            TeamPreviewAct.teamList = arrayListOf(MyTeamModel().apply { playerList = teamPlayersList })

            act.startActivityAnimated(TeamPreviewAct::class.java, createTeam, true)


        }
    }

    private fun onNextClicked(view: View) {

        (activity)?.hideKeyboard()
        // Stays true only if every validation below passes. The first failing check shows its
        // message and skips the rest.
        var flag = true

        val captain = selectedPlayers.find { it.isCaptain() }
        val viceCaptain = selectedPlayers.find { it.isViceCaptain() }
        // Writes the captain and vice-captain flags onto every player in the activity's data, not
        // just the selected ones. If no vice-captain exists, every viceCaptain flag becomes 0.
        // Nothing is written when there is no captain.
        if (captain != null && activity is CreateTeamAct2) {
            (activity as CreateTeamAct2).playersLiveData.value?.forEach { item ->
                item.players?.forEach { innerItem ->
                    when (innerItem.playerId) {
                        captain.playerId -> {
                            innerItem.captain = 1
                        }

                        else -> {
                            innerItem.captain = 0
                        }
                    }

                    when (innerItem.playerId) {
                        viceCaptain?.playerId -> {
                            innerItem.viceCaptain = 1
                        }

                        else -> {
                            innerItem.viceCaptain = 0
                        }
                    }
                }

            }
        }

        if (!binding.edtCreateTeamTeamName.hasText()) {
            showToast(getString(R.string.enter_team_name_error))
            binding.edtCreateTeamTeamName.requestFocus()
            flag = false
        } else if (!Pattern.compile("^[a-zA-Z0-9&&[\\S]]{1,10}$", Pattern.CASE_INSENSITIVE)
                .matcher(binding.edtCreateTeamTeamName.editText.text.toString()).matches()
        ) {
            with(binding.edtCreateTeamTeamName) {
                tv_error.visibility = View.VISIBLE
                tv_error.text = getString(R.string.team_name_invalid_error)
            }
            flag = false
        } else if (selectedPlayers.find { it.isCaptain() } == null) {
            showToast(getString(R.string.please_select_captain))
            flag = false
        } else if (selectedPlayers.find { it.isViceCaptain() } == null) {
            showToast(getString(R.string.please_select_vice_cap))
            flag = false
        }


        if (flag) {
            // In the ad path, the progress indicator stays up until the ad loads or fails.
            if (isJoinByAds) {
                showProgress()
                // Each failed load raises adAttempts. At ten attempts the button is disabled
                // instead of trying again.
                if (adAttempts < 10) {
                    adsModule?.cacheRewardedAd(
                        context as Activity,
                        rewardedAdUnitId,
                        object : JioAdsModule.RewardedAdsCallback {
                            override fun onAdReady() {
                                hideProgress()
                            }

                            override fun onAdFailed(error: String?) {
                                hideProgress()

                                adAttempts++

                                Toast.makeText(context, "Ad Load Failed: Try Again Soon",Toast.LENGTH_SHORT).show()
                            }

                            override fun onAdClosed(
                                isVideoCompleted: Boolean,
                                isEligibleForReward: Boolean
                            ) {
                                // The team is saved only when the ad reports reward eligibility.
                                // Closing without it shows a message and saves nothing.
                                if (isEligibleForReward) {
                                    when (activity) {
                                        is CreateTeamAct2 -> {

                                            (activity as CreateTeamAct2).saveTeam(binding.edtCreateTeamTeamName.getCleanText())
                                        }
                                    }
                                } else {
                                    Toast.makeText(
                                        context,
                                        "Not eligible to join the contest",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        })
                } else {
                    Toast.makeText(context, "You've Reached Maximum Attempts. Please try again", Toast.LENGTH_SHORT).show()
                    hideProgress()
                    binding.btnNext.isEnabled = false
                }
            } else {
                when (activity) {
                    is CreateTeamAct2 -> {
                        (activity as CreateTeamAct2).saveTeam(binding.edtCreateTeamTeamName.getCleanText())
                    }

                }
            }
        }
    }

    /**
     * This and the other empty handlers below are left blank. Nothing on this screen responds to
     * them.
     */
    fun onMatchDetail(resMatchDetail: ResMatchDetail) {}

    fun onMatchDetailResponse(resMatchDetail: ResMatchDetail) {}

    fun onDreamTeam(response: ResDreamTeam) {}

    fun onLeaderboard(response: ResLeaderboard) {}

    fun onTeamPlayers(response: ResTeamPlayers) {}

    fun onSharedTeam(response: ResSharedTeamModel) {}

    fun onLeagueInfo(response: ResLeagueInfoModel) {}

    fun onSingleJoinedLeague(resSingleJoinedLeague: ResSingleJoinedLeague) {}

    fun onJoinedMatchPlayers(response: ResJoinedMatchPlayers) {}

    fun onJoinedMatchPlayersResponse(response: ResJoinedMatchPlayers) {}

    fun onJoinLeague(resJoinLeague: ResJoinLeague) {}

    fun onJsonResponse(response: JsonElement) {}

    fun onJsonResult(response: JsonElement) {}

    /**
     * Builds the default name from the team count plus one. A count of 2 gives "T3". A response
     * without a data object falls back to 1, giving "T1".
     */
    override fun onJsonElementSuccess(response: JsonElement) {
        teamName = "T" + (response.getJsonObjectOrNull("data")?.getIntOrZero("nCount")
            ?.plus(1) ?: 1).toString()
        binding.edtCreateTeamTeamName.setText(teamName)
        binding.edtCreateTeamTeamName.editText.setSelection(binding.edtCreateTeamTeamName.getCleanText().length)
    }

    fun onJsonResponseB(pointSystem: JsonElement) {}

    fun onTeamCreated(resCreateTeam: ResCreateTeam) {

    }

    fun onPlayerStats(playerStatsResponse: ResPlayerStats) {}

    fun onSeasonPoints(response: ResSeasonPoints) {}

    fun onAutoPickTeam(response: ResponseAutoPickTeam) {}

    fun onSwitchTeamResponse(switchTeamResponse: BaseResponse) {}

    fun onFantasyShareResponse(response: JsonElement) {}

    fun onPlayerInfoResponse(playerInfoResponse: ResPlayerInfo) {}

    /**
     * Uses the fragment's simple class name as the tag for its requests.
     */
    override fun getRequestTag(): String = javaClass.simpleName

    /**
     * Failures, including the team-count request, are ignored, so no default name is filled in.
     */
    override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {}

    fun onPlayerScore(resScore: ResPlayerScore) {}

    fun onEditTeamResponse(editTeamResponse: BaseResponse) {}

    fun onMyTeam(team: ResMyTeam) {}
    fun onBannerList(response: ResBannerList) {}

    fun onBannerLog(bannerLog: JsonElement) {

    }

    fun onJoinedLeague(resJoinedLeague: ResJoinedLeague) {}

    fun onMatchModel(matchModel: MatchModel) {}


    fun onBannerListLoaded(resBannerList: ResBannerList) {}

    fun onLeaderboardLoaded(response: ResLeaderboard) {}
    override fun onAfterTextChanged() {
    }

    /**
     * Enables the button purely on whether the name has text, overriding the captain and balance
     * rule until the next row bind.
     */
    override fun onTextChanged() {
        if (binding.edtCreateTeamTeamName.hasText())
            binding.btnNext.isEnabled = true
        else
            binding.btnNext.isEnabled = false

    }

}
