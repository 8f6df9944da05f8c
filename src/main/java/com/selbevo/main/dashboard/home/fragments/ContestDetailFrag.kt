/*
 * Shows one contest (league) of a match: a header with entry fee, prize pool, first prize, winners
 * and fill level, a tab pager of prize-breakup and leaderboard pages, and the flow for joining the
 * contest. initData reads the match and league from the arguments, binds the header through
 * refreshContestInfo and bindContestInfo, and builds the pager. A join tap calls
 * joinLeague(model), which asks MatchDetailModel for the user's joined leagues.
 * onJoinedLeagueIdsSuccess replaces the shared Utils.pendingItems list and continues only while a
 * join is pending. onMyTeamsSuccess then joins with a chosen team, opens the team picker (leading
 * to the payment sheet and joinLeague(teamIds, promoCode)), or starts team creation.
 * onJoinLeagueSuccess posts Event.JoinLeague on EventBus, and the fragment, registered only for
 * upcoming matches, updates leagueModel and rebinds from such bus events.
 */
package com.selbevo.main.dashboard.home.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.selbevo.BuildConfig
import com.selbevo.Constants
import com.selbevo.R
import com.selbevo.analytics.CleverTap
import com.selbevo.api.model.BaseResponse
import com.selbevo.api.model.enums.JoinLeagueResponseType
import com.selbevo.api.model.enums.MatchStatus
import com.selbevo.api.model.enums.PayoutType
import com.selbevo.api.model.enums.RankType
import com.selbevo.api.model.home.MatchModel
import com.selbevo.api.model.home.response.ResBannerList
import com.selbevo.api.model.leaderboard.response.ResLeaderboard
import com.selbevo.api.model.match_details.LeaguesModel
import com.selbevo.api.model.match_details.MyTeamModel
import com.selbevo.api.model.match_details.ResJoinedLeague
import com.selbevo.api.model.match_details.ResMyTeam
import com.selbevo.api.model.match_details.ResSingleJoinedLeague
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
import com.selbevo.base.BaseFrag
import com.selbevo.base.TabViewPagerAdapter
import com.selbevo.databinding.FragContestDetailBinding
import com.selbevo.databinding.RowContestListCoreBinding
import com.selbevo.helper.Event
import com.selbevo.helper.custom.CurrencyTextView
import com.selbevo.helper.tooltip.ClosePolicy
import com.selbevo.helper.tooltip.Tooltip
import com.selbevo.helper.util.SingularUtil
import com.selbevo.helper.util.applyCurrencySpan
import com.selbevo.helper.util.formatIndianNumber
import com.selbevo.helper.util.formatNumber
import com.selbevo.helper.util.loadImage
import com.selbevo.helper.util.logInfo
import com.selbevo.main.dashboard.home.activity.CreateTeamsAct
import com.selbevo.main.dashboard.matchdetails.activity.PrivateLeagueAct
import com.selbevo.main.dashboard.matchdetails.fragments.PlayerStatsFrag
import com.selbevo.main.dashboard.matchdetails.model.MatchDetailModel
import com.selbevo.main.dashboard.matchdetails.view.MatchDetailView
import com.selbevo.utils.Utils
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonElement
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import kotlin.math.abs
import kotlin.math.min

/**
 * Receives MatchDetailModel responses through the MatchDetailView callbacks; only the join-flow
 * callbacks and failures act, and the empty methods ignore their responses.
 */
class ContestDetailFrag : BaseFrag<FragContestDetailBinding>(R.layout.frag_contest_detail), View.OnClickListener, MatchDetailView {
  private val logTag: String = this.javaClass.simpleName
  private val singularUtil: SingularUtil by inject()
  /**
   * Read once on first access; a missing argument or one of another type makes that first access
   * throw, since the cast is not a safe cast.
   */
  private val matchModel by lazy { requireArguments().getSerializable("84") as MatchModel }
  /**
   * When no tab argument is given, upcoming matches open at index 0 and all others at index 1. For
   * example, a live match with no tab argument opens on the second page, which is the leaderboard
   * in setupViewPager's list.
   */
  private val initiallySelectedTab by lazy { requireArguments().getInt("117", if (matchModel.matchStatus == MatchStatus.Upcoming) 0 else 1) }
  /**
   * Assigned only in initData when the argument holds a LeaguesModel; reading it before then
   * throws, which is why setupViewPager checks isInitialized.
   */
  lateinit var leagueModel: LeaguesModel
  /**
   * Built with this fragment as its view, so its responses return through the callbacks below.
   */
  private val matchDetailModel by lazy { MatchDetailModel(this) }
  /**
   * At most one tooltip is kept; showPopup dismisses the previous one, and the hide callback
   * clears this field.
   */
  private var tooltip: Tooltip? = null
  /**
   * Indexed by pager position when tab icons are set in setupViewPager.
   */
  private val tabIcons by lazy { listOf(R.drawable.p5, R.drawable.p6, R.drawable.p7) }

  private val cleverTap: CleverTap by inject()
  /**
   * Lazy because requireContext only works once the fragment is attached; this and the next three
   * lists are progress-bar tints chosen by fill level in bindContestInfo.
   */
  private val defaultColorStateList by lazy {
    ColorStateList.valueOf(
        ContextCompat.getColor(requireContext(), R.color.m)
    )
  }
  private val redColorStateList by lazy {
    ColorStateList.valueOf(
        ContextCompat.getColor(requireContext(), R.color.n)
    )
  }
  private val greenColorStateList by lazy {
    ColorStateList.valueOf(
        ContextCompat.getColor(requireContext(), R.color.j)
    )
  }
  private val orangeColorStateList by lazy {
    ColorStateList.valueOf(
        ContextCompat.getColor(requireContext(), R.color.f)
    )
  }

