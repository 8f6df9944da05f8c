package com.selbevo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.selbevo.helper.custom.CircularImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for act_match_detail (the views its code uses). */
public abstract class ActMatchDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvReward;

  @NonNull
  public final ConstraintLayout clCricketScoreCard;

  @NonNull
  public final ConstraintLayout clScorecardOther;

  @NonNull
  public final View llMatchResult;

  @NonNull
  public final LinearLayout llMatchStarted;

  @NonNull
  public final FrameLayout flMatchStatus;

  @NonNull
  public final CircularImageView ivTeamAFlag;

  @NonNull
  public final CircularImageView ivTeamBFlag;

  @NonNull
  public final ShapeableImageView ivTeam1Flag;

  @NonNull
  public final ShapeableImageView ivTeam2Flag;

  @NonNull
  public final LinearLayout llScorecard;

  @NonNull
  public final FrameLayout ivClose;

  @NonNull
  public final RowCustomToolbarBinding subToolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvCricketTeam1Name;

  @NonNull
  public final TextView tvCricketTeam2Name;

  @NonNull
  public final TextView tvCricketTeam1Score;

  @NonNull
  public final TextView tvCricketTeam2Score;

  @NonNull
  public final AppCompatTextView tvTeam1Name;

  @NonNull
  public final TextView tvTeam2Name;

  @NonNull
  public final AppCompatTextView tvTeam1Score;

  @NonNull
  public final AppCompatTextView tvTeam2Score;

  @NonNull
  public final AppCompatTextView tvMatchResult;

  @NonNull
  public final AppCompatTextView view24;

  protected ActMatchDetailBinding(Object _bindingComponent, View _root,
      TextView tvReward,
      ConstraintLayout clCricketScoreCard,
      ConstraintLayout clScorecardOther,
      View llMatchResult,
      LinearLayout llMatchStarted,
      FrameLayout flMatchStatus,
      CircularImageView ivTeamAFlag,
      CircularImageView ivTeamBFlag,
      ShapeableImageView ivTeam1Flag,
      ShapeableImageView ivTeam2Flag,
      LinearLayout llScorecard,
      FrameLayout ivClose,
      RowCustomToolbarBinding subToolbar,
      SwipeRefreshLayout swipeRefreshLayout,
      TextView tvCricketTeam1Name,
      TextView tvCricketTeam2Name,
      TextView tvCricketTeam1Score,
      TextView tvCricketTeam2Score,
      AppCompatTextView tvTeam1Name,
      TextView tvTeam2Name,
      AppCompatTextView tvTeam1Score,
      AppCompatTextView tvTeam2Score,
      AppCompatTextView tvMatchResult,
      AppCompatTextView view24) {
    super(_bindingComponent, _root, 1);
    this.tvReward = tvReward;
    this.clCricketScoreCard = clCricketScoreCard;
    this.clScorecardOther = clScorecardOther;
    this.llMatchResult = llMatchResult;
    this.llMatchStarted = llMatchStarted;
    this.flMatchStatus = flMatchStatus;
    this.ivTeamAFlag = ivTeamAFlag;
    this.ivTeamBFlag = ivTeamBFlag;
    this.ivTeam1Flag = ivTeam1Flag;
    this.ivTeam2Flag = ivTeam2Flag;
    this.llScorecard = llScorecard;
    this.ivClose = ivClose;
    this.subToolbar = subToolbar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCricketTeam1Name = tvCricketTeam1Name;
    this.tvCricketTeam2Name = tvCricketTeam2Name;
    this.tvCricketTeam1Score = tvCricketTeam1Score;
    this.tvCricketTeam2Score = tvCricketTeam2Score;
    this.tvTeam1Name = tvTeam1Name;
    this.tvTeam2Name = tvTeam2Name;
    this.tvTeam1Score = tvTeam1Score;
    this.tvTeam2Score = tvTeam2Score;
    this.tvMatchResult = tvMatchResult;
    this.view24 = view24;
  }
}
