/*
 * Holds three views of a layout (a LinearLayout container, a tab strip and a view pager) for a
 * subclass to supply from its slot array.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragMyMatchBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout container;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    public FragMyMatchBinding(Object _bindingComponent, View _root, android.widget.LinearLayout container
          , com.google.android.material.tabs.TabLayout tabs
          , androidx.viewpager.widget.ViewPager viewPager
        ) {
        // The 0 tells ViewDataBinding that this binding observes no local fields.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

}