  /**
   * League the current join flow acts on; set by joinLeague(model) and read by every later step,
   * including the picker, payment sheet and analytics.
   */
  var selectedLeague: LeaguesModel? = null
  /**
   * True from a join tap until the joined-league response or a failure arrives, so only a response
   * requested by a join tap continues the flow.
   */
  private var joinPending: Boolean = false
  /**
   * When non-null, onMyTeamsSuccess joins with this team directly instead of opening the picker;
   * it is reset to null before teams are requested.
   */
  private var selectedTeamId: String? = null
  /**
   * Set from the arguments in the join branch of onClick; the picker, payment sheet, analytics and
   * join request read it, so it must be set before the flow reaches them.
   */
  lateinit var gameCategory: String

  private var teamPickerFragment: TeamPickerFragment? = null
  /**
   * Looks up this league in the shared joined list; it is null when the user has no entry or the
   * list has not been loaded yet.
   */
  fun findJoinedLeague() = Utils.pendingItems.find { it.leagueID == leagueModel.matchLeagueId }

  /**
   * Joining is possible only before the match starts, and only when the league's own isAllowJoin
   * rule accepts the user's current entry, which may be null.
   */
  fun canJoinLeague() = matchModel.matchStatus == MatchStatus.Upcoming && leagueModel.isAllowJoin(findJoinedLeague())

  /**
   * The league must be read from the arguments before refreshContestInfo and setupViewPager, since
   * both use leagueModel.
   */
  override fun initData() {
    cleverTap.contestDetailOpened()

    // leagueModel is assigned only when this argument holds a LeaguesModel; the header binding
    // below reads it.
    arguments?.let {
      (requireArguments().getSerializable("88") as? LeaguesModel)?.let { serializable ->
        leagueModel = serializable
      }
    }

    refreshContestInfo()

    setupViewPager()

    // All ten header views share one listener, and onClick tells them apart by view id.
    binding.layoutContest.joinLayout.setOnClickListener(this@ContestDetailFrag)
    binding.layoutContest.tvJoin.setOnClickListener(this@ContestDetailFrag)
    binding.layoutContest.btnJoin.setOnClickListener(this@ContestDetailFrag)
    binding.layoutContest.ivInvite.setOnClickListener(this@ContestDetailFrag)
    binding.layoutContest.llMultipleEntry.setOnClickListener(this@ContestDetailFrag)
    binding.layoutContest.llSingleEntry.setOnClickListener(this@ContestDetailFrag)
    binding.layoutContest.llConfirmed.setOnClickListener(this@ContestDetailFrag)
    binding.layoutContest.llWinners.setOnClickListener(this@ContestDetailFrag)
    binding.layoutContest.llFirstPrize.setOnClickListener(this@ContestDetailFrag)
    binding.layoutContest.llBonus.setOnClickListener(this@ContestDetailFrag)

    setupViewPager()
    if (BuildConfig.flagPrimary) {
      Constants.App
    }
  }

  /**
   * Replaces any open tooltip with a new one anchored to the view. Its width is capped at the
   * screen width divided by 1.1; for example, 1080 px gives 981 px. A touch outside closes it and
   * is consumed, while a touch inside does not close it.
   */
  private fun showPopup(view: View, text: CharSequence) {
    val metrics = resources.displayMetrics
    tooltip?.dismiss()
    tooltip = Tooltip.Builder(requireContext())
        .anchor(view)
        .text(text)
        .styleId(R.style.e)
        .floatingAnimation(Tooltip.Animation.DEFAULT)
        .maxWidth((metrics.widthPixels / 1.1).toInt())
        .arrow(true)
        .closePolicy(ClosePolicy.Builder()
            .inside(false)
            .outside(true)
            .consume(true)
            .build())
        .create()
        .also {
          // Clearing the field on hide keeps the next showPopup from dismissing a tooltip that is
          // already gone.
          it.doOnHidden {
            tooltip = null
          }
          it.doOnFailure { }
          it.doOnShown { }

          it.show(view)
        }
  }

