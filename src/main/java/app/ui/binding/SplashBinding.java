/*
 * Binds the splash layout. inflate creates a ConstraintLayout tree, and bind confirms that
 * splash_frame, stb_logo and stb_splash_helper_bottom exist before wrapping the root. Only the
 * root is exposed, through the rootView field and getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsavik.ralnoro.R;

public final class SplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public SplashBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout splashFrame,
      @NonNull ImageView stbLogo, @NonNull AppCompatTextView stbSplashHelperBottom) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false gives the root its layout params from that
    // parent; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.splash_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // On a break, id keeps the lookup that failed, so a missing stb_logo yields a message naming
    // stb_logo.
    missingId: {
      id = R.id.splash_frame;
      FrameLayout splashFrame = rootView.findViewById(id);
      if (splashFrame == null) {
        break missingId;
      }

      id = R.id.stb_logo;
      ImageView stbLogo = rootView.findViewById(id);
      if (stbLogo == null) {
        break missingId;
      }

      id = R.id.stb_splash_helper_bottom;
      // The found view must be an AppCompatTextView or a subclass, since findViewById's generic
      // result is cast to this type at assignment.
      AppCompatTextView stbSplashHelperBottom = rootView.findViewById(id);
      if (stbSplashHelperBottom == null) {
        break missingId;
      }

      // Assumes a ConstraintLayout root; any other root type throws ClassCastException.
      return new SplashBinding((ConstraintLayout) rootView, splashFrame, stbLogo,
          stbSplashHelperBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
