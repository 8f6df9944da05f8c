/*
 * Uploads queued analytics events from the shared Room database to the configured tracking
 * endpoint as a background WorkManager job. The constructor copies batch, delay, retry and
 * endpoint settings from the shared config, and reads the auth header, subscriber id and device
 * sub-type from the push client's stored preferences. doWork then loops: read a batch, serialize
 * it with buildDispatchJson, post it, and delete the rows only after a successful response. It
 * returns success once the queue is empty or the device is offline, and retry when progress
 * stalls, the iteration cap is passed or no response came back. Any exception returns failure.
 */
package com.galsavik.analytics.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import androidx.room.Room;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.galsavik.AnalyticsHttpClient;
import com.galsavik.DispatchEventTypeToken;
import com.galsavik.NotificationUtilsKt;
import com.galsavik.PushTransConfig;
import com.galsavik.SharedGsonHolder;
import com.galsavik.TransEventCounter;
import com.galsavik.TransEventEntry;
import com.galsavik.analytics.dispatch.DispatchEvent;
import com.galsavik.analytics.model.TransEventDatabase;
import com.galsavik.push.PushClientManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class BatchWorker extends Worker {

    public int batchSize = 5;
    public int initialDelayMillis = 5000; // Set the desired initial delay
    public int retryLimit = 10;
    public int bgBatchProcessLimit = 100;
    public int maxAttempts = 3;
    public String deviceSubType = "";

    /**
     * Set once the queue is empty or the device is offline; the rest of that iteration's checks
     * still run before the loop exits.
     */
    public boolean finished = false;
    public final String appVersion;
    public final String endpointUrl;
    public final String subscriberId;
    public final String authHeader;
    /**
     * How many consecutive iterations without new successful uploads doWork tolerates before
     * asking for a retry.
     */
    public final int maxStalledIterations;


    public BatchWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        PushTransConfig config = PushTransConfig.PushTransConfigHolder.INSTANSE;
        config.setContext(appContext);
        batchSize = config.getBatchSize();

        initialDelayMillis = config.getBatchTimeout();
        retryLimit = config.getBatchConnTimeout();
        bgBatchProcessLimit = config.getBatchProcessLimit();
        config.getHttps();
        appVersion = config.getAppVersion();
        maxAttempts = config.getHttpRetryCount();
        endpointUrl = config.getTrackUrl();
        config.getUserName();
        config.getPassword();
        maxStalledIterations = config.getMaxRetry();

        PushClientManager.getInstance().getSharedPrefHandler().setContext(appContext);

        authHeader = PushClientManager.getInstance().getSharedPrefHandler().getAuthHeader();

        // The case-insensitive token-type check decides where the subscriber id and device
        // sub-type come from.
        if (
                PushClientManager.getInstance().getSharedPrefHandler().getAuthTokenType().equalsIgnoreCase("FCM_ANDROID")) {
            deviceSubType =
                    !PushClientManager.getInstance()
                            .getSharedPrefHandler()
                            .getDeviceSubType()
                            .isEmpty()
                            ?
                            PushClientManager.getInstance()
                                    .getSharedPrefHandler()
                                    .getDeviceSubType() :
                            "Android";
            // The subscriber id is the auth header with "Bearer " removed, e.g. "Bearer abc123"
            // gives "abc123"; no header gives null.
            subscriberId = authHeader == null ? null : authHeader.replace("Bearer ", "");
        } else {
            deviceSubType = PushClientManager.getInstance().getSharedPrefHandler().getDeviceSubType();
            // Here an empty stored sub-type is used as is, with no "Android" fallback.
            subscriberId = config.getSubscriberId();
        }
        if (authHeader == null) {
            NotificationUtilsKt.init();
        } else {
            NotificationUtilsKt.logMessage("Auth header : present");
            NotificationUtilsKt.logMessage("BatchWorker created " + this.toString());
        }
    }

    /**
     * Only each record's attributes map is sent, in the DAO's order, so the id, name and type
     * columns reach the server only if they are also attributes; an empty list still yields a body
     * with an empty events array.
     */
    public final String buildDispatchJson(List<TransEventEntry> records) {
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("pushVer", "1.1");
        metadata.put("osVer", Build.VERSION.RELEASE);
        metadata.put("appVer", appVersion);
        metadata.put("appName", getApplicationContext().getPackageName());
        metadata.put("subscriberId", subscriberId);
        metadata.put("deviceType", "Jio");
        metadata.put("deviceSubType", deviceSubType);

        DispatchEvent dispatchEvent = new DispatchEvent();
        dispatchEvent.setMetadata(metadata);

        List<Map<String, Object>> eventList = new ArrayList<>();
        for (TransEventEntry record : records) {
            eventList.add(record.attributes);
        }

        dispatchEvent.setEvents(eventList);

        Gson gson = SharedGsonHolder.gson;

        Type eventType = new DispatchEventTypeToken().getType();

        return gson.toJson(dispatchEvent, eventType);
    }

    @Override
    public final Result doWork() {
        try {
            // A job cancelled before it starts reports success, so WorkManager does not schedule
            // it again.
            if (isStopped()) {
                Log.i("PCM", "BatchWorker is already cancelled so exiting");
                return Result.success();
            }

            AnalyticsHttpClient httpClient = new AnalyticsHttpClient(retryLimit, maxAttempts);


            Context applicationContext = this.getApplicationContext();
            // the database is created once and shared between runs
            if (TransEventDatabase.instance == null) {
                // Same name and builder options as in TransLytics, so whichever side builds the
                // shared instance first, both use one database.
                TransEventDatabase.instance = Room.databaseBuilder(applicationContext.getApplicationContext(),
                        TransEventDatabase.class, "appevent-database").fallbackToDestructiveMigration().allowMainThreadQueries().build();
            }
            TransEventDatabase database = TransEventDatabase.instance;

            // Extra wait on top of the delay set at enqueue, letting more events collect; an
            // interrupt here lands in the catch and returns failure.
            Thread.sleep(initialDelayMillis);

            Log.i("PCM",
                    "after time out start picking it up this instance is " +
                            this.toString()
            );

            int processedRecords = 0;
            int totalProcessed = 0;
            int maxProcessable = 0;
            int stalledIterations = 0;
            int lastProcessed = 0;


            while (!finished) {

                if (isStopped()) {
                    Log.i("PCM",
                            "BatchWorker is already cancelled so exiting from loop"
                    );
                    return Result.success();
                }

                // Rows stay stored until a post succeeds, so a failed post resends the same rows
                // on the next iteration or run.
                List<TransEventEntry> records =
                        database.getEventDao().getTransEvents(batchSize);


                String dispatchJson = buildDispatchJson(records);

                Response response =
                        httpClient.postAnalytics(
                                endpointUrl,
                                dispatchJson,
                                authHeader
                        );

                // Records count as processed only when a response exists and is successful. Otherwise
                // processedRecords is zero for this iteration.
                processedRecords = 0;
                if (response != null && response.isSuccessful()) {
                    processedRecords = records.size();

                    // Deletion follows the upload, so a crash in between posts those rows again
                    // later.
                    for (TransEventEntry entry : records) {
                        database.getEventDao().deleteTransEvent(entry);
                    }


                    new StringBuilder(
                            "Pending Records: ")
                            .append(TransEventCounter.countTransEvents(database))
                            .append("  Read records : ")
                            .append(processedRecords);

                }

                totalProcessed += processedRecords;

                int pendingEvents;
                // counted under the same lock that TransEventCounter uses
                synchronized (TransEventCounter.class) {
                    pendingEvents = database.getEventDao().getCount();
                }

                ConnectivityManager manager =
                        (ConnectivityManager)
                                this.getApplicationContext()
                                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetwork = manager.getActiveNetworkInfo();


                boolean isConnected =
                        activeNetwork != null && activeNetwork.isConnected();

                // Finishing here does not skip the checks below, so a run can still return retry
                // in the same iteration.
                if (pendingEvents <= 0 || !isConnected) {
                    finished = true;
                }

                // Stall example: with maxStalledIterations 2, three unsuccessful responses in a
                // row raise the counter to 1, 2, 3 and the third returns retry; any post that
                // deletes rows resets it to 0.
                if (lastProcessed == totalProcessed) {
                    stalledIterations++;
                    if (stalledIterations > maxStalledIterations) {
                        return Result.retry();
                    }
                } else {
                    stalledIterations = 0;
                }


                // With bgBatchProcessLimit 100, the 101st iteration posts its batch and then
                // returns retry, so one run sends at most 101 batches.
                maxProcessable++;

                if (maxProcessable > bgBatchProcessLimit) {
                    return Result.retry();
                }


                // Reached only if the stall and cap checks did not already return; lastProcessed
                // is then updated only for iterations that got a response.
                if (response == null) {

                    Log.i("PCM",
                            "Either socket or time out exception has happened so retry"
                    );

                    return Result.retry();
                }

                lastProcessed = totalProcessed;

            }


            return Result.success();

        } catch (Exception e) {
            // Any exception ends the job as failed, which WorkManager does not retry; undeleted
            // rows stay queued until the next enqueue.
            return Result.failure();
        }
    }

}
