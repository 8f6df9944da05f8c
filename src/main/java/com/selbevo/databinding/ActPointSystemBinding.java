package com.selbevo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selbevo.helper.custom.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the point system screen's views: a container, the included toolbar binding, tabLtGames and a
 * view pager. No variables are declared.
 */
public abstract class ActPointSystemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RowCustomToolbarBinding toolbar;

  @NonNull
  public final TabLayout tabLtGames;

  @NonNull
  public final CustomViewPager viewPager;

  public ActPointSystemBinding(Object _bindingComponent, View _root,
      LinearLayout container, RowCustomToolbarBinding toolbar, TabLayout tabLtGames,
      CustomViewPager viewPager) {
    // the included toolbar is the only observed field
    super(_bindingComponent, _root, 1);
    this.container = container;
    this.toolbar = toolbar;
    this.tabLtGames = tabLtGames;
    this.viewPager = viewPager;
  }
}
