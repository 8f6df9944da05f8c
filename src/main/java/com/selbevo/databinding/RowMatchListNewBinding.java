package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for row_match_list_new (the views its code uses). */
public abstract class RowMatchListNewBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.card.MaterialCardView matchCard;

  @NonNull
  public final android.view.View div;

  @NonNull
  public final android.view.View div2;

  @NonNull
  public final android.widget.ImageView imgBatLeft;

  @NonNull
  public final android.widget.ImageView imgBatRight;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivLeftTeamFlag;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivRightTeamFlag;

  @NonNull
  public final android.widget.LinearLayout llGrand;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutContent;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView textTimeRemaining;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvLineupsOut;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSeasonName;

  @NonNull
  public final android.widget.TextView tvLeftTeamName;

  @NonNull
  public final android.widget.TextView tvRightTeamName;

  @NonNull
  public final com.selbevo.helper.custom.CountDownTimerTextView tvTimeLeft;

  protected RowMatchListNewBinding(Object _bindingComponent, View _root,
      com.google.android.material.card.MaterialCardView matchCard,
      android.view.View div,
      android.view.View div2,
      android.widget.ImageView imgBatLeft,
      android.widget.ImageView imgBatRight,
      com.google.android.material.imageview.ShapeableImageView ivLeftTeamFlag,
      com.google.android.material.imageview.ShapeableImageView ivRightTeamFlag,
      android.widget.LinearLayout llGrand,
      androidx.constraintlayout.widget.ConstraintLayout layoutContent,
      com.google.android.material.textview.MaterialTextView textTimeRemaining,
      com.google.android.material.textview.MaterialTextView tvLineupsOut,
      androidx.appcompat.widget.AppCompatTextView tvSeasonName,
      android.widget.TextView tvLeftTeamName,
      android.widget.TextView tvRightTeamName,
      com.selbevo.helper.custom.CountDownTimerTextView tvTimeLeft) {
    super(_bindingComponent, _root, 0);
    this.matchCard = matchCard;
    this.div = div;
    this.div2 = div2;
    this.imgBatLeft = imgBatLeft;
    this.imgBatRight = imgBatRight;
    this.ivLeftTeamFlag = ivLeftTeamFlag;
    this.ivRightTeamFlag = ivRightTeamFlag;
    this.llGrand = llGrand;
    this.layoutContent = layoutContent;
    this.textTimeRemaining = textTimeRemaining;
    this.tvLineupsOut = tvLineupsOut;
    this.tvSeasonName = tvSeasonName;
    this.tvLeftTeamName = tvLeftTeamName;
    this.tvRightTeamName = tvRightTeamName;
    this.tvTimeLeft = tvTimeLeft;
  }
}
