/*
 * Concrete binding for the captain/vice-captain selection row. The thirteen-entry table puts ids
 * such as ivPlayerProfile, tvC and tvVC into slots 1 to 13, and mapBindings fills a 14-slot array.
 * The constructor hands ten views to the base binding in its parameter order and casts four more
 * locally. It then clears the tag on containerCard, attaches itself to root and requests one
 * rebind. mDirtyFlags, guarded by the instance lock, is the only state the rebind methods share.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

public class RowSelectCpVcpBindingImpl extends RowSelectCpVcpBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.m1, 1);
        sViewsWithIds.put(R.id.w2, 2);
        sViewsWithIds.put(R.id.x2, 3);
        sViewsWithIds.put(R.id.m8, 4);
        sViewsWithIds.put(R.id.D8, 5);
        sViewsWithIds.put(R.id.ivPlayerProfile, 6);
        sViewsWithIds.put(R.id.u8, 7);
        sViewsWithIds.put(R.id.T3, 8);
        sViewsWithIds.put(R.id.F8, 9);
        sViewsWithIds.put(R.id.tvC, 10);
        sViewsWithIds.put(R.id.U3, 11);
        sViewsWithIds.put(R.id.G8, 12);
        sViewsWithIds.put(R.id.tvVC, 13);
    }

    public RowSelectCpVcpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 is the thirteen table slots plus slot 0 for the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    public RowSelectCpVcpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order 6, 2, 0, 4, 7, 5, 9, 12, 10, 13, following the base
        // parameters. Adding an id to the table means extending the array size and this list
        // together.
        super(bindingComponent, root
            , (com.google.android.material.imageview.ShapeableImageView) bindings[6]
            , (com.selbevo.helper.custom.CircularImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // Views the base binding keeps no field for are still type-checked
        android.widget.FrameLayout imageFrame = (android.widget.FrameLayout) bindings[1];
        android.widget.ImageView badgeIcon = (android.widget.ImageView) bindings[3];
        android.widget.LinearLayout firstOptionLayout = (android.widget.LinearLayout) bindings[8];
        android.widget.LinearLayout secondOptionLayout = (android.widget.LinearLayout) bindings[11];
        this.containerCard.setTag(null);
        setRootTag(root);
        // Leaves the flag at 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is a plain store, not an OR, because 0x1 is the only bit this class ever
                // sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // After construction the flag is 0x1, so this returns true until executeBindings
            // stores 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ignores both arguments and always reports the variable as set.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The whole binding pass only resets the flag.
            mDirtyFlags = 0L;
        }
    }
    /**
     * All ones until the constructor's invalidateAll stores 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
