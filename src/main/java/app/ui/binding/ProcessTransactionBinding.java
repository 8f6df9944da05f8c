/*
 * Binds the process transaction layout, a ConstraintLayout root holding one WebView, so callers
 * reach the WebView through a typed field. inflate creates the tree, and bind resolves the single
 * child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsavik.ralnoro.R;

public final class ProcessTransactionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WebView processTransactionWebView;

  public ProcessTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView processTransactionWebView) {
    this.rootView = rootView;
    this.processTransactionWebView = processTransactionWebView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcessTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens in the addView call below.
    View root = inflater.inflate(R.layout.process_transaction_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProcessTransactionBinding bind(@NonNull View rootView) {
    // With only one required view, no labeled block is needed. A missing WebView is reported
    // directly by its resource name.
    int id = R.id.process_transaction_web_view;
    WebView processTransactionWebView = rootView.findViewById(id);
    if (processTransactionWebView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casts the root to ConstraintLayout, so binding a view of another type throws
    // ClassCastException.
    return new ProcessTransactionBinding((ConstraintLayout) rootView, processTransactionWebView);
  }
}
