package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for row_leaderboard (the views its code uses). */
public abstract class RowLeaderboardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout viewStroke;

  @NonNull
  public final android.widget.ImageView ivPlayerProfile;

  @NonNull
  public final com.selbevo.helper.custom.CircularImageView ivSelectedTeam;

  @NonNull
  public final android.widget.LinearLayout ivSwitchTeam;

  @NonNull
  public final android.widget.LinearLayout frameSwitchTeam;

  @NonNull
  public final com.selbevo.helper.custom.CurrencyTextView tvTeamName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvIndex;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPoints;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRank;

  @NonNull
  public final com.google.android.material.button.MaterialButton txtWinner;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView leaderboardNameText;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView leaderboardTeamText;

  @NonNull
  public final com.selbevo.helper.custom.CurrencyTextView tvCurrency;

  protected RowLeaderboardBinding(Object _bindingComponent, View _root,
      android.widget.FrameLayout viewStroke,
      android.widget.ImageView ivPlayerProfile,
      com.selbevo.helper.custom.CircularImageView ivSelectedTeam,
      android.widget.LinearLayout ivSwitchTeam,
      android.widget.LinearLayout frameSwitchTeam,
      com.selbevo.helper.custom.CurrencyTextView tvTeamName,
      androidx.appcompat.widget.AppCompatTextView tvIndex,
      androidx.appcompat.widget.AppCompatTextView tvPoints,
      androidx.appcompat.widget.AppCompatTextView tvRank,
      com.google.android.material.button.MaterialButton txtWinner,
      androidx.appcompat.widget.AppCompatTextView leaderboardNameText,
      androidx.appcompat.widget.AppCompatTextView leaderboardTeamText,
      com.selbevo.helper.custom.CurrencyTextView tvCurrency) {
    super(_bindingComponent, _root, 0);
    this.viewStroke = viewStroke;
    this.ivPlayerProfile = ivPlayerProfile;
    this.ivSelectedTeam = ivSelectedTeam;
    this.ivSwitchTeam = ivSwitchTeam;
    this.frameSwitchTeam = frameSwitchTeam;
    this.tvTeamName = tvTeamName;
    this.tvIndex = tvIndex;
    this.tvPoints = tvPoints;
    this.tvRank = tvRank;
    this.txtWinner = txtWinner;
    this.leaderboardNameText = leaderboardNameText;
    this.leaderboardTeamText = leaderboardTeamText;
    this.tvCurrency = tvCurrency;
  }
}
