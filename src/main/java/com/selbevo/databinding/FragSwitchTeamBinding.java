package com.selbevo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for frag_switch_team (the views its code uses). */
public abstract class FragSwitchTeamBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTeamSelected;

  @NonNull
  public final RecyclerView rvJoined;

  @NonNull
  public final RowCustomToolbarBinding headerSelectTeam;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final RecyclerView rvSelectTeams;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvOldTeamName;

  @NonNull
  public final TextView tvSubtitle;

  protected FragSwitchTeamBinding(Object _bindingComponent, View _root,
      TextView tvTeamSelected,
      RecyclerView rvJoined,
      RowCustomToolbarBinding headerSelectTeam,
      NestedScrollView bottomSheet,
      RecyclerView rvSelectTeams,
      TextView btnConfirm,
      TextView tvOldTeamName,
      TextView tvSubtitle) {
    super(_bindingComponent, _root, 1);
    this.tvTeamSelected = tvTeamSelected;
    this.rvJoined = rvJoined;
    this.headerSelectTeam = headerSelectTeam;
    this.bottomSheet = bottomSheet;
    this.rvSelectTeams = rvSelectTeams;
    this.btnConfirm = btnConfirm;
    this.tvOldTeamName = tvOldTeamName;
    this.tvSubtitle = tvSubtitle;
  }
}
