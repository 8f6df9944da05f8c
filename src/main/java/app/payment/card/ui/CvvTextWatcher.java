/*
 * Text watcher that, on each change, sets the dialog fragment's validity flag from the text length
 * and then asks the fragment to refresh its verify button.
 */
package app.payment.card.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.galsavik.ralnoro.paymentmodes.presentation.view.AddCardDialogFragment;

public final class CvvTextWatcher implements TextWatcher {

    public final AddCardDialogFragment fragment;

    public CvvTextWatcher(AddCardDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // No-op
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // A null sequence gives a null length, which the next line treats as invalid.
        Integer length = charSequence == null ? null : charSequence.length();
        // Exactly three characters pass: "12" gives false, "123" gives true and "1234" gives false
        // again.
        fragment.setCardNumberValid(length != null && length == 3);
        // Runs after the flag is set, so the button reads the new value.
        fragment.updateVerifyButton();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // No-op
    }
}
