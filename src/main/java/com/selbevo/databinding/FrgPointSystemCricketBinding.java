/*
 * Declares the two views of a layout, a tab layout and a view pager, supplied through the
 * constructor.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class FrgPointSystemCricketBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public FrgPointSystemCricketBinding(Object _bindingComponent, View _root,
      TabLayout tabLayout, ViewPager viewPager) {
    // Zero observed local fields, so the subclass's onFieldChange has nothing to handle.
    super(_bindingComponent, _root, 0);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
