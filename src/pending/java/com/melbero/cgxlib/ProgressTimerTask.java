package com.melbero.cgxlib;

import java.util.TimerTask;

/** Timer task that refreshes the download progress on the UI thread */
public final class ProgressTimerTask extends TimerTask {
    public final ActivityBench bench;

    public ProgressTimerTask(ActivityBench owner) { bench = owner; }

    @Override
    public final void run() { bench.runOnUiThread(new DownloadProgressUpdater(this)); }
}
