/*
 * Runs the app's foreground service: on creation it registers a notification channel on API 26 and
 * later, builds an ongoing notification localized with the saved "language" and "language-region"
 * preferences, and calls startForeground with it. Binding hands out a ServiceBinder created with
 * the service. When workerThread has been set, onDestroy waits for it to end before clearing the
 * binder and removing the notification.
 */
package com.melbero.cgxlib;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.melbero.cgxlib.utils.LanguageUtils;

public class ServiceCGX extends Service {

    public Thread workerThread = null;
    public ServiceBinder binder = null;

    /**
     * The binder is built once per service instance, so each onBind call returns this same object
     * until onDestroy clears it.
     */
    public ServiceCGX() {
        binder = new ServiceBinder(this);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it; the intent is not
        // read, so a null intent on restart does no harm here.
        return START_STICKY;
    }

    @Override
    public final void onCreate() {
        NotificationManager notificationManager = null;

        notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        SharedPreferences preferences = getSharedPreferences("settings", Context.MODE_PRIVATE);

        // Notification channels exist only from API 26 (O); older versions skip this and ignore
        // the builder's channel id.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel versionChannel = null;

            versionChannel = new NotificationChannel("1", getString(R.string.b), NotificationManager.IMPORTANCE_HIGH);
            String app_name = getString(R.string.m);
            String desc = getString(R.string.a);
            // An empty app name leaves the bare description; otherwise it becomes "name:
            // description".
            if(!app_name.isEmpty()) {
                desc = app_name + ": " + desc;
            }
            versionChannel.setDescription(desc);
            notificationManager.createNotificationChannel(versionChannel);
        }

        // Notification strings are read from this locale context rather than from the service, so
        // they follow the saved language settings.
        Context context = LanguageUtils.createLocaleContext(this, preferences.getString("language", ""), preferences.getString("language-region", ""));

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "1");

        builder.setCategory("service");
        Intent openActivity = new Intent(context, ActivityStreamUI.class);
        // FLAG_IMMUTABLE is required for PendingIntents on API 31 and later; FLAG_UPDATE_CURRENT
        // reuses an existing matching pending intent with request code 0.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, openActivity,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        builder.setContentTitle(context.getString(R.string.i));
        String appName = context.getString(R.string.m);
        String contentText = context.getString(R.string.j);
        if(!appName.isEmpty()) {
            contentText = appName + ": " + contentText;
        }
        builder.setContentText(contentText);
        builder.setDefaults(6);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.a));
        builder.setOngoing(true);
        builder.setPriority(1);
        builder.setShowWhen(false);
        builder.setOnlyAlertOnce(true);
        builder.setSmallIcon(R.drawable.e);

        // Notification id 1 must be nonzero for startForeground to accept it.
        startForeground(1, builder.build());

        super.onCreate();
    }

    @Override
    public final void onDestroy() {

        // join blocks the main thread until the worker finishes; an interrupt is swallowed and
        // teardown continues.
        if(null != workerThread) {
            try {
                workerThread.join();
            } catch(InterruptedException inex) {
            }
        }

        binder = null;
        // true removes the notification along with the foreground state.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        // When the app's task is removed, the notification is taken down, but the service is not
        // stopped here.
        stopForeground(true);
        super.onTaskRemoved(intent);
    }
}
