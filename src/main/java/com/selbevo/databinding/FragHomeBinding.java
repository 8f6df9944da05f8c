package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for frag_home (the views its code uses). */
public abstract class FragHomeBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @NonNull
  public final android.widget.TextView btnSeeAll;

  @NonNull
  public final android.widget.TextView btnMyMatches;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout toolbarContainer;

  @NonNull
  public final android.widget.LinearLayout llMyMatches;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout shimmerBannerCl;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView myMatchesRv;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerBanner;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout adsIndicatorView;

  @NonNull
  public final com.selbevo.base.CustomSwipeToRefresh swipeRefresh;

  @NonNull
  public final com.google.android.material.tabs.TabLayout adsTabLayout;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLtHomeGames;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPagerHomeAdsBanner;

  @NonNull
  public final androidx.viewpager.widget.ViewPager homeViewPager;

  protected FragHomeBinding(Object _bindingComponent, View _root,
      com.google.android.material.appbar.AppBarLayout appBar,
      android.widget.TextView btnSeeAll,
      android.widget.TextView btnMyMatches,
      com.google.android.material.appbar.CollapsingToolbarLayout toolbarContainer,
      android.widget.LinearLayout llMyMatches,
      android.widget.ProgressBar progressBar,
      androidx.constraintlayout.widget.ConstraintLayout shimmerBannerCl,
      androidx.recyclerview.widget.RecyclerView myMatchesRv,
      com.facebook.shimmer.ShimmerFrameLayout shimmerBanner,
      androidx.constraintlayout.widget.ConstraintLayout adsIndicatorView,
      com.selbevo.base.CustomSwipeToRefresh swipeRefresh,
      com.google.android.material.tabs.TabLayout adsTabLayout,
      com.google.android.material.tabs.TabLayout tabLtHomeGames,
      androidx.viewpager.widget.ViewPager viewPagerHomeAdsBanner,
      androidx.viewpager.widget.ViewPager homeViewPager) {
    super(_bindingComponent, _root, 0);
    this.appBar = appBar;
    this.btnSeeAll = btnSeeAll;
    this.btnMyMatches = btnMyMatches;
    this.toolbarContainer = toolbarContainer;
    this.llMyMatches = llMyMatches;
    this.progressBar = progressBar;
    this.shimmerBannerCl = shimmerBannerCl;
    this.myMatchesRv = myMatchesRv;
    this.shimmerBanner = shimmerBanner;
    this.adsIndicatorView = adsIndicatorView;
    this.swipeRefresh = swipeRefresh;
    this.adsTabLayout = adsTabLayout;
    this.tabLtHomeGames = tabLtHomeGames;
    this.viewPagerHomeAdsBanner = viewPagerHomeAdsBanner;
    this.homeViewPager = homeViewPager;
  }
}
