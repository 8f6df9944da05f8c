/*
 * Binds a screen with a root LinearLayout, an included toolbar binding in slot 1 and forty id-only
 * views in slots 2 to 41, all located once by mapBindings in the constructor. Its own state is
 * mDirtyFlags, guarded by synchronized(this): bit 0x2 asks for the fixed toolbar setup and bit 0x1
 * records a change reported by the toolbar binding. invalidateAll and onFieldChange set bits and
 * request a rebind. executeBindings then swaps the flags to zero, applies the toolbar visibility
 * settings when 0x2 was set, and finishes by running the toolbar's own pending bindings.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.selbevo.R;

public class ActCreateTeam1BindingImpl extends ActCreateTeam1Binding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to all 42 slots; the toolbar layout is included directly in slot 0, the root
        // LinearLayout, and its binding takes slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(42);
        sIncludes.setIncludes(0, 
            new String[] {"row_custom_toolbar"},
            new int[] {1},
            new int[] {R.layout.row_custom_toolbar});
        // Each entry pairs a view id with its slot, 41 for layout_footer and 2 to 40 for the
        // others; slots 0 and 1 come from the root and the include instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selbevo.R.id.layout_footer, 41);
        sViewsWithIds.put(R.id.x1, 2);
        sViewsWithIds.put(R.id.w1, 3);
        sViewsWithIds.put(R.id.L7, 4);
        sViewsWithIds.put(R.id.k3, 5);
        sViewsWithIds.put(R.id.n2, 6);
        sViewsWithIds.put(R.id.T8, 7);
        sViewsWithIds.put(R.id.U8, 8);
        sViewsWithIds.put(R.id.ea, 9);
        sViewsWithIds.put(R.id.A4, 10);
        sViewsWithIds.put(R.id.C2, 11);
        sViewsWithIds.put(R.id.J0, 12);
        sViewsWithIds.put(R.id.da, 13);
        sViewsWithIds.put(R.id.l1, 14);
        sViewsWithIds.put(R.id.s9, 15);
        sViewsWithIds.put(R.id.Q9, 16);
        sViewsWithIds.put(R.id.Q0, 17);
        sViewsWithIds.put(R.id.r4, 18);
        sViewsWithIds.put(R.id.o8, 19);
        sViewsWithIds.put(R.id.G5, 20);
        sViewsWithIds.put(R.id.B3, 21);
        sViewsWithIds.put(R.id.x7, 22);
        sViewsWithIds.put(R.id.g2, 23);
        sViewsWithIds.put(R.id.C0, 24);
        sViewsWithIds.put(R.id.z3, 25);
        sViewsWithIds.put(R.id.S9, 26);
        sViewsWithIds.put(R.id.T, 27);
        sViewsWithIds.put(R.id.Y9, 28);
        sViewsWithIds.put(R.id.d2, 29);
        sViewsWithIds.put(R.id.H, 30);
        sViewsWithIds.put(R.id.V9, 31);
        sViewsWithIds.put(R.id.c2, 32);
        sViewsWithIds.put(R.id.u, 33);
        sViewsWithIds.put(R.id.P9, 34);
        sViewsWithIds.put(R.id.b2, 35);
        sViewsWithIds.put(R.id.za, 36);
        sViewsWithIds.put(R.id.A1, 37);
        sViewsWithIds.put(R.id.z7, 38);
        sViewsWithIds.put(R.id.k, 39);
        sViewsWithIds.put(R.id.E, 40);
    }

    public ActCreateTeam1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Builds the 42-slot array in one tree walk; the other constructor reads it by the same
        // indexes, so a slot number changed in the id table must change in the casts too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    public ActCreateTeam1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the order the base constructor declares them, not in slot order,
        // which is why the indexes jump around.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[40]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[27]
            , (com.google.android.material.card.MaterialCardView) bindings[24]
            , (com.selbevo.databinding.RowCustomToolbarBinding) bindings[1]
            , (android.widget.ImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (android.widget.ImageView) bindings[23]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ProgressBar) bindings[18]
            , (com.google.android.material.tabs.TabLayout) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (com.selbevo.helper.custom.CustomViewPager) bindings[36]
            
            , (android.widget.LinearLayout) bindings[41]);
        // Registers the toolbar binding as local field 0, so its change notices come back through
        // onFieldChange.
        setContainedBinding(toolbarBinding);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x2; a pending 0x1 can be dropped because
                // executeBindings runs the toolbar's bindings on every pass anyway.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included toolbar too, so its own bindings also run in full on the next
        // pass.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent can still have work pending inside the toolbar binding.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the toolbar binding registered in the constructor; any other id is
            // reported as unhandled.
            case 0 :
                return onChangeToolbarBinding((com.selbevo.databinding.RowCustomToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarBinding(com.selbevo.databinding.RowCustomToolbarBinding ToolbarBinding, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps a pending 0x2 intact; returning true makes the base class request a
                    // rebind.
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
            // Reads and clears the flags under the lock, so a change that arrives while views are
            // being set lands in fresh flags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the setup bit drives this block; with only 0x1 set, after a toolbar change, the
        // visibility calls are skipped and just the toolbar's pending bindings run below.
        if ((dirtyFlags & 0x2L) != 0) {
                // This screen shows the back, subtitle, right and second icons and the logo, and
                // hides the right text.
                toolbarBinding.setBackIconVisible(true);
                toolbarBinding.setSubtitleVisible(true);
                toolbarBinding.setRightIconVisible(true);
                toolbarBinding.setLogoVisible(true);
                toolbarBinding.setRightTextVisible(false);
                toolbarBinding.setSecondIconVisible(true);
        }
        // Runs on every pass whatever bits were set, so toolbar changes are applied even when the
        // setup block is skipped.
        executeBindingsOn(toolbarBinding);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
