/*
 * Links the create-contest layout's views to the binding's typed fields and drives the included
 * toolbar binding. The static tables map each view id to a slot in a 20-entry array that
 * mapBindings fills from the inflated root. The three-argument constructor casts those slots into
 * the superclass fields, registers the toolbar as a contained binding and marks everything dirty.
 * mDirtyFlags is the shared state, written only inside synchronized blocks: invalidateAll and
 * onChangeToolbarBinding set bits, and executeBindings takes and clears them before pushing title
 * and visibility settings to the toolbar and running the toolbar's own bindings.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selbevo.R;

public class FragCreateContestBindingImpl extends FragCreateContestBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the LinearLayout cast in the constructor, holds one include, the
        // row_custom_toolbar layout, whose binding lands in slot 1; the 20 matches the slot count
        // passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"row_custom_toolbar"},
            new int[] {1},
            new int[] {R.layout.row_custom_toolbar});
        // Each entry maps a view id to the slot the constructor reads by number, so renumbering an
        // entry here means changing the matching cast there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_contest_name, 2);
        sViewsWithIds.put(R.id.et_total_spots, 3);
        sViewsWithIds.put(R.id.tv_fee_title, 4);
        sViewsWithIds.put(R.id.btn_create_contest, 5);
        sViewsWithIds.put(R.id.btn_cancel, 6);
        sViewsWithIds.put(R.id.et_entry_fee, 7);
        sViewsWithIds.put(R.id.ll_multi_entry, 8);
        sViewsWithIds.put(R.id.sw_multi_entry, 9);
        sViewsWithIds.put(R.id.ll_private_contest, 10);
        sViewsWithIds.put(R.id.sw_private_contest, 11);
        sViewsWithIds.put(R.id.cl_prize_pool, 12);
        sViewsWithIds.put(R.id.tv_prize_pool_title, 13);
        sViewsWithIds.put(R.id.iv_prize_info, 14);
        sViewsWithIds.put(R.id.tv_prize_pool, 15);
        sViewsWithIds.put(R.id.pb_create_contest, 16);
        sViewsWithIds.put(R.id.ll_entry_per_team, 17);
        sViewsWithIds.put(R.id.tv_entry_per_team, 18);
        sViewsWithIds.put(R.id.tv_prize_breakup, 19);
    }

    public FragCreateContestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view tree and returns the 20-slot array that the other
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the superclass constructor's parameter order, not slot order; for example
     * bindings[6] (btn_cancel) comes first and bindings[0] comes fourth.
     */
    public FragCreateContestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.selbevo.helper.EditTextLayout) bindings[2]
            , (com.selbevo.helper.EditTextLayout) bindings[3]
            , (com.selbevo.helper.EditTextLayout) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (com.selbevo.databinding.RowCustomToolbarBinding) bindings[1]
            , (android.widget.ProgressBar) bindings[16]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[9]
            , (com.selbevo.helper.custom.CurrencyTextView) bindings[18]
            , (com.selbevo.helper.custom.CurrencyTextView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            );
        this.view0.setTag(null);
        setContainedBinding(this.myToolbar);
        setRootTag(root);
        // Starting fully dirty makes the first executeBindings apply the toolbar title and
        // visibility settings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the one that makes executeBindings reapply the toolbar setup; plain
                // assignment also drops any pending 0x1 toolbar bit.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so its own bindings rerun and not just the values this
        // class pushes into it.
        myToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's pending work counts as this binding's, checked after the lock is released.
        if (myToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // No variables exist for this layout, so the id and value go unused.
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner so its lifecycle-aware bindings follow this fragment's.
        myToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((com.selbevo.databinding.RowCustomToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true; any other field id leaves the flags alone and
     * returns false.
     */
    private boolean onChangeToolbarBinding(com.selbevo.databinding.RowCustomToolbarBinding ToolbarBinding, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ToolbarBindingTitleSelated = null;

        // Bit 0x1 alone does not rerun this setup; for example flags of 0x1 skip both blocks, and
        // only the toolbar's own bindings run at the end.
        if ((dirtyFlags & 0x2L) != 0) {
                ToolbarBindingTitleSelated = getRoot().getResources().getString(R.string.create_contest);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.myToolbar.setTitle(ToolbarBindingTitleSelated);
            this.myToolbar.setBackIconVisible(true);
            this.myToolbar.setTitleVisible(false);
            this.myToolbar.setRightIconVisible(true);
            this.myToolbar.setTimerVisible(true);
            this.myToolbar.setSecondIconVisible(true);
            this.myToolbar.setLogoVisible(true);
        }
        // Runs on every pass, after the values above are set, so the toolbar binds with the new
        // title and visibility settings.
        executeBindingsOn(myToolbar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
