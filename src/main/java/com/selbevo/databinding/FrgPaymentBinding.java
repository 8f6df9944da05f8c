package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for frg_payment (the views its code uses). */
public abstract class FrgPaymentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTeamCount;

  @NonNull
  public final android.widget.TextView tvPoolPrice;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageButton btnClose;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView view2;

  @NonNull
  public final android.widget.LinearLayout llDiscount;

  @NonNull
  public final android.widget.LinearLayout view11;

  @NonNull
  public final android.widget.LinearLayout llPromocodeApplied;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTeams;

  @NonNull
  public final android.widget.TextView btnPay;

  @NonNull
  public final android.widget.TextView tvWalletUsed;

  @NonNull
  public final android.widget.TextView btnApplyPromocode;

  @NonNull
  public final android.widget.TextView btnRemovePromocode;

  @NonNull
  public final android.widget.TextView tvDiscount;

  @NonNull
  public final android.widget.TextView tvPromocode;

  protected FrgPaymentBinding(Object _bindingComponent, View _root,
      android.widget.TextView tvTeamCount,
      android.widget.TextView tvPoolPrice,
      androidx.appcompat.widget.AppCompatImageButton btnClose,
      androidx.appcompat.widget.AppCompatImageView view2,
      android.widget.LinearLayout llDiscount,
      android.widget.LinearLayout view11,
      android.widget.LinearLayout llPromocodeApplied,
      androidx.recyclerview.widget.RecyclerView rvTeams,
      android.widget.TextView btnPay,
      android.widget.TextView tvWalletUsed,
      android.widget.TextView btnApplyPromocode,
      android.widget.TextView btnRemovePromocode,
      android.widget.TextView tvDiscount,
      android.widget.TextView tvPromocode) {
    super(_bindingComponent, _root, 0);
    this.tvTeamCount = tvTeamCount;
    this.tvPoolPrice = tvPoolPrice;
    this.btnClose = btnClose;
    this.view2 = view2;
    this.llDiscount = llDiscount;
    this.view11 = view11;
    this.llPromocodeApplied = llPromocodeApplied;
    this.rvTeams = rvTeams;
    this.btnPay = btnPay;
    this.tvWalletUsed = tvWalletUsed;
    this.btnApplyPromocode = btnApplyPromocode;
    this.btnRemovePromocode = btnRemovePromocode;
    this.tvDiscount = tvDiscount;
    this.tvPromocode = tvPromocode;
  }

  public static FrgPaymentBinding inflate(android.view.LayoutInflater inflater) {
    return ViewDataBinding.<FrgPaymentBinding>inflateInternal(inflater, com.selbevo.R.layout.frg_payment, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
