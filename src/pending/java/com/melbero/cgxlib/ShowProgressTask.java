/*
 * Runnable that resets the primary bar, sets the secondary bar to a step count, and shows the
 * progress dialog.
 */
package com.melbero.cgxlib;

/**
 * Show progress dialog task
 */
public final class ShowProgressTask implements Runnable {

    public final ActivityBench bench;

    public final int progressValue;
    public final int maxValue;

    public ShowProgressTask(ActivityBench bench, int currentProgress, int fullSize) {
        this.bench = bench;
        progressValue = currentProgress;
        maxValue = fullSize;
    }

    @Override
    public final void run() {
        bench.primaryProgress.setProgress(0);
        bench.primaryProgress.setMax(0);
        // Steps are scaled by ten so DownloadProgressUpdater can fill in within a step; e.g. step
        // 2 of 5 gives 20 of 50.
        bench.secondaryProgress.setProgress(progressValue * 10);
        bench.secondaryProgress.setMax(maxValue * 10);
        bench.progressDialog.show();
    }
}
