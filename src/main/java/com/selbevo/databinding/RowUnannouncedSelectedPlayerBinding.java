package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for row_unannounced_selected_player (the views its code uses). */
public abstract class RowUnannouncedSelectedPlayerBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView ivPlayerProfile;

  @NonNull
  public final com.selbevo.helper.custom.CircularImageView ivFlag;

  @NonNull
  public final android.widget.FrameLayout rootLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlayerName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTeamName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSelectedBy;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSeasonPoints;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPoints;

  protected RowUnannouncedSelectedPlayerBinding(Object _bindingComponent, View _root,
      com.google.android.material.imageview.ShapeableImageView ivPlayerProfile,
      com.selbevo.helper.custom.CircularImageView ivFlag,
      android.widget.FrameLayout rootLayout,
      androidx.appcompat.widget.AppCompatTextView tvPlayerName,
      androidx.appcompat.widget.AppCompatTextView tvTeamName,
      androidx.appcompat.widget.AppCompatTextView tvSelectedBy,
      androidx.appcompat.widget.AppCompatTextView tvSeasonPoints,
      androidx.appcompat.widget.AppCompatTextView tvPoints) {
    super(_bindingComponent, _root, 0);
    this.ivPlayerProfile = ivPlayerProfile;
    this.ivFlag = ivFlag;
    this.rootLayout = rootLayout;
    this.tvPlayerName = tvPlayerName;
    this.tvTeamName = tvTeamName;
    this.tvSelectedBy = tvSelectedBy;
    this.tvSeasonPoints = tvSeasonPoints;
    this.tvPoints = tvPoints;
  }
}
