/*
 * Runs RTMP screen-capture streaming as a bound foreground service and reports stream events as
 * notifications. onCreate creates the notification channel on Android O and later, then enters the
 * foreground. onBind builds a display that reports to the service itself. A client then fetches
 * the capture-permission intent, passes the permission result to startBroadcast and finally calls
 * startStreamTo. startBroadcast replaces the display with one that reports to the caller's
 * listener, so the notification callbacks here fire only for a display built in onBind.
 */
package com.tellabex.videoBroadcast;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.pedro.rtmp.utils.ConnectCheckerRtmp;
import com.pedro.rtplibrary.base.DisplayBase;
import com.pedro.rtplibrary.rtmp.RtmpDisplay;

public class BroadcastService extends Service implements ConnectCheckerRtmp {

  private final String logTag = "StreamBroadcast";
  private final String channelId = "JioGamesBroadcastChannel";
  private final int notificationId = 123456;
  private final IBinder binder = new LocalBinder();
  private DisplayBase display = null;
  private NotificationManager notificationManager = null;

  /**
   * Hands bound clients in the same process the service instance itself, so they call its methods
   * directly instead of through IPC.
   */
  public class LocalBinder extends Binder {
    BroadcastService getService() {
      return BroadcastService.this;
    }
  }


  /**
   * Uses foreground id 1, which differs from notificationId, so cancelling status notifications in
   * stopStream leaves the foreground notification in place.
   */
  private void startForegroundNotification() {
    NotificationCompat.Builder localBuilder = new NotificationCompat.Builder(this, channelId)
      .setSmallIcon(com.tellabex.R.drawable.b)
      .setSilent(true)
      .setOngoing(false);

    Notification notification = localBuilder.build();
    startForeground(1, notification);
  }

  /**
   * Every status message reuses notificationId, so a new message replaces the previous one rather
   * than stacking.
   */
  private void showNotification(String message) {
    Notification notification = new NotificationCompat.Builder(this.getBaseContext(), channelId)
      .setSmallIcon(com.tellabex.R.drawable.b)
      .setContentTitle("RTP Display Stream")
      .setContentText(message)
      .setOngoing(false)
      .build();

    notificationManager.notify(notificationId, notification);
  }

  @Override
  public void onAuthErrorRtmp() {
    showNotification("Stream auth error");
  }

  @Override
  public void onConnectionStartedRtmp(String url) {

  }

  @Override
  public void onConnectionSuccessRtmp() {
    showNotification("Stream started");
  }

  @Override
  public void onConnectionFailedRtmp(String reason) {
    showNotification("Stream connection failed");
  }

  @Override
  public void onAuthSuccessRtmp() {
    showNotification("Stream auth success");
  }

  @Override
  public void onDisconnectRtmp() {
    showNotification("Stream stopped");
  }

  @Override
  public void onNewBitrateRtmp(long bitrate) {

  }

  /**
   * Reports false until onBind or startBroadcast has created a display.
   */
  public boolean isStreaming() {
    if(display != null) {
        return display.isStreaming();
    }
    return false;
  }

  /**
   * Stops any running stream first, so its status notification is cleared before the display is
   * replaced. The new display carries the capture permission result and reports connection events
   * to listener rather than to this service.
   */
  public void startBroadcast(int resultCode, Intent data, ConnectCheckerRtmp listener) {
    stopStream();
    display = new RtmpDisplay(this.getBaseContext(), true, listener);
    display.setIntentResult(resultCode, data);
    display.getGlInterface().setForceRender(true);

  }

  /**
   * Relies on onBind or startBroadcast having set the display. The returned intent is what the
   * client launches to ask for screen capture permission.
   */
  public Intent getScreenCaptureIntent() {
    return display.sendIntent();
  }

  public void startStreamTo(String endpoint) {

    // Nothing is started when there is no display or it is already streaming; only a notification is
    // posted.
    if (display == null || display.isStreaming()) {
      showNotification("You are already streaming :(");
    } else {

      boolean prepared = false;

      // Asks for 1280x720 at 30 fps with a bitrate of 1024 * 1000 * 3 = 3,072,000.
      prepared = display.prepareVideo(1280, 720, 30, 1024 * 1000 * 3, 0, 320);

      if (prepared) {
          // The endpoint is passed on only when both prepareVideo and prepareAudio return true; otherwise the call ends
          // silently.
          if (display.prepareAudio()) {
              display.startStream(endpoint);
          }
      }
    }
  }

  public void stopStream() {
    // The status notification is cancelled only when the display was streaming.
    if (display != null && display.isStreaming()) {
      display.stopStream();
      notificationManager.cancel(notificationId);
    }
  }

  /**
   * Has no effect when no display exists yet.
   */
  public void setAudioEnabled(boolean enabled) {
    if(display != null) {
      if(enabled) {
        display.enableAudio();
      } else {
        display.disableAudio();
      }
    }
  }

  /**
   * Every bind builds a fresh display with this service as listener, replacing any earlier
   * display.
   */
  public IBinder onBind(Intent paramIntent) {
    display = new RtmpDisplay(this.getBaseContext(), true, this);
    display.getGlInterface().setForceRender(true);

    return binder;
  }

  public void onCreate() {
    super.onCreate();
    Log.i(logTag, "RTP Display service create");

    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    // Notification channels exist only from Android O, so older versions skip creating one.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
      NotificationChannel channel = new NotificationChannel(channelId, "StreamBroadcastChannel", NotificationManager.IMPORTANCE_HIGH);
      notificationManager.createNotificationChannel(channel);
    }

    // Runs after the channel is created because the foreground notification names channelId.
    startForegroundNotification();

  }

  public void onDestroy() {
    // Ends any active stream before the service is torn down.
    stopStream();
    super.onDestroy();
  }

}
