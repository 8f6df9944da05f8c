/*
 * Binds a card row by passing its root, a MaterialCardView in slot 0, and eight TextViews to the
 * superclass constructor. Seventeen ids fill slots 1 to 17 of an 18-entry array, and the casts in
 * the second constructor pick the slot each superclass parameter needs. With no binding
 * expressions, invalidateAll only marks the binding dirty and schedules a rebind, and
 * executeBindings only clears the mark.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.selbevo.R;

public class RowPlayerSeasonInfoBindingImpl extends RowPlayerSeasonInfoBinding {

  public static final SparseIntArray sViewsWithIds;
  static {
    // Each id maps to one slot, and the array size of 18 passed to mapBindings must stay one above
    // the highest slot, 17.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.x1, 1);
    sViewsWithIds.put(R.id.w1, 2);
    sViewsWithIds.put(R.id.F7, 3);
    sViewsWithIds.put(R.id.D7, 4);
    sViewsWithIds.put(R.id.J0, 5);
    sViewsWithIds.put(R.id.f6, 6);
    sViewsWithIds.put(R.id.Y5, 7);
    sViewsWithIds.put(R.id.d6, 8);
    sViewsWithIds.put(R.id.H8, 9);
    sViewsWithIds.put(R.id.Q6, 10);
    sViewsWithIds.put(R.id.n8, 11);
    sViewsWithIds.put(R.id.v6, 12);
    sViewsWithIds.put(R.id.u6, 13);
    sViewsWithIds.put(R.id.z6, 14);
    sViewsWithIds.put(R.id.y6, 15);
    sViewsWithIds.put(R.id.X7, 16);
    sViewsWithIds.put(R.id.W7, 17);
  }

  public RowPlayerSeasonInfoBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
  }

  public RowPlayerSeasonInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the superclass parameters, not slot order. For example, the second
    // argument is slot 13, the view with R.id.u6, and the seventh is slot 17, the view with
    // R.id.W7.
    super(bindingComponent, root
        , (com.google.android.material.card.MaterialCardView) bindings[0]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        );
    // Clears the card's layout tag before setRootTag stores this binding on root; invalidateAll
    // then requests the first rebind.
    this.rootCard.setTag(null);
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
