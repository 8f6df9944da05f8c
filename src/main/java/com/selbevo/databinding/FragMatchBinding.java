/*
 * Holds three views of a layout (a swipe-to-refresh container, a tab strip and a custom pager) for
 * a subclass to supply from its slot array.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragMatchBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;

    @NonNull
    public final com.selbevo.helper.custom.CustomViewPager viewPager;

    public FragMatchBinding(Object _bindingComponent, View _root, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
          , com.google.android.material.tabs.TabLayout tabs
          , com.selbevo.helper.custom.CustomViewPager viewPager
        ) {
        // The 0 tells ViewDataBinding that this binding observes no local fields.
        super(_bindingComponent, _root, 0);
        this.swipeRefresh = swipeRefresh;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

}
