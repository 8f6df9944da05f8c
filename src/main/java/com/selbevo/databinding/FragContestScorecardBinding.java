/*
 * Binding for the contest scorecard layout that exposes its single CustomWebView as a field.
 */
package com.selbevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selbevo.helper.custom.CustomWebView;

public abstract class FragContestScorecardBinding extends ViewDataBinding {
    @NonNull
    public final CustomWebView webView;
    public FragContestScorecardBinding(Object _bindingComponent, View _root,
        CustomWebView webView) {
        // Passes 0 observed local fields, so no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.webView = webView;
    }
}
