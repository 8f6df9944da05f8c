package com.selbevo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import com.selbevo.helper.custom.CircularImageView;
import com.selbevo.helper.custom.CustomViewPager;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for frag_contest_detail (the views its code uses). */
public abstract class FragContestDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clContest;

  @NonNull
  public final FrameLayout contestInfoLayout;

  @NonNull
  public final CircularImageView ivHost;

  @NonNull
  public final RowContestListCoreBinding layoutContest;

  @NonNull
  public final LinearLayout llHostedBy;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvHostName;

  @NonNull
  public final CustomViewPager viewPager;

  protected FragContestDetailBinding(Object _bindingComponent, View _root,
      LinearLayout clContest,
      FrameLayout contestInfoLayout,
      CircularImageView ivHost,
      RowContestListCoreBinding layoutContest,
      LinearLayout llHostedBy,
      TabLayout tabLayout,
      TextView tvHostName,
      CustomViewPager viewPager) {
    super(_bindingComponent, _root, 1);
    this.clContest = clContest;
    this.contestInfoLayout = contestInfoLayout;
    this.ivHost = ivHost;
    this.layoutContest = layoutContest;
    this.llHostedBy = llHostedBy;
    this.tabLayout = tabLayout;
    this.tvHostName = tvHostName;
    this.viewPager = viewPager;
  }
}
