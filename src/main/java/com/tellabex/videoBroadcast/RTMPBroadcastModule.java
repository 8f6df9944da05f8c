/*
 * Exposes RTMP screen streaming to React Native JavaScript and forwards stream events back as
 * device events. startStream stores the endpoint and a fresh event listener, then binds
 * BroadcastService. Once connected, the service's capture intent is launched from the current
 * activity with REQUEST_CODE_STREAM. The activity result listener then hands the permission
 * result, the listener, the remembered audio flag and the endpoint to the service in that order.
 * mService and mBound are shared by the JS methods, the binding callbacks and the host-destroy
 * hook that unbinds.
 */
package com.tellabex.videoBroadcast;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.pedro.rtmp.utils.ConnectCheckerRtmp;

public class RTMPBroadcastModule extends ReactContextBaseJavaModule implements LifecycleEventListener {
    private final int REQUEST_CODE_STREAM = 179;
    private final int REQUEST_CODE_RECORD = REQUEST_CODE_STREAM + 1;
  private final String TAG = "RTMPBroadcast";
  private final ReactContext context;
  private BroadcastService mService;

  private ConnectCheckerRtmp listener = null;
  private String endpoint = null;

  private boolean mIsAudioEnabled = true;

  /**
   * startBroadcast must come before setAudioEnabled and startStreamTo because it creates the
   * display those two calls act on.
   */
  private final ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
      // For either request code, the result proceeds only when data is non-null and the result
      // code is RESULT_OK.
      if (data != null && (requestCode == REQUEST_CODE_STREAM || requestCode  == REQUEST_CODE_RECORD) && resultCode == Activity.RESULT_OK) {
        if(mService != null) {
          mService.startBroadcast(resultCode, data, listener);
          mService.setAudioEnabled(mIsAudioEnabled);
          mService.startStreamTo(endpoint);
        }
      } else if (requestCode == REQUEST_CODE_STREAM) {
        Toast.makeText(activity, "No permissions available", Toast.LENGTH_SHORT).show();
      }
    }
  };


  private boolean mBound = false;

  public RTMPBroadcastModule(ReactApplicationContext reactContext) {
    super(reactContext);
    context = reactContext;

    context.addLifecycleEventListener(this);
    context.addActivityEventListener(this.mActivityEventListener);
  }

  /**
   * Left empty; sendEvent emits whether or not JavaScript registered listeners here.
   */
  @ReactMethod
  public void addListener(String eventName) {
  }

  @Override
  public void onHostDestroy() {
    // mBound guards against unbinding twice, which Android rejects with an exception.
    if (mBound) {
      context.unbindService(connection);
      mBound = false;
    }
  }

    @ReactMethod
    public void removeListeners(Integer count) {
    }


    @Override
  public void onHostResume() {
  }

  @Override
  public void onHostPause() {}

  /* Events */
  private void sendEvent(ReactContext reactContext,
      String eventName,
      @Nullable WritableMap params) {
    // Events go to the JS device event emitter under eventName; callbacks that carry no data send
    // an empty map.
    reactContext
        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
        .emit(eventName, params);
  }

  @ReactMethod
  public void startStream(String endpoint) {
    // The endpoint is kept for onActivityResult. Binding is requested only when not yet bound, so
    // a repeat call while bound brings no new permission prompt by itself.
    this.endpoint = endpoint;

    if (!mBound) {
      Intent intent = new Intent(context, BroadcastService.class);
      context.bindService(intent, connection,
              Context.BIND_AUTO_CREATE);
    }

    // A new listener replaces the old one on every call; onActivityResult passes whichever
    // listener is current when the permission result arrives.
    listener = new ConnectCheckerRtmp() {
      @Override
      public void onConnectionSuccessRtmp() {
        WritableMap params = Arguments.createMap();
        sendEvent(context, "onConnectionSuccess", params);
      }

      @Override
      public void onConnectionStartedRtmp(String url) {
        WritableMap params = Arguments.createMap();
        params.putString("rtmpUrl", url);
        sendEvent(context, "onConnectionStarted", params);
      }

      @Override
      public void onConnectionFailedRtmp(String reason) {
        WritableMap params = Arguments.createMap();
        params.putString("error", reason);
        sendEvent(context, "onConnectionFailed", params);
      }

      @Override
      public void onAuthErrorRtmp() {
        WritableMap params = Arguments.createMap();
        sendEvent(context, "onAuthError", params);
      }

      @Override
      public void onAuthSuccessRtmp() {
        WritableMap params = Arguments.createMap();
        sendEvent(context, "onAuthSuccess", params);
      }

      @Override
      public void onNewBitrateRtmp(long bitrate) {
        WritableMap params = Arguments.createMap();
        // WritableMap has no long setter, so the bitrate is sent as a double.
        params.putDouble("bitrate", bitrate);
        sendEvent(context, "onNewBitrate", params);
      }

      @Override
      public void onDisconnectRtmp() {
        WritableMap params = Arguments.createMap();
        sendEvent(context, "onDisconnect", params);
      }
    };

  }

  @ReactMethod
  public void stopStream() {
    // Stops streaming through the last connected service, if any, then unbinds; mService is not
    // cleared here.
    if(mService != null) {
      mService.stopStream();
    }

    if (mBound) {
      context.unbindService(connection);
      mBound = false;
    }

  }

  @ReactMethod
  public void toggleAudio(boolean enabled) {
    if(mService != null) {
      mService.setAudioEnabled(enabled);
    }
    // The flag is remembered even without a service, so the next onActivityResult applies it to
    // the new display.
    mIsAudioEnabled = enabled;
  }

  @Override
  public String getName() {
    return "RTMPBroadcastModule";
  }

  private ServiceConnection connection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
      // The cast holds because BroadcastService returns its own LocalBinder from onBind.
      BroadcastService.LocalBinder localBinder = (BroadcastService.LocalBinder) binder;
      mService = localBinder.getService();
      mBound = true;

      if(mService != null) {
        // An active stream is stopped before a new capture permission is requested.
        if(mService.isStreaming()) {
          mService.stopStream();
        }

        Intent screenCapture = mService.getScreenCaptureIntent();
        Activity activity = getCurrentActivity();
        if (activity == null) {
          // No screen to ask from: the binding is undone, so the next startStream asks again.
          context.unbindService(connection);
          mBound = false;
          return;
        }
        // The user's answer arrives in mActivityEventListener, which starts the broadcast.
        activity.startActivityForResult(screenCapture, REQUEST_CODE_STREAM);
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      // Only the bound flag is reset; mService keeps the last instance.
      mBound = false;
    }
  };



}
