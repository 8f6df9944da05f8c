package com.melbero.cgxlib;

import java.util.TimerTask;

// Timer task that posts an update to the stream activity's UI thread
public final class StreamUpdateTimerTask extends TimerTask {
    public final StreamActionReceiver owner;

    public StreamUpdateTimerTask(StreamActionReceiver parentReceiver) {
        owner = parentReceiver;
    }

    @Override
    public final void run() {
        // Views may only change on the UI thread, so every tick posts a new StatsTextUpdater
        // there.
        owner.activity.runOnUiThread(new StatsTextUpdater(owner.activity));
    }
}
