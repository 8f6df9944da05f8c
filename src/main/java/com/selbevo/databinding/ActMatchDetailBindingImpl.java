package com.selbevo.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevo.BR;
import com.selbevo.R;
import com.selbevo.helper.custom.CircularImageView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds the match detail screen. It declares no variables, so the only bound state is the included
 * subToolbar's icon and subtitle visibility.
 */
public class ActMatchDetailBindingImpl extends ActMatchDetailBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 33 slots, one per view index used by mapBindings below. The count must stay equal to the
        // array size the constructor passes.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(33);
        // The view at index 1 hosts the included subToolbar layout, whose binding is stored at index
        // 2.
        sIncludes.setIncludes(1, 
            new String[] {"row_custom_toolbar"},
            new int[] {2},
            new int[] {R.layout.row_custom_toolbar});
        // Maps view ids to slots 3 to 32. Index 0 is the root, and 1 and 2 are taken by the
        // include above.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.y5, 3);
        sViewsWithIds.put(R.id.S3, 4);
        sViewsWithIds.put(R.id.b, 5);
        sViewsWithIds.put(R.id.E8, 6);
        sViewsWithIds.put(R.id.o1, 7);
        sViewsWithIds.put(R.id.i0, 8);
        sViewsWithIds.put(R.id.k3, 9);
        sViewsWithIds.put(R.id.P2, 10);
        sViewsWithIds.put(R.id.R6, 11);
        sViewsWithIds.put(R.id.S6, 12);
        sViewsWithIds.put(R.id.A4, 13);
        sViewsWithIds.put(R.id.Q2, 14);
        sViewsWithIds.put(R.id.T6, 15);
        sViewsWithIds.put(R.id.U6, 16);
        sViewsWithIds.put(R.id.l1, 17);
        sViewsWithIds.put(R.id.C8, 18);
        sViewsWithIds.put(R.id.p0, 19);
        sViewsWithIds.put(R.id.N2, 20);
        sViewsWithIds.put(R.id.V8, 21);
        sViewsWithIds.put(R.id.X8, 22);
        sViewsWithIds.put(R.id.Y6, 23);
        sViewsWithIds.put(R.id.b9, 24);
        sViewsWithIds.put(R.id.O2, 25);
        sViewsWithIds.put(R.id.Z8, 26);
        sViewsWithIds.put(R.id.J0, 27);
        sViewsWithIds.put(R.id.I7, 28);
        sViewsWithIds.put(R.id.q1, 29);
        sViewsWithIds.put(R.id.C3, 30);
        sViewsWithIds.put(R.id.h4, 31);
        sViewsWithIds.put(R.id.l, 32);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    public ActMatchDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    public ActMatchDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[32]
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[19]
            , (View) bindings[27]
            , (LinearLayout) bindings[17]
            , (FrameLayout) bindings[1]
            , (CircularImageView) bindings[20]
            , (CircularImageView) bindings[25]
            , (ShapeableImageView) bindings[10]
            , (ShapeableImageView) bindings[14]
            , (LinearLayout) bindings[30]
            , (FrameLayout) bindings[4]
            , (RowCustomToolbarBinding) bindings[2]
            , (SwipeRefreshLayout) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (AppCompatTextView) bindings[28]
            , (TextView) bindings[18]
            , (AppCompatTextView) bindings[21]
            , (AppCompatTextView) bindings[22]
            , (AppCompatTextView) bindings[26]
            , (AppCompatTextView) bindings[24]
            );
        // Clearing the tags keeps these views from being matched again as bound views.
        this.flMatchStatus.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        // Registers the subToolbar as a child binding so that it is rebound and given a lifecycle
        // owner together with this one.
        setContainedBinding(this.subToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit. The subToolbar bit is set later by its change
                // callback.
                mDirtyFlags = 0x2L;
        }
        // The subToolbar must be invalidated too, or its own values would not be pushed on the next
        // pass.
        subToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (subToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        subToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the subToolbar, the single observed field.
                return onChangeToolbar((com.selbevo.databinding.RowCustomToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.selbevo.databinding.RowCustomToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // Only a change of the whole subToolbar binding marks it dirty. Other field ids return
            // false, meaning nothing was invalidated.
            case BR._all: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so changes that arrive while binding are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after a full invalidate, such as the one at construction.
        if ((dirtyFlags & 0x2L) != 0) {
            this.subToolbar.setBackIconVisible(true);
            this.subToolbar.setSubtitleVisible(true);
            this.subToolbar.setRightIconVisible(true);
            this.subToolbar.setLogoVisible(true);
            this.subToolbar.setSecondIconVisible(true);
        }
        // Runs after the setters above so the subToolbar applies them in this same pass.
        executeBindingsOn(subToolbar);
    }
    /* flag mapping
        flag 0 (0x1L): subToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
