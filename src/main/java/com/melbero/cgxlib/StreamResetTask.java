/*
 * Moves the stream activity out of its loading state: the status text is hidden, the status timer
 * and loading animation are stopped and released, and the virtual pad's visibility is recomputed
 * for every pad control. Last, it sets session.enabled to false and unpauses audio sync.
 */
package com.melbero.cgxlib;

import android.view.View;

import com.melbero.cgxlib.inputs.VirtualPadLayout;
import com.melbero.cgxlib.inputs.padvirtual.BasePad;
import com.melbero.cgxlib.utils.LoadingIndicator;

import java.util.Vector;

// Shows the stream surface and hides the loading views
public final class StreamResetTask implements Runnable {

    public final StreamActionReceiver owner;

    public StreamResetTask(StreamActionReceiver parent) {
        super();
        owner = parent;
    }

    @Override
    public final void run() {
        owner.activity.surfaceView.setVisibility(View.VISIBLE);
        owner.activity.statusText.setVisibility(View.GONE);

        // Stop the status timer
        LoadingIndicator indicator = owner.activity.statusController;
        // Setting the timer to null lets a later run skip this block.
        if (indicator.timer != null) {
            indicator.timer.cancel();
            indicator.timer.purge();
            indicator.timer = null;
        }

        if (owner.activity.animView != null) {
            owner.activity.animView.setVisibility(View.GONE);
            owner.activity.animView.Stop();
            // Dropping the reference after Stop() means a repeated run does not stop it twice.
            owner.activity.animView = null;
        }

        VirtualPadLayout virtualPad = owner.activity.virtualPad;
        if (virtualPad != null) {
            CGXSession session = owner.activity.session;
            Boolean padEnabled = session.config.GetBool(Config.BaseTypeBool.VirtualPadEnabled);
            // A missing setting counts as disabled.
            if (padEnabled == null) {
                padEnabled = false;
            }
            // The pad shows only when enabled and either no controller is counted or the session
            // forces it; e.g. enabled, one controller, not forced gives GONE.
            virtualPad.visibility = padEnabled.booleanValue() && (session.inputHandler.controllerCount == 0 || session.isVirtualPadForced()) ? View.VISIBLE : View.GONE;
            for (BasePad pad : (Vector<BasePad>) virtualPad.controls) {
                pad.setVisibility(virtualPad.visibility);
            }
            virtualPad.rootView.requestLayout();
        }

        owner.activity.session.enabled = false;
        owner.activity.session.audioSync.setPaused(false);
    }
}
