/*
 * Runs one background task per incoming intent, chosen by the integer extra "syncTask": saving a
 * log entry, syncing pending data, saving a session record, running one or two queries, or
 * fetching the advertising ID. onHandleIntent first copies the extras into locals that start with
 * defaults, then dispatches on the task code. Each case catches its own exceptions, so a failed
 * task ends quietly instead of crashing the worker. Case 1011 treats the shared static flag
 * TrackingKeys.isPaused as a busy guard and clears it afterwards whether or not its sync ran.
 */
package com.cloud.datagrinchsdk.utils.services;

import app.session.store.DatabaseManager;
import app.session.store.SessionRecord;
import app.session.sync.SyncManager;
import app.session.util.SessionUtils;
import app.session.util.TrackingKeys;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import org.json.JSONObject;

public class EventSyncService extends IntentService {

    public EventSyncService() {
        // The name passed to IntentService labels its worker thread.
        super("sync_Service_Lib");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // Lowers this worker thread's priority so the task competes less with foreground work.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        /*Extracting values from intent*/
        Bundle mBundle = new Bundle();
        int value = -1;
        String mLogDataModel = "";
        SessionRecord sessionObject = new SessionRecord();
        String query1= "";
        String query2= "";

        // Extras are read in order, so a failure partway keeps the earlier values and leaves the
        // later ones at their defaults; a null bundle throws on the first read, leaving value at
        // -1 so no task runs.
        try {
            mBundle = intent.getExtras();
            value = mBundle.getInt("syncTask", 0);
            mLogDataModel = (mBundle.getString("mLogDataModel", ""));
            sessionObject = (SessionRecord) mBundle.getSerializable("sessionObject");
            query1 = mBundle.getString("query1", "");
            query2 = mBundle.getString("query2", "");
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }

        // Task performance
        if (value > 0) {
            // A missing key reads as 0, so it skips the switch just like the -1 default; the code
            // is read again from the bundle rather than taken from value.
            switch (mBundle.getInt("syncTask", 0)) {

                case 1010:
                    try {
                        // mLogDataModel must hold a JSON object; an empty or malformed string
                        // throws here and the log is dropped.
                        JSONObject mLogData = new JSONObject(mLogDataModel);
                        DatabaseManager.getInstance(EventSyncService.this).saveLog(mLogData, EventSyncService.this);
                    } catch (Exception e) {
                        // failures are ignored
                    }
                    break;

                case 1011:
                    try {
                        // A sync that finds the flag already set does nothing.
                        if (!TrackingKeys.isPaused) {
                            TrackingKeys.isPaused = true;
                            // The shared SyncManager is created lazily on the first sync.
                            if (null == SyncManager.instance) {
                                SyncManager.instance = new SyncManager();
                            }
                            SyncManager.instance.syncPendingData(EventSyncService.this);
                        }
                    } catch (Exception e) {
                        // failures are ignored
                    }
                    // Placed after the try, so the flag is cleared even when the sync throws.
                    TrackingKeys.isPaused = false;
                    break;

                case 1012:
                    try {
                        // sessionObject is null when the "sessionObject" extra was absent.
                        DatabaseManager.getInstance(EventSyncService.this).saveSession(sessionObject);
                    } catch (Exception e) {
                        // failures are ignored
                    }
                    break;

                case 1013:
                    try {
                        // Runs after query1, so if the first query throws, the second is skipped.
                        DatabaseManager.getInstance(EventSyncService.this).queryLastInt(query1);
                        DatabaseManager.getInstance(EventSyncService.this).queryLastInt(query2);
                    } catch (Exception e) {
                        // failures are ignored
                    }
                    break;

                case 1014:
                    try {
                        DatabaseManager.getInstance(EventSyncService.this).queryLastInt(query1);
                    } catch (Exception e) {
                        // failures are ignored
                    }
                    break;

                case 1015:
                    try {
                        SessionUtils.fetchAdvertisingId(EventSyncService.this);
                    } catch (Exception e) {
                        // failures are ignored
                    }
                    break;

                // Unknown positive codes are ignored.
                default:
                    break;
            }
        }
    }
}
