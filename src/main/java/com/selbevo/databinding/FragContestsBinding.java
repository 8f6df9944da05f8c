package com.selbevo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.selbevo.helper.custom.CustomNoDataView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for frag_contests (the views its code uses). */
public abstract class FragContestsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView filterDot;

  @NonNull
  public final ConstraintLayout clFilter;

  @NonNull
  public final ConstraintLayout rlBannerVw;

  @NonNull
  public final View bannerPlaceholder;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final CustomNoDataView ltNoData;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ConstraintLayout btnFilter;

  @NonNull
  public final RecyclerView rvContests;

  @NonNull
  public final RecyclerView rvSort;

  @NonNull
  public final ShimmerFrameLayout shimmerBanner;

  @NonNull
  public final ShimmerFrameLayout shimmerContests;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout bannerIndicator;

  @NonNull
  public final MaterialButton btnCreatePrivateLeague;

  @NonNull
  public final MaterialButton btnJoinPrivateLeague;

  @NonNull
  public final ViewPager viewPagerAdsBanner;

  protected FragContestsBinding(Object _bindingComponent, View _root,
      AppBarLayout appBarLayout,
      AppCompatImageView filterDot,
      ConstraintLayout clFilter,
      ConstraintLayout rlBannerVw,
      View bannerPlaceholder,
      LinearLayout llSort,
      CustomNoDataView ltNoData,
      ProgressBar progressBar,
      ProgressBar loader,
      ConstraintLayout btnFilter,
      RecyclerView rvContests,
      RecyclerView rvSort,
      ShimmerFrameLayout shimmerBanner,
      ShimmerFrameLayout shimmerContests,
      SwipeRefreshLayout swipeRefresh,
      TabLayout bannerIndicator,
      MaterialButton btnCreatePrivateLeague,
      MaterialButton btnJoinPrivateLeague,
      ViewPager viewPagerAdsBanner) {
    super(_bindingComponent, _root, 0);
    this.appBarLayout = appBarLayout;
    this.filterDot = filterDot;
    this.clFilter = clFilter;
    this.rlBannerVw = rlBannerVw;
    this.bannerPlaceholder = bannerPlaceholder;
    this.llSort = llSort;
    this.ltNoData = ltNoData;
    this.progressBar = progressBar;
    this.loader = loader;
    this.btnFilter = btnFilter;
    this.rvContests = rvContests;
    this.rvSort = rvSort;
    this.shimmerBanner = shimmerBanner;
    this.shimmerContests = shimmerContests;
    this.swipeRefresh = swipeRefresh;
    this.bannerIndicator = bannerIndicator;
    this.btnCreatePrivateLeague = btnCreatePrivateLeague;
    this.btnJoinPrivateLeague = btnJoinPrivateLeague;
    this.viewPagerAdsBanner = viewPagerAdsBanner;
  }
}
