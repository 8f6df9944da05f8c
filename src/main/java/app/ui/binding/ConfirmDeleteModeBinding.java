package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galsavik.ralnoro.R;

/**
 * Binding for confirm_delete_mode_fragment: asks before a saved mode is deleted.
 */
public final class ConfirmDeleteModeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /** The root view itself. */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView cardNumberText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView noButton;

    @NonNull
    public final TextView yesButton;

    public ConfirmDeleteModeBinding(@NonNull LinearLayout rootView, @NonNull TextView cardNumberText, @NonNull ImageView iconImage, @NonNull TextView noButton, @NonNull TextView yesButton) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.cardNumberText = cardNumberText;
        this.iconImage = iconImage;
        this.noButton = noButton;
        this.yesButton = yesButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmDeleteModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.confirm_delete_mode_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmDeleteModeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_card_number;
            TextView cardNumberText = rootView.findViewById(id);
            if (cardNumberText == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.no_button;
            TextView noButton = rootView.findViewById(id);
            if (noButton == null) {
                break missingId;
            }

            id = R.id.yes_button;
            TextView yesButton = rootView.findViewById(id);
            if (yesButton == null) {
                break missingId;
            }

            return new ConfirmDeleteModeBinding((LinearLayout) rootView, cardNumberText, iconImage, noButton, yesButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
