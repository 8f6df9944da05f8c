package com.selbevo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.selbevo.helper.EditTextLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for frag_select_captain_vcaptian (the views its code uses). */
public abstract class FragSelectCaptainVcaptianBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final LinearLayout llLowCrownBalance;

  @NonNull
  public final EditTextLayout edtCreateTeamTeamName;

  @NonNull
  public final MaterialButton btnTeamPreview;

  @NonNull
  public final FrameLayout view4;

  @NonNull
  public final RecyclerView rvPlayers;

  @NonNull
  public final TextView tvLowCrownBalance;

  @NonNull
  public final AppCompatTextView tvEarnMore;

  protected FragSelectCaptainVcaptianBinding(Object _bindingComponent, View _root,
      TextView btnNext,
      LinearLayout llLowCrownBalance,
      EditTextLayout edtCreateTeamTeamName,
      MaterialButton btnTeamPreview,
      FrameLayout view4,
      RecyclerView rvPlayers,
      TextView tvLowCrownBalance,
      AppCompatTextView tvEarnMore) {
    super(_bindingComponent, _root, 0);
    this.btnNext = btnNext;
    this.llLowCrownBalance = llLowCrownBalance;
    this.edtCreateTeamTeamName = edtCreateTeamTeamName;
    this.btnTeamPreview = btnTeamPreview;
    this.view4 = view4;
    this.rvPlayers = rvPlayers;
    this.tvLowCrownBalance = tvLowCrownBalance;
    this.tvEarnMore = tvEarnMore;
  }
}
