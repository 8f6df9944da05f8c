/*
 * Handles the positive button of the save dialog: it writes the runnable's document to its file,
 * then makes the first entry of layouts the active layout.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.content.DialogInterface;
import android.util.Log;

class SaveConfirmListener implements DialogInterface.OnClickListener {
    final SaveDialogRunnable runnable;
    SaveConfirmListener(SaveDialogRunnable runnable) {
        this.runnable = runnable;

    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.i ("DUILayout", "save dui xml");
        // save to file in layout
        try {
            // createNewFile returns false if the file exists, and the save still proceeds. Any
            // failure, such as a null or empty layouts list, is caught and only printed, and by
            // then the document may already be saved.
            runnable.file.createNewFile ();
            LayoutXmlBuilder.saveDocument (runnable.document, runnable.file);
            if (runnable.layouts != null) {
                ControlConfig layout = (ControlConfig) runnable.layouts.get (0);
                runnable.layout.setLayout (layout);
            } else
                throw new Exception("invalid ubLayouts");
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }
}
