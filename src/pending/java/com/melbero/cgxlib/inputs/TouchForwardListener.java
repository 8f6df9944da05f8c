package com.melbero.cgxlib.inputs;

import android.view.MotionEvent;
import android.view.View;

import com.melbero.cgxlib.CGXSession;

// Forwards touch events to the session's input handler
public final class TouchForwardListener implements View.OnTouchListener {
    public final VirtualPadLayout inputHost;

    public TouchForwardListener(VirtualPadLayout inputHost) {
        this.inputHost = inputHost;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Joystick dispatch sees the raw event. Only touch dispatch sees it shifted by
        // (-retryCount, -errorCount). offsetLocation changes the event in place, so the shift is
        // undone afterwards. Touches are always consumed.
        CGXSession sess = inputHost.session;

        // If not handled, dispatch again shifted by the session offset
        if(sess.inputHandler.dispatchJoystickEvent(event, sess.audioPlayerCount, sess.frameCounter)) return true;
        event.offsetLocation(-sess.retryCount, -sess.errorCount);
        sess.inputHandler.dispatchTouchEvent(event, sess.audioPlayerCount, sess.frameCounter);
        event.offsetLocation(sess.retryCount, sess.errorCount);

        return true;
    }
}
