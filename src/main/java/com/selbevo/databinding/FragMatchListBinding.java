package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for frag_match_list (the views its code uses). */
public abstract class FragMatchListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clBanner;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout adsContainer;

  @NonNull
  public final com.selbevo.helper.custom.CustomNoDataView noData;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMatchList;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerBanner;

  @NonNull
  public final android.widget.LinearLayout bannerContainer;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPagerAdsBanner;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerMatchList;

  protected FragMatchListBinding(Object _bindingComponent, View _root,
      androidx.constraintlayout.widget.ConstraintLayout clBanner,
      androidx.constraintlayout.widget.ConstraintLayout adsContainer,
      com.selbevo.helper.custom.CustomNoDataView noData,
      android.widget.ProgressBar progressBar,
      androidx.recyclerview.widget.RecyclerView rvMatchList,
      com.facebook.shimmer.ShimmerFrameLayout shimmerBanner,
      android.widget.LinearLayout bannerContainer,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh,
      com.google.android.material.tabs.TabLayout tabLayout,
      androidx.viewpager.widget.ViewPager viewPagerAdsBanner,
      com.facebook.shimmer.ShimmerFrameLayout shimmerMatchList) {
    super(_bindingComponent, _root, 0);
    this.clBanner = clBanner;
    this.adsContainer = adsContainer;
    this.noData = noData;
    this.progressBar = progressBar;
    this.rvMatchList = rvMatchList;
    this.shimmerBanner = shimmerBanner;
    this.bannerContainer = bannerContainer;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.viewPagerAdsBanner = viewPagerAdsBanner;
    this.shimmerMatchList = shimmerMatchList;
  }
}
