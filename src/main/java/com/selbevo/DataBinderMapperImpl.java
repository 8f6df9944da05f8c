/*
 * Maps layout resources to the data binding classes that wrap their inflated views. It also
 * answers the reverse lookup and the name lookup that the androidx data binding runtime asks of a
 * mapper. A layout resource id is first turned into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, and that number selects a switch case. The case checks the root
 * view's tag before building the binding. InnerLayoutIdLookup runs the other way, from a tag
 * string to a layout id, and InnerBrLookup turns bindable ids into names. All three tables are
 * filled once in static initializers, and the methods here only read them.
 */
package com.selbevo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selbevo.databinding.ActBannerDetailBindingImpl;
import com.selbevo.databinding.ActCreateTeam1BindingImpl;
import com.selbevo.databinding.ActCreateTeam2BindingImpl;
import com.selbevo.databinding.ActHomeBindingImpl;
import com.selbevo.databinding.ActHowToPlayBindingImpl;
import com.selbevo.databinding.ActJoinLeagueBindingImpl;
import com.selbevo.databinding.ActMatchDetailBindingImpl;
import com.selbevo.databinding.ActPointSystemBindingImpl;
import com.selbevo.databinding.ActPrivateLeagueBindingImpl;
import com.selbevo.databinding.ActTeamPreviewBindingImpl;
import com.selbevo.databinding.ActWebviewBindingImpl;
import com.selbevo.databinding.ActivitySplashBindingImpl;
import com.selbevo.databinding.BsdPlayerInfoBindingImpl;
import com.selbevo.databinding.BsdRemoveUnannouncedPlayerBindingImpl;
import com.selbevo.databinding.BsdTeamComparisionBindingImpl;
import com.selbevo.databinding.ContestTabLtBindingImpl;
import com.selbevo.databinding.CountryPickerBsdImpl;
import com.selbevo.databinding.CustomNoDataLayoutBindingImpl;
import com.selbevo.databinding.DialTimesUpBindingImpl;
import com.selbevo.databinding.DialogLineupAnnouncementBindingImpl;
import com.selbevo.databinding.DialogMatchReminderBindingImpl;
import com.selbevo.databinding.DialogMatchReminderRemoveBindingImpl;
import com.selbevo.databinding.DialogWalletBalanceBindingImpl;
import com.selbevo.databinding.FragContestDetailBindingImpl;
import com.selbevo.databinding.FragContestScorecardBindingImpl;
import com.selbevo.databinding.FragContestsBindingImpl;
import com.selbevo.databinding.FragCreateContestBindingImpl;
import com.selbevo.databinding.FragCreateTeamBindingImpl;
import com.selbevo.databinding.FragDiscardTeamBsdBindingImpl;
import com.selbevo.databinding.FragFilterByTeamsBsdBindingImpl;
import com.selbevo.databinding.FragHomeBindingImpl;
import com.selbevo.databinding.FragHowToPlayAnimationBindingImpl;
import com.selbevo.databinding.FragInviteFriendsBindingImpl;
import com.selbevo.databinding.FragJoinPrivateLeagueBindingImpl;
import com.selbevo.databinding.FragLeaderboardBindingImpl;
import com.selbevo.databinding.FragMatchBindingImpl;
import com.selbevo.databinding.FragMatchListBindingImpl;
import com.selbevo.databinding.FragMyContestsBindingImpl;
import com.selbevo.databinding.FragMyMatchBindingImpl;
import com.selbevo.databinding.FragMyMatchesBindingImpl;
import com.selbevo.databinding.FragMyTeamsBindingImpl;
import com.selbevo.databinding.FragNoData1BindingImpl;
import com.selbevo.databinding.FragNoDataBindingImpl;
import com.selbevo.databinding.FragPlayerInfoBindingImpl;
import com.selbevo.databinding.FragPlayerInfoPagerBindingImpl;
import com.selbevo.databinding.FragPlayerSeasonInfoBindingImpl;
import com.selbevo.databinding.FragPlayerStatsBindingImpl;
import com.selbevo.databinding.FragPrizeBreakupBindingImpl;
import com.selbevo.databinding.FragSelectCaptainVcaptianBindingImpl;
import com.selbevo.databinding.FragSwitchTeamBindingImpl;
import com.selbevo.databinding.FragTeamPreviewBindingImpl;
import com.selbevo.databinding.FragWinningBreakupBindingImpl;
import com.selbevo.databinding.FrgFilterContestBindingImpl;
import com.selbevo.databinding.FrgHomeContainerBindingImpl;
import com.selbevo.databinding.FrgPaymentBindingImpl;
import com.selbevo.databinding.FrgPointSystemBindingImpl;
import com.selbevo.databinding.FrgPointSystemCricketBindingImpl;
import com.selbevo.databinding.FrgPromocodeBindingImpl;
import com.selbevo.databinding.FrgTeamPickerBindingImpl;
import com.selbevo.databinding.HowToPlayAlertDialogBindingImpl;
import com.selbevo.databinding.ItemFilterBindingImpl;
import com.selbevo.databinding.PlayerInfoPagerContainerBsdBindingImpl;
import com.selbevo.databinding.PopupAdsBindingImpl;
import com.selbevo.databinding.RowBannerBindingImpl;
import com.selbevo.databinding.RowChooseNoOfWinnersBindingImpl;
import com.selbevo.databinding.RowContestListBindingImpl;
import com.selbevo.databinding.RowContestListCoreBindingImpl;
import com.selbevo.databinding.RowContestListCoreWithPrizePoolBindingImpl;
import com.selbevo.databinding.RowContestListPopularBindingImpl;
import com.selbevo.databinding.RowCreateTeamBindingImpl;
import com.selbevo.databinding.RowCustomToolbarBindingImpl;
import com.selbevo.databinding.RowCustomToolbarInnerActBindingImpl;
import com.selbevo.databinding.RowFilterTeamBindingImpl;
import com.selbevo.databinding.RowItemBannerAdBindingImpl;
import com.selbevo.databinding.RowItemPickerBindingImpl;
import com.selbevo.databinding.RowLeaderboardBindingImpl;
import com.selbevo.databinding.RowLineupsAnnouncementBindingImpl;
import com.selbevo.databinding.RowMatchListBindingImpl;
import com.selbevo.databinding.RowMatchListNewBindingImpl;
import com.selbevo.databinding.RowMyMatchesInHomeBindingImpl;
import com.selbevo.databinding.RowMyTeamBindingImpl;
import com.selbevo.databinding.RowMyTeamPaymentBindingImpl;
import com.selbevo.databinding.RowMyTeamPickerBindingImpl;
import com.selbevo.databinding.RowNoOfWinnerBindingImpl;
import com.selbevo.databinding.RowPlayerInfoBindingImpl;
import com.selbevo.databinding.RowPlayerInfoTotalBindingImpl;
import com.selbevo.databinding.RowPlayerSeasonInfoBindingImpl;
import com.selbevo.databinding.RowPlayerStateBindingImpl;
import com.selbevo.databinding.RowPointSystemBindingImpl;
import com.selbevo.databinding.RowPointsCategoryBindingImpl;
import com.selbevo.databinding.RowPreviewSingleGridBindingImpl;
import com.selbevo.databinding.RowPrizeBreakupBindingImpl;
import com.selbevo.databinding.RowPromocodeBindingImpl;
import com.selbevo.databinding.RowSelectCpVcpBindingImpl;
import com.selbevo.databinding.RowSortItemBindingImpl;
import com.selbevo.databinding.RowTeamComparisonBindingImpl;
import com.selbevo.databinding.RowTeamNameTabBindingImpl;
import com.selbevo.databinding.RowTeamPreviewBindingImpl;
import com.selbevo.databinding.RowUnannouncedSelectedPlayerBindingImpl;
import com.selbevo.databinding.RowViewTypeBannerAdsBindingImpl;
import com.selbevo.databinding.RowWinningBreakupBindingImpl;
import com.selbevo.databinding.RowWonInContestBindingImpl;
import com.selbevo.databinding.WonInContestShowMoreBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each override answers one question the runtime can ask: which binding to build for a view or a
 * view array, which layout a tag names, which name a bindable id has, and which other mappers to
 * consult as well. When a layout or tag is simply not known here, the methods return null or 0
 * rather than throwing. They throw only when a known layout arrives with a missing tag, or, in the
 * single-view path, a mismatched one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The LAYOUT_ constants number the 103 bound layouts from 1 to 103, in the sorted order of their
   * layout names (act_ before activity_, frag_ before frg_). Only two things matter to the
   * lookups: the values are distinct, and they are above zero. Zero is what
   * INTERNAL_LAYOUT_ID_LOOKUP returns for an unknown layout, so a constant of 0 would make its
   * layout unreachable. The values stay private to this class. Renumbering them therefore changes
   * nothing outside, as long as the static block and the switch keep referring to the names.
   */
  private static final int LAYOUT_ACTBANNERDETAIL = 1;

  private static final int LAYOUT_ACTCREATETEAM1 = 2;

  private static final int LAYOUT_ACTCREATETEAM2 = 3;

  private static final int LAYOUT_ACTHOME = 4;

  private static final int LAYOUT_ACTHOWTOPLAY = 5;

  private static final int LAYOUT_ACTJOINLEAGUE = 6;

  private static final int LAYOUT_ACTMATCHDETAIL = 7;

  private static final int LAYOUT_ACTPOINTSYSTEM = 8;

  private static final int LAYOUT_ACTPRIVATELEAGUE = 9;

  private static final int LAYOUT_ACTTEAMPREVIEW = 10;

  private static final int LAYOUT_ACTWEBVIEW = 11;

  /**
   * activity_splash sorts right after act_webview because the underscore sorts before the letter
   * i. That is why the one activity_ layout takes 12, after every act_ layout rather than before
   * them.
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 12;

  private static final int LAYOUT_BSDPLAYERINFO = 13;

  private static final int LAYOUT_BSDREMOVEUNANNOUNCEDPLAYER = 14;

  private static final int LAYOUT_BSDTEAMCOMPARISION = 15;

  private static final int LAYOUT_CONTESTTABLT = 16;

  private static final int LAYOUT_CUSTOMNODATALAYOUT = 17;

  private static final int LAYOUT_DIALTIMESUP = 18;

  private static final int LAYOUT_DIALOGLINEUPANNOUNCEMENT = 19;

  private static final int LAYOUT_DIALOGMATCHREMINDER = 20;

  private static final int LAYOUT_DIALOGMATCHREMINDERREMOVE = 21;

  private static final int LAYOUT_DIALOGWALLETBALANCE = 22;

  /**
   * The frag_ layouts occupy 23 to 51 and the frg_ layouts 52 to 59. The two prefixes are separate
   * groups here, each with its own tags and binding class names.
   */
  private static final int LAYOUT_FRAGCONTESTDETAIL = 23;

  private static final int LAYOUT_FRAGCONTESTSCORECARD = 24;

  private static final int LAYOUT_FRAGCONTESTS = 25;

  private static final int LAYOUT_FRAGCREATECONTEST = 26;

  private static final int LAYOUT_FRAGCREATETEAM = 27;

  private static final int LAYOUT_FRAGDISCARDTEAMBSD = 28;

  private static final int LAYOUT_FRAGFILTERBYTEAMSBSD = 29;

  private static final int LAYOUT_FRAGHOME = 30;

  private static final int LAYOUT_FRAGHOWTOPLAYANIMATION = 31;

  private static final int LAYOUT_FRAGINVITEFRIENDS = 32;

  private static final int LAYOUT_FRAGJOINPRIVATELEAGUE = 33;

  private static final int LAYOUT_FRAGLEADERBOARD = 34;

  private static final int LAYOUT_FRAGMATCH = 35;

  private static final int LAYOUT_FRAGMATCHLIST = 36;

  private static final int LAYOUT_FRAGMYCONTESTS = 37;

  private static final int LAYOUT_FRAGMYMATCH = 38;

  private static final int LAYOUT_FRAGMYMATCHES = 39;

  private static final int LAYOUT_FRAGMYTEAMS = 40;

  /**
   * frag_no_data takes 41 and frag_no_data1 takes 42. Each has its own tag, case and binding
   * class, so the two layouts are never confused even though one name is a prefix of the other.
   */
  private static final int LAYOUT_FRAGNODATA = 41;

  private static final int LAYOUT_FRAGNODATA1 = 42;

  private static final int LAYOUT_FRAGPLAYERINFO = 43;

  private static final int LAYOUT_FRAGPLAYERINFOPAGER = 44;

  private static final int LAYOUT_FRAGPLAYERSEASONINFO = 45;

  private static final int LAYOUT_FRAGPLAYERSTATS = 46;

  private static final int LAYOUT_FRAGPRIZEBREAKUP = 47;

  private static final int LAYOUT_FRAGSELECTCAPTAINVCAPTIAN = 48;

  private static final int LAYOUT_FRAGSWITCHTEAM = 49;

  private static final int LAYOUT_FRAGTEAMPREVIEW = 50;

  private static final int LAYOUT_FRAGWINNINGBREAKUP = 51;

  private static final int LAYOUT_FRGFILTERCONTEST = 52;

  private static final int LAYOUT_FRGHOMECONTAINER = 53;

  /**
   * FRGITEMPICKER is the only constant whose case builds a binding class that is not named after
   * its layout. See the frg_item_picker case in getDataBinder.
   */
  private static final int LAYOUT_FRGITEMPICKER = 54;

  private static final int LAYOUT_FRGPAYMENT = 55;

  private static final int LAYOUT_FRGPOINTSYSTEM = 56;

  private static final int LAYOUT_FRGPOINTSYSTEMCRICKET = 57;

  private static final int LAYOUT_FRGPROMOCODE = 58;

  private static final int LAYOUT_FRGTEAMPICKER = 59;

  private static final int LAYOUT_HOWTOPLAYALERTDIALOG = 60;

  private static final int LAYOUT_ITEMFILTER = 61;

  private static final int LAYOUT_PLAYERINFOPAGERCONTAINERBSD = 62;

  private static final int LAYOUT_POPUPADS = 63;

  /**
   * The row_ layouts occupy 64 through 102. won_in_contest_show_more, at 103, is the only name
   * that sorts after them.
   */
  private static final int LAYOUT_ROWBANNER = 64;

  private static final int LAYOUT_ROWCHOOSENOOFWINNERS = 65;

  private static final int LAYOUT_ROWCONTESTLIST = 66;

  private static final int LAYOUT_ROWCONTESTLISTCORE = 67;

  private static final int LAYOUT_ROWCONTESTLISTCOREWITHPRIZEPOOL = 68;

  private static final int LAYOUT_ROWCONTESTLISTPOPULAR = 69;

  private static final int LAYOUT_ROWCREATETEAM = 70;

  private static final int LAYOUT_ROWCUSTOMTOOLBAR = 71;

  /**
   * row_custom_toolbar_inner_act is the one layout handled by both getDataBinder overloads,
   * because its binding class is built from a View array. The single-view path wraps its view in a
   * one-element array.
   */
  private static final int LAYOUT_ROWCUSTOMTOOLBARINNERACT = 72;

  private static final int LAYOUT_ROWFILTERTEAM = 73;

  private static final int LAYOUT_ROWITEMBANNERAD = 74;

  private static final int LAYOUT_ROWITEMPICKER = 75;

  private static final int LAYOUT_ROWLEADERBOARD = 76;

  private static final int LAYOUT_ROWLINEUPSANNOUNCEMENT = 77;

  private static final int LAYOUT_ROWMATCHLIST = 78;

  private static final int LAYOUT_ROWMATCHLISTNEW = 79;

  private static final int LAYOUT_ROWMYMATCHESINHOME = 80;

  private static final int LAYOUT_ROWMYTEAM = 81;

  private static final int LAYOUT_ROWMYTEAMPAYMENT = 82;

  private static final int LAYOUT_ROWMYTEAMPICKER = 83;

  private static final int LAYOUT_ROWNOOFWINNER = 84;

  private static final int LAYOUT_ROWPLAYERINFO = 85;

  private static final int LAYOUT_ROWPLAYERINFOTOTAL = 86;

  private static final int LAYOUT_ROWPLAYERSEASONINFO = 87;

  private static final int LAYOUT_ROWPLAYERSTATE = 88;

  private static final int LAYOUT_ROWPOINTSYSTEM = 89;

  private static final int LAYOUT_ROWPOINTSCATEGORY = 90;

  private static final int LAYOUT_ROWPREVIEWSINGLEGRID = 91;

  private static final int LAYOUT_ROWPRIZEBREAKUP = 92;

  private static final int LAYOUT_ROWPROMOCODE = 93;

  private static final int LAYOUT_ROWSELECTCPVCP = 94;

  private static final int LAYOUT_ROWSORTITEM = 95;

  private static final int LAYOUT_ROWTEAMCOMPARISON = 96;

  private static final int LAYOUT_ROWTEAMNAMETAB = 97;

  private static final int LAYOUT_ROWTEAMPREVIEW = 98;

  private static final int LAYOUT_ROWUNANNOUNCEDSELECTEDPLAYER = 99;

  private static final int LAYOUT_ROWVIEWTYPEBANNERADS = 100;

  private static final int LAYOUT_ROWWINNINGBREAKUP = 101;

  private static final int LAYOUT_ROWWONINCONTEST = 102;

  /**
   * 103 is the highest number and equals the capacity given to both layout tables. A layout added
   * here needs a new constant, a put in each of the two layout tables and a switch case. Any of
   * these left out breaks one of the lookups for that layout.
   */
  private static final int LAYOUT_WONINCONTESTSHOWMORE = 103;

  /**
   * Keys are R.layout resource ids and values are the local constants above. The initial capacity
   * of 103 matches the entry count, so the array fills without growing. SparseIntArray keeps its
   * keys sorted and finds them by binary search, and get on a missing key yields 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(103);

  static {
    // Each put pairs one layout's resource id with its local number. The order of the puts does
    // not matter because the array sorts keys itself. A layout put twice would keep only the later
    // value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_banner_detail, LAYOUT_ACTBANNERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_create_team_1, LAYOUT_ACTCREATETEAM1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_create_team_2, LAYOUT_ACTCREATETEAM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_home, LAYOUT_ACTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_how_to_play, LAYOUT_ACTHOWTOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_join_league, LAYOUT_ACTJOINLEAGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_match_detail, LAYOUT_ACTMATCHDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_point_system, LAYOUT_ACTPOINTSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_private_league, LAYOUT_ACTPRIVATELEAGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_team_preview, LAYOUT_ACTTEAMPREVIEW);
    // act_webview at 11 and activity_splash at 12 sit next to each other here, as they do in the
    // constants. The number, not the position of the put, is what the switch uses.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_webview, LAYOUT_ACTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bsd_player_info, LAYOUT_BSDPLAYERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bsd_remove_unannounced_player, LAYOUT_BSDREMOVEUNANNOUNCEDPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bsd_team_comparision, LAYOUT_BSDTEAMCOMPARISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contest_tab_lt, LAYOUT_CONTESTTABLT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_no_data_layout, LAYOUT_CUSTOMNODATALAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dial_times_up, LAYOUT_DIALTIMESUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lineup_announcement, LAYOUT_DIALOGLINEUPANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_match_reminder, LAYOUT_DIALOGMATCHREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_match_reminder_remove, LAYOUT_DIALOGMATCHREMINDERREMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wallet_balance, LAYOUT_DIALOGWALLETBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_contest_detail, LAYOUT_FRAGCONTESTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_contest_scorecard, LAYOUT_FRAGCONTESTSCORECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_contests, LAYOUT_FRAGCONTESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_create_contest, LAYOUT_FRAGCREATECONTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_create_team, LAYOUT_FRAGCREATETEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_discard_team_bsd, LAYOUT_FRAGDISCARDTEAMBSD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_filter_by_teams_bsd, LAYOUT_FRAGFILTERBYTEAMSBSD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_home, LAYOUT_FRAGHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_how_to_play_animation, LAYOUT_FRAGHOWTOPLAYANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_invite_friends, LAYOUT_FRAGINVITEFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_join_private_league, LAYOUT_FRAGJOINPRIVATELEAGUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_leaderboard, LAYOUT_FRAGLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_match, LAYOUT_FRAGMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_match_list, LAYOUT_FRAGMATCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_my_contests, LAYOUT_FRAGMYCONTESTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_my_match, LAYOUT_FRAGMYMATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_my_matches, LAYOUT_FRAGMYMATCHES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_my_teams, LAYOUT_FRAGMYTEAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_no_data, LAYOUT_FRAGNODATA);
    // Worked lookup: R.layout.frag_no_data1 maps to 42, so getDataBinder enters case
    // LAYOUT_FRAGNODATA1 and accepts only the tag "layout/frag_no_data1_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_no_data1, LAYOUT_FRAGNODATA1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_player_info, LAYOUT_FRAGPLAYERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_player_info_pager, LAYOUT_FRAGPLAYERINFOPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_player_season_info, LAYOUT_FRAGPLAYERSEASONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_player_stats, LAYOUT_FRAGPLAYERSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_prize_breakup, LAYOUT_FRAGPRIZEBREAKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_select_captain_vcaptian, LAYOUT_FRAGSELECTCAPTAINVCAPTIAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_switch_team, LAYOUT_FRAGSWITCHTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_team_preview, LAYOUT_FRAGTEAMPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_winning_breakup, LAYOUT_FRAGWINNINGBREAKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_filter_contest, LAYOUT_FRGFILTERCONTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_home_container, LAYOUT_FRGHOMECONTAINER);
    // frg_item_picker is keyed here by its layout name like every other entry. Only the binding
    // class chosen for number 54 breaks the naming pattern.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_item_picker, LAYOUT_FRGITEMPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_payment, LAYOUT_FRGPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_point_system, LAYOUT_FRGPOINTSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_point_system_cricket, LAYOUT_FRGPOINTSYSTEMCRICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_promocode, LAYOUT_FRGPROMOCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frg_team_picker, LAYOUT_FRGTEAMPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.how_to_play_alert_dialog, LAYOUT_HOWTOPLAYALERTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter, LAYOUT_ITEMFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_info_pager_container_bsd, LAYOUT_PLAYERINFOPAGERCONTAINERBSD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_ads, LAYOUT_POPUPADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_banner, LAYOUT_ROWBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_choose_no_of_winners, LAYOUT_ROWCHOOSENOOFWINNERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_contest_list, LAYOUT_ROWCONTESTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_contest_list_core, LAYOUT_ROWCONTESTLISTCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_contest_list_core_with_prize_pool, LAYOUT_ROWCONTESTLISTCOREWITHPRIZEPOOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_contest_list_popular, LAYOUT_ROWCONTESTLISTPOPULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_create_team, LAYOUT_ROWCREATETEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_custom_toolbar, LAYOUT_ROWCUSTOMTOOLBAR);
    // R.layout.row_custom_toolbar_inner_act maps to 72. That is the only number the View-array
    // overload of getDataBinder acts on.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_custom_toolbar_inner_act, LAYOUT_ROWCUSTOMTOOLBARINNERACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_filter_team, LAYOUT_ROWFILTERTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_banner_ad, LAYOUT_ROWITEMBANNERAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_item_picker, LAYOUT_ROWITEMPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_leaderboard, LAYOUT_ROWLEADERBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_lineups_announcement, LAYOUT_ROWLINEUPSANNOUNCEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_match_list, LAYOUT_ROWMATCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_match_list_new, LAYOUT_ROWMATCHLISTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_my_matches_in_home, LAYOUT_ROWMYMATCHESINHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_my_team, LAYOUT_ROWMYTEAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_my_team_payment, LAYOUT_ROWMYTEAMPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_my_team_picker, LAYOUT_ROWMYTEAMPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_no_of_winner, LAYOUT_ROWNOOFWINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_player_info, LAYOUT_ROWPLAYERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_player_info_total, LAYOUT_ROWPLAYERINFOTOTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_player_season_info, LAYOUT_ROWPLAYERSEASONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_player_state, LAYOUT_ROWPLAYERSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_point_system, LAYOUT_ROWPOINTSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_points_category, LAYOUT_ROWPOINTSCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_preview_single_grid, LAYOUT_ROWPREVIEWSINGLEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_prize_breakup, LAYOUT_ROWPRIZEBREAKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_promocode, LAYOUT_ROWPROMOCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_select_cp_vcp, LAYOUT_ROWSELECTCPVCP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_sort_item, LAYOUT_ROWSORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_team_comparison, LAYOUT_ROWTEAMCOMPARISON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_team_name_tab, LAYOUT_ROWTEAMNAMETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_team_preview, LAYOUT_ROWTEAMPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_unannounced_selected_player, LAYOUT_ROWUNANNOUNCEDSELECTEDPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_view_type_banner_ads, LAYOUT_ROWVIEWTYPEBANNERADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_winning_breakup, LAYOUT_ROWWINNINGBREAKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_won_in_contest, LAYOUT_ROWWONINCONTEST);
    // won_in_contest_show_more closes the table at 103. The puts, the constants and the switch
    // cases must stay in step: a layout with a put but no case falls out of the switch and yields
    // null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.won_in_contest_show_more, LAYOUT_WONINCONTESTSHOWMORE);
  }

  /**
   * Builds the binding for a single root view inflated from layoutId. The layout id is turned into
   * a local number, and an id not in the table yields null, which lets a caller holding several
   * mappers move on to the next. For a known layout, the view's tag must be present and must equal
   * "layout/<layout name>_0" for that layout. Otherwise an exception names the layout and the tag
   * received. On success a new binding object is returned on every call, with component passed
   * straight to its constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so localizedLayoutId is 0 for any
    // layout id that the static block never put.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every constant is 1 or more, so this test alone separates known layouts from unknown ones.
    // Unknown layouts go straight to the null return without touching the view, so an untagged
    // view is not an error for them.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, and it is kept as an Object. Any tag type
      // passes this point and is rejected later only if it is not the expected string.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag fails with this RuntimeException before any
        // case runs. The message is therefore the same whichever layout was asked for.
        throw new RuntimeException("view must have a tag");
      }
      // Each case has one shape: compare the tag with the exact string for that layout, build the
      // matching binding class if equal, and throw otherwise. No case falls through, since each
      // block ends in a return or a throw, and all 103 numbers have a case.
      switch(localizedLayoutId) {
        // Worked case: R.layout.act_banner_detail maps to 1, so a view tagged
        // "layout/act_banner_detail_0" becomes an ActBannerDetailBindingImpl. The same view tagged
        // "layout/act_home_0" throws, even though that tag is valid for another layout.
        case  LAYOUT_ACTBANNERDETAIL: {
          // The string literal is the receiver of equals, so the comparison cannot fail on the
          // tag. It returns false for any tag that is not a String with exactly these characters,
          // including one that differs only in case or suffix.
          if ("layout/act_banner_detail_0".equals(tag)) {
            return new ActBannerDetailBindingImpl(component, view);
          }
          // The message joins the layout name and the received tag. A wrong tag therefore shows up
          // as, for example, "The tag for act_banner_detail is invalid. Received:
          // layout/act_home_0".
          throw new IllegalArgumentException("The tag for act_banner_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTCREATETEAM1: {
          if ("layout/act_create_team_1_0".equals(tag)) {
            return new ActCreateTeam1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_create_team_1 is invalid. Received: " + tag);
        }
        // act_create_team_1 and act_create_team_2 are separate layouts with separate numbers, tags
        // and binding classes. The digit is part of both the tag and the class name, so the two
        // never share a case.
        case  LAYOUT_ACTCREATETEAM2: {
          if ("layout/act_create_team_2_0".equals(tag)) {
            return new ActCreateTeam2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_create_team_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTHOME: {
          if ("layout/act_home_0".equals(tag)) {
            return new ActHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTHOWTOPLAY: {
          if ("layout/act_how_to_play_0".equals(tag)) {
            return new ActHowToPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_how_to_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTJOINLEAGUE: {
          if ("layout/act_join_league_0".equals(tag)) {
            return new ActJoinLeagueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_join_league is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMATCHDETAIL: {
          if ("layout/act_match_detail_0".equals(tag)) {
            return new ActMatchDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_match_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPOINTSYSTEM: {
          if ("layout/act_point_system_0".equals(tag)) {
            return new ActPointSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_point_system is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTPRIVATELEAGUE: {
          if ("layout/act_private_league_0".equals(tag)) {
            return new ActPrivateLeagueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_private_league is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTTEAMPREVIEW: {
          if ("layout/act_team_preview_0".equals(tag)) {
            return new ActTeamPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_team_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTWEBVIEW: {
          if ("layout/act_webview_0".equals(tag)) {
            return new ActWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_webview is invalid. Received: " + tag);
        }
        // activity_splash is the only layout named with activity_ rather than act_. Its tag and
        // binding class follow its full name.
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_BSDPLAYERINFO: {
          if ("layout/bsd_player_info_0".equals(tag)) {
            return new BsdPlayerInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bsd_player_info is invalid. Received: " + tag);
        }
        case  LAYOUT_BSDREMOVEUNANNOUNCEDPLAYER: {
          if ("layout/bsd_remove_unannounced_player_0".equals(tag)) {
            return new BsdRemoveUnannouncedPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bsd_remove_unannounced_player is invalid. Received: " + tag);
        }
        case  LAYOUT_BSDTEAMCOMPARISION: {
          if ("layout/bsd_team_comparision_0".equals(tag)) {
            return new BsdTeamComparisionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bsd_team_comparision is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTESTTABLT: {
          if ("layout/contest_tab_lt_0".equals(tag)) {
            return new ContestTabLtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contest_tab_lt is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMNODATALAYOUT: {
          if ("layout/custom_no_data_layout_0".equals(tag)) {
            return new CustomNoDataLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_no_data_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALTIMESUP: {
          if ("layout/dial_times_up_0".equals(tag)) {
            return new DialTimesUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dial_times_up is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLINEUPANNOUNCEMENT: {
          if ("layout/dialog_lineup_announcement_0".equals(tag)) {
            return new DialogLineupAnnouncementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_lineup_announcement is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMATCHREMINDER: {
          if ("layout/dialog_match_reminder_0".equals(tag)) {
            return new DialogMatchReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_match_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMATCHREMINDERREMOVE: {
          if ("layout/dialog_match_reminder_remove_0".equals(tag)) {
            return new DialogMatchReminderRemoveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_match_reminder_remove is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWALLETBALANCE: {
          if ("layout/dialog_wallet_balance_0".equals(tag)) {
            return new DialogWalletBalanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wallet_balance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGCONTESTDETAIL: {
          if ("layout/frag_contest_detail_0".equals(tag)) {
            return new FragContestDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_contest_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGCONTESTSCORECARD: {
          if ("layout/frag_contest_scorecard_0".equals(tag)) {
            return new FragContestScorecardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_contest_scorecard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGCONTESTS: {
          if ("layout/frag_contests_0".equals(tag)) {
            return new FragContestsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_contests is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGCREATECONTEST: {
          if ("layout/frag_create_contest_0".equals(tag)) {
            return new FragCreateContestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_create_contest is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGCREATETEAM: {
          if ("layout/frag_create_team_0".equals(tag)) {
            return new FragCreateTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_create_team is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGDISCARDTEAMBSD: {
          if ("layout/frag_discard_team_bsd_0".equals(tag)) {
            return new FragDiscardTeamBsdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_discard_team_bsd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGFILTERBYTEAMSBSD: {
          if ("layout/frag_filter_by_teams_bsd_0".equals(tag)) {
            return new FragFilterByTeamsBsdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_filter_by_teams_bsd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGHOME: {
          if ("layout/frag_home_0".equals(tag)) {
            return new FragHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGHOWTOPLAYANIMATION: {
          if ("layout/frag_how_to_play_animation_0".equals(tag)) {
            return new FragHowToPlayAnimationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_how_to_play_animation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGINVITEFRIENDS: {
          if ("layout/frag_invite_friends_0".equals(tag)) {
            return new FragInviteFriendsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_invite_friends is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGJOINPRIVATELEAGUE: {
          if ("layout/frag_join_private_league_0".equals(tag)) {
            return new FragJoinPrivateLeagueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_join_private_league is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGLEADERBOARD: {
          if ("layout/frag_leaderboard_0".equals(tag)) {
            return new FragLeaderboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_leaderboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMATCH: {
          if ("layout/frag_match_0".equals(tag)) {
            return new FragMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_match is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMATCHLIST: {
          if ("layout/frag_match_list_0".equals(tag)) {
            return new FragMatchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_match_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMYCONTESTS: {
          if ("layout/frag_my_contests_0".equals(tag)) {
            return new FragMyContestsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_my_contests is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMYMATCH: {
          if ("layout/frag_my_match_0".equals(tag)) {
            return new FragMyMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_my_match is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMYMATCHES: {
          if ("layout/frag_my_matches_0".equals(tag)) {
            return new FragMyMatchesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_my_matches is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMYTEAMS: {
          if ("layout/frag_my_teams_0".equals(tag)) {
            return new FragMyTeamsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_my_teams is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGNODATA: {
          if ("layout/frag_no_data_0".equals(tag)) {
            return new FragNoDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_no_data is invalid. Received: " + tag);
        }
        // The tag for frag_no_data1 has its digit before the _0 suffix. "layout/frag_no_data_0"
        // therefore does not match here and is accepted only by the case above.
        case  LAYOUT_FRAGNODATA1: {
          if ("layout/frag_no_data1_0".equals(tag)) {
            return new FragNoData1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_no_data1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGPLAYERINFO: {
          if ("layout/frag_player_info_0".equals(tag)) {
            return new FragPlayerInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_player_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGPLAYERINFOPAGER: {
          if ("layout/frag_player_info_pager_0".equals(tag)) {
            return new FragPlayerInfoPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_player_info_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGPLAYERSEASONINFO: {
          if ("layout/frag_player_season_info_0".equals(tag)) {
            return new FragPlayerSeasonInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_player_season_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGPLAYERSTATS: {
          if ("layout/frag_player_stats_0".equals(tag)) {
            return new FragPlayerStatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_player_stats is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGPRIZEBREAKUP: {
          if ("layout/frag_prize_breakup_0".equals(tag)) {
            return new FragPrizeBreakupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_prize_breakup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGSELECTCAPTAINVCAPTIAN: {
          if ("layout/frag_select_captain_vcaptian_0".equals(tag)) {
            return new FragSelectCaptainVcaptianBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_select_captain_vcaptian is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGSWITCHTEAM: {
          if ("layout/frag_switch_team_0".equals(tag)) {
            return new FragSwitchTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_switch_team is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGTEAMPREVIEW: {
          if ("layout/frag_team_preview_0".equals(tag)) {
            return new FragTeamPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_team_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGWINNINGBREAKUP: {
          if ("layout/frag_winning_breakup_0".equals(tag)) {
            return new FragWinningBreakupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frag_winning_breakup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGFILTERCONTEST: {
          if ("layout/frg_filter_contest_0".equals(tag)) {
            return new FrgFilterContestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_filter_contest is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGHOMECONTAINER: {
          if ("layout/frg_home_container_0".equals(tag)) {
            return new FrgHomeContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_home_container is invalid. Received: " + tag);
        }
        // For frg_item_picker the tag follows the layout name, but the object built is a
        // CountryPickerBsdImpl. A search for a class named after this layout will not find its
        // binding, because that class is the binding for this layout.
        case  LAYOUT_FRGITEMPICKER: {
          if ("layout/frg_item_picker_0".equals(tag)) {
            return new CountryPickerBsdImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_item_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGPAYMENT: {
          if ("layout/frg_payment_0".equals(tag)) {
            return new FrgPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGPOINTSYSTEM: {
          if ("layout/frg_point_system_0".equals(tag)) {
            return new FrgPointSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_point_system is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGPOINTSYSTEMCRICKET: {
          if ("layout/frg_point_system_cricket_0".equals(tag)) {
            return new FrgPointSystemCricketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_point_system_cricket is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGPROMOCODE: {
          if ("layout/frg_promocode_0".equals(tag)) {
            return new FrgPromocodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_promocode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGTEAMPICKER: {
          if ("layout/frg_team_picker_0".equals(tag)) {
            return new FrgTeamPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_team_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_HOWTOPLAYALERTDIALOG: {
          if ("layout/how_to_play_alert_dialog_0".equals(tag)) {
            return new HowToPlayAlertDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for how_to_play_alert_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTER: {
          if ("layout/item_filter_0".equals(tag)) {
            return new ItemFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERINFOPAGERCONTAINERBSD: {
          if ("layout/player_info_pager_container_bsd_0".equals(tag)) {
            return new PlayerInfoPagerContainerBsdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_info_pager_container_bsd is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPADS: {
          if ("layout/popup_ads_0".equals(tag)) {
            return new PopupAdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWBANNER: {
          if ("layout/row_banner_0".equals(tag)) {
            return new RowBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCHOOSENOOFWINNERS: {
          if ("layout/row_choose_no_of_winners_0".equals(tag)) {
            return new RowChooseNoOfWinnersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_choose_no_of_winners is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCONTESTLIST: {
          if ("layout/row_contest_list_0".equals(tag)) {
            return new RowContestListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_contest_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCONTESTLISTCORE: {
          if ("layout/row_contest_list_core_0".equals(tag)) {
            return new RowContestListCoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_contest_list_core is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCONTESTLISTCOREWITHPRIZEPOOL: {
          if ("layout/row_contest_list_core_with_prize_pool_0".equals(tag)) {
            return new RowContestListCoreWithPrizePoolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_contest_list_core_with_prize_pool is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCONTESTLISTPOPULAR: {
          if ("layout/row_contest_list_popular_0".equals(tag)) {
            return new RowContestListPopularBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_contest_list_popular is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWCREATETEAM: {
          if ("layout/row_create_team_0".equals(tag)) {
            return new RowCreateTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_create_team is invalid. Received: " + tag);
        }
        // row_custom_toolbar, at 71, is built from a single view. Only its inner_act variant, at
        // 72, takes the array form.
        case  LAYOUT_ROWCUSTOMTOOLBAR: {
          if ("layout/row_custom_toolbar_0".equals(tag)) {
            return new RowCustomToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_custom_toolbar is invalid. Received: " + tag);
        }
        // This single-view path checks the view's own tag and then hands the constructor a
        // one-element array.
        case  LAYOUT_ROWCUSTOMTOOLBARINNERACT: {
          if ("layout/row_custom_toolbar_inner_act_0".equals(tag)) {
            // new View[]{view} gives the constructor the same kind of argument the View-array
            // overload passes, so both paths reach one constructor. Here the array's first and
            // only element is the view whose tag was checked.
            return new RowCustomToolbarInnerActBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for row_custom_toolbar_inner_act is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWFILTERTEAM: {
          if ("layout/row_filter_team_0".equals(tag)) {
            return new RowFilterTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_filter_team is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWITEMBANNERAD: {
          if ("layout/row_item_banner_ad_0".equals(tag)) {
            return new RowItemBannerAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_banner_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWITEMPICKER: {
          if ("layout/row_item_picker_0".equals(tag)) {
            return new RowItemPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLEADERBOARD: {
          if ("layout/row_leaderboard_0".equals(tag)) {
            return new RowLeaderboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_leaderboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWLINEUPSANNOUNCEMENT: {
          if ("layout/row_lineups_announcement_0".equals(tag)) {
            return new RowLineupsAnnouncementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_lineups_announcement is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWMATCHLIST: {
          if ("layout/row_match_list_0".equals(tag)) {
            return new RowMatchListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_match_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWMATCHLISTNEW: {
          if ("layout/row_match_list_new_0".equals(tag)) {
            return new RowMatchListNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_match_list_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWMYMATCHESINHOME: {
          if ("layout/row_my_matches_in_home_0".equals(tag)) {
            return new RowMyMatchesInHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_my_matches_in_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWMYTEAM: {
          if ("layout/row_my_team_0".equals(tag)) {
            return new RowMyTeamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_my_team is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWMYTEAMPAYMENT: {
          if ("layout/row_my_team_payment_0".equals(tag)) {
            return new RowMyTeamPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_my_team_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWMYTEAMPICKER: {
          if ("layout/row_my_team_picker_0".equals(tag)) {
            return new RowMyTeamPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_my_team_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWNOOFWINNER: {
          if ("layout/row_no_of_winner_0".equals(tag)) {
            return new RowNoOfWinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_no_of_winner is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPLAYERINFO: {
          if ("layout/row_player_info_0".equals(tag)) {
            return new RowPlayerInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_player_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPLAYERINFOTOTAL: {
          if ("layout/row_player_info_total_0".equals(tag)) {
            return new RowPlayerInfoTotalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_player_info_total is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPLAYERSEASONINFO: {
          if ("layout/row_player_season_info_0".equals(tag)) {
            return new RowPlayerSeasonInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_player_season_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPLAYERSTATE: {
          if ("layout/row_player_state_0".equals(tag)) {
            return new RowPlayerStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_player_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPOINTSYSTEM: {
          if ("layout/row_point_system_0".equals(tag)) {
            return new RowPointSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_point_system is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPOINTSCATEGORY: {
          if ("layout/row_points_category_0".equals(tag)) {
            return new RowPointsCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_points_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPREVIEWSINGLEGRID: {
          if ("layout/row_preview_single_grid_0".equals(tag)) {
            return new RowPreviewSingleGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_preview_single_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPRIZEBREAKUP: {
          if ("layout/row_prize_breakup_0".equals(tag)) {
            return new RowPrizeBreakupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_prize_breakup is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWPROMOCODE: {
          if ("layout/row_promocode_0".equals(tag)) {
            return new RowPromocodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_promocode is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSELECTCPVCP: {
          if ("layout/row_select_cp_vcp_0".equals(tag)) {
            return new RowSelectCpVcpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_select_cp_vcp is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWSORTITEM: {
          if ("layout/row_sort_item_0".equals(tag)) {
            return new RowSortItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_sort_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTEAMCOMPARISON: {
          if ("layout/row_team_comparison_0".equals(tag)) {
            return new RowTeamComparisonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_team_comparison is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTEAMNAMETAB: {
          if ("layout/row_team_name_tab_0".equals(tag)) {
            return new RowTeamNameTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_team_name_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWTEAMPREVIEW: {
          if ("layout/row_team_preview_0".equals(tag)) {
            return new RowTeamPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_team_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWUNANNOUNCEDSELECTEDPLAYER: {
          if ("layout/row_unannounced_selected_player_0".equals(tag)) {
            return new RowUnannouncedSelectedPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_unannounced_selected_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWVIEWTYPEBANNERADS: {
          if ("layout/row_view_type_banner_ads_0".equals(tag)) {
            return new RowViewTypeBannerAdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_view_type_banner_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWWINNINGBREAKUP: {
          if ("layout/row_winning_breakup_0".equals(tag)) {
            return new RowWinningBreakupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_winning_breakup is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWWONINCONTEST: {
          if ("layout/row_won_in_contest_0".equals(tag)) {
            return new RowWonInContestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_won_in_contest is invalid. Received: " + tag);
        }
        // won_in_contest_show_more, number 103, is the last case. A local number with no case here
        // would leave the switch and reach the null return below.
        case  LAYOUT_WONINCONTESTSHOWMORE: {
          if ("layout/won_in_contest_show_more_0".equals(tag)) {
            return new WonInContestShowMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for won_in_contest_show_more is invalid. Received: " + tag);
        }
      }
    }
    // Null is returned only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every
    // known number has a case that returns or throws.
    return null;
  }

  /**
   * Builds a binding from several root views, for layouts whose binding class takes a View array.
   * Null or empty input returns null before any lookup. Only the first view's tag is checked, and
   * only row_custom_toolbar_inner_act has a case. Any other known layout returns null after the
   * tag check, and unknown layouts return null without one.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      // A null or empty array has no first view to read a tag from. This early return keeps
      // views[0] below from throwing.
      return null;
    }
    // The same table and the same 0-for-absent rule apply as in the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. Later elements may carry any tag, or none, without affecting
      // the result here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A known layout still needs a tag on the first view even when no case below will match
        // it. For example, act_home with an untagged first view throws here instead of returning
        // null.
        throw new RuntimeException("view must have a tag");
      }
      // With one case, the switch acts as a filter. A tagged first view for any other known
      // layout, such as act_home at 4, leaves the switch and reaches the null return.
      switch(localizedLayoutId) {
        case  LAYOUT_ROWCUSTOMTOOLBARINNERACT: {
          if ("layout/row_custom_toolbar_inner_act_0".equals(tag)) {
            // The whole array is passed on, not just the tagged first view, so the binding
            // receives every root.
            return new RowCustomToolbarInnerActBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for row_custom_toolbar_inner_act is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layouts, and for known layouts other than row_custom_toolbar_inner_act
    // whose first view has a tag.
    return null;
  }

  /**
   * Turns a tag string back into its layout resource id, the inverse of the check getDataBinder
   * makes. Worked example: "layout/act_home_0" yields R.layout.act_home, and getDataBinder given
   * that id maps it to 4 and accepts the same tag. A null tag, or any string not in
   * InnerLayoutIdLookup, yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // 0 means no layout here, matching the 0 that INTERNAL_LAYOUT_ID_LOOKUP gives for an unknown
      // layout. Android resource ids are never 0.
      return 0;
    }
    // The map is keyed by the full tag, so "act_home" without the layout/ prefix and the _0 suffix
    // is not found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary unboxes only a non-null Integer, so a missing key returns 0 instead of failing
    // on unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the bindable property name registered under localId in InnerBrLookup, for ids 0 to 12.
   * SparseArray.get returns null for any other id, and that null is passed on unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No default value is supplied, so, unlike getLayoutId, this method can return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers to consult as well as this one. Here that is a single instance of the
   * androidx base adapters mapper, created fresh on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the one mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name as this one,
    // DataBinderMapperImpl, in another package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names for bindable ids 0 to 12. convertBrIdToString reads it, and no method in this
   * class writes to it after the static block.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 13 matches the thirteen puts, ids 0 through 12 with no gaps.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      // Id 0 maps to "_all", which is put first. The remaining names follow in alphabetical order
      // from 1 to 12.
      sKeys.put(0, "_all");
      sKeys.put(1, "centeredTitle");
      sKeys.put(2, "click");
      sKeys.put(3, "isBackButton");
      sKeys.put(4, "isCenteredTitle");
      sKeys.put(5, "isHowToPlay");
      sKeys.put(6, "isLeftTitle");
      sKeys.put(7, "isProfileIcon");
      sKeys.put(8, "isPts");
      sKeys.put(9, "isSubTitle");
      sKeys.put(10, "isTimer");
      sKeys.put(11, "isWallet");
      // Id 12, "leftTitle", is the highest. An id of 13 or more, or a negative one, yields null
      // from convertBrIdToString.
      sKeys.put(12, "leftTitle");
    }
  }

  /**
   * Maps each tag string to the layout resource id it marks, and getLayoutId reads it. Its keys
   * are the strings the switch in getDataBinder accepts, one per layout.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys are whole tag strings, including the layout/ prefix and the _0 suffix. The 103 values
     * are the same resource ids that serve as keys of INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(103);

    static {
      // com.selbevo.R is the same class as the unqualified R used in INTERNAL_LAYOUT_ID_LOOKUP,
      // because this file is in package com.selbevo. Both tables must name the same layout
      // field for a given layout.
      sKeys.put("layout/act_banner_detail_0", com.selbevo.R.layout.act_banner_detail);
      // Worked pair: "layout/act_create_team_1_0" gives R.layout.act_create_team_1.
      // INTERNAL_LAYOUT_ID_LOOKUP maps that id to 2, and case 2 accepts this same string.
      sKeys.put("layout/act_create_team_1_0", com.selbevo.R.layout.act_create_team_1);
      sKeys.put("layout/act_create_team_2_0", com.selbevo.R.layout.act_create_team_2);
      sKeys.put("layout/act_home_0", com.selbevo.R.layout.act_home);
      sKeys.put("layout/act_how_to_play_0", com.selbevo.R.layout.act_how_to_play);
      sKeys.put("layout/act_join_league_0", com.selbevo.R.layout.act_join_league);
      sKeys.put("layout/act_match_detail_0", com.selbevo.R.layout.act_match_detail);
      sKeys.put("layout/act_point_system_0", com.selbevo.R.layout.act_point_system);
      sKeys.put("layout/act_private_league_0", com.selbevo.R.layout.act_private_league);
      sKeys.put("layout/act_team_preview_0", com.selbevo.R.layout.act_team_preview);
      sKeys.put("layout/act_webview_0", com.selbevo.R.layout.act_webview);
      sKeys.put("layout/activity_splash_0", com.selbevo.R.layout.activity_splash);
      sKeys.put("layout/bsd_player_info_0", com.selbevo.R.layout.bsd_player_info);
      sKeys.put("layout/bsd_remove_unannounced_player_0", com.selbevo.R.layout.bsd_remove_unannounced_player);
      sKeys.put("layout/bsd_team_comparision_0", com.selbevo.R.layout.bsd_team_comparision);
      sKeys.put("layout/contest_tab_lt_0", com.selbevo.R.layout.contest_tab_lt);
      sKeys.put("layout/custom_no_data_layout_0", com.selbevo.R.layout.custom_no_data_layout);
      sKeys.put("layout/dial_times_up_0", com.selbevo.R.layout.dial_times_up);
      sKeys.put("layout/dialog_lineup_announcement_0", com.selbevo.R.layout.dialog_lineup_announcement);
      sKeys.put("layout/dialog_match_reminder_0", com.selbevo.R.layout.dialog_match_reminder);
      sKeys.put("layout/dialog_match_reminder_remove_0", com.selbevo.R.layout.dialog_match_reminder_remove);
      sKeys.put("layout/dialog_wallet_balance_0", com.selbevo.R.layout.dialog_wallet_balance);
      sKeys.put("layout/frag_contest_detail_0", com.selbevo.R.layout.frag_contest_detail);
      sKeys.put("layout/frag_contest_scorecard_0", com.selbevo.R.layout.frag_contest_scorecard);
      sKeys.put("layout/frag_contests_0", com.selbevo.R.layout.frag_contests);
      sKeys.put("layout/frag_create_contest_0", com.selbevo.R.layout.frag_create_contest);
      sKeys.put("layout/frag_create_team_0", com.selbevo.R.layout.frag_create_team);
      sKeys.put("layout/frag_discard_team_bsd_0", com.selbevo.R.layout.frag_discard_team_bsd);
      sKeys.put("layout/frag_filter_by_teams_bsd_0", com.selbevo.R.layout.frag_filter_by_teams_bsd);
      sKeys.put("layout/frag_home_0", com.selbevo.R.layout.frag_home);
      sKeys.put("layout/frag_how_to_play_animation_0", com.selbevo.R.layout.frag_how_to_play_animation);
      sKeys.put("layout/frag_invite_friends_0", com.selbevo.R.layout.frag_invite_friends);
      sKeys.put("layout/frag_join_private_league_0", com.selbevo.R.layout.frag_join_private_league);
      sKeys.put("layout/frag_leaderboard_0", com.selbevo.R.layout.frag_leaderboard);
      sKeys.put("layout/frag_match_0", com.selbevo.R.layout.frag_match);
      sKeys.put("layout/frag_match_list_0", com.selbevo.R.layout.frag_match_list);
      sKeys.put("layout/frag_my_contests_0", com.selbevo.R.layout.frag_my_contests);
      sKeys.put("layout/frag_my_match_0", com.selbevo.R.layout.frag_my_match);
      sKeys.put("layout/frag_my_matches_0", com.selbevo.R.layout.frag_my_matches);
      sKeys.put("layout/frag_my_teams_0", com.selbevo.R.layout.frag_my_teams);
      sKeys.put("layout/frag_no_data_0", com.selbevo.R.layout.frag_no_data);
      sKeys.put("layout/frag_no_data1_0", com.selbevo.R.layout.frag_no_data1);
      sKeys.put("layout/frag_player_info_0", com.selbevo.R.layout.frag_player_info);
      sKeys.put("layout/frag_player_info_pager_0", com.selbevo.R.layout.frag_player_info_pager);
      sKeys.put("layout/frag_player_season_info_0", com.selbevo.R.layout.frag_player_season_info);
      sKeys.put("layout/frag_player_stats_0", com.selbevo.R.layout.frag_player_stats);
      sKeys.put("layout/frag_prize_breakup_0", com.selbevo.R.layout.frag_prize_breakup);
      sKeys.put("layout/frag_select_captain_vcaptian_0", com.selbevo.R.layout.frag_select_captain_vcaptian);
      sKeys.put("layout/frag_switch_team_0", com.selbevo.R.layout.frag_switch_team);
      sKeys.put("layout/frag_team_preview_0", com.selbevo.R.layout.frag_team_preview);
      sKeys.put("layout/frag_winning_breakup_0", com.selbevo.R.layout.frag_winning_breakup);
      sKeys.put("layout/frg_filter_contest_0", com.selbevo.R.layout.frg_filter_contest);
      sKeys.put("layout/frg_home_container_0", com.selbevo.R.layout.frg_home_container);
      // Unlike its binding class, this entry follows the usual naming: the tag frg_item_picker
      // maps to R.layout.frg_item_picker.
      sKeys.put("layout/frg_item_picker_0", com.selbevo.R.layout.frg_item_picker);
      sKeys.put("layout/frg_payment_0", com.selbevo.R.layout.frg_payment);
      sKeys.put("layout/frg_point_system_0", com.selbevo.R.layout.frg_point_system);
      sKeys.put("layout/frg_point_system_cricket_0", com.selbevo.R.layout.frg_point_system_cricket);
      sKeys.put("layout/frg_promocode_0", com.selbevo.R.layout.frg_promocode);
      sKeys.put("layout/frg_team_picker_0", com.selbevo.R.layout.frg_team_picker);
      sKeys.put("layout/how_to_play_alert_dialog_0", com.selbevo.R.layout.how_to_play_alert_dialog);
      sKeys.put("layout/item_filter_0", com.selbevo.R.layout.item_filter);
      sKeys.put("layout/player_info_pager_container_bsd_0", com.selbevo.R.layout.player_info_pager_container_bsd);
      sKeys.put("layout/popup_ads_0", com.selbevo.R.layout.popup_ads);
      sKeys.put("layout/row_banner_0", com.selbevo.R.layout.row_banner);
      sKeys.put("layout/row_choose_no_of_winners_0", com.selbevo.R.layout.row_choose_no_of_winners);
      sKeys.put("layout/row_contest_list_0", com.selbevo.R.layout.row_contest_list);
      sKeys.put("layout/row_contest_list_core_0", com.selbevo.R.layout.row_contest_list_core);
      sKeys.put("layout/row_contest_list_core_with_prize_pool_0", com.selbevo.R.layout.row_contest_list_core_with_prize_pool);
      sKeys.put("layout/row_contest_list_popular_0", com.selbevo.R.layout.row_contest_list_popular);
      sKeys.put("layout/row_create_team_0", com.selbevo.R.layout.row_create_team);
      sKeys.put("layout/row_custom_toolbar_0", com.selbevo.R.layout.row_custom_toolbar);
      // This is the tag that both getDataBinder overloads compare for number 72. getLayoutId gives
      // the same resource id whichever overload the caller then uses.
      sKeys.put("layout/row_custom_toolbar_inner_act_0", com.selbevo.R.layout.row_custom_toolbar_inner_act);
      sKeys.put("layout/row_filter_team_0", com.selbevo.R.layout.row_filter_team);
      sKeys.put("layout/row_item_banner_ad_0", com.selbevo.R.layout.row_item_banner_ad);
      sKeys.put("layout/row_item_picker_0", com.selbevo.R.layout.row_item_picker);
      sKeys.put("layout/row_leaderboard_0", com.selbevo.R.layout.row_leaderboard);
      sKeys.put("layout/row_lineups_announcement_0", com.selbevo.R.layout.row_lineups_announcement);
      sKeys.put("layout/row_match_list_0", com.selbevo.R.layout.row_match_list);
      sKeys.put("layout/row_match_list_new_0", com.selbevo.R.layout.row_match_list_new);
      sKeys.put("layout/row_my_matches_in_home_0", com.selbevo.R.layout.row_my_matches_in_home);
      sKeys.put("layout/row_my_team_0", com.selbevo.R.layout.row_my_team);
      sKeys.put("layout/row_my_team_payment_0", com.selbevo.R.layout.row_my_team_payment);
      sKeys.put("layout/row_my_team_picker_0", com.selbevo.R.layout.row_my_team_picker);
      sKeys.put("layout/row_no_of_winner_0", com.selbevo.R.layout.row_no_of_winner);
      sKeys.put("layout/row_player_info_0", com.selbevo.R.layout.row_player_info);
      sKeys.put("layout/row_player_info_total_0", com.selbevo.R.layout.row_player_info_total);
      sKeys.put("layout/row_player_season_info_0", com.selbevo.R.layout.row_player_season_info);
      sKeys.put("layout/row_player_state_0", com.selbevo.R.layout.row_player_state);
      sKeys.put("layout/row_point_system_0", com.selbevo.R.layout.row_point_system);
      sKeys.put("layout/row_points_category_0", com.selbevo.R.layout.row_points_category);
      sKeys.put("layout/row_preview_single_grid_0", com.selbevo.R.layout.row_preview_single_grid);
      sKeys.put("layout/row_prize_breakup_0", com.selbevo.R.layout.row_prize_breakup);
      sKeys.put("layout/row_promocode_0", com.selbevo.R.layout.row_promocode);
      sKeys.put("layout/row_select_cp_vcp_0", com.selbevo.R.layout.row_select_cp_vcp);
      sKeys.put("layout/row_sort_item_0", com.selbevo.R.layout.row_sort_item);
      sKeys.put("layout/row_team_comparison_0", com.selbevo.R.layout.row_team_comparison);
      sKeys.put("layout/row_team_name_tab_0", com.selbevo.R.layout.row_team_name_tab);
      sKeys.put("layout/row_team_preview_0", com.selbevo.R.layout.row_team_preview);
      sKeys.put("layout/row_unannounced_selected_player_0", com.selbevo.R.layout.row_unannounced_selected_player);
      sKeys.put("layout/row_view_type_banner_ads_0", com.selbevo.R.layout.row_view_type_banner_ads);
      sKeys.put("layout/row_winning_breakup_0", com.selbevo.R.layout.row_winning_breakup);
      sKeys.put("layout/row_won_in_contest_0", com.selbevo.R.layout.row_won_in_contest);
      // Last of the 103 entries. A layout added to the switch and to INTERNAL_LAYOUT_ID_LOOKUP but
      // not here would still bind from a view, yet would give 0 from getLayoutId for its tag.
      sKeys.put("layout/won_in_contest_show_more_0", com.selbevo.R.layout.won_in_contest_show_more);
    }
  }
}
