package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for frag_leaderboard (the views its code uses). */
public abstract class FragLeaderboardBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout b;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout u;

  @NonNull
  public final android.widget.ImageView t;

  @NonNull
  public final com.selbevo.helper.custom.CustomNoDataView e;

  @NonNull
  public final android.widget.LinearLayout rootLayout;

  @NonNull
  public final android.widget.LinearLayout h;

  @NonNull
  public final android.widget.LinearLayout w;

  @NonNull
  public final android.widget.ProgressBar i;

  @NonNull
  public final android.widget.ProgressBar j;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView k;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout l;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout m;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout n;

  @NonNull
  public final com.google.android.material.tabs.TabLayout r;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView p;

  @NonNull
  public final android.widget.TextView q;

  @NonNull
  public final android.widget.TextView s;

  @NonNull
  public final android.widget.TextView d;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView view18;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView view19;

  @NonNull
  public final androidx.viewpager.widget.ViewPager v;

  @NonNull
  public final android.view.View g;

  protected FragLeaderboardBinding(Object _bindingComponent, View _root,
      androidx.constraintlayout.widget.ConstraintLayout b,
      androidx.constraintlayout.widget.ConstraintLayout u,
      android.widget.ImageView t,
      com.selbevo.helper.custom.CustomNoDataView e,
      android.widget.LinearLayout rootLayout,
      android.widget.LinearLayout h,
      android.widget.LinearLayout w,
      android.widget.ProgressBar i,
      android.widget.ProgressBar j,
      androidx.recyclerview.widget.RecyclerView k,
      com.facebook.shimmer.ShimmerFrameLayout l,
      com.facebook.shimmer.ShimmerFrameLayout m,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout n,
      com.google.android.material.tabs.TabLayout r,
      androidx.appcompat.widget.AppCompatTextView p,
      android.widget.TextView q,
      android.widget.TextView s,
      android.widget.TextView d,
      androidx.appcompat.widget.AppCompatTextView view18,
      androidx.appcompat.widget.AppCompatTextView view19,
      androidx.viewpager.widget.ViewPager v,
      android.view.View g) {
    super(_bindingComponent, _root, 0);
    this.b = b;
    this.u = u;
    this.t = t;
    this.e = e;
    this.rootLayout = rootLayout;
    this.h = h;
    this.w = w;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.r = r;
    this.p = p;
    this.q = q;
    this.s = s;
    this.d = d;
    this.view18 = view18;
    this.view19 = view19;
    this.v = v;
    this.g = g;
  }
}
