/*
 * Creates the lineups-announcement row binding, which shows two groups, each an image, a title and
 * a subtitle. mapBindings fills ten slots by view id, the constructor hands the two images and
 * four texts to the base class, and a dirty flag guarded by this object's lock records whether a
 * rebind is pending.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

public class RowLineupsAnnouncementBindingImpl extends RowLineupsAnnouncementBinding {

    /**
     * The first group uses slots 1 to 4, the second 5 to 8 and the divider 9; size 10 in the
     * constructor covers index 9, with the root at 0.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lineupsFirstFrame, 1);
        sViewsWithIds.put(R.id.lineupsFirstImage, 2);
        sViewsWithIds.put(R.id.lineupsFirstTitle, 3);
        sViewsWithIds.put(R.id.lineupsFirstSubtitle, 4);
        sViewsWithIds.put(R.id.lineupsSecondFrame, 5);
        sViewsWithIds.put(R.id.lineupsSecondImage, 6);
        sViewsWithIds.put(R.id.lineupsSecondTitle, 7);
        sViewsWithIds.put(R.id.lineupsSecondSubtitle, 8);
        sViewsWithIds.put(R.id.lineupsDivider, 9);
    }

    public RowLineupsAnnouncementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    public RowLineupsAnnouncementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The images come first (slots 2, then 6), then the first title and subtitle (3, 4), then
        // the second pair (7, 8). The base class parameter order sets this, so swapping two
        // same-typed slots compiles but shows each text in the other's field.
        super(bindingComponent, root
            , (com.selbevo.helper.custom.CircularImageView) bindings[2]
            , (com.selbevo.helper.custom.CircularImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The root ConstraintLayout at slot 0 has its tag cleared just above; setRootTag then
        // attaches this binding to it.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // With no expressions to evaluate, executing only resets the flag, so hasPendingBindings
        // returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
