package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for row_create_team (the views its code uses). */
public abstract class RowCreateTeamBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivLastMatch;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivPlayerProfile;

  @NonNull
  public final com.selbevo.helper.custom.CircularImageView ivFlag;

  @NonNull
  public final android.widget.FrameLayout cbSelect;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlayerPoints;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView view8;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSeasonPoints;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlaying;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTeamName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlayerName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvNotPlaying;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlayerTaken;

  protected RowCreateTeamBinding(Object _bindingComponent, View _root,
      androidx.appcompat.widget.AppCompatImageView ivLastMatch,
      com.google.android.material.imageview.ShapeableImageView ivPlayerProfile,
      com.selbevo.helper.custom.CircularImageView ivFlag,
      android.widget.FrameLayout cbSelect,
      androidx.appcompat.widget.AppCompatTextView tvPlayerPoints,
      androidx.appcompat.widget.AppCompatTextView view8,
      androidx.appcompat.widget.AppCompatTextView tvSeasonPoints,
      androidx.appcompat.widget.AppCompatTextView tvPlaying,
      androidx.appcompat.widget.AppCompatTextView tvTeamName,
      androidx.appcompat.widget.AppCompatTextView tvPlayerName,
      androidx.appcompat.widget.AppCompatTextView tvNotPlaying,
      androidx.appcompat.widget.AppCompatTextView tvPlayerTaken) {
    super(_bindingComponent, _root, 0);
    this.ivLastMatch = ivLastMatch;
    this.ivPlayerProfile = ivPlayerProfile;
    this.ivFlag = ivFlag;
    this.cbSelect = cbSelect;
    this.tvPlayerPoints = tvPlayerPoints;
    this.view8 = view8;
    this.tvSeasonPoints = tvSeasonPoints;
    this.tvPlaying = tvPlaying;
    this.tvTeamName = tvTeamName;
    this.tvPlayerName = tvPlayerName;
    this.tvNotPlaying = tvNotPlaying;
    this.tvPlayerTaken = tvPlayerTaken;
  }
}
