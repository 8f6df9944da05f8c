package com.selbevo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for frag_prize_breakup (the views its code uses). */
public abstract class FragPrizeBreakupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout view0;

  @NonNull
  public final RecyclerView rvPriceBreakup;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabPriceBreakup;

  @NonNull
  public final TextView view4;

  @NonNull
  public final android.widget.TextView tvMaxFillCondition;

  protected FragPrizeBreakupBinding(Object _bindingComponent, View _root,
      LinearLayout view0,
      RecyclerView rvPriceBreakup,
      SwipeRefreshLayout swipeRefresh,
      TabLayout tabPriceBreakup,
      TextView view4,
      android.widget.TextView tvMaxFillCondition) {
    super(_bindingComponent, _root, 0);
    this.view0 = view0;
    this.rvPriceBreakup = rvPriceBreakup;
    this.swipeRefresh = swipeRefresh;
    this.tabPriceBreakup = tabPriceBreakup;
    this.view4 = view4;
    this.tvMaxFillCondition = tvMaxFillCondition;
  }
}
