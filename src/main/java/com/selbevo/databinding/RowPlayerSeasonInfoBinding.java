package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for row_player_season_info (the views its code uses). */
public abstract class RowPlayerSeasonInfoBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.card.MaterialCardView rootCard;

  @NonNull
  public final android.widget.TextView tvMatchName;

  @NonNull
  public final android.widget.TextView tvMatchTime;

  @NonNull
  public final android.widget.TextView tvYourPts;

  @NonNull
  public final android.widget.TextView tvSelectionPts;

  @NonNull
  public final android.widget.TextView tvBowlingPts;

  @NonNull
  public final android.widget.TextView tvOtherPts;

  @NonNull
  public final android.widget.TextView tvPoints;

  @NonNull
  public final android.widget.TextView tvCredit;

  protected RowPlayerSeasonInfoBinding(Object _bindingComponent, View _root,
      com.google.android.material.card.MaterialCardView rootCard,
      android.widget.TextView tvMatchName,
      android.widget.TextView tvMatchTime,
      android.widget.TextView tvYourPts,
      android.widget.TextView tvSelectionPts,
      android.widget.TextView tvBowlingPts,
      android.widget.TextView tvOtherPts,
      android.widget.TextView tvPoints,
      android.widget.TextView tvCredit) {
    super(_bindingComponent, _root, 0);
    this.rootCard = rootCard;
    this.tvMatchName = tvMatchName;
    this.tvMatchTime = tvMatchTime;
    this.tvYourPts = tvYourPts;
    this.tvSelectionPts = tvSelectionPts;
    this.tvBowlingPts = tvBowlingPts;
    this.tvOtherPts = tvOtherPts;
    this.tvPoints = tvPoints;
    this.tvCredit = tvCredit;
  }
}
