/*
 * Binds a ConstraintLayout row with three TextViews, using the same three ids and slot layout as
 * RowPlayerInfoBindingImpl, so each of those ids must stay on a TextView for the casts to hold.
 * There are no binding expressions. mDirtyFlags only tracks whether a rebind is pending, and
 * executeBindings just clears it.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.selbevo.R;

public class RowPlayerInfoTotalBindingImpl extends RowPlayerInfoTotalBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 1 (R.id.n7) feeds secondText, slot 2 (R.id.m6) feeds firstText and slot 3 (R.id.u8)
    // feeds thirdText.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.n7, 1);
    sViewsWithIds.put(R.id.m6, 2);
    sViewsWithIds.put(R.id.u8, 3);
  }

  public RowPlayerInfoTotalBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  public RowPlayerInfoTotalBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
