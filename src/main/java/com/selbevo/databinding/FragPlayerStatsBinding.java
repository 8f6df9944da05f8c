/*
 * Declares an abstract data binding that holds final references to the views of one inflated
 * layout, plus a nested binding for an included layout. A subclass finds and casts the views, then
 * passes them all through the constructor, which assigns each field once. After construction the
 * references never change. The count of one given to ViewDataBinding reserves a single observed
 * local field, which the implementation uses for the included noDataBinding.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selbevo.helper.custom.HorizontalScrollView;

public abstract class FragPlayerStatsBinding extends ViewDataBinding {
  public final android.widget.LinearLayout layoutNoData;

    public final TextView btnCheckNow;

    public final LinearLayout btnPointSorting;

    public final LinearLayout btnSelByVcSorting;

    public final LinearLayout fifthLayout;

    public final AppCompatImageView firstIcon;

    public final AppCompatImageView fourthIcon;

    /**
     * Child binding for the included layout rather than a plain view; the implementation forwards
     * invalidation, pending checks, lifecycle owner and execution to it.
     */
    public final FragNoData1Binding noDataBinding;

    public final RecyclerView secondRecycler;

    public final SwipeRefreshLayout refreshLayout;

    public final LinearLayout btnSelBySorting;

    public final LinearLayout btnSelByCSorting;

    public final HorizontalScrollView scrollView;

    public final AppCompatImageView secondIcon;

    public final AppCompatImageView thirdIcon;

    public final LinearLayout sixthLayout;

    public final RecyclerView rvPlayerStats;

    public final ShimmerFrameLayout shimmerPlayerStats;

    public final TextView tvDreamTeam;

    /**
     * The parameter order is not the field declaration order, and layoutNoData comes last, so a
     * subclass must pass its views in exactly this parameter order or fields get the wrong views.
     */
    public FragPlayerStatsBinding(Object _bindingComponent, View _root, TextView btnCheckNow, LinearLayout btnPointSorting, LinearLayout btnSelBySorting, LinearLayout btnSelByCSorting, LinearLayout btnSelByVcSorting, HorizontalScrollView scrollView, AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon, AppCompatImageView fourthIcon, FragNoData1Binding noDataBinding, LinearLayout fifthLayout, LinearLayout sixthLayout, RecyclerView rvPlayerStats, RecyclerView secondRecycler, ShimmerFrameLayout shimmerPlayerStats, SwipeRefreshLayout refreshLayout, TextView tvDreamTeam, android.widget.LinearLayout layoutNoData) {
        // The third argument is the local field count; one slot matches the single included
        // binding observed as local field 0.
        super(_bindingComponent, _root, 1);
    this.layoutNoData = layoutNoData;
        this.btnCheckNow = btnCheckNow;
        this.btnPointSorting = btnPointSorting;
        this.btnSelByVcSorting = btnSelByVcSorting;
        this.fifthLayout = fifthLayout;
        this.firstIcon = firstIcon;
        this.fourthIcon = fourthIcon;
        this.noDataBinding = noDataBinding;
        this.secondRecycler = secondRecycler;
        this.refreshLayout = refreshLayout;
        this.btnSelBySorting = btnSelBySorting;
        this.btnSelByCSorting = btnSelByCSorting;
        this.scrollView = scrollView;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.sixthLayout = sixthLayout;
        this.rvPlayerStats = rvPlayerStats;
        this.shimmerPlayerStats = shimmerPlayerStats;
        this.tvDreamTeam = tvDreamTeam;
    }
}
