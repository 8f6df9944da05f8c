package com.selbevo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.selbevo.helper.custom.CircularImageView;
import com.selbevo.helper.custom.CustomNoDataView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for frag_player_season_info (the views its code uses). */
public abstract class FragPlayerSeasonInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPlayerNotFound;

  @NonNull
  public final AppCompatImageView ivPlayerProfile;

  @NonNull
  public final ShapeableImageView ivFlag;

  @NonNull
  public final CircularImageView shimmerSeasonInfo;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final CustomNoDataView ivClose;

  @NonNull
  public final RecyclerView rvPlayerStats;

  @NonNull
  public final ShimmerFrameLayout layoutSeasonStats;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final AppCompatTextView tvPlayerName;

  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final AppCompatTextView tvTotalPts;

  @NonNull
  public final AppCompatTextView tvRole;

  @NonNull
  public final AppCompatTextView tvAvgPts;

  @NonNull
  public final TextView tvDreamTeamTimes;

  @NonNull
  public final AppCompatTextView tvMatchCount;

  protected FragPlayerSeasonInfoBinding(Object _bindingComponent, View _root,
      TextView tvPlayerNotFound,
      AppCompatImageView ivPlayerProfile,
      ShapeableImageView ivFlag,
      CircularImageView shimmerSeasonInfo,
      LinearLayout llBtn,
      CustomNoDataView ivClose,
      RecyclerView rvPlayerStats,
      ShimmerFrameLayout layoutSeasonStats,
      TextView tvCredit,
      AppCompatTextView tvPlayerName,
      TextView btnSelect,
      AppCompatTextView tvTotalPts,
      AppCompatTextView tvRole,
      AppCompatTextView tvAvgPts,
      TextView tvDreamTeamTimes,
      AppCompatTextView tvMatchCount) {
    super(_bindingComponent, _root, 0);
    this.tvPlayerNotFound = tvPlayerNotFound;
    this.ivPlayerProfile = ivPlayerProfile;
    this.ivFlag = ivFlag;
    this.shimmerSeasonInfo = shimmerSeasonInfo;
    this.llBtn = llBtn;
    this.ivClose = ivClose;
    this.rvPlayerStats = rvPlayerStats;
    this.layoutSeasonStats = layoutSeasonStats;
    this.tvCredit = tvCredit;
    this.tvPlayerName = tvPlayerName;
    this.btnSelect = btnSelect;
    this.tvTotalPts = tvTotalPts;
    this.tvRole = tvRole;
    this.tvAvgPts = tvAvgPts;
    this.tvDreamTeamTimes = tvDreamTeamTimes;
    this.tvMatchCount = tvMatchCount;
  }
}
