/*
 * Singleton entry point for recording analytics events: sendEvent stores each event in the shared
 * Room database and schedules BatchWorker to upload the queue later. setContext must be called
 * first, because the context builds the database and reaches WorkManager.
 */
package com.galsavik.analytics.core;

import android.content.Context;

import androidx.room.Room;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.galsavik.TransEventEntry;
import com.galsavik.analytics.events.TransEvent;
import com.galsavik.analytics.model.TransEventDatabase;

import java.util.concurrent.TimeUnit;

public class TransLytics {
    private TransLytics() {}

    public boolean isEnabled() {
        return enabled;
    }
    private Context context = null;

    private boolean debugMode = false;

    // default value
    private int delayMillis = 2000;

    private boolean enabled = true;



    /**
     * The holder class is initialized on first call, so class loading creates the one instance
     * lazily and only once.
     */
    public static TransLytics getInstance() {
        return InstanceHolder.getInstance();
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Stores the event in the "appevent-database" and schedules BatchWorker, which posts the stored
     * events in batches after delayMillis.
     */
    public void sendEvent(TransEvent transEvent) {
        try {
            if (!isEnabled()) {
                transEvent.getEventName();
                transEvent.getAttributes();
                // this path always fails and ends in the catch below
                throw null;
            }
            // The attributes map stored in the row is the payload BatchWorker later sends.
            TransEventEntry entry = new TransEventEntry();
            entry.eventId = transEvent.getEventId();
            entry.eventName = transEvent.getEventName();
            entry.eventType = transEvent.getEventType();
            entry.attributes = transEvent.getAttributes();
            // Built with the same name and options as in BatchWorker, so both share one database.
            if (TransEventDatabase.instance == null) {
                TransEventDatabase.instance = Room.databaseBuilder(context.getApplicationContext(),
                        TransEventDatabase.class, "appevent-database").fallbackToDestructiveMigration().allowMainThreadQueries().build();
            }
            TransEventDatabase.instance.getEventDao().insertTransEvent(entry);
            // With the KEEP policy a new request is ignored while a "BatchWorker" job is pending
            // or running, so many events share one upload run.
            WorkManager.getInstance(context).enqueueUniqueWork("BatchWorker", ExistingWorkPolicy.KEEP,
                    new OneTimeWorkRequest.Builder(BatchWorker.class).setInitialDelay(delayMillis, TimeUnit.MILLISECONDS).build());
        } catch (Exception e) {
            // the event is dropped silently
        }
    }

    public static final class InstanceHolder {
        private static final TransLytics instance = new TransLytics();

        public static TransLytics getInstance() {
            return instance;
        }
    }
}
