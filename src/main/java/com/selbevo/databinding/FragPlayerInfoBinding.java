package com.selbevo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.selbevo.helper.custom.CircularImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for frag_player_info (the views its code uses). */
public abstract class FragPlayerInfoBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView shimmerPlayerList;

  @NonNull
  public final CircularImageView ivPlayerProfile;

  @NonNull
  public final RecyclerView rvPlayerStats;

  @NonNull
  public final ShimmerFrameLayout playerInfoShimmer;

  @NonNull
  public final TextView tvPlayerRole;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final TextView tvSelectedBy;

  @NonNull
  public final TextView tvCaptainBy;

  @NonNull
  public final TextView tvViceCaptainBy;

  @NonNull
  public final TextView tvTotalPoints;

  @NonNull
  public final TextView tvPlayerPoints;

  @NonNull
  public final android.widget.ImageView ivFlag;

  protected FragPlayerInfoBinding(Object _bindingComponent, View _root,
      ShapeableImageView shimmerPlayerList,
      CircularImageView ivPlayerProfile,
      RecyclerView rvPlayerStats,
      ShimmerFrameLayout playerInfoShimmer,
      TextView tvPlayerRole,
      TextView tvPlayerName,
      TextView tvSelectedBy,
      TextView tvCaptainBy,
      TextView tvViceCaptainBy,
      TextView tvTotalPoints,
      TextView tvPlayerPoints,
      android.widget.ImageView ivFlag) {
    super(_bindingComponent, _root, 0);
    this.shimmerPlayerList = shimmerPlayerList;
    this.ivPlayerProfile = ivPlayerProfile;
    this.rvPlayerStats = rvPlayerStats;
    this.playerInfoShimmer = playerInfoShimmer;
    this.tvPlayerRole = tvPlayerRole;
    this.tvPlayerName = tvPlayerName;
    this.tvSelectedBy = tvSelectedBy;
    this.tvCaptainBy = tvCaptainBy;
    this.tvViceCaptainBy = tvViceCaptainBy;
    this.tvTotalPoints = tvTotalPoints;
    this.tvPlayerPoints = tvPlayerPoints;
    this.ivFlag = ivFlag;
  }
}
