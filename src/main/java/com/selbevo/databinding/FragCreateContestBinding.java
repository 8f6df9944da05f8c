package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for frag_create_contest (the views its code uses). */
public abstract class FragCreateContestBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnCash;

  @NonNull
  public final android.widget.TextView tvContinue;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnCrown;

  @NonNull
  public final android.widget.LinearLayout view0;

  @NonNull
  public final com.selbevo.helper.EditTextLayout etName;

  @NonNull
  public final com.selbevo.helper.EditTextLayout edtContestSize;

  @NonNull
  public final com.selbevo.helper.EditTextLayout edtEntryFee;

  @NonNull
  public final android.widget.ImageView tvInfo;

  @NonNull
  public final com.selbevo.databinding.RowCustomToolbarBinding myToolbar;

  @NonNull
  public final android.widget.ProgressBar progressMaxPrize;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat tvPrivateSwitch;

  @NonNull
  public final com.google.android.material.switchmaterial.SwitchMaterial tvPerTeamSwitch;

  @NonNull
  public final com.selbevo.helper.custom.CurrencyTextView tvBonusCredited;

  @NonNull
  public final com.selbevo.helper.custom.CurrencyTextView tvPrizePool;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView txtSelectCurrency;

  protected FragCreateContestBinding(Object _bindingComponent, View _root,
      com.google.android.material.button.MaterialButton btnCash,
      android.widget.TextView tvContinue,
      com.google.android.material.button.MaterialButton btnCrown,
      android.widget.LinearLayout view0,
      com.selbevo.helper.EditTextLayout etName,
      com.selbevo.helper.EditTextLayout edtContestSize,
      com.selbevo.helper.EditTextLayout edtEntryFee,
      android.widget.ImageView tvInfo,
      com.selbevo.databinding.RowCustomToolbarBinding myToolbar,
      android.widget.ProgressBar progressMaxPrize,
      androidx.appcompat.widget.SwitchCompat tvPrivateSwitch,
      com.google.android.material.switchmaterial.SwitchMaterial tvPerTeamSwitch,
      com.selbevo.helper.custom.CurrencyTextView tvBonusCredited,
      com.selbevo.helper.custom.CurrencyTextView tvPrizePool,
      com.google.android.material.textview.MaterialTextView txtSelectCurrency) {
    super(_bindingComponent, _root, 1);
    this.btnCash = btnCash;
    this.tvContinue = tvContinue;
    this.btnCrown = btnCrown;
    this.view0 = view0;
    this.etName = etName;
    this.edtContestSize = edtContestSize;
    this.edtEntryFee = edtEntryFee;
    this.tvInfo = tvInfo;
    this.myToolbar = myToolbar;
    this.progressMaxPrize = progressMaxPrize;
    this.tvPrivateSwitch = tvPrivateSwitch;
    this.tvPerTeamSwitch = tvPerTeamSwitch;
    this.tvBonusCredited = tvBonusCredited;
    this.tvPrizePool = tvPrizePool;
    this.txtSelectCurrency = txtSelectCurrency;
  }
}
