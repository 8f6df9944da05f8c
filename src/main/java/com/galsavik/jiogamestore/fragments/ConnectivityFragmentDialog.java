/*
 * A non-cancelable alert dialog that shows a message and an OK button. Call setMessage and
 * setVisibilityCode before show for the first display. Both values are saved in
 * onSaveInstanceState and read back in onCreateDialog, so a recreated dialog keeps them. The
 * hosting activity must implement the nested onClickListener, since onCreateDialog casts it to
 * that type. OK notifies the activity and then dismisses the dialog.
 */
package com.galsavik.jiogamestore.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galsavik.jiogames.R;

public class ConnectivityFragmentDialog extends DialogFragment {

    String message = "Please switch to 5G network for better game play.";
    /**
     * Defaults to 0, which leaves the OK button visible.
     */
    int visibilityCode;

    /**
     * Dismisses even when the listener is null, so OK always closes the dialog.
     */
    private void onOkClicked(onClickListener onOkClickListener, View view) {
        if (onOkClickListener != null) {
            onOkClickListener.onClick();
        }
        dismiss();
    }

    /**
     * Any exception from dismiss is printed instead of reaching the caller.
     */
    public void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("message", message);
        outState.putInt("visibilityCode", visibilityCode);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Saved values override anything set through the setters, and a missing key keeps the
            // current field value.
            message = savedInstanceState.getString("message", message);
            visibilityCode = savedInstanceState.getInt("visibilityCode", visibilityCode);
        }
        // Throws ClassCastException if the activity does not implement onClickListener; a null
        // activity gives a null listener.
        final onClickListener onOkClickListener = (onClickListener) getActivity();

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View alertLayout = layoutInflater.inflate(R.layout.connectivity_dialog, null);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.custom_alert_dialog);
        final AlertDialog alertDialogShow = alertDialog.setView(alertLayout).create();
        // Back and outside taps cannot close the dialog; only OK or a dismiss call can.
        setCancelable(false);

        TextView textViewMessage = alertLayout.findViewById(R.id.textView_message);
        textViewMessage.setText(message);
        Button buttonOk = alertLayout.findViewById(R.id.button_ok);
        // The OK button is hidden for these connectivity codes
        if (visibilityCode == 80560000) {
            // INVISIBLE keeps the button's layout space. With cancel disabled, the user then has
            // no way to close the dialog.
            buttonOk.setVisibility(View.INVISIBLE);
        }
        if (visibilityCode == 80560007) {
            buttonOk.setVisibility(View.INVISIBLE);
        }


        buttonOk.setOnClickListener(v -> onOkClicked(onOkClickListener, v));

        return alertDialogShow;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setVisibilityCode(int visibilityCode) {
        this.visibilityCode = visibilityCode;
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the activity has saved its
     * state, and any exception is printed rather than thrown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface onClickListener {
        void onClick();
    }
}
