/*
 * Abstract binding for a team-name tab that holds a single TextView in a final field set by the
 * constructor; the 0 passed to ViewDataBinding means no observable fields are tracked.
 */
package com.selbevo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RowTeamNameTabBinding extends ViewDataBinding {
  @NonNull
  public final TextView teamNameText;

  public RowTeamNameTabBinding(Object _bindingComponent, View _root,
      TextView teamNameText) {
    super(_bindingComponent, _root, 0);
    this.teamNameText = teamNameText;
  }
}
