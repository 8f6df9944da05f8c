/*
 * Abstract binding for a picker row that holds a checkbox, an included team row and several option
 * containers as public final fields, all fixed at construction. It reserves one observed field
 * slot, which the concrete class uses for the included row. The static bind method attaches an
 * already inflated view to its concrete binding for R.layout.row_my_team_picker.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selbevo.R;

public abstract class RowMyTeamPickerBinding extends ViewDataBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout copyTeamCl;
  public final androidx.constraintlayout.widget.ConstraintLayout editTeamCl;
  public final androidx.constraintlayout.widget.ConstraintLayout previewTeamCl;
  public final android.widget.LinearLayout liveOptionsLayout;
  public final android.widget.LinearLayout onlyPreviewHorizontalOptions;
  public final android.widget.LinearLayout optionInProgress;
  public final AppCompatCheckBox checkBox;

  public final RowMyTeamBinding include1;

  public final LinearLayout linearLayout;

  /**
   * The parameter order differs from the field declaration order. checkBox, include1 and
   * linearLayout come first, then the six option containers, and callers must pass arguments in
   * that order.
   */
  public RowMyTeamPickerBinding(Object _bindingComponent, View _root,
      AppCompatCheckBox checkBox, RowMyTeamBinding include1, LinearLayout linearLayout, androidx.constraintlayout.widget.ConstraintLayout copyTeamCl, androidx.constraintlayout.widget.ConstraintLayout editTeamCl, androidx.constraintlayout.widget.ConstraintLayout previewTeamCl, android.widget.LinearLayout liveOptionsLayout, android.widget.LinearLayout onlyPreviewHorizontalOptions, android.widget.LinearLayout optionInProgress) {
    // The 1 reserves a single local field slot for change tracking.
    super(_bindingComponent, _root, 1);
    this.copyTeamCl = copyTeamCl;
    this.editTeamCl = editTeamCl;
    this.previewTeamCl = previewTeamCl;
    this.liveOptionsLayout = liveOptionsLayout;
    this.onlyPreviewHorizontalOptions = onlyPreviewHorizontalOptions;
    this.optionInProgress = optionInProgress;
    this.checkBox = checkBox;
    this.include1 = include1;
    this.linearLayout = linearLayout;
  }

  public static RowMyTeamPickerBinding bind(View view) {
    // Binds an already inflated view as layout R.layout.row_my_team_picker using the default component. The cast
    // fails if the view was inflated from another layout.
    return (RowMyTeamPickerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_my_team_picker);
  }
}
