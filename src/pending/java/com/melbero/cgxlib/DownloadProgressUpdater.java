/*
 * Runnable that sets the primary bar from the benchmark's downloaded and total sizes and moves the
 * secondary bar within its current step of ten.
 */
package com.melbero.cgxlib;

/**
 * Refreshes the download progress bars
 */
public final class DownloadProgressUpdater implements Runnable {

    // Timer class
    public final ProgressTimerTask task;

    public DownloadProgressUpdater(ProgressTimerTask parentTask) {
        task = parentTask;
    }

    @Override
    public final void run() {
        int current = (int)task.bench.benchmark.DownloadCurrentSize();
        int full = (int)task.bench.benchmark.DownloadSize();
        // A zero total becomes 1, so setMax and the division never get 0.
        if(full == 0) {
            full = 1;
        }
        task.bench.primaryProgress.setProgress(current);
        task.bench.primaryProgress.setMax(full);
        // The tens part keeps the step, and 1 plus tenths of the fraction is added; e.g. 23 with
        // 40 of 100 bytes gives 20+1+4=25.
        int refProgress = (task.bench.secondaryProgress.getProgress() / 10) * 10;
        float fraction = ((float)current) / ((float)full);
        task.bench.secondaryProgress.setProgress(refProgress + 1 + (int)(fraction * 10));
    }
}
