package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for row_contest_list_core (the views its code uses). */
public abstract class RowContestListCoreBinding extends ViewDataBinding {
  @NonNull
  public final com.selbevo.helper.custom.CurrencyTextView tvFirstPrize;

  @NonNull
  public final android.view.View verticalDiv1;

  @NonNull
  public final android.view.View dividerCenter;

  @NonNull
  public final android.widget.FrameLayout joinLayout;

  @NonNull
  public final android.widget.ImageView ivInvite;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView btnInvite;

  @NonNull
  public final android.widget.LinearLayout llSingleEntry;

  @NonNull
  public final android.widget.LinearLayout llMultipleEntry;

  @NonNull
  public final android.widget.LinearLayout llPrivateLeague;

  @NonNull
  public final android.widget.LinearLayout llBonus;

  @NonNull
  public final android.widget.RelativeLayout llConfirmed;

  @NonNull
  public final android.widget.LinearLayout llWinners;

  @NonNull
  public final android.widget.LinearLayout llFirstPrize;

  @NonNull
  public final android.widget.ProgressBar pbTeams;

  @NonNull
  public final android.widget.TextView tvMultipleEntry;

  @NonNull
  public final android.widget.TextView tvTotalTeams;

  @NonNull
  public final com.selbevo.helper.custom.CurrencyTextView btnEntryFee;

  @NonNull
  public final android.widget.TextView tvJoin;

  @NonNull
  public final android.widget.TextView tvWinnerPercentage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvLoyaltyPoints;

  @NonNull
  public final com.selbevo.helper.custom.CurrencyTextView tvPrizePool;

  @NonNull
  public final android.widget.TextView tvContestName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvBonus;

  @NonNull
  public final android.widget.TextView tvRemainingTeamCount;

  @NonNull
  public final android.widget.TextView btnJoin;

  @NonNull
  public final android.view.View ivLeagueStatus;

  @NonNull
  public final android.widget.LinearLayout llJoin;

  @NonNull
  public final android.widget.TextView tvShare;

  @NonNull
  public final android.widget.LinearLayout clContest;

  @NonNull
  public final android.widget.ImageView ivConfirmStatus;

  @NonNull
  public final android.widget.TextView tvWinners;

  @NonNull
  public final android.widget.TextView tvTotalTeamCount;

  @NonNull
  public final android.widget.TextView tvTeamsTotal;

  @NonNull
  public final android.widget.LinearLayout llPrivate;

  @NonNull
  public final android.widget.TextView tvPrivateLabel;

  @NonNull
  public final android.widget.LinearLayout llJoinedActions;

  @NonNull
  public final android.widget.LinearLayout llInviteActions;

  @NonNull
  public final com.selbevo.helper.custom.CurrencyTextView tvEntryFee;

  @NonNull
  public final android.widget.FrameLayout flBackground;

  @NonNull
  public final android.widget.TextView tvTeamJoinLimit;

  @NonNull
  public final android.view.View btnJoinBg;

  protected RowContestListCoreBinding(Object _bindingComponent, View _root,
      com.selbevo.helper.custom.CurrencyTextView tvFirstPrize,
      android.view.View verticalDiv1,
      android.view.View dividerCenter,
      android.widget.FrameLayout joinLayout,
      android.widget.ImageView ivInvite,
      androidx.appcompat.widget.AppCompatImageView btnInvite,
      android.widget.LinearLayout llSingleEntry,
      android.widget.LinearLayout llMultipleEntry,
      android.widget.LinearLayout llPrivateLeague,
      android.widget.LinearLayout llBonus,
      android.widget.RelativeLayout llConfirmed,
      android.widget.LinearLayout llWinners,
      android.widget.LinearLayout llFirstPrize,
      android.widget.ProgressBar pbTeams,
      android.widget.TextView tvMultipleEntry,
      android.widget.TextView tvTotalTeams,
      com.selbevo.helper.custom.CurrencyTextView btnEntryFee,
      android.widget.TextView tvJoin,
      android.widget.TextView tvWinnerPercentage,
      androidx.appcompat.widget.AppCompatTextView tvLoyaltyPoints,
      com.selbevo.helper.custom.CurrencyTextView tvPrizePool,
      android.widget.TextView tvContestName,
      androidx.appcompat.widget.AppCompatTextView tvBonus,
      android.widget.TextView tvRemainingTeamCount,
      android.widget.TextView btnJoin,
      android.view.View ivLeagueStatus,
      android.widget.LinearLayout llJoin,
      android.widget.TextView tvShare,
      android.widget.LinearLayout clContest,
      android.widget.ImageView ivConfirmStatus,
      android.widget.TextView tvWinners,
      android.widget.TextView tvTotalTeamCount,
      android.widget.TextView tvTeamsTotal,
      android.widget.LinearLayout llPrivate,
      android.widget.TextView tvPrivateLabel,
      android.widget.LinearLayout llJoinedActions,
      android.widget.LinearLayout llInviteActions,
      com.selbevo.helper.custom.CurrencyTextView tvEntryFee,
      android.widget.FrameLayout flBackground,
      android.widget.TextView tvTeamJoinLimit,
      android.view.View btnJoinBg) {
    super(_bindingComponent, _root, 0);
    this.tvFirstPrize = tvFirstPrize;
    this.verticalDiv1 = verticalDiv1;
    this.dividerCenter = dividerCenter;
    this.joinLayout = joinLayout;
    this.ivInvite = ivInvite;
    this.btnInvite = btnInvite;
    this.llSingleEntry = llSingleEntry;
    this.llMultipleEntry = llMultipleEntry;
    this.llPrivateLeague = llPrivateLeague;
    this.llBonus = llBonus;
    this.llConfirmed = llConfirmed;
    this.llWinners = llWinners;
    this.llFirstPrize = llFirstPrize;
    this.pbTeams = pbTeams;
    this.tvMultipleEntry = tvMultipleEntry;
    this.tvTotalTeams = tvTotalTeams;
    this.btnEntryFee = btnEntryFee;
    this.tvJoin = tvJoin;
    this.tvWinnerPercentage = tvWinnerPercentage;
    this.tvLoyaltyPoints = tvLoyaltyPoints;
    this.tvPrizePool = tvPrizePool;
    this.tvContestName = tvContestName;
    this.tvBonus = tvBonus;
    this.tvRemainingTeamCount = tvRemainingTeamCount;
    this.btnJoin = btnJoin;
    this.ivLeagueStatus = ivLeagueStatus;
    this.llJoin = llJoin;
    this.tvShare = tvShare;
    this.clContest = clContest;
    this.ivConfirmStatus = ivConfirmStatus;
    this.tvWinners = tvWinners;
    this.tvTotalTeamCount = tvTotalTeamCount;
    this.tvTeamsTotal = tvTeamsTotal;
    this.llPrivate = llPrivate;
    this.tvPrivateLabel = tvPrivateLabel;
    this.llJoinedActions = llJoinedActions;
    this.llInviteActions = llInviteActions;
    this.tvEntryFee = tvEntryFee;
    this.flBackground = flBackground;
    this.tvTeamJoinLimit = tvTeamJoinLimit;
    this.btnJoinBg = btnJoinBg;
  }
}
