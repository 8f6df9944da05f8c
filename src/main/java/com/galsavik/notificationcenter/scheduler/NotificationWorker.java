/*
 * Deletes stored notification messages older than a configurable number of days, as a background
 * WorkManager job. The constructor stores the worker's context on the NotificationCenterManager
 * delegate. doWork later reads that shared context to get the expiry setting and computes a cutoff
 * time. It then makes sure the MessageRepository instance has a database and hands the cutoff to
 * an ExpiredMessageDeleteTask on a one-off executor.
 */
package com.galsavik.notificationcenter.scheduler;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.galsavik.ExpiredMessageDeleteTask;
import com.galsavik.MessageRepository;
import com.galsavik.notificationcenter.NotificationCenterManager;
import com.galsavik.notificationcenter.db.MessageDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NotificationWorker extends Worker {

    public NotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        // As BatchWorker hands its context to PushTransConfig: the delegate's context reads the expiry setting.
        NotificationCenterManager.getInstance().getDelegate().context = context;
    }

    @NonNull
    @Override
    public final Result doWork() {
        try {
            // A worker that is already stopped exits with success, so nothing is queued and the
            // run is not reported as failed.
            if (isStopped()) {
                Log.i("PCM", "Notification Worker manager is already cancelled so exiting");
                return Result.success();
            }
            Context context = NotificationCenterManager.getInstance().getDelegate().context;
            // Message expiry is stored in days; messages older than that are deleted
            long maxDaysLimit = 86400000L * (context != null ? context.getSharedPreferences("PUSH_NOTIFICATION_PREFS", 0).getLong("MESSAGE_EXPIRY", 30L) : 30L);
            // Example with the default of 30 days: 30 × 86,400,000 = 2,592,000,000 ms, so
            // deleteTill is the current time minus 2,592,000,000.
            long deleteTill = System.currentTimeMillis() - maxDaysLimit;
            // The task deletes through the repository's database, opened here if nothing has yet.
            MessageRepository repository = MessageRepository.MessageRepositoryHolder.INSTANCE;
            if (repository.messageDatabase == null) {
                repository.messageDatabase = Room.databaseBuilder(getApplicationContext(), MessageDatabase.class, "NotificationCenterDB").build();
            }
            // shutdown right after execute lets the queued task run to completion but accepts
            // nothing further, and success is returned once the task is queued, without waiting
            // for the deletion to finish.
            ExecutorService deleteExecutor = Executors.newSingleThreadScheduledExecutor();
            deleteExecutor.execute(new ExpiredMessageDeleteTask(deleteTill));
            deleteExecutor.shutdown();
            return Result.success();
        } catch (Exception e) {
            // Any exception while reading preferences, building the database or queuing the task
            // ends the run as a failure.
            return Result.failure();
        }
    }

    @Override
    public final void onStopped() {
        super.onStopped();
        Log.i("PCM", "Notification Worker manager is stopped");
    }
}
