package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.galsavik.ralnoro.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for upi_list_cell_view: a saved UPI id row.
 */
public final class UpiListCellBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnVerifyCard;

    @NonNull
    public final ImageView cardIcon;

    @NonNull
    public final RadioButton defaultRadio;

    @NonNull
    public final LinearLayout upiBtnGroup;

    @NonNull
    public final TextView upiNameText;

    public UpiListCellBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnVerifyCard, @NonNull ImageView cardIcon, @NonNull RadioButton defaultRadio, @NonNull LinearLayout upiBtnGroup, @NonNull TextView upiNameText) {
        this.rootView = rootView;
        this.btnVerifyCard = btnVerifyCard;
        this.cardIcon = cardIcon;
        this.defaultRadio = defaultRadio;
        this.upiBtnGroup = upiBtnGroup;
        this.upiNameText = upiNameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UpiListCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.upi_list_cell_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpiListCellBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_verify_card;
            MaterialButton btnVerifyCard = rootView.findViewById(id);
            if (btnVerifyCard == null) {
                break missingId;
            }

            id = R.id.cardIcon;
            ImageView cardIcon = rootView.findViewById(id);
            if (cardIcon == null) {
                break missingId;
            }

            id = R.id.defaultRadio;
            RadioButton defaultRadio = rootView.findViewById(id);
            if (defaultRadio == null) {
                break missingId;
            }

            id = R.id.upi_btn_group_layout;
            LinearLayout upiBtnGroup = rootView.findViewById(id);
            if (upiBtnGroup == null) {
                break missingId;
            }

            id = R.id.tv_upi_name;
            TextView upiNameText = rootView.findViewById(id);
            if (upiNameText == null) {
                break missingId;
            }

            return new UpiListCellBinding((ConstraintLayout) rootView, btnVerifyCard, cardIcon, defaultRadio, upiBtnGroup, upiNameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
