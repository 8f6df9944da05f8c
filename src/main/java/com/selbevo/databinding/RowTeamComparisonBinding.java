package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for row_team_comparison (the views its code uses). */
public abstract class RowTeamComparisonBinding extends ViewDataBinding {
  @NonNull
  public final com.selbevo.helper.custom.CircularImageView imgPlayer1;

  @NonNull
  public final com.selbevo.helper.custom.CircularImageView imgPlayer2;

  @NonNull
  public final android.widget.TextView tvPlayer1Role;

  @NonNull
  public final android.widget.TextView tvPlayer2Role;

  @NonNull
  public final android.widget.TextView tvPlayer1Name;

  @NonNull
  public final android.widget.TextView tvPlayer2Name;

  @NonNull
  public final android.widget.TextView tvPlayer1Team;

  @NonNull
  public final android.widget.TextView tvPlayer2Team;

  @NonNull
  public final android.widget.TextView tvPlayer1Type;

  @NonNull
  public final android.widget.TextView tvPlayer2Type;

  @NonNull
  public final android.widget.TextView tvPlayer1Points;

  @NonNull
  public final android.widget.TextView tvPlayer2Points;

  @NonNull
  public final android.widget.TextView tvPlayer1Multiplier;

  @NonNull
  public final android.widget.TextView tvPlayer2Multiplier;

  protected RowTeamComparisonBinding(Object _bindingComponent, View _root,
      com.selbevo.helper.custom.CircularImageView imgPlayer1,
      com.selbevo.helper.custom.CircularImageView imgPlayer2,
      android.widget.TextView tvPlayer1Role,
      android.widget.TextView tvPlayer2Role,
      android.widget.TextView tvPlayer1Name,
      android.widget.TextView tvPlayer2Name,
      android.widget.TextView tvPlayer1Team,
      android.widget.TextView tvPlayer2Team,
      android.widget.TextView tvPlayer1Type,
      android.widget.TextView tvPlayer2Type,
      android.widget.TextView tvPlayer1Points,
      android.widget.TextView tvPlayer2Points,
      android.widget.TextView tvPlayer1Multiplier,
      android.widget.TextView tvPlayer2Multiplier) {
    super(_bindingComponent, _root, 0);
    this.imgPlayer1 = imgPlayer1;
    this.imgPlayer2 = imgPlayer2;
    this.tvPlayer1Role = tvPlayer1Role;
    this.tvPlayer2Role = tvPlayer2Role;
    this.tvPlayer1Name = tvPlayer1Name;
    this.tvPlayer2Name = tvPlayer2Name;
    this.tvPlayer1Team = tvPlayer1Team;
    this.tvPlayer2Team = tvPlayer2Team;
    this.tvPlayer1Type = tvPlayer1Type;
    this.tvPlayer2Type = tvPlayer2Type;
    this.tvPlayer1Points = tvPlayer1Points;
    this.tvPlayer2Points = tvPlayer2Points;
    this.tvPlayer1Multiplier = tvPlayer1Multiplier;
    this.tvPlayer2Multiplier = tvPlayer2Multiplier;
  }
}
