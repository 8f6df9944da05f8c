/*
 * Binds a ConstraintLayout root that wraps an included team row, treating the row as a child
 * binding whose rebinds run through this one. Invalidation, pending checks and the lifecycle owner
 * are all forwarded to include. executeBindings clears this class's flags before running the
 * child's pending bindings. In mDirtyFlags, bit 0x1 marks a full change reported by the child and
 * bit 0x2 marks invalidateAll.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selbevo.R;

public class RowMyTeamPaymentBindingImpl extends RowMyTeamPaymentBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    // Two slots: slot 0 is the root and slot 1 receives the inflated row binding.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    // Layout slot 0 includes "row_my_team" into slot 1, inflated from R.layout.row_my_team.
    sIncludes.setIncludes(0, 
        new String[] {"row_my_team"},
        new int[] {1},
        new int[] {R.layout.row_my_team});
  }

  public RowMyTeamPaymentBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // No id table is needed because the only views kept are the root and the include.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
  }

  public RowMyTeamPaymentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
        , (com.selbevo.databinding.RowMyTeamBinding) bindings[1]
        );
    // Registers include as a child, so its rebinds are driven from this binding instead of being
    // scheduled on their own.
    setContainedBinding(this.include);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Also invalidates the child, so the next pass re-runs both levels.
    include.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checked outside the lock: a child with pending work makes the parent pending even when the
    // parent's own flags are clear.
    if (include.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    return true;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    include.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTeam((com.selbevo.databinding.RowMyTeamBinding) object, fieldId);
    }
    return false;
  }
  // field id 0 means the whole included row changed
  private boolean onChangeTeam(com.selbevo.databinding.RowMyTeamBinding TeamBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Example: after invalidateAll the flags are 0x2; a full change from the row makes them
          // 0x3, and executeBindings returns them to 0.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs after the flags are cleared, so the child's pending bindings execute as part of this
    // pass.
    executeBindingsOn(include);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
