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

/**
 * Holds the player stats views as public final fields. Each field is set once in the constructor
 * and is never reassigned.
 */
public abstract class FragPlayerStatsBinding extends ViewDataBinding {

    public final TextView titleText;

    public final LinearLayout firstLayout;

    public final LinearLayout fourthLayout;

    public final LinearLayout fifthLayout;

    public final AppCompatImageView firstIcon;

    public final AppCompatImageView fourthIcon;

    public final FragNoData1Binding noDataBinding;

    public final RecyclerView secondRecycler;

    public final SwipeRefreshLayout refreshLayout;

    public final LinearLayout secondLayout;

    public final LinearLayout thirdLayout;

    public final HorizontalScrollView scrollView;

    public final AppCompatImageView secondIcon;

    public final AppCompatImageView thirdIcon;

    public final LinearLayout sixthLayout;

    public final RecyclerView firstRecycler;

    public final ShimmerFrameLayout shimmerLayout;

    public final TextView emptyText;

    /**
     * Parameter order differs from field declaration order. Callers must pass views in this
     * parameter order, and index 0 of the bindings array is the SwipeRefreshLayout, not the title.
     */
    public FragPlayerStatsBinding(Object _bindingComponent, View _root, TextView titleText, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout, HorizontalScrollView scrollView, AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon, AppCompatImageView fourthIcon, FragNoData1Binding noDataBinding, LinearLayout fifthLayout, LinearLayout sixthLayout, RecyclerView firstRecycler, RecyclerView secondRecycler, ShimmerFrameLayout shimmerLayout, SwipeRefreshLayout refreshLayout, TextView emptyText) {
        // The 1 is the count of observed local fields. Its only entry is the included no-data
        // binding, which reaches onFieldChange as local field 0.
        super(_bindingComponent, _root, 1);
        this.titleText = titleText;
        this.firstLayout = firstLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.firstIcon = firstIcon;
        this.fourthIcon = fourthIcon;
        this.noDataBinding = noDataBinding;
        this.secondRecycler = secondRecycler;
        this.refreshLayout = refreshLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.scrollView = scrollView;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.sixthLayout = sixthLayout;
        this.firstRecycler = firstRecycler;
        this.shimmerLayout = shimmerLayout;
        this.emptyText = emptyText;
    }
}
