/*
 * Turns an inflated invalid_card_details view tree into typed view references. inflate builds the
 * tree and passes its root to bind. bind looks up each required id in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. The root must be a
 * FrameLayout, and only the root and the retry text view are kept as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsavik.ralnoro.R;

public final class InvalidCardDetailsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView btnRetryCard;

    public InvalidCardDetailsBinding(@NonNull FrameLayout rootView,
            @NonNull TextView btnRetryCard, @NonNull ImageView ivIcon,
            @NonNull TextView tvInvalidCardError, @NonNull TextView tvInvalidCardTitle) {
        this.rootView = rootView;
        this.btnRetryCard = btnRetryCard;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InvalidCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root layout params
        // suited to that parent. Attaching by hand afterwards means bind always receives the
        // inflated root, never the parent.
        View root = inflater.inflate(R.layout.invalid_card_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvalidCardDetailsBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labeled block skips the return and falls through to the throw, with id
        // still holding the failed lookup. For example, if iv_icon is absent, id is R.id.iv_icon.
        missingId: {
            id = R.id.btn_retry_card;
            TextView btnRetryCard = rootView.findViewById(id);
            if (btnRetryCard == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_invalid_card_error;
            TextView tvInvalidCardError = rootView.findViewById(id);
            if (tvInvalidCardError == null) {
                break missingId;
            }

            id = R.id.tv_invalid_card_title;
            TextView tvInvalidCardTitle = rootView.findViewById(id);
            if (tvInvalidCardTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a FrameLayout.
            return new InvalidCardDetailsBinding((FrameLayout) rootView, btnRetryCard, ivIcon,
                    tvInvalidCardError, tvInvalidCardTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