  /**
   * Dispatches by view id; ids not listed here do nothing.
   */
  override fun onClick(view: View) {
    when (view.id) {
      R.id.s0, R.id.k1 -> {
        // A missing category becomes the text "null" through toString rather than failing.
        gameCategory = requireArguments().getString("85").toString()
        joinLeague(leagueModel)
      }
      // Opens the private-league screen with the same match, category and league; the match
      // argument must be present, or the non-null assertion throws.
      R.id.I2 -> {
        val match = arguments?.getSerializable("84") as? MatchModel
        val gameCategory = arguments?.getString("85") ?: ""
        val b = Bundle().apply {
          putSerializable("84", match!!)
          putString("85", gameCategory)
          putSerializable("88", leagueModel)
        }
        startActivityAnimated(this@ContestDetailFrag, PrivateLeagueAct::class.java, b, true)
      }
      R.id.G3, R.id.V3 -> {
        // Picks the entry-limit text with the same three-way rule as the entry label in
        // refreshContestInfo. For example, a multi-entry league with teamJoinLimit 6 shows 6; a
        // private multi-entry league with no limit and maxEntry 4 shows 3; any other league shows
        // 1.
        if (leagueModel.isMultipleEntry && (leagueModel.teamJoinLimit ?: 0) > 1) {
          showPopup(view, getString(R.string.S0, leagueModel.teamJoinLimit.toString()))
        } else if (leagueModel.isMultipleEntry && leagueModel.isPrivateLeague) {
          showPopup(view, getString(R.string.S0, (leagueModel.maxEntry - 1).toString()))
        } else {
          showPopup(view, getString(R.string.R0, "1"))
        }
      }
      R.id.x3 -> {
        // The prize text view is looked up inside the tapped view; if it is not there, the
        // assertion below throws.
        val winnerText = view.findViewById<TextView>(R.id.q7)
        val text = getString(R.string.e0, leagueModel.toolTipFirstPrize)
        val prizeText = getString(R.string.g)
        // A missing or empty prize list shows the plain (EXTRA) type.
        val type = when (leagueModel.resLeaguePrize?.firstOrNull()?.rankType) {
          RankType.Money -> CurrencyTextView.CurrencyType.MONEY
          RankType.CROWN -> CurrencyTextView.CurrencyType.CROWN
          RankType.Voucher -> CurrencyTextView.CurrencyType.Voucher
          else -> CurrencyTextView.CurrencyType.EXTRA
        }
        // Styles the first-prize text with the currency of the first prize rank; the popup is
        // shown only for non-blank text.
        val balanceText = winnerText!!.applyCurrencySpan(
            text,
            prizeText,
            type
        )
        if (balanceText.isNotBlank())
          showPopup(view, balanceText)
      }
      R.id.f4 -> {
        val text = getString(R.string.G3, leagueModel.winnerPercentage)
        if (text.isNotBlank())
          showPopup(view, text)
      }
      R.id.n3 -> {
        val text = getString(R.string.m)
        if (text.isNotBlank())
          showPopup(view, text)
      }
      R.id.r3 -> {
        // Uses the same three states as the status icon: confirmed, minimum entries reached, or
        // neither. For example, with minEntry 10 and 12 entries in an unconfirmed league, the
        // second text is shown.
        val statusText = if (leagueModel.isConfirmLeague)
          getString(R.string.l0)
        else if (leagueModel.totalEntries >= leagueModel.minEntry)
          getString(R.string.z)
        else
          getString(R.string.A3)
        showPopup(view, statusText)
      }
    }
  }

