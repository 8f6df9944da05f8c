package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for row_player_state (the views its code uses). */
public abstract class RowPlayerStateBinding extends ViewDataBinding {
  @NonNull
  public final com.selbevo.helper.custom.HorizontalScrollView scrollView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivPlayerProfile;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivTeamFlag;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout playerCard;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvCaptain;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvViceCaptain;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView playerName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView roleText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView pointsText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView playerTakenText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView captainTakenText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView viceCaptainTakenText;

  protected RowPlayerStateBinding(Object _bindingComponent, View _root,
      com.selbevo.helper.custom.HorizontalScrollView scrollView,
      androidx.appcompat.widget.AppCompatImageView ivPlayerProfile,
      com.google.android.material.imageview.ShapeableImageView ivTeamFlag,
      androidx.constraintlayout.widget.ConstraintLayout playerCard,
      androidx.appcompat.widget.AppCompatTextView tvCaptain,
      androidx.appcompat.widget.AppCompatTextView tvViceCaptain,
      androidx.appcompat.widget.AppCompatTextView playerName,
      androidx.appcompat.widget.AppCompatTextView roleText,
      androidx.appcompat.widget.AppCompatTextView pointsText,
      androidx.appcompat.widget.AppCompatTextView playerTakenText,
      androidx.appcompat.widget.AppCompatTextView captainTakenText,
      androidx.appcompat.widget.AppCompatTextView viceCaptainTakenText) {
    super(_bindingComponent, _root, 0);
    this.scrollView = scrollView;
    this.ivPlayerProfile = ivPlayerProfile;
    this.ivTeamFlag = ivTeamFlag;
    this.playerCard = playerCard;
    this.tvCaptain = tvCaptain;
    this.tvViceCaptain = tvViceCaptain;
    this.playerName = playerName;
    this.roleText = roleText;
    this.pointsText = pointsText;
    this.playerTakenText = playerTakenText;
    this.captainTakenText = captainTakenText;
    this.viceCaptainTakenText = viceCaptainTakenText;
  }

  public static RowPlayerStateBinding bind(View view) {
    return (RowPlayerStateBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.selbevo.R.layout.row_player_state);
  }
}
