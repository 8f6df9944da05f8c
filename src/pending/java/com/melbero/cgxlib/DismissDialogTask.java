/*
 * Runnable that dismisses the given ActivityBench's progress dialog each time it runs.
 */
package com.melbero.cgxlib;

/**
 * Dismiss progress dialog task
 */
public final class DismissDialogTask implements Runnable {

    public final ActivityBench bench;

    public DismissDialogTask(ActivityBench bench) {
        this.bench = bench;
    }

    @Override
    public final void run() {
        bench.progressDialog.dismiss();
    }
}
