package com.selbevo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.google.android.material.tabs.TabLayout;
import com.selbevo.helper.custom.CustomViewPager;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for frag_my_matches (the views its code uses). */
public abstract class FragMyMatchesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RowCustomToolbarBinding toolbar;

  @NonNull
  public final TabLayout tabMyMatchesGames;

  @NonNull
  public final CustomViewPager viewPager;

  protected FragMyMatchesBinding(Object _bindingComponent, View _root,
      LinearLayout rootLayout,
      FrameLayout toolbarContainer,
      LinearLayout contentLayout,
      RowCustomToolbarBinding toolbar,
      TabLayout tabMyMatchesGames,
      CustomViewPager viewPager) {
    super(_bindingComponent, _root, 1);
    this.rootLayout = rootLayout;
    this.toolbarContainer = toolbarContainer;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.tabMyMatchesGames = tabMyMatchesGames;
    this.viewPager = viewPager;
  }
}
