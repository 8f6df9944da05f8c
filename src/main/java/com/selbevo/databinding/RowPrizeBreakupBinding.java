/*
 * Abstract binding for one prize-breakup row, keeping the root LinearLayout, the rank text view
 * and a CurrencyTextView for the amount in final fields. Each field is assigned once from the
 * constructor arguments, and the 0 passed to ViewDataBinding means no observable fields are
 * tracked.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.selbevo.helper.custom.CurrencyTextView;

public abstract class RowPrizeBreakupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatTextView prizeRankText;

  @NonNull
  public final CurrencyTextView prizeAmountView;

  public RowPrizeBreakupBinding(Object _bindingComponent, View _root,
      LinearLayout rootLayout, AppCompatTextView prizeRankText,
      CurrencyTextView prizeAmountView) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.prizeRankText = prizeRankText;
    this.prizeAmountView = prizeAmountView;
  }
}
