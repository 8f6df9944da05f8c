package com.selbevo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.selbevo.helper.custom.CurrencyTextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for frag_winning_breakup (the views its code uses). */
public abstract class FragWinningBreakupBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtContestSize;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final ImageView shimmerWinningBreakup;

  @NonNull
  public final RowCustomToolbarBinding myToolbar;

  @NonNull
  public final RecyclerView rvWinningBreakup;

  @NonNull
  public final ShimmerFrameLayout winnerSelector;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CurrencyTextView txtEntryFee;

  @NonNull
  public final CurrencyTextView txtNoOfWinners;

  @NonNull
  public final TextView view13;

  @NonNull
  public final TextView view9;

  @NonNull
  public final com.selbevo.helper.custom.CurrencyTextView txtPrizePool;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnCreateContest;

  protected FragWinningBreakupBinding(Object _bindingComponent, View _root,
      TextView txtContestSize,
      FrameLayout toolbarContainer,
      ImageView shimmerWinningBreakup,
      RowCustomToolbarBinding myToolbar,
      RecyclerView rvWinningBreakup,
      ShimmerFrameLayout winnerSelector,
      SwipeRefreshLayout swipeRefresh,
      CurrencyTextView txtEntryFee,
      CurrencyTextView txtNoOfWinners,
      TextView view13,
      TextView view9,
      com.selbevo.helper.custom.CurrencyTextView txtPrizePool,
      com.google.android.material.button.MaterialButton btnCreateContest) {
    super(_bindingComponent, _root, 1);
    this.txtContestSize = txtContestSize;
    this.toolbarContainer = toolbarContainer;
    this.shimmerWinningBreakup = shimmerWinningBreakup;
    this.myToolbar = myToolbar;
    this.rvWinningBreakup = rvWinningBreakup;
    this.winnerSelector = winnerSelector;
    this.swipeRefresh = swipeRefresh;
    this.txtEntryFee = txtEntryFee;
    this.txtNoOfWinners = txtNoOfWinners;
    this.view13 = view13;
    this.view9 = view9;
    this.txtPrizePool = txtPrizePool;
    this.btnCreateContest = btnCreateContest;
  }
}
