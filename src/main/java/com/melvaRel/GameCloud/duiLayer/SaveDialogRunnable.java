/*
 * Carries everything the save dialog needs and shows it when run. The confirm listener writes
 * document to file and applies the first entry of layouts, and the cancel listener reapplies the
 * current layout. show() needs a thread with a Looper, such as the UI thread.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.app.AlertDialog;

import java.io.File;
import java.util.List;

import org.w3c.dom.Document;

class SaveDialogRunnable implements Runnable {
    final DuiLayout layout;
    final AlertDialog.Builder builder;
    final String message;
    final String positiveLabel;
    final File file;
    final Document document;
    /**
     * Raw list; SaveConfirmListener casts its first element to ControlConfig, so that element must
     * be one.
     */
    final List layouts;
    final String negativeLabel;

    SaveDialogRunnable(
            DuiLayout layout,
            AlertDialog.Builder builder,
            String message,
            String positiveLabel,
            File file,
            Document document,
            List ubLayouts,
            String negativeLabel) {

        this.layout = layout;
        this.builder = builder;
        this.message = message;
        this.positiveLabel = positiveLabel;
        this.file = file;
        this.document = document;
        this.layouts = ubLayouts;
        this.negativeLabel = negativeLabel;
    }


    @Override
    public void run() {

        // Not cancelable, so only the two buttons close the dialog.
        builder.setCancelable (false);
        builder.setMessage (message);
        builder.setPositiveButton (positiveLabel, new SaveConfirmListener (this));
        builder.setNegativeButton (negativeLabel, new SaveCancelListener (this));
        builder.show ();
    }
}
