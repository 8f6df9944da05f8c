/*
 * Builds the picker row binding from its LinearLayout root. mapBindings fills nine slots, using
 * the include table for the team row and the id table for the checkbox and option containers, and
 * the constructor casts them into the superclass fields. The included row is registered as a
 * child, so invalidation, pending checks, the lifecycle owner and executeBindings all reach it
 * through this class. In mDirtyFlags, bit 0x2 marks a full invalidation and bit 0x1 a full change
 * reported by the row.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selbevo.R;

public class RowMyTeamPickerBindingImpl extends RowMyTeamPickerBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;
  static {
    // Sized 9 to match the binding array length passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // Layout slot 0 includes "row_my_team" into slot 1 from R.layout.row_my_team.
    sIncludes.setIncludes(0, 
        new String[] {"row_my_team"},
        new int[] {1},
        new int[] {R.layout.row_my_team});
    // Slots 3 to 8 hold the option containers and slot 2 holds the checkbox. Slot 1 is taken by
    // the include and slot 0 by the root, so neither appears here.
    sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selbevo.R.id.copy_team_cl, 3);
        sViewsWithIds.put(com.selbevo.R.id.edit_team_cl, 4);
        sViewsWithIds.put(com.selbevo.R.id.preview_team_cl, 5);
        sViewsWithIds.put(com.selbevo.R.id.live_options_layout, 6);
        sViewsWithIds.put(com.selbevo.R.id.only_preview_horizontal_options, 7);
        sViewsWithIds.put(com.selbevo.R.id.option_in_progress, 8);
    sViewsWithIds.put(R.id.b0, 2);
  }

  public RowMyTeamPickerBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public RowMyTeamPickerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The first three arguments are slots 2, 1 and 0 because the superclass constructor lists
    // checkBox, include1 and linearLayout before the containers in slots 3 to 8.
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
        , (com.selbevo.databinding.RowMyTeamBinding) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]);
    setContainedBinding(this.include1);
    // linearLayout is slot 0, the root; its layout tag is cleared before this binding is stored on
    // root.
    this.linearLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // Also invalidates the child, so both levels rebind in the same pass.
    include1.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A child with pending work keeps this binding pending even when its own flags are 0.
    if (include1.hasPendingBindings()) {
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
    include1.setLifecycleOwner(lifecycleOwner);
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
          // Example: 0x2 after invalidateAll becomes 0x3 when the row reports a full change.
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
    // The child's bindings run after this class's flags are reset.
    executeBindingsOn(include1);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
