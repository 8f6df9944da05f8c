package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for frag_my_contests (the views its code uses). */
public abstract class FragMyContestsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBanner;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout adsIndicator;

  @NonNull
  public final com.selbevo.helper.custom.CustomNoDataView layoutNoData;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMyContests;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerBanners;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerContests;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabs;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPagerAdsBanner;

  protected FragMyContestsBinding(Object _bindingComponent, View _root,
      androidx.constraintlayout.widget.ConstraintLayout clBanner,
      androidx.constraintlayout.widget.ConstraintLayout adsIndicator,
      com.selbevo.helper.custom.CustomNoDataView layoutNoData,
      android.widget.ProgressBar progressBar,
      androidx.recyclerview.widget.RecyclerView rvMyContests,
      com.facebook.shimmer.ShimmerFrameLayout shimmerBanners,
      com.facebook.shimmer.ShimmerFrameLayout shimmerContests,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh,
      com.google.android.material.tabs.TabLayout tabs,
      androidx.viewpager.widget.ViewPager viewPagerAdsBanner) {
    super(_bindingComponent, _root, 0);
    this.clBanner = clBanner;
    this.adsIndicator = adsIndicator;
    this.layoutNoData = layoutNoData;
    this.progressBar = progressBar;
    this.rvMyContests = rvMyContests;
    this.shimmerBanners = shimmerBanners;
    this.shimmerContests = shimmerContests;
    this.swipeRefresh = swipeRefresh;
    this.tabs = tabs;
    this.viewPagerAdsBanner = viewPagerAdsBanner;
  }
}
