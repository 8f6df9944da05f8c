/*
 * Builds and shows the reset confirmation dialog when run, wiring its two buttons to listeners
 * that read this object's layout and fileName.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.app.AlertDialog;

class ResetDialogRunnable implements Runnable {
    final DuiLayout layout;
    final AlertDialog.Builder builder;
    final String message;
    final String positiveLabel;
    final String fileName;
    final String negativeLabel;

    ResetDialogRunnable(DuiLayout layout, AlertDialog.Builder builder, String message, String positiveLabel, String fileName, String negativeLabel) {
        this.layout = layout;
        this.builder = builder;
        this.message = message;
        this.positiveLabel = positiveLabel;
        this.fileName = fileName;
        this.negativeLabel = negativeLabel;
    }


    @Override
    public void run() {

        // Not cancelable: back presses and outside taps cannot dismiss it, so one of the two
        // buttons must be chosen.
        builder.setCancelable (false);
        builder.setMessage (message);
        builder.setPositiveButton (positiveLabel, new ResetConfirmListener (this));
        builder.setNegativeButton (negativeLabel, new ResetCancelListener (this));
        // show() must run on a thread with a Looper, such as the UI thread.
        builder.show ();
    }
}
