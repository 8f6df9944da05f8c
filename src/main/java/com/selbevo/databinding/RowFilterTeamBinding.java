/*
 * Exposes the filter-team row's radio button and two text views as final fields, each set once by
 * the implementing constructor.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class RowFilterTeamBinding extends ViewDataBinding {
  @NonNull
  public final MaterialRadioButton radioButton;

  @NonNull
  public final TextView teamName;

  @NonNull
  public final TextView teams;

  public RowFilterTeamBinding(Object _bindingComponent, View _root,
      MaterialRadioButton radioButton, TextView teamName, TextView teams) {
    // Passing 0 declares no observable local fields for the base binding to watch.
    super(_bindingComponent, _root, 0);
    this.radioButton = radioButton;
    this.teamName = teamName;
    this.teams = teams;
  }
}
