/*
 * Binds a three-view row that has no data expressions. mapBindings places the root in slot 0 and
 * the two id-mapped views in slots 1 and 2, and the constructor casts them into container,
 * textView and ivSelected. The dirty flag is set by invalidateAll, read by hasPendingBindings and
 * cleared by executeBindings, each under the instance lock.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.selbevo.R;

public class RowNoOfWinnerBindingImpl extends RowNoOfWinnerBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    // R.id.t9 fills slot 1, which becomes textView, and R.id.G2 fills slot 2, which becomes
    // ivSelected.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.t9, 1);
    sViewsWithIds.put(R.id.G2, 2);
  }

  public RowNoOfWinnerBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  public RowNoOfWinnerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // container is slot 0, the root; its layout tag is cleared before the binding is stored on
    // root.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
