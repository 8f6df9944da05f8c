package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.galsavik.ralnoro.R;

/**
 * Binding for vpa_handler_info_layout: one UPI handle chip of the add-UPI sheet.
 */
public final class VpaHandlerInfoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView infoText;

    public VpaHandlerInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView infoText) {
        this.rootView = rootView;
        this.infoText = infoText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VpaHandlerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.vpa_handler_info_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VpaHandlerInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_vpa_handler;
            TextView infoText = rootView.findViewById(id);
            if (infoText == null) {
                break missingId;
            }

            return new VpaHandlerInfoBinding((FrameLayout) rootView, infoText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
