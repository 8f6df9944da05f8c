/*
 * Abstract binding that holds the root ConstraintLayout, a CurrencyTextView and a TextView of one
 * row layout. It passes 0 observed fields to ViewDataBinding, so nothing here is watched for
 * changes, and it offers no inflate or bind helper of its own.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RowWinningBreakupBinding extends ViewDataBinding {

    public final com.selbevo.helper.custom.CurrencyTextView amountText;
    public final android.widget.TextView titleText;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RowWinningBreakupBinding(Object _bindingComponent, View _root
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.selbevo.helper.custom.CurrencyTextView amountText
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, 0);

        this.rootLayout = rootLayout;
        this.amountText = amountText;
        this.titleText = titleText;
    }

}
