/*
 * Abstract binding for the won_in_contest_show_more layout, whose single held view is
 * showMoreText. bind wraps an existing view with the default component and that layout id, and the
 * superclass is given 0 observed fields.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selbevo.R;

public abstract class WonInContestShowMoreBinding extends ViewDataBinding {

    public final android.widget.TextView showMoreText;

    public WonInContestShowMoreBinding(Object _bindingComponent, View _root
        , android.widget.TextView showMoreText
    ) {
        super(_bindingComponent, _root, 0);

        this.showMoreText = showMoreText;
    }

    @NonNull
    public static WonInContestShowMoreBinding bind(@NonNull android.view.View view) {
        return (WonInContestShowMoreBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.won_in_contest_show_more);
    }

}
