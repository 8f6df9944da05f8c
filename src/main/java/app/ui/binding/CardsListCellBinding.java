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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for cards_list_cell_view: a saved card row, with its CVV entry shown when the row is selected.
 */
public final class CardsListCellBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnVerifyCard;

    @NonNull
    public final ImageView cardIcon;

    @NonNull
    public final TextView cardNameText;

    @NonNull
    public final TextView cardNumberText;

    @NonNull
    public final LinearLayout cvvButtonGroup;

    @NonNull
    public final ImageView cvvInfo;

    @NonNull
    public final TextInputLayout cvvInputLayout;

    @NonNull
    public final ImageView defaultAccountBankImage;

    @NonNull
    public final RadioButton defaultRadio;

    @NonNull
    public final TextInputEditText editCardCvv;

    public CardsListCellBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnVerifyCard, @NonNull ImageView cardIcon, @NonNull TextView cardNameText, @NonNull TextView cardNumberText, @NonNull LinearLayout cvvButtonGroup, @NonNull ImageView cvvInfo, @NonNull TextInputLayout cvvInputLayout, @NonNull ImageView defaultAccountBankImage, @NonNull RadioButton defaultRadio, @NonNull TextInputEditText editCardCvv) {
        this.rootView = rootView;
        this.btnVerifyCard = btnVerifyCard;
        this.cardIcon = cardIcon;
        this.cardNameText = cardNameText;
        this.cardNumberText = cardNumberText;
        this.cvvButtonGroup = cvvButtonGroup;
        this.cvvInfo = cvvInfo;
        this.cvvInputLayout = cvvInputLayout;
        this.defaultAccountBankImage = defaultAccountBankImage;
        this.defaultRadio = defaultRadio;
        this.editCardCvv = editCardCvv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CardsListCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.cards_list_cell_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardsListCellBinding bind(@NonNull View rootView) {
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

            id = R.id.tv_card_name;
            TextView cardNameText = rootView.findViewById(id);
            if (cardNameText == null) {
                break missingId;
            }

            id = R.id.tv_card_number;
            TextView cardNumberText = rootView.findViewById(id);
            if (cardNumberText == null) {
                break missingId;
            }

            id = R.id.cvv_btn_group_layout;
            LinearLayout cvvButtonGroup = rootView.findViewById(id);
            if (cvvButtonGroup == null) {
                break missingId;
            }

            id = R.id.cvv_info;
            ImageView cvvInfo = rootView.findViewById(id);
            if (cvvInfo == null) {
                break missingId;
            }

            id = R.id.input_card_cvv_layout;
            TextInputLayout cvvInputLayout = rootView.findViewById(id);
            if (cvvInputLayout == null) {
                break missingId;
            }

            id = R.id.default_account_bank_image;
            ImageView defaultAccountBankImage = rootView.findViewById(id);
            if (defaultAccountBankImage == null) {
                break missingId;
            }

            id = R.id.defaultRadio;
            RadioButton defaultRadio = rootView.findViewById(id);
            if (defaultRadio == null) {
                break missingId;
            }

            id = R.id.edit_card_cvv;
            TextInputEditText editCardCvv = rootView.findViewById(id);
            if (editCardCvv == null) {
                break missingId;
            }

            return new CardsListCellBinding((ConstraintLayout) rootView, btnVerifyCard, cardIcon, cardNameText, cardNumberText, cvvButtonGroup, cvvInfo, cvvInputLayout, defaultAccountBankImage, defaultRadio, editCardCvv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
