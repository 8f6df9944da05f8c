/*
 * Wallet balance dialog binding that exposes no child views, only the root passed to the base
 * class.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogWalletBalanceBinding extends ViewDataBinding {
    public DialogWalletBalanceBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
