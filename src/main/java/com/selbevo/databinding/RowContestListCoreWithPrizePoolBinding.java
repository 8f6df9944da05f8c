package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for row_contest_list_core_with_prize_pool (the views its code uses). */
public abstract class RowContestListCoreWithPrizePoolBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivConfirmStatus;

  @NonNull
  public final android.widget.ImageView ivFirstPrizeInfo;

  @NonNull
  public final android.widget.LinearLayout llBonus;

  @NonNull
  public final android.widget.LinearLayout llMultipleEntry;

  @NonNull
  public final android.widget.LinearLayout llSingleEntry;

  @NonNull
  public final android.widget.LinearLayout llWinners;

  @NonNull
  public final android.widget.ProgressBar pbTeams;

  @NonNull
  public final android.widget.TextView tvBonus;

  @NonNull
  public final com.selbevo.helper.custom.CurrencyTextView tvEntryFee;

  @NonNull
  public final com.selbevo.helper.custom.CurrencyTextView tvFirstPrize;

  @NonNull
  public final com.selbevo.helper.custom.CurrencyTextView tvPrizePool;

  @NonNull
  public final android.widget.TextView tvMaxEntry;

  @NonNull
  public final android.widget.TextView tvMultipleEntryCount;

  @NonNull
  public final android.widget.TextView tvRemainingTeamCount;

  @NonNull
  public final android.widget.TextView tvTotalTeams;

  @NonNull
  public final android.widget.TextView tvWinnerPercentage;

  @NonNull
  public final android.view.View verticalDiv1;

  protected RowContestListCoreWithPrizePoolBinding(Object _bindingComponent, View _root,
      android.widget.ImageView ivConfirmStatus,
      android.widget.ImageView ivFirstPrizeInfo,
      android.widget.LinearLayout llBonus,
      android.widget.LinearLayout llMultipleEntry,
      android.widget.LinearLayout llSingleEntry,
      android.widget.LinearLayout llWinners,
      android.widget.ProgressBar pbTeams,
      android.widget.TextView tvBonus,
      com.selbevo.helper.custom.CurrencyTextView tvEntryFee,
      com.selbevo.helper.custom.CurrencyTextView tvFirstPrize,
      com.selbevo.helper.custom.CurrencyTextView tvPrizePool,
      android.widget.TextView tvMaxEntry,
      android.widget.TextView tvMultipleEntryCount,
      android.widget.TextView tvRemainingTeamCount,
      android.widget.TextView tvTotalTeams,
      android.widget.TextView tvWinnerPercentage,
      android.view.View verticalDiv1) {
    super(_bindingComponent, _root, 0);
    this.ivConfirmStatus = ivConfirmStatus;
    this.ivFirstPrizeInfo = ivFirstPrizeInfo;
    this.llBonus = llBonus;
    this.llMultipleEntry = llMultipleEntry;
    this.llSingleEntry = llSingleEntry;
    this.llWinners = llWinners;
    this.pbTeams = pbTeams;
    this.tvBonus = tvBonus;
    this.tvEntryFee = tvEntryFee;
    this.tvFirstPrize = tvFirstPrize;
    this.tvPrizePool = tvPrizePool;
    this.tvMaxEntry = tvMaxEntry;
    this.tvMultipleEntryCount = tvMultipleEntryCount;
    this.tvRemainingTeamCount = tvRemainingTeamCount;
    this.tvTotalTeams = tvTotalTeams;
    this.tvWinnerPercentage = tvWinnerPercentage;
    this.verticalDiv1 = verticalDiv1;
  }
}
