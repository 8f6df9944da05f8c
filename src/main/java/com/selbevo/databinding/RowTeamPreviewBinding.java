package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for row_team_preview (the views its code uses). */
public abstract class RowTeamPreviewBinding extends ViewDataBinding {
  @NonNull
  public final com.selbevo.helper.custom.CircularImageView ivCaptain;

  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlayerName;

  @NonNull
  public final android.widget.TextView tvPoints;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRole;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView viewOverlay;

  protected RowTeamPreviewBinding(Object _bindingComponent, View _root,
      com.selbevo.helper.custom.CircularImageView ivCaptain,
      android.widget.LinearLayout container,
      androidx.appcompat.widget.AppCompatTextView tvPlayerName,
      android.widget.TextView tvPoints,
      androidx.appcompat.widget.AppCompatTextView tvRole,
      androidx.appcompat.widget.AppCompatTextView viewOverlay) {
    super(_bindingComponent, _root, 0);
    this.ivCaptain = ivCaptain;
    this.container = container;
    this.tvPlayerName = tvPlayerName;
    this.tvPoints = tvPoints;
    this.tvRole = tvRole;
    this.viewOverlay = viewOverlay;
  }
}
