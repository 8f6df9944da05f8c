package com.selbevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selbevo.R;
import com.google.android.material.button.MaterialButton;

/**
 * A generated DataBinding class holding match reminder dialog UI.
 */
public abstract class DialogMatchReminderBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final MaterialButton confirmButton;

    /**
     * Views arrive already located by the implementation's mapBindings pass. The 0 passed to the
     * base constructor is the number of observable local fields, which is none here.
     */
    public DialogMatchReminderBinding(@NonNull View root,
                                      @NonNull TextView titleView,
                                      @NonNull TextView messageView,
                                      @NonNull MaterialButton confirmButton,
                                      Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.messageView = messageView;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public static DialogMatchReminderBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root itself. R.layout.dialog_match_reminder is resolved to the implementation class through DataBindingUtil.
        return (DialogMatchReminderBinding) inflateInternal(inflater, R.layout.dialog_match_reminder, null, false,
                defaultComponent);
    }
}
