package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.galsavik.ralnoro.R;

/**
 * Binding for upi_option_layout: one UPI app tile of the payment modes screen.
 */
public final class UpiOptionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /** The root view itself. */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final CardView container;

    @NonNull
    public final ImageView iconPay;

    @NonNull
    public final TextView payName;

    public UpiOptionBinding(@NonNull LinearLayout rootView, @NonNull CardView container, @NonNull ImageView iconPay, @NonNull TextView payName) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.container = container;
        this.iconPay = iconPay;
        this.payName = payName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UpiOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.upi_option_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpiOptionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.upi_option_cardview;
            CardView container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.icon_pay;
            ImageView iconPay = rootView.findViewById(id);
            if (iconPay == null) {
                break missingId;
            }

            id = R.id.tv_pay_name;
            TextView payName = rootView.findViewById(id);
            if (payName == null) {
                break missingId;
            }

            return new UpiOptionBinding((LinearLayout) rootView, container, iconPay, payName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
