/*
 * Binds R.layout.alias_fragment, whose LinearLayout root contains form_container, alias_input,
 * alias_label and divider views; bind looks these up in that order and stores them in public final
 * fields. Unlike the other bindings here, it offers only the three-argument inflate, so callers
 * always state a parent (which may be null) and whether to attach.
 */
package com.galsavik.gamificationengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavik.gamificationengine.R;

public final class AliasFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout formContainer;

  /**
   * Typed as EditText, so the alias_input element must be an EditText or a subclass, or bind
   * throws ClassCastException at its lookup.
   */
  @NonNull
  public final EditText aliasInput;

  @NonNull
  public final TextView aliasLabel;

  @NonNull
  public final View divider;

  private AliasFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout formContainer, @NonNull EditText aliasInput,
      @NonNull TextView aliasLabel, @NonNull View divider) {
    this.rootView = rootView;
    this.formContainer = formContainer;
    this.aliasInput = aliasInput;
    this.aliasLabel = aliasLabel;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is added after inflation so
   * that bind receives the layout's own root.
   */
  @NonNull
  public static AliasFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alias_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AliasFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.form_container;
      ConstraintLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.alias_input;
      EditText aliasInput = ViewBindings.findChildViewById(rootView, id);
      if (aliasInput == null) {
        break missingId;
      }

      id = R.id.alias_label;
      TextView aliasLabel = ViewBindings.findChildViewById(rootView, id);
      if (aliasLabel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a LinearLayout.
      return new AliasFragmentBinding((LinearLayout) rootView, formContainer, aliasInput,
          aliasLabel, divider);
    }
    // id still holds the last id tried, for example R.id.divider when the first three views exist
    // but divider does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
