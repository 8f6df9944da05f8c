/*
 * Holds five views of a layout, namely a text view, an edit text, a recycler view, an image view
 * and a plain view. It also offers inflate, which builds that layout and its binding in one call.
 */
package com.selbevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.R;

public abstract class FrgPromocodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final View placeholderView;

  public FrgPromocodeBinding(Object _bindingComponent, View _root,
      TextView textView, AppCompatEditText editText, RecyclerView recyclerView,
      AppCompatImageView imageView, View placeholderView) {
    // No observed local fields are declared.
    super(_bindingComponent, _root, 0);
    this.textView = textView;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.placeholderView = placeholderView;
  }

  @NonNull
  public static FrgPromocodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been set.
    DataBindingComponent component = DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself. inflateInternal creates the concrete binding for this layout.
    return ViewDataBinding.<FrgPromocodeBinding>inflateInternal(inflater, R.layout.frg_promocode, null, false, component);
  }
}
