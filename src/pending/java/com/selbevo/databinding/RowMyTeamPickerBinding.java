package com.selbevo.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selbevo.R;

/**
 * Row that pairs a checkbox with an included my-team row.
 */
public abstract class RowMyTeamPickerBinding extends ViewDataBinding {
  public final AppCompatCheckBox checkBox;

  public final RowMyTeamBinding myTeamBinding;

  public final LinearLayout linearLayout;

  public RowMyTeamPickerBinding(Object _bindingComponent, View _root,
      AppCompatCheckBox checkBox, RowMyTeamBinding myTeamBinding, LinearLayout linearLayout) {
    super(_bindingComponent, _root, 1);
    this.checkBox = checkBox;
    this.myTeamBinding = myTeamBinding;
    this.linearLayout = linearLayout;
  }

  public static RowMyTeamPickerBinding bind(View view) {
    // Binds an already inflated view as layout R.layout.G0 using the default component. The cast
    // fails if the view was inflated from another layout.
    return (RowMyTeamPickerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.G0);
  }
}
