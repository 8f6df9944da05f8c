package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for frag_invite_friends (the views its code uses). */
public abstract class FragInviteFriendsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvContestCode;

  @NonNull
  public final android.widget.TextView btnCopy;

  @NonNull
  public final android.widget.LinearLayout view0;

  @NonNull
  public final android.widget.FrameLayout view1;

  @NonNull
  public final com.selbevo.databinding.RowCustomToolbarBinding toolbar;

  @NonNull
  public final com.selbevo.databinding.RowContestListCoreWithPrizePoolBinding layoutContest;

  @NonNull
  public final com.selbevo.databinding.RowMatchListNewBinding layoutMatch;

  @NonNull
  public final android.widget.TextView btnShare;

  protected FragInviteFriendsBinding(Object _bindingComponent, View _root,
      android.widget.TextView tvContestCode,
      android.widget.TextView btnCopy,
      android.widget.LinearLayout view0,
      android.widget.FrameLayout view1,
      com.selbevo.databinding.RowCustomToolbarBinding toolbar,
      com.selbevo.databinding.RowContestListCoreWithPrizePoolBinding layoutContest,
      com.selbevo.databinding.RowMatchListNewBinding layoutMatch,
      android.widget.TextView btnShare) {
    super(_bindingComponent, _root, 3);
    this.tvContestCode = tvContestCode;
    this.btnCopy = btnCopy;
    this.view0 = view0;
    this.view1 = view1;
    this.toolbar = toolbar;
    this.layoutContest = layoutContest;
    this.layoutMatch = layoutMatch;
    this.btnShare = btnShare;
  }
}
