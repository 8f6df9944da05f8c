/*
 * Runs when start and select stay held. It clears the manager's timer reference under timerLock so
 * a later hold can schedule again, then broadcasts the session's display-config debug intent.
 */
package com.melbero.cgxlib.inputs;

import android.content.Intent;

import com.melbero.cgxlib.CGXSession;

import java.util.TimerTask;

public final class DisplayConfigDebugTask extends TimerTask {

    public final DefaultInputManager thisInputManager;
    public DisplayConfigDebugTask(DefaultInputManager thisInputManager_) {
        this.thisInputManager = thisInputManager_;
    }

    @Override
    public final void run() {
        thisInputManager.timerLock.lock();
        thisInputManager.debugTimer = null;
        thisInputManager.timerLock.unlock();
        CGXSession session = this.thisInputManager.session;
        Intent intent = session.createIntent(CGXSession.IntentAction.DISPLAY_CONFIG_DBG);
        session.context.sendBroadcast(intent);
    }
}
