package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for frag_join_private_league (the views its code uses). */
public abstract class FragJoinPrivateLeagueBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnJoin;

  @NonNull
  public final android.widget.TextView btnPaste;

  @NonNull
  public final android.widget.LinearLayout view0;

  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText edtEnterContestCode;

  @NonNull
  public final android.widget.FrameLayout view1;

  @NonNull
  public final com.selbevo.databinding.RowCustomToolbarBinding toolbar;

  protected FragJoinPrivateLeagueBinding(Object _bindingComponent, View _root,
      android.widget.TextView btnJoin,
      android.widget.TextView btnPaste,
      android.widget.LinearLayout view0,
      androidx.appcompat.widget.AppCompatEditText edtEnterContestCode,
      android.widget.FrameLayout view1,
      com.selbevo.databinding.RowCustomToolbarBinding toolbar) {
    super(_bindingComponent, _root, 1);
    this.btnJoin = btnJoin;
    this.btnPaste = btnPaste;
    this.view0 = view0;
    this.edtEnterContestCode = edtEnterContestCode;
    this.view1 = view1;
    this.toolbar = toolbar;
  }
}
