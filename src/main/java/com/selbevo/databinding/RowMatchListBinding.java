package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for row_match_list (the views its code uses). */
public abstract class RowMatchListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivGrand;

  @NonNull
  public final com.google.android.material.card.MaterialCardView cardRoot;

  @NonNull
  public final android.view.View div2;

  @NonNull
  public final android.view.View div1;

  @NonNull
  public final android.widget.ImageView imgBatLeft;

  @NonNull
  public final android.widget.ImageView imgBatRight;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView lineupBadge;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivLeftTeamFlag;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivRightTeamFlag;

  @NonNull
  public final android.widget.LinearLayout llTeamsJoined;

  @NonNull
  public final android.widget.LinearLayout llGrand;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clContent;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvSeason;

  @NonNull
  public final android.widget.TextView contestCountText;

  @NonNull
  public final com.selbevo.helper.custom.CurrencyTextView grandPayoutText;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvReward;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView grandLeagueName;

  @NonNull
  public final android.widget.TextView tvMatchStatus;

  @NonNull
  public final android.widget.TextView teamsJoinedText;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvTeamA;

  @NonNull
  public final android.widget.TextView tvTeamB;

  @NonNull
  public final android.widget.TextView textTimeRemaining;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvMatchTag;

  @NonNull
  public final com.selbevo.helper.custom.CountDownTimerTextView tvTimeLeft;

  @NonNull
  public final android.widget.ImageView reminderIcon;

  protected RowMatchListBinding(Object _bindingComponent, View _root,
      androidx.appcompat.widget.AppCompatImageView ivGrand,
      com.google.android.material.card.MaterialCardView cardRoot,
      android.view.View div2,
      android.view.View div1,
      android.widget.ImageView imgBatLeft,
      android.widget.ImageView imgBatRight,
      com.google.android.material.imageview.ShapeableImageView lineupBadge,
      com.google.android.material.imageview.ShapeableImageView ivLeftTeamFlag,
      com.google.android.material.imageview.ShapeableImageView ivRightTeamFlag,
      android.widget.LinearLayout llTeamsJoined,
      android.widget.LinearLayout llGrand,
      androidx.constraintlayout.widget.ConstraintLayout clContent,
      com.google.android.material.textview.MaterialTextView tvSeason,
      android.widget.TextView contestCountText,
      com.selbevo.helper.custom.CurrencyTextView grandPayoutText,
      com.google.android.material.textview.MaterialTextView tvReward,
      androidx.appcompat.widget.AppCompatTextView grandLeagueName,
      android.widget.TextView tvMatchStatus,
      android.widget.TextView teamsJoinedText,
      android.widget.TextView tvTime,
      android.widget.TextView tvTeamA,
      android.widget.TextView tvTeamB,
      android.widget.TextView textTimeRemaining,
      com.google.android.material.textview.MaterialTextView tvMatchTag,
      com.selbevo.helper.custom.CountDownTimerTextView tvTimeLeft,
      android.widget.ImageView reminderIcon) {
    super(_bindingComponent, _root, 0);
    this.ivGrand = ivGrand;
    this.cardRoot = cardRoot;
    this.div2 = div2;
    this.div1 = div1;
    this.imgBatLeft = imgBatLeft;
    this.imgBatRight = imgBatRight;
    this.lineupBadge = lineupBadge;
    this.ivLeftTeamFlag = ivLeftTeamFlag;
    this.ivRightTeamFlag = ivRightTeamFlag;
    this.llTeamsJoined = llTeamsJoined;
    this.llGrand = llGrand;
    this.clContent = clContent;
    this.tvSeason = tvSeason;
    this.contestCountText = contestCountText;
    this.grandPayoutText = grandPayoutText;
    this.tvReward = tvReward;
    this.grandLeagueName = grandLeagueName;
    this.tvMatchStatus = tvMatchStatus;
    this.teamsJoinedText = teamsJoinedText;
    this.tvTime = tvTime;
    this.tvTeamA = tvTeamA;
    this.tvTeamB = tvTeamB;
    this.textTimeRemaining = textTimeRemaining;
    this.tvMatchTag = tvMatchTag;
    this.tvTimeLeft = tvTimeLeft;
    this.reminderIcon = reminderIcon;
  }

  public static RowMatchListBinding bind(View view) {
    return (RowMatchListBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.selbevo.R.layout.row_match_list);
  }
}
