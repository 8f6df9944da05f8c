package com.melbero.cgxlib;

import java.util.TimerTask;

// Timer task that dismisses the dialog and finishes the activity on the UI thread
public final class FinishTimerTask extends TimerTask {

    public final StreamActionReceiver owner;

    public FinishTimerTask(StreamActionReceiver parent) {
        owner = parent;
    }

    @Override
    public final void run() {
        // Runs on the Timer thread, so the view work is handed to the UI thread.
        owner.activity.runOnUiThread(new DismissAndFinishTask(this));
    }
}
