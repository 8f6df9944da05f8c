package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** The base that the data binding compiler generates for row_lineups_announcement (the views its code uses). */
public abstract class RowLineupsAnnouncementBinding extends ViewDataBinding {
  @NonNull
  public final com.selbevo.helper.custom.CircularImageView ivPlayer1Image;

  @NonNull
  public final com.selbevo.helper.custom.CircularImageView ivPlayer2Image;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlayer1Name;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlayer1Role;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlayer2Name;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvPlayer2Role;

  protected RowLineupsAnnouncementBinding(Object _bindingComponent, View _root,
      com.selbevo.helper.custom.CircularImageView ivPlayer1Image,
      com.selbevo.helper.custom.CircularImageView ivPlayer2Image,
      androidx.appcompat.widget.AppCompatTextView tvPlayer1Name,
      androidx.appcompat.widget.AppCompatTextView tvPlayer1Role,
      androidx.appcompat.widget.AppCompatTextView tvPlayer2Name,
      androidx.appcompat.widget.AppCompatTextView tvPlayer2Role) {
    super(_bindingComponent, _root, 0);
    this.ivPlayer1Image = ivPlayer1Image;
    this.ivPlayer2Image = ivPlayer2Image;
    this.tvPlayer1Name = tvPlayer1Name;
    this.tvPlayer1Role = tvPlayer1Role;
    this.tvPlayer2Name = tvPlayer2Name;
    this.tvPlayer2Role = tvPlayer2Role;
  }
}
