/*
 * Creates the banner-ad row binding: mapBindings finds the root card and its inner views by id,
 * the card is stored as adCard, and one dirty flag tracks rebinds. With no variables or
 * expressions, a rebind only clears that flag.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selbevo.R;

public class RowItemBannerAdBindingImpl extends RowItemBannerAdBinding {

    /**
     * Slots 1 to 8 hold the header, content, text, icon card, title, body, media card and action
     * button; slot 0 is the root card.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.adHeaderLayout, 1);
        sViewsWithIds.put(R.id.adContentLayout, 2);
        sViewsWithIds.put(R.id.adTextLayout, 3);
        sViewsWithIds.put(R.id.adIconCard, 4);
        sViewsWithIds.put(R.id.adTitleText, 5);
        sViewsWithIds.put(R.id.adBodyText, 6);
        sViewsWithIds.put(R.id.adMediaCard, 7);
        sViewsWithIds.put(R.id.adActionButton, 8);
    }

    public RowItemBannerAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine entries cover indices 0 to 8; an id mapped to 9 would need this raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public RowItemBannerAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.cardview.widget.CardView) bindings[0]
            );
        // Clears the tag mapBindings used to find the root, before setRootTag attaches this
        // binding to that view.
        this.adCard.setTag(null);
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
        synchronized(this) {
            // Nothing is bound, so this only resets the flag that invalidateAll set, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
