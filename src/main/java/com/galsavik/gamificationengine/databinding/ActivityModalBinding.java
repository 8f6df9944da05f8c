/*
 * Binds R.layout.activity_modal, whose root must be a ConstraintLayout holding a view with id
 * content_compose, and throws a NullPointerException naming that id when it is absent.
 */
package com.galsavik.gamificationengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsavik.gamificationengine.R;

public final class ActivityModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only bound child; bind never builds an instance without it, so it is never null.
   */
  @NonNull
  public final ComposeView contentCompose;

  private ActivityModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView contentCompose) {
    this.rootView = rootView;
    this.contentCompose = contentCompose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout itself. Passing attachToParent as true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_compose;
      ComposeView contentCompose = ViewBindings.findChildViewById(rootView, id);
      if (contentCompose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityModalBinding((ConstraintLayout) rootView, contentCompose);
    }
    // There is only one lookup, so id here is always R.id.content_compose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
