/*
 * Binds the wallet balance dialog layout, which has no variables and stores none of its mapped
 * child views in fields. The constructor resolves fifteen ids into slots 1 to 15 with the root at
 * slot 0, clears the root's layout tag, tags the root with this binding and marks the binding
 * dirty. mDirtyFlags is the only state: invalidateAll sets it to 1, executeBindings clears it and
 * hasPendingBindings tests it.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selbevo.R;

public class DialogWalletBalanceBindingImpl extends DialogWalletBalanceBinding {
    /**
     * Fifteen ids fill slots 1 to 15; mapBindings is asked for 16 slots so that slot 0 holds the
     * root.
     */
    public static final SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.x1, 1);
        viewIndexes.put(R.id.w1, 2);
        viewIndexes.put(R.id.t9, 3);
        viewIndexes.put(R.id.p, 4);
        viewIndexes.put(R.id.T0, 5);
        viewIndexes.put(R.id.c3, 6);
        viewIndexes.put(R.id.z9, 7);
        viewIndexes.put(R.id.R0, 8);
        viewIndexes.put(R.id.Y2, 9);
        viewIndexes.put(R.id.b7, 10);
        viewIndexes.put(R.id.f3, 11);
        viewIndexes.put(R.id.G9, 12);
        viewIndexes.put(R.id.X2, 13);
        viewIndexes.put(R.id.E6, 14);
        viewIndexes.put(R.id.g, 15);
    }

    /**
     * Has no initializer; the constructor sets it to -1 after super returns, and invalidateAll
     * then replaces that with 1.
     */
    public long mDirtyFlags;

    public DialogWalletBalanceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, (ViewDataBinding.IncludedLayouts)null, viewIndexes));
    }

    public DialogWalletBalanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        mDirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and ignores the value.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }

        requestRebind();
    }
}