  /**
   * Rebinds the whole header from leagueModel. Called from initData and from bus events; for
   * matches that are not upcoming, the contest block is hidden and only the host row is bound.
   */
  fun refreshContestInfo() {
    if (matchModel.matchStatus != MatchStatus.Upcoming) {
      // This is the fragment layout's clContest; below, the local binding shadows the field, so
      // clContest there belongs to the contest row.
      binding.clContest.visibility = View.GONE
    } else {
      // From here on, binding means the contest row layout, not the fragment layout.
      val binding = binding.layoutContest
      when {
        leagueModel.isPrivateLeague -> {
          binding.llPrivate.visibility = View.VISIBLE
          when {
            matchModel.matchStatus != MatchStatus.Upcoming -> {
              binding.ivInvite.visibility = View.GONE
              binding.tvShare.visibility = View.GONE
            }
            // Invite and share are hidden once a private league is full.
            leagueModel.isLeagueFull() -> {
              binding.ivInvite.visibility = View.GONE
              binding.tvShare.visibility = View.GONE
            }
            else -> {
              binding.ivInvite.visibility = View.VISIBLE
              binding.tvShare.visibility = View.VISIBLE
            }
          }
        }
        else -> binding.llPrivate.visibility = View.GONE
      }

      binding.clContest.visibility = View.VISIBLE

      binding.tvTotalTeams.text =
          getString(
              R.string.z0,
              leagueModel.totalEntries.toString(),
              leagueModel.maxEntry.toString()
          )
      binding.tvRemainingTeamCount.text =
          getString(R.string.o3, leagueModel.remainingEntries.toString().formatIndianNumber(3))
      // Voucher payouts show a fixed label instead of an amount; other payouts show the total
      // payout for the match status, and a null total gives an empty argument.
      binding.tvPrizePool.text =
          if (leagueModel.payoutType == PayoutType.Voucher) {
            getString(R.string.x2)
          } else {
            val totalPayoutAmount = leagueModel.getTotalPayoutAmount(matchModel.matchStatus)
            getString(R.string.y2, totalPayoutAmount?.toString()?.formatIndianNumber(3) ?: "")
          }

      // Compared as text, so only exactly "0" counts as free; for example, "0.0" takes the priced
      // branch.
      if (leagueModel.displayPrice == "0" && leagueModel.isCrownLeague()) {
        binding.btnEntryFee.text = getString(R.string.g0)
        binding.btnEntryFee.currencyType = CurrencyTextView.CurrencyType.EXTRA
      } else {
        binding.btnEntryFee.text = getString(
            R.string.h,
            leagueModel.displayPrice
        )
        binding.btnEntryFee.currencyType =
            when {
              leagueModel.isCrownLeague() -> CurrencyTextView.CurrencyType.CROWN
              else -> CurrencyTextView.CurrencyType.MONEY
            }
      }

      binding.tvPrizePool.currencyType =
          when (leagueModel.payoutType) {
            PayoutType.REAL_MONEY -> CurrencyTextView.CurrencyType.MONEY
            PayoutType.CROWN -> CurrencyTextView.CurrencyType.CROWN
            PayoutType.Voucher -> CurrencyTextView.CurrencyType.Voucher
          }
      // The bonus row is shown only for a positive bonusUtil; null or 0 hides it.
      leagueModel.bonusUtil.let {
        if (it != null && it > 0) {
          binding.llBonus.visibility = View.VISIBLE
          binding.tvBonus.text = getString(R.string.s1, leagueModel.bonusUtil.toString().formatNumber())
        } else {
          binding.llBonus.visibility = View.GONE
        }
      }
      when {
        // A confirmed league takes precedence; otherwise the icon depends on whether totalEntries
        // has reached minEntry.
        leagueModel.isConfirmLeague -> binding.ivConfirmStatus.setBackgroundResource(R.drawable.m)
        leagueModel.totalEntries >= leagueModel.minEntry -> binding.ivConfirmStatus.setBackgroundResource(R.drawable.n)
        else -> binding.ivConfirmStatus.setBackgroundResource(R.drawable.o)
      }
      // The text is set even when the view is hidden; null points are formatted as 0.
      binding.tvLoyaltyPoints.text = getString(R.string.o1, leagueModel.loyaltyPoints ?: 0)
      if (leagueModel.hasLoyaltyPoints().not()) {
        binding.tvLoyaltyPoints.visibility = View.GONE
      } else {
        binding.tvLoyaltyPoints.visibility = View.VISIBLE
      }
      // For example, multi-entry with teamJoinLimit 11 shows 11; private multi-entry with no limit
      // above 1 and maxEntry 5 shows 4; any other league shows the single-entry label.
      leagueModel.teamJoinLimit.let { teamLimit ->
        if (leagueModel.isMultipleEntry && (teamLimit ?: 0) > 1) {
          binding.llSingleEntry.visibility = View.GONE
          binding.llMultipleEntry.visibility = View.VISIBLE
          binding.tvMultipleEntry.text = getString(R.string.C0, teamLimit)
        } else if (leagueModel.isMultipleEntry && leagueModel.isPrivateLeague) {
          binding.llSingleEntry.visibility = View.GONE
          binding.llMultipleEntry.visibility = View.VISIBLE
          binding.tvMultipleEntry.text = getString(R.string.C0, leagueModel.maxEntry - 1)
        } else {
          binding.llSingleEntry.visibility = View.VISIBLE
          binding.llMultipleEntry.visibility = View.GONE
        }
      }

      binding.tvWinners.text = getString(R.string.s1, leagueModel.winnerPercentage.formatNumber())

      // Cleared first so no old prize stays on screen when the prize list or total payout is null
      // and the block below is skipped.
      binding.tvFirstPrize.text = ""
      // Expects a non-empty prize list. Percentage, extra and voucher prizes are derived from the
      // total payout through getDisplayPrize, while others use the first rank's fixed prize,
      // formatted.
      leagueModel.resLeaguePrize?.let { leaguePrizeList ->
        leagueModel.getTotalPayoutAmount(matchModel.matchStatus)?.let { totalPayoutAmount ->
          val prize =
              if (leagueModel.isPercentageLeague() || leaguePrizeList.first().rankType == RankType.Extra || leaguePrizeList.first().rankType == RankType.Voucher) {
                leaguePrizeList[0].getDisplayPrize(totalPayoutAmount.toDouble())
              } else {
                leaguePrizeList[0].prize?.formatIndianNumber(3)
              }
          // The first rank's type decides the currency style; Bonus adds an extra string after the
          // money text, and unlisted types hide the prize and its divider.
          when (leaguePrizeList.first().rankType) {
            RankType.Money -> {
              binding.tvFirstPrize.currencyType = CurrencyTextView.CurrencyType.MONEY
              binding.tvFirstPrize.text =
                  getString(R.string.z2, prize?.formatIndianNumber(3))
            }
            RankType.Bonus -> {
              binding.tvFirstPrize.currencyType = CurrencyTextView.CurrencyType.MONEY
              binding.tvFirstPrize.text =
                  "${getString(R.string.z2, prize?.formatIndianNumber(3))} ${getString(R.string.m)}"
            }
            RankType.Extra -> {
              binding.tvFirstPrize.currencyType = CurrencyTextView.CurrencyType.EXTRA
              binding.tvFirstPrize.text = prize ?: "0"
            }
            RankType.CROWN -> {
              binding.tvFirstPrize.currencyType = CurrencyTextView.CurrencyType.CROWN
              binding.tvFirstPrize.text = getString(R.string.h, prize)
            }
            RankType.Voucher -> {
              binding.tvFirstPrize.currencyType = CurrencyTextView.CurrencyType.Voucher
              binding.tvFirstPrize.text = prize ?: getString(R.string.D3)
            }
            else -> {
              binding.tvFirstPrize.visibility = View.GONE
              binding.verticalDiv1.visibility = View.GONE
            }
          }
        }
      }
      // Join controls follow canJoinLeague; onResume repeats this because the joined list may have
      // changed in the meantime.
      binding.joinLayout.isEnabled = canJoinLeague()
      binding.tvJoin.isEnabled = canJoinLeague()
      binding.btnJoin.isEnabled = binding.joinLayout.isEnabled
      binding.btnJoin.isEnabled = binding.tvJoin.isEnabled

      // Runs last because it overwrites tvTotalTeams and tvRemainingTeamCount, which were set
      // above.
      bindContestInfo(binding, leagueModel)
    }

    // Outside the upcoming check, so private leagues show the host for any match status; a null
    // name or picture becomes the text "null".
    binding.llHostedBy.visibility =
        if (leagueModel.isPrivateLeague) View.VISIBLE else View.GONE
    binding.tvHostName.text = leagueModel.username.toString()
    binding.ivHost.loadImage(
        leagueModel.proPic.toString(),
        R.drawable.B, 10
    )
  }

