/*
 * Handles the positive button of the reset dialog: it first resets the layout reached through the
 * runnable to its default, then deletes the saved layout named by the runnable's fileName.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.content.DialogInterface;
import android.util.Log;

class ResetConfirmListener implements DialogInterface.OnClickListener {
    final ResetDialogRunnable runnable;
    ResetConfirmListener(ResetDialogRunnable runnable) {
        this.runnable = runnable;

    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.i ("DUILayout", "reset dui");
        runnable.layout.resetToDefault ();
        runnable.layout.deleteSavedLayout (runnable.fileName);
    }
}
