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
  public final LinearLayout rootLayout;

  @NonNull
  public final EditTextLayout edtCreateTeamTeamName;

  @NonNull
  public final MaterialButton btnTeamPreview;

  @NonNull
  public final FrameLayout llLowCrownBalance;

  @NonNull
  public final RecyclerView rvPlayers;

  @NonNull
  public final TextView tvLowCrownBalance;

  @NonNull
  public final AppCompatTextView tvEarnMore;

  protected FragSelectCaptainVcaptianBinding(Object _bindingComponent, View _root,
      TextView btnNext,
      LinearLayout rootLayout,
      EditTextLayout edtCreateTeamTeamName,
      MaterialButton btnTeamPreview,
      FrameLayout llLowCrownBalance,
      RecyclerView rvPlayers,
      TextView tvLowCrownBalance,
      AppCompatTextView tvEarnMore) {
    super(_bindingComponent, _root, 0);
    this.btnNext = btnNext;
    this.rootLayout = rootLayout;
    this.edtCreateTeamTeamName = edtCreateTeamTeamName;
    this.btnTeamPreview = btnTeamPreview;
    this.llLowCrownBalance = llLowCrownBalance;
    this.rvPlayers = rvPlayers;
    this.tvLowCrownBalance = tvLowCrownBalance;
    this.tvEarnMore = tvEarnMore;
  }
}
