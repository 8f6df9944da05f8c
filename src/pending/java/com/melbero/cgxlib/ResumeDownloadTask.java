package com.melbero.cgxlib;

/**
 * Grants the download permission and resumes the benchmark
 */
public final class ResumeDownloadTask implements Runnable {

    public final ActivityBench bench;

    public ResumeDownloadTask(ActivityBench bench) { this.bench = bench; }

    @Override
    public final void run() {
        bench.benchmark.DownloadPermission(true);
        bench.benchmark.Resume();
    }
}
