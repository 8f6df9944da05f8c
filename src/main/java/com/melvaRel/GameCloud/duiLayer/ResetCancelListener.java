/*
 * Handles the negative button of the reset dialog; onClick only logs, leaving the current layout
 * and the saved layout file as they are.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.content.DialogInterface;
import android.util.Log;

class ResetCancelListener implements DialogInterface.OnClickListener {
    final ResetDialogRunnable runnable;
    ResetCancelListener(ResetDialogRunnable runnable) {
        this.runnable = runnable;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.i ("DUILayout", "do not reset dui");
        // do nothing
    }
}