  /**
   * Binds the fill bar and the team counts. Unlimited leagues make the bar invisible (its space is
   * kept), show the centre divider, and use the same fixed text in both count fields.
   */
  fun bindContestInfo(contestView: RowContestListCoreBinding, model: LeaguesModel) {
    contestView.pbTeams.visibility = if (model.isUnlimitedJoin) View.INVISIBLE else View.VISIBLE
    contestView.dividerCenter.visibility = if (model.isUnlimitedJoin) View.VISIBLE else View.GONE
    if (model.isUnlimitedJoin) {
      contestView.tvTotalTeams.text = getString(
          R.string.w3,
          getString(R.string.q0)
      )
      contestView.tvRemainingTeamCount.text = getString(
          R.string.o3,
          getString(R.string.q0)
      )
    } else {
      val pbTeams = contestView.pbTeams
      val tvRemainingTeamCount = contestView.tvRemainingTeamCount
      pbTeams.let {
        if (matchModel.matchStatus == MatchStatus.Upcoming) {
          it.max = 100
          // Integer percentage of the league filled. For example, 45 of 60 entries gives 4500 / 60
          // = 75, which falls in the 70 to 99 band.
          it.progress = model.totalEntries * 100 / model.maxEntry
          tvRemainingTeamCount.apply {
            // 1 to 69 shows the remaining count with a green bar, 70 to 99 shows a fixed text with
            // an orange bar, and 100 shows a full text with a red bar. Any other value, such as 0,
            // shows the remaining count with the default tint.
            when (it.progress) {
              in 1..69 -> {
                text = getString(
                    R.string.o3,
                    model.remainingEntries.toString().formatIndianNumber(3)
                )
                setTextColor(ContextCompat.getColor(it.context, R.color.o))
                it.progressTintList = greenColorStateList
              }
              in 70..99 -> {
                text = getString(R.string.d0)
                setTextColor(ContextCompat.getColor(it.context, R.color.o))
                it.progressTintList = orangeColorStateList
              }
              100 -> {
                text = getString(R.string.A)
                setTextColor(ContextCompat.getColor(it.context, R.color.n))
                it.progressTintList = redColorStateList
              }
              else -> {
                text = getString(
                    R.string.o3,
                    model.remainingEntries.toString().formatIndianNumber(3)
                )
                setTextColor(ContextCompat.getColor(it.context, R.color.o))
                it.progressTintList = defaultColorStateList
              }
            }
          }
        } else {
          // After the match starts, the bar shows raw counts instead of a percentage and keeps its
          // current tint.
          it.max = model.maxEntry
          it.progress = model.totalEntries
          tvRemainingTeamCount.text = getString(
              R.string.o3,
              model.remainingEntries.toString().formatIndianNumber(3)
          )
        }
      }

      // For limited leagues, the total shows maxEntry formatted.
      contestView.tvTotalTeams.text =
          getString(R.string.w3, model.maxEntry.toString().formatIndianNumber(3))
    }
  }

  /**
   * Asks the visible page to reload; runCatching swallows errors such as the page list not yet
   * being built or a position with no page.
   */
  fun refreshCurrentFragment() {
    kotlin.runCatching {
      val fragment = contestFragList[binding.viewPager.currentItem] as? BaseFrag<*>
      when (fragment) {
        is LeaderBoardFrag -> {
          fragment.onRefresh()
        }
        is PlayerStatsFrag -> fragment.onRefresh()
      }
    }
  }

  /**
   * Order sets the tab positions: 0 is prize breakup and 1 is leaderboard. setupViewPager rebuilds
   * it on each call.
   */
  private lateinit var contestFragList: ArrayList<Fragment>
  private var prizeBreakupFragment: PrizeBreakupFrag? = null
  private var leaderBoardFragment: LeaderBoardFrag? = null

