package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for frg_team_picker (the views its code uses). */
public abstract class FrgTeamPickerBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnJoin;

  @NonNull
  public final android.widget.TextView btnCancel;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTeams;

  @NonNull
  public final android.widget.FrameLayout llLowCrownBalance;

  @NonNull
  public final com.selbevo.databinding.RowCustomToolbarBinding customToolbar;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  @NonNull
  public final android.widget.LinearLayout rootLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvAlreadyJoinTeam;

  @NonNull
  public final android.widget.TextView txtLowCrownAmount;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtEarnMore;

  @NonNull
  public final android.widget.TextView txtAlreadyJoined;

  protected FrgTeamPickerBinding(Object _bindingComponent, View _root,
      com.google.android.material.button.MaterialButton btnJoin,
      android.widget.TextView btnCancel,
      androidx.recyclerview.widget.RecyclerView rvTeams,
      android.widget.FrameLayout llLowCrownBalance,
      com.selbevo.databinding.RowCustomToolbarBinding customToolbar,
      androidx.core.widget.NestedScrollView scrollView,
      android.widget.LinearLayout rootLayout,
      androidx.recyclerview.widget.RecyclerView rvAlreadyJoinTeam,
      android.widget.TextView txtLowCrownAmount,
      androidx.appcompat.widget.AppCompatTextView txtEarnMore,
      android.widget.TextView txtAlreadyJoined) {
    super(_bindingComponent, _root, 1);
    this.btnJoin = btnJoin;
    this.btnCancel = btnCancel;
    this.rvTeams = rvTeams;
    this.llLowCrownBalance = llLowCrownBalance;
    this.customToolbar = customToolbar;
    this.scrollView = scrollView;
    this.rootLayout = rootLayout;
    this.rvAlreadyJoinTeam = rvAlreadyJoinTeam;
    this.txtLowCrownAmount = txtLowCrownAmount;
    this.txtEarnMore = txtEarnMore;
    this.txtAlreadyJoined = txtAlreadyJoined;
  }
}
