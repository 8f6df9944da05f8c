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
        if(sess.inputHandler.dispatchJoystickEvent(event, sess.audiocount, sess.frameCount)) return true;
        event.offsetLocation(-sess.retry, -sess.errorcount);
        sess.inputHandler.dispatchTouchEvent(event, sess.audiocount, sess.frameCount);
        event.offsetLocation(sess.retry, sess.errorcount);

        return true;
    }
}