  private fun setupViewPager() {
    contestFragList = ArrayList()
    prizeBreakupFragment = PrizeBreakupFrag()
    leaderBoardFragment = LeaderBoardFrag()

    // The child pages get the same arguments only once leagueModel was set from them.
    if (this::leagueModel.isInitialized) {
      prizeBreakupFragment!!.arguments = arguments
      leaderBoardFragment!!.arguments = arguments
    }

    contestFragList.add(prizeBreakupFragment!!)
    contestFragList.add(leaderBoardFragment!!)

    // Pages after the first do not load when created; onTabSelected turns loading on when the user
    // opens them.
    contestFragList.forEachIndexed { idx, fragment ->
      if (idx != 0 && fragment is BaseFrag<*>)
        fragment.setLoadOnCreate(false)
    }

    val tabList = resources.getStringArray(R.array.a).toMutableList() as ArrayList<String>
    // The offscreen limit equals the page count, so every page stays alive while the user switches
    // tabs.
    binding.viewPager.offscreenPageLimit = contestFragList.size
    binding.viewPager.adapter = TabViewPagerAdapter(childFragmentManager, contestFragList, tabList)
    binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      // Reselecting a tab logs analytics where it applies and scrolls that page's list to the top;
      // errors, for example from a page whose view is not ready, are printed and ignored.
      override fun onTabReselected(selectedTab: TabLayout.Tab) {
        when (val fragment = contestFragList[selectedTab.position]) {
          is LeaderBoardFrag -> {
            cleverTap.clickedOnLeaderBoardFrag()
            try {
              fragment.binding.k.scrollToPosition(0)
            } catch (e: Exception) {
              e.printStackTrace()
            }
          }
          is PrizeBreakupFrag -> {
            cleverTap.clickedOnPrizeBreakupFrag()
            try {
              fragment.binding.rvPriceBreakup.scrollToPosition(0)
            } catch (e: Exception) {
              e.printStackTrace()
            }
          }
          is PlayerStatsFrag -> {
            try {
              fragment.binding.rvPlayerStats.scrollToPosition(0)
            } catch (e: Exception) {
              e.printStackTrace()
            }
          }
        }
      }

      override fun onTabSelected(selectedTab: TabLayout.Tab) {
        selectedTab.run {
          if (position != 0)
            (contestFragList[position] as? BaseFrag<*>)?.setLoadOnCreate(true)
        }
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {}

    })
    binding.tabLayout.setupWithViewPager(binding.viewPager)
    // Set after setupWithViewPager so the tab strip and the pager start on the same position.
    binding.viewPager.currentItem = initiallySelectedTab
    // Icons are taken by pager index; PlayerStatsFrag pages get none.
    contestFragList.forEachIndexed { index, fragment ->
      when (fragment) {
        is PlayerStatsFrag -> return@forEachIndexed
        else -> binding.tabLayout.getTabAt(index)?.setIcon(ContextCompat.getDrawable(requireContext(), tabIcons[index]))
      }
    }
  }

  /**
   * First step of joining: shows progress, remembers the league, marks the join as pending, and
   * requests the joined leagues of this match. The answer arrives in onJoinedLeagueIdsSuccess or
   * in onResponseFailure.
   */
  fun joinLeague(model: LeaguesModel) {
    showProgress()
    Utils.log("TAG", message = "joinLeague : Joining.....")
    selectedLeague = model
    joinPending = true
    Utils.log("TAG", message = "joinLeague : getJoinedLeagueIds against the match id :${matchModel.matchId}.....")
    matchDetailModel.fetchJoinedLeagueIds(matchModel.matchId.toString(), ContestDetailFrag::class.java)

  }

  /**
   * Last step of joining: logs participation analytics, then sends the join request.
   * selectedLeague with its id and name, and matchModel.matchId, must be non-null, or the
   * assertions throw before the request is sent.
   */
  fun joinLeague(teamIds: List<String>, promoCode: String?) {
    Utils.log("TAG", message = "joinLeague : joiningLeague......userTeamIds:$teamIds,promocode:$promoCode")
    showProgress()
    cleverTap.userParticipated(
        gameCategory,
        true,
        selectedLeague?.matchLeagueId!!,
        selectedLeague?.contestName!!,
        "${matchModel.teamA?.teamShortName ?: ""} ${getString(R.string.E3)} ${matchModel.teamB?.teamShortName ?: ""}",
        matchModel.matchId!!,
        teamIds.size,
        teamIds.filter { it.isNotEmpty() }.joinToString(),
        selectedLeague!!.totalPayout.toString(),
        System.currentTimeMillis().toString()
    )
    // The result arrives in onJoinLeagueSuccess or in onResponseFailure.
    matchDetailModel.joinLeague(selectedLeague?.matchLeagueId ?: "", teamIds, promoCode, ContestDetailFrag::class.java)
  }

  /**
   * Price defaults to 0.0 when no league is selected; when confirmed, the sheet passes a promo
   * code, which may be null, and the join is sent with the chosen teams' ids.
   */
  private fun openPaymentDialog(selectedTeams: List<MyTeamModel>) {
    val paymentDialog = PaymentBSDFragment(
        selectedLeague?.matchLeagueId, selectedLeague?.price ?: 0.0, selectedTeams, gameCategory
    ) { promoCode -> joinLeague(selectedTeams.map { it.teamId.toString() }, promoCode) }
    paymentDialog.show(childFragmentManager, "Payment Dialog")
  }

  /**
   * Closes a picker that is already visible, then opens a new one limited to the entries the user
   * has left.
   */
  private fun openTeamSelectionDialog(teamList: ArrayList<MyTeamModel>) {
    Utils.log("TAG", message = "joinLeague : openTeamSelectionDialog......")
    if (teamPickerFragment?.isVisible == true) {
      teamPickerFragment?.dismiss()
    }
    // For example, a public multi-entry league with no teamJoinLimit and maxEntry 20 gives 20, and
    // a single-entry league gives 1.
    val maxEntry = if (selectedLeague?.isMultipleEntry == true) {
      if (selectedLeague?.isPrivateLeague == true) {
        selectedLeague?.maxEntry ?: 0
      } else {
        selectedLeague?.teamJoinLimit ?: selectedLeague?.maxEntry ?: 0
      }
    } else {
      1
    }
    // joinCount is taken from the joined list loaded at the start of this flow.
    val joinCount = Utils.pendingItems.find { it.leagueID == selectedLeague?.matchLeagueId }?.joinCount ?: 0
    val remainingEntries =
        if (selectedLeague?.isUnlimitedJoin == true) Int.MAX_VALUE else selectedLeague?.remainingEntries ?: 0
    // For example, maxEntry 6, joinCount 2 and 100 remaining entries give min(4, 100) = 4;
    // unlimited leagues use Int.MAX_VALUE so that only the per-user limit applies.
    val maxTeams = min(abs(maxEntry - joinCount), remainingEntries)
    // The picker also receives the team ids already joined to this league, gathered from all
    // matching entries in the shared list.
    teamPickerFragment = TeamPickerFragment(
        teamList,
        { selectedTeams -> openPaymentDialog(selectedTeams) },
        gameCategory,
        entryCrownAmount = selectedLeague?.price,
        isSecondaryJoinEnabled = true,
        isBonusEntry = null,
        isFixedFee = selectedLeague?.isPrivateLeague == true,
        joinedTeamIDs = Utils.pendingItems.filter { it.leagueID == selectedLeague?.matchLeagueId }.map { it.joinTeamIDs }.flatten(),
        maxAllowedEntries = maxTeams,
        isCrownEntry = selectedLeague?.isCrownLeague() == true,
        match = matchModel,
        isJoinByAds = selectedLeague?.isJoinByAd ?: false
    )
    teamPickerFragment!!.show(childFragmentManager, teamPickerFragment!!.tag)
  }

  fun onPlayerInfoLoaded(playerInfoResponse: ResPlayerInfo) {}
  fun onPlayerStatsLoaded(playerStatsResponse: ResPlayerStats) {}
  fun onPlayerScoreLoaded(resScore: ResPlayerScore) {}
  fun onLeaderboardLoaded(response: ResLeaderboard) {}
  /**
   * Branches on the response key. InsufficientBalance shows a toast only for crown leagues,
   * RefreshLeague reloads the visible page, and Other shows the server message. Any other key,
   * including a null key or null data, is treated as a successful join.
   */
  override fun onJoinLeagueSuccess(resJoinLeague: ResJoinLeague) {
    hideProgress()
    Utils.log("TAG", message = "joinLeagueSuccess : Joined success in league.....")
    when (resJoinLeague.data?.sKey) {
      JoinLeagueResponseType.InsufficientBalance -> {
        Utils.log("TAG", message = "joinLeague : joiningLeague,InsufficientBalance?")
        if (selectedLeague?.isCrownLeague() == true) {
          showToast("Insufficient Crown")
        }
      }

      JoinLeagueResponseType.RefreshLeague -> {
        Utils.log("TAG", message = "joinLeague : joiningLeague,RefreshLeague..")
        showToast(resJoinLeague.message ?: "")
        refreshCurrentFragment()
      }
      JoinLeagueResponseType.Other -> {
        Utils.log("TAG", message = "joinLeague : joiningLeague,Error: ${resJoinLeague.message ?: ""}.")
        showToast(resJoinLeague.message ?: "")
      }
      else -> {
        // first-time join league event
        if (prefUtil.prefs.getBoolean("7", false)) {
          // Sent only while the stored flag is true; resetBackFlag is called right after it.
          singularUtil.firstTimeJoinLeague(
              matchModel.matchId.orEmpty(),
              selectedLeague?.matchLeagueId.orEmpty(),
              prefUtil.prefs.getString("4", "").orEmpty(),
              (selectedLeague?.price ?: 0.0) > 0,
              gameCategory
          )
          prefUtil.resetBackFlag()
        }
        // join league event
        singularUtil.joinLeagueEvent(
            matchModel.matchId.orEmpty(),
            selectedLeague?.matchLeagueId.orEmpty(),
            prefUtil.prefs.getString("4", "").orEmpty(),
            (selectedLeague?.price ?: 0.0) > 0,
            gameCategory
        )
        // A league-detail error message takes precedence over the general response message.
        when {
          resJoinLeague.data?.leagueDetails?.errorMessages?.firstOrNull() != null ->
            showToast(resJoinLeague.data!!.leagueDetails!!.errorMessages!!.first())
          resJoinLeague.message != null -> showLongToast(resJoinLeague.message!!)
        }
        // The joined list was loaded before this join, so the flag tells whether the user already
        // had an entry in this league.
        val joined = Utils.pendingItems.find { it.leagueID == selectedLeague?.matchLeagueId }
        val leagueEvent = Event.JoinLeague(
            gameCategory,
            matchModel.matchId ?: "",
            selectedLeague?.matchLeagueId ?: "",
            resJoinLeague.data?.leagueDetails,
            joined != null
        )
        // This fragment also gets the event through onBusEvent when it is registered, which
        // updates leagueModel and rebinds the header.
        EventBus.getDefault().post(leagueEvent)
        // onLeagueInfoLoaded here is empty, so this fragment does nothing with the reply.
        matchDetailModel.getLeagueInfo(selectedLeague?.matchLeagueId.orEmpty(), ContestDetailFrag::class.java)
      }
    }
  }

  fun onBannersLoaded(response: ResBannerList) {}
  fun onMatchModelLoaded(matchModel: MatchModel) {}
  fun onBannerLogged(bannerLog: JsonElement) {}
  fun onJsonDataLoaded(response: JsonElement) {}

  fun onDreamTeamLoaded(response: ResDreamTeam) {}

  /**
   * Teams count as available only when the list is non-empty and its size differs from the number
   * already joined. For example, 3 teams with 3 joined leads to team creation, while 3 teams with
   * 1 joined opens the picker.
   */
  override fun onMyTeamsSuccess(resMyTeam: ResMyTeam) {
    hideProgress()
    Utils.log("TAG", message = "joinLeague : getMyTeamSuccess.....")
    val league = Utils.pendingItems.find { it.leagueID == selectedLeague?.matchLeagueId }
    val joinCount = league?.joinCount ?: 0
    if (resMyTeam != null && !resMyTeam.teamList.isNullOrEmpty() && resMyTeam.teamList?.size != joinCount) {
      Utils.log("TAG", message = "joinLeague : getMyTeamSuccess, Team available...")
      if (selectedTeamId != null) {
        // A preselected team joins private or crown leagues directly without the payment sheet;
        // other leagues go to the payment sheet with only that team.
        if ((selectedLeague?.isPrivateLeague == true) || (selectedLeague?.isCrownLeague() == true)) {
          val filtered = resMyTeam.teamList!!.filter { it.teamId == selectedTeamId }
          val teamIds = filtered.map { it.teamId.toString() }
          joinLeague(teamIds.toList(), null)
        } else {
          openPaymentDialog(resMyTeam.teamList!!.filter { it.teamId == selectedTeamId }.toList())
        }
      } else {
        "getMyTeamSuccess sees teams available, will display team selection dialog".logInfo()
        Utils.log("TAG", message = "joinLeague : getMyTeamSuccess, sees teams available, will display team selection dialog")
        cleverTap.clickedOnEntryFeeInContestDetail()
        openTeamSelectionDialog(resMyTeam.teamList!!)
      }
    } else {
      Utils.log("TAG", message = "joinLeague : getMyTeamSuccess,getMyTeamSuccess sees teams not available, will create new team.....")
      "getMyTeamSuccess sees teams not available, will create new team".logInfo()
      // With no usable team, the flow moves to team creation, which is started for a result.
      cleverTap.openCreateTeamOnClickOfJoinButton()
      val b = CreateTeamsAct.createIntentBundle(
          matchModel, gameCategory,
          isJoinByAds = selectedLeague?.isJoinByAd ?: false,
      )
      startActivityForResultAnimated(this@ContestDetailFrag, CreateTeamsAct::class.java, 108, b, true)
    }
  }

  fun onSwitchTeamResponse(switchTeamResponse: BaseResponse) {}
  fun onEditTeamResponse(editTeamResponse: BaseResponse) {}
  fun onSharedTeamLoaded(response: ResSharedTeamModel) {}
  fun onSeasonPointsLoaded(response: ResSeasonPoints) {}
  fun onBannerListLoaded(resBannerList: ResBannerList) {}
  fun onPointSystemLoaded(pointSystem: JsonElement) {}
  fun onLeaderboardListLoaded(response: ResLeaderboard) {}
  fun onLeagueInfoLoaded(response: ResLeagueInfoModel) {}
  fun onTeamPlayersLoaded(response: ResTeamPlayers) {}
  fun onMatchDetailLoaded(resMatchDetail: ResMatchDetail) {}
  fun onMatchDetailRefreshed(resMatchDetail: ResMatchDetail) {}

  /**
   * Ends any pending join, so a joined-league response that arrives later does not continue the
   * flow.
   */
  override fun onResponseFailure(errorMessage: String, requestCode: Int, errorCode: Int) {
    hideProgress()
    joinPending = false
    showToast(errorMessage)
  }
  fun onSingleJoinedLeagueLoaded(resSingleJoinedLeague: ResSingleJoinedLeague) {}

  fun onJsonUpdate(response: JsonElement) {}
  fun onJsonResponse(response: JsonElement) {}
  fun onJsonResult(response: JsonElement) {}
  fun onCreateTeamLoaded(resCreateTeam: ResCreateTeam) {}
  fun onAutoPickTeamLoaded(response: ResponseAutoPickTeam) {}

  /**
   * Replaces the shared joined list, which canJoinLeague, the picker and onMyTeamsSuccess all
   * read.
   */
  override fun onJoinedLeagueIdsSuccess(resJoinedLeague: ResJoinedLeague) {
    Utils.log("TAG", message = "joinLeague : getJoinedLeaguesSuccess.....")
    Utils.pendingItems.clear()
    Utils.pendingItems.addAll(resJoinedLeague.joinedLeagueList)
    // Continues only for a join tap. It clears any preselected team so the picker path is taken,
    // then issues the next request for this category and match.
    if (joinPending) {
      Utils.log("TAG", message = "joinLeague : getMyTeamAPI.....")
      selectedTeamId = null
      showProgress()
      matchModel.matchId?.let { matchDetailModel.fetchPlayerStats(gameCategory, it, ContestDetailFrag::class.java) }
    }
    // Cleared in every case, so one tap continues the flow at most once.
    joinPending = false
  }

  fun onJoinedMatchPlayersLoaded(response: ResJoinedMatchPlayers) {}

  fun onJoinedMatchPlayersRefreshed(response: ResJoinedMatchPlayers) {}

  companion object {
    const val FLAG_NONE: Int = 0
  }

  /**
   * Re-checks the join state and redraws the fill bar, since entries or the joined list may have
   * changed while the fragment was paused.
   */
  override fun onResume() {
    super.onResume()
    Utils.log("TAG", message = "onResume called .................")
    binding.layoutContest.apply {
      joinLayout.isEnabled = canJoinLeague()
      tvJoin.isEnabled = canJoinLeague()
      btnJoin.isEnabled = joinLayout.isEnabled
      btnJoin.isEnabled = tvJoin.isEnabled
      bindContestInfo(this, this@ContestDetailFrag.leagueModel)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Registers only for upcoming matches; matchModel is fixed for this instance, so onDestroyView
    // unregisters under the same condition and the two calls stay paired.
    if (matchModel.matchStatus == MatchStatus.Upcoming)
      EventBus.getDefault().register(this@ContestDetailFrag)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    if (matchModel.matchStatus == MatchStatus.Upcoming)
      EventBus.getDefault().unregister(this@ContestDetailFrag)
  }

  /**
   * Runs on the main thread, queued after the current work. Events are ignored when logged out. A
   * JoinLeague event for this league merges its details, RefreshContestDetail only rebinds, and
   * RefreshLeagueInfo sets totalEntries when its count is non-null.
   */
  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  fun onBusEvent(event: Event) {
    if (!prefUtil.isLoggedIn()) return
    if (event is Event.JoinLeague && leagueModel.matchLeagueId == event.matchLeagueId) {
      leagueModel.updateLeagueDetails(event.detail)
      refreshContestInfo()
    }
    if (event is Event.RefreshContestDetail) {
      refreshContestInfo()
    }
    if (event is Event.RefreshLeagueInfo) {
      event.count?.let {
        leagueModel.totalEntries = it
        refreshContestInfo()
      }
    }
  }

  /**
   * The class simple name tags this fragment's requests.
   */
  override fun getRequestTag(): String = logTag

}
