package com.selbevo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.selbevo.helper.custom.CircularImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for bsd_team_comparision (the views its code uses). */
public abstract class BsdTeamComparisionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView progress;

  @NonNull
  public final MaterialCardView clComparisonData;

  @NonNull
  public final MaterialCardView clSameData;

  @NonNull
  public final MaterialCardView clDiffData;

  @NonNull
  public final CircularImageView imgTeam1;

  @NonNull
  public final CircularImageView imgTeam2;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RowTeamComparisonBinding layoutCaptain;

  @NonNull
  public final RowTeamComparisonBinding layoutViceCaptain;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvLeadPlayers;

  @NonNull
  public final RecyclerView rvCommonPlayers;

  @NonNull
  public final TextView tvUserName1;

  @NonNull
  public final TextView tvUserName2;

  @NonNull
  public final TextView tvTeamName1;

  @NonNull
  public final TextView tvTeamName2;

  @NonNull
  public final TextView tvRank1;

  @NonNull
  public final TextView tvRank2;

  @NonNull
  public final TextView tvPoints1;

  @NonNull
  public final TextView tvPoints2;

  @NonNull
  public final TextView tvTotalComparison;

  @NonNull
  public final TextView tvCaptainComparison;

  @NonNull
  public final TextView tvCommonPlayersTitle;

  @NonNull
  public final TextView tvLeadPlayersTitle;

  @NonNull
  public final TextView tvTitle;

  protected BsdTeamComparisionBinding(Object _bindingComponent, View _root,
      MaterialCardView progress,
      MaterialCardView clComparisonData,
      MaterialCardView clSameData,
      MaterialCardView clDiffData,
      CircularImageView imgTeam1,
      CircularImageView imgTeam2,
      ImageView imgClose,
      RowTeamComparisonBinding layoutCaptain,
      RowTeamComparisonBinding layoutViceCaptain,
      LinearLayout llContainer,
      ProgressBar pbLoading,
      RecyclerView rvLeadPlayers,
      RecyclerView rvCommonPlayers,
      TextView tvUserName1,
      TextView tvUserName2,
      TextView tvTeamName1,
      TextView tvTeamName2,
      TextView tvRank1,
      TextView tvRank2,
      TextView tvPoints1,
      TextView tvPoints2,
      TextView tvTotalComparison,
      TextView tvCaptainComparison,
      TextView tvCommonPlayersTitle,
      TextView tvLeadPlayersTitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, 0);
    this.progress = progress;
    this.clComparisonData = clComparisonData;
    this.clSameData = clSameData;
    this.clDiffData = clDiffData;
    this.imgTeam1 = imgTeam1;
    this.imgTeam2 = imgTeam2;
    this.imgClose = imgClose;
    this.layoutCaptain = layoutCaptain;
    this.layoutViceCaptain = layoutViceCaptain;
    this.llContainer = llContainer;
    this.pbLoading = pbLoading;
    this.rvLeadPlayers = rvLeadPlayers;
    this.rvCommonPlayers = rvCommonPlayers;
    this.tvUserName1 = tvUserName1;
    this.tvUserName2 = tvUserName2;
    this.tvTeamName1 = tvTeamName1;
    this.tvTeamName2 = tvTeamName2;
    this.tvRank1 = tvRank1;
    this.tvRank2 = tvRank2;
    this.tvPoints1 = tvPoints1;
    this.tvPoints2 = tvPoints2;
    this.tvTotalComparison = tvTotalComparison;
    this.tvCaptainComparison = tvCaptainComparison;
    this.tvCommonPlayersTitle = tvCommonPlayersTitle;
    this.tvLeadPlayersTitle = tvLeadPlayersTitle;
    this.tvTitle = tvTitle;
  }

  public static BsdTeamComparisionBinding inflate(android.view.LayoutInflater inflater) {
    return ViewDataBinding.<BsdTeamComparisionBinding>inflateInternal(inflater, com.selbevo.R.layout.bsd_team_comparision, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
