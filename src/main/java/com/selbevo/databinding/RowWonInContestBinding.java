/*
 * Abstract binding that keeps seven views of the row_won_in_contest layout, with container the
 * only one marked NonNull. bind wraps a view that already exists, using the default component and
 * that layout id, and casts the result to this type. No inflate helper is offered.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selbevo.R;

public abstract class RowWonInContestBinding extends ViewDataBinding {

    public final com.selbevo.helper.custom.CircularImageView avatarImage;
    @NonNull
    public final android.widget.LinearLayout container;
    public final com.selbevo.helper.custom.CurrencyTextView amountText;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView dateText;
    public final android.widget.TextView detailText;

    public RowWonInContestBinding(Object _bindingComponent, View _root
        , com.selbevo.helper.custom.CircularImageView avatarImage
        , android.widget.LinearLayout container
        , com.selbevo.helper.custom.CurrencyTextView amountText
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView dateText
        , android.widget.TextView detailText
    ) {
        // The 0 tells ViewDataBinding that no observable fields are tracked, so no field listeners
        // are created.
        super(_bindingComponent, _root, 0);

        this.avatarImage = avatarImage;
        this.container = container;
        this.amountText = amountText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.detailText = detailText;
    }

    @NonNull
    public static RowWonInContestBinding bind(@NonNull android.view.View view) {
        // The layout id lets the library pick which binding class to build for the view; with no
        // explicit component given, DataBindingUtil.getDefaultComponent supplies one.
        return (RowWonInContestBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.row_won_in_contest);
    }

}
