/*
 * Binds the how-to-play animation layout: mapBindings fills a five-slot array with the
 * ConstraintLayout root in slot 0 and four id-mapped views in slots 1 to 4. The constructor hands
 * these to the superclass in image, animation, title, description order. No variables or observed
 * fields exist, so mDirtyFlags alone records whether a pass is pending, and executeBindings only
 * clears it.
 */
package com.selbevo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.selbevo.R;

public class FragHowToPlayAnimationBindingImpl extends FragHowToPlayAnimationBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots must match the constructor's reads; for example iv_how_to_play_close at 4 becomes
        // img, and lottie_how_to_play at 3 becomes lottieAnimView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_how_to_play_title, 1);
        sViewsWithIds.put(R.id.tv_how_to_play_description, 2);
        sViewsWithIds.put(R.id.lottie_how_to_play, 3);
        sViewsWithIds.put(R.id.iv_how_to_play_close, 4);
    }

    public FragHowToPlayAnimationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public FragHowToPlayAnimationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marking the binding dirty here schedules one pass, even though that pass only resets the
        // flag.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
