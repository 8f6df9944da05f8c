/*
 * Handles the negative button of the save dialog by reapplying the layout's current layout through
 * setLayout and logging, writing nothing to file.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.content.DialogInterface;
import android.util.Log;

class SaveCancelListener implements DialogInterface.OnClickListener {
    final SaveDialogRunnable runnable;
    SaveCancelListener(SaveDialogRunnable runnable) {
        this.runnable = runnable;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        runnable.layout.setLayout (runnable.layout.getCurrentLayout ());
        Log.i ("DUILayout", "do not save dui");
    }
}
