package com.selbevo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.selbevo.helper.custom.CustomNoDataView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for frag_my_teams (the views its code uses). */
public abstract class FragMyTeamsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout fabCreateNewTeam;

  @NonNull
  public final TextView fabAutoPickNewTeam;

  @NonNull
  public final TextView shimmerMyTeams;

  @NonNull
  public final RelativeLayout autoPickLoader;

  @NonNull
  public final CustomNoDataView layoutNoData;

  @NonNull
  public final RecyclerView rvMyTeams;

  @NonNull
  public final ShimmerFrameLayout layoutMyTeams;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshMyTeams;

  protected FragMyTeamsBinding(Object _bindingComponent, View _root,
      ConstraintLayout fabCreateNewTeam,
      TextView fabAutoPickNewTeam,
      TextView shimmerMyTeams,
      RelativeLayout autoPickLoader,
      CustomNoDataView layoutNoData,
      RecyclerView rvMyTeams,
      ShimmerFrameLayout layoutMyTeams,
      SwipeRefreshLayout swipeRefreshMyTeams) {
    super(_bindingComponent, _root, 0);
    this.fabCreateNewTeam = fabCreateNewTeam;
    this.fabAutoPickNewTeam = fabAutoPickNewTeam;
    this.shimmerMyTeams = shimmerMyTeams;
    this.autoPickLoader = autoPickLoader;
    this.layoutNoData = layoutNoData;
    this.rvMyTeams = rvMyTeams;
    this.layoutMyTeams = layoutMyTeams;
    this.swipeRefreshMyTeams = swipeRefreshMyTeams;
  }
}
