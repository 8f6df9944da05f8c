/*
 * Declares the binding for the match reminder remove dialog: a remove button and two text views,
 * each set once by the constructor, plus an inflate factory. The factory returns whatever
 * implementation DataBindingUtil resolves for the layout, and the caller attaches its root.
 */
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
 * A generated DataBinding class holding match reminder remove dialog UI.
 */
public abstract class DialogMatchReminderRemoveBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton removeButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView messageView;

    /**
     * Parameters arrive as title, message and button; the assignments below run in a different
     * order, but each one writes the field of the same name, so the order has no effect.
     */
    public DialogMatchReminderRemoveBinding(@NonNull View root,
                                            @NonNull TextView titleView,
                                            @NonNull TextView messageView,
                                            @NonNull MaterialButton removeButton,
                                            Object bindingComponent) {
        // Passes 0 as the count of locally observed fields, so the base class tracks no observable
        // fields for this binding.
        super(bindingComponent, root, 0);
        this.removeButton = removeButton;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    @NonNull
    public static DialogMatchReminderRemoveBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component is whatever DataBindingUtil has registered globally; it may be
        // null when none is set.
        DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
        // Inflates with no parent and unattached, leaving placement of the root to the caller.
        // R.layout.dialog_match_reminder_remove is resolved to the implementation class.
        return (DialogMatchReminderRemoveBinding) inflateInternal(inflater, R.layout.dialog_match_reminder_remove, null, false,
                defaultComponent);
    }
}
