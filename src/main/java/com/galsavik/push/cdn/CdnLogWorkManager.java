/*
 * Runs as a WorkManager task that calls CdnConfigFetcher.fetchPushConfigFromCdn with the
 * application context, unless the work was already stopped.
 */
package com.galsavik.push.cdn;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.galsavik.CdnConfigFetcher;

public class CdnLogWorkManager extends Worker {

    @Override
    public final Result doWork() {
        try {
            // A stopped worker reports success, so it counts as finished and not as failed.
            if (isStopped()) {
                Log.i("PCM", "CdnLog Worker manager is already cancelled so exiting");
                return Result.success();
            }
            CdnConfigFetcher.fetchPushConfigFromCdn(getApplicationContext());
        } catch (Exception ignored) {
            // Any exception from the fetch ends the work as failed, and WorkManager does not retry
            // a failed result.
            return Result.failure();
        }
        return Result.success();
    }

    @Override
    public final void onStopped() {
        super.onStopped();
        Log.i("PCM", "CdnLog Worker manager is stopped");
    }


    /**
     * WorkManager's default factory builds workers through this two-argument constructor.
     */
    public CdnLogWorkManager(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }
}
