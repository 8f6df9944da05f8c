package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selbevo.R;
import com.selbevo.helper.custom.CurrencyTextView;

public class FragWinningBreakupBindingImpl extends FragWinningBreakupBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 20 slots: the root ConstraintLayout at 0, the myToolbar container at 1, a LinearLayout at
        // 2, the myToolbar include at 3, and the ids at 4 to 19.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The myToolbar is included inside the FrameLayout at index 1, and its binding is stored at
        // index 3.
        sIncludes.setIncludes(1, 
            new String[] {"row_custom_toolbar"},
            new int[] {3},
            new int[] {R.layout.row_custom_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.selbevo.R.id.txt_prize_pool, 18);
        sViewsWithIds.put(R.id.btnCreateContest, 19);
        sViewsWithIds.put(R.id.u3, 4);
        sViewsWithIds.put(R.id.c6, 5);
        sViewsWithIds.put(R.id.Z5, 6);
        sViewsWithIds.put(R.id.g6, 7);
        sViewsWithIds.put(R.id.O7, 8);
        sViewsWithIds.put(R.id.O8, 9);
        sViewsWithIds.put(R.id.j7, 10);
        sViewsWithIds.put(R.id.s7, 11);
        sViewsWithIds.put(R.id.A5, 12);
        sViewsWithIds.put(R.id.U7, 13);
        sViewsWithIds.put(R.id.q2, 14);
        sViewsWithIds.put(R.id.i5, 15);
        sViewsWithIds.put(R.id.t5, 16);
        sViewsWithIds.put(R.id.s, 17);
    }

    public FragWinningBreakupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    public FragWinningBreakupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[17]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[14]
            , (RowCustomToolbarBinding) bindings[3]
            , (RecyclerView) bindings[15]
            , (ShimmerFrameLayout) bindings[16]
            , (SwipeRefreshLayout) bindings[12]
            , (CurrencyTextView) bindings[10]
            , (CurrencyTextView) bindings[8]
            , (TextView) bindings[13]
            , (TextView) bindings[9]
            
            , (com.selbevo.helper.custom.CurrencyTextView) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[19]);
        // Clears the tags on the three views matched by tag rather than by id, at indexes 1, 0 and
        // 2.
        this.toolbarContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        // Makes the myToolbar a child binding, so it is rebound through executeBindingsOn.
        setContainedBinding(this.myToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1 makes executeBindings apply all six myToolbar values again. The myToolbar is
                // invalidated along with this binding.
                mDirtyFlags = 0x2L;
        }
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
        // A pending myToolbar rebind counts as pending here as well.
        if (myToolbar.hasPendingBindings()) {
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
        // The myToolbar observes the same lifecycle owner as this binding.
        myToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar(((RowCustomToolbarBinding) object), fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(RowCustomToolbarBinding toolbarBinding, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // A myToolbar change sets only bit 0, so the six values below are not reapplied
                    // for it.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared in one locked step, so a flag set while binding runs
            // is kept for the next pass.
            mDirtyFlags = 0;
        }
        // the myToolbar's fixed values are only pushed on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            // All six values are set to true together. When only bit 0 is set, they keep whatever
            // was last applied.
            myToolbar.setBackIconVisible(true);
            myToolbar.setTitleVisible(true);
            myToolbar.setRightIconVisible(true);
        }
        // The myToolbar's own bindings run last, after its values have been set.
        executeBindingsOn(myToolbar);
    }
    // bit 0: included binding changed, bit 1: full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
}
