/*
 * A React Native module, found in JS as "BluetoothEvents", that turns headphone and Bluetooth
 * disconnects and media-button presses into "BluetoothEventHandling" device events. Each event's
 * "bluetoothEvent" value is "pauseVideoState", "playPause" or "longPress". The constructor
 * registers the headphone receiver, then sets up button handling: a receiver for media-button
 * broadcasts on API 21 and below, otherwise a MediaSession whose callback runs on its own
 * HandlerThread. JS activates the session with setMediaSession, reads its state with
 * getMediaSeesionState and tears everything down with releaseMediaSession, and all three need a
 * current Activity. The plug flags remember whether a device was connected, so a pause is emitted
 * only on a real disconnect.
 */
package com.tellabex.audio;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class BluetoothHandlingModule extends ReactContextBaseJavaModule {

    private ReactApplicationContext mReactApplicationContext;
    private static final String TAG = "BluetoothHandling";
    /**
     * Starts false, so an unplug seen before any plug event emits nothing.
     */
    private Boolean headphonePlugged = false;
    /**
     * Replaced at the end of the constructor by a query of the adapter's headset profile.
     */
    private Boolean bluetoothHeadphonePlugged = false;
    /**
     * Used only as the MediaSession tag.
     */
    private static final String ACTION_CUSTOM_BROADCAST ="com.tellabex.ACTION_CUSTOM_BROADCAST";
    private IntentFilter mIntentFilter;
    private Context context;
    private MediaSession mMediaSession;
    /**
     * Includes API 21 itself: a device on 21 gets the legacy receiver, and one on 22 gets a
     * MediaSession.
     */
    private boolean sdkVersionLessThanLollipop = Build.VERSION.SDK_INT <= 21;
    private HandlerThread mHandlerThread;
    /**
     * Set only after the headphone receiver is unregistered, and checked first by
     * releaseMediaSession.
     */
    private boolean mReleased = false;

    public BluetoothHandlingModule(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
        this.context = reactApplicationContext;
        this.mReactApplicationContext = reactApplicationContext;
        IntentFilter intentFilter = new IntentFilter();
            /* Plugged in and plugged out event */
            intentFilter.addAction(AudioManager.ACTION_HEADSET_PLUG);
            /* Bluetooth onn and bluetooth of event */
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            /* Bluetooth connected */
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            /* Bluetooth disconnect requested */
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
            /* Bluetooth disconnected */
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            /* register priorities */
            intentFilter.setPriority(1001);
            // Registered once, here, and unregistered once, by the first releaseMediaSession
            // (unregistering it a second time would throw IllegalArgumentException).
            getReactApplicationContext().registerReceiver(mHeadphoneConnectionReceiver, intentFilter);
        registerMediaSession();
        // Seeding the flag here means a headset already connected when the module is built still
        // produces a pause when it disconnects.
        bluetoothHeadphonePlugged = isBluetoothHeadsetConnected();
    }

    @Override
    public String getName() {
        return "BluetoothEvents";
    }

    private void emitEvent(String data) {
        // Each event is a map with the single key "bluetoothEvent" holding the given string.
        if(getReactApplicationContext() != null){
            WritableMap map = Arguments.createMap();
            map.putString("bluetoothEvent",data);
            getReactApplicationContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("BluetoothEventHandling", map);
        }
    }

    //------------------------BLUETOOTH HANDLING--------------------//
    private final BroadcastReceiver mHeadphoneConnectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int headphoneState;
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            try {
                if (intent.getAction().equals(AudioManager.ACTION_HEADSET_PLUG)) {
                    // A missing "state" extra counts as unplugged. Plug (1) sets the flag, the
                    // next unplug (0) clears it and emits pauseVideoState, and a second unplug in
                    // a row emits nothing.
                    headphoneState = intent.getIntExtra("state",0);
                    boolean headphonesInserted = (headphoneState == 1);
                    if (headphonesInserted) {
                        headphonePlugged = true;
                    } else if(headphonePlugged && !headphonesInserted) {
                        headphonePlugged = false;
                        emitEvent("pauseVideoState");
                    }
                } else if(intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    // nothing for now
                } else if(intent.getAction().equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                    // bluetooth device connected place code here
                    bluetoothHeadphonePlugged = true;
                } else if(intent.getAction().equals(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)
                        ||
                        intent.getAction().equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)){
                    // bluetooth device disconnected place code here
                    // Whichever of DISCONNECT_REQUESTED and DISCONNECTED arrives first emits the
                    // pause; the second sees the flag already false.
                    if(bluetoothHeadphonePlugged) {
                        bluetoothHeadphonePlugged = false;
                        emitEvent("pauseVideoState");
                    }
                }

                //session
                if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                    // ACL connections are not limited to headsets, so any remote device that
                    // connects sets the flag.
                    bluetoothHeadphonePlugged = true;
                } else if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)) {
                    if(bluetoothHeadphonePlugged) {
                        bluetoothHeadphonePlugged = false;
                        emitEvent("pauseVideoState");
                    }
                } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                    if(bluetoothHeadphonePlugged) {
                        bluetoothHeadphonePlugged = false;
                        emitEvent("pauseVideoState");
                    }
                }
            } catch(Exception e) {
            }
        }
    };

    public boolean isBluetoothHeadsetConnected() {

        // False when the device has no adapter, the adapter is off, or the headset profile is not
        // connected.
        BluetoothAdapter bta = BluetoothAdapter.getDefaultAdapter();
        return (bta != null && bta.isEnabled() && bta.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_CONNECTED);
    }

    //----------------------Media session Registration--------------//
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // VOLUME_CHANGED_ACTION is in the legacy filter but ignored here. Only the key-down
            // half of a press emits playPause, so one press gives one event.
            if ("android.intent.action.MEDIA_BUTTON".equals(intent.getAction())) {
                KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                if (keyEvent == null) {
                    return;
                }
                int action = keyEvent.getAction();
                if (action == KeyEvent.ACTION_DOWN){
                    emitEvent("playPause");
                }
            }
        }
    };

    public void registerMediaSession(){
        if(sdkVersionLessThanLollipop){
            this.mIntentFilter = new IntentFilter();
            this.mIntentFilter.addAction("android.intent.action.MEDIA_BUTTON");
            this.mIntentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
            this.mIntentFilter.setPriority(1001);
            this.context.registerReceiver(this.mReceiver, mIntentFilter);
        }else{
            // Started before getLooper is called below, which returns null for a thread that is
            // not running.
            mHandlerThread = new HandlerThread(getClass().getName(), 1001);
            mHandlerThread.start();
            // The session starts inactive; setMediaSession gives it actions and activates it.
            mMediaSession = new MediaSession(mReactApplicationContext, ACTION_CUSTOM_BROADCAST);
            mMediaSession.setCallback(new MediaSession.Callback() {
                @Override
                public boolean onMediaButtonEvent(final Intent mediaButtonIntent) {
                    // Returning false for other intents or a missing key event leaves them
                    // unhandled by this session.
                    if (!"android.intent.action.MEDIA_BUTTON".equals(mediaButtonIntent.getAction())) {
                        return false;
                    }
                    KeyEvent keyEvent = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                    if (keyEvent == null) {
                        return false;
                    }
                    int action = keyEvent.getAction();
                    long eventTime = keyEvent.getEventTime();
                    long downTime = keyEvent.getDownTime();
                    // A key held past the system long-press timeout emits longPress once, at its
                    // release, whatever the key. For example, with a 400 ms timeout, an event time
                    // 600 ms after down time counts as long.
                    if ((eventTime - downTime) > ViewConfiguration.getLongPressTimeout()){
                        if (action == KeyEvent.ACTION_UP) {
                            emitEvent("longPress");
                        }
                    } else {
                        // Short presses go by key code: media next and previous emit longPress on
                        // release, like a held key.
                        switch (keyEvent.getKeyCode())
                        {

                            // need to check about the long press function
                            case KeyEvent.KEYCODE_MEDIA_NEXT:
                                if (action == KeyEvent.ACTION_UP) {
                                    emitEvent("longPress");
                                }
                                break;
                            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                                if (action == KeyEvent.ACTION_UP) {
                                    emitEvent("longPress");
                                }
                                break;

                            default:
                                // the key action (not the key code) is compared with the volume key codes
                                if (action == KeyEvent.KEYCODE_VOLUME_DOWN || action == KeyEvent.KEYCODE_VOLUME_UP) {
                                    emitEvent("longPress");
                                } else if (action == KeyEvent.ACTION_DOWN){
                                    emitEvent("playPause");
                                }
                                break;
                        }
                    }

                    // The framework's default handling then runs, and its result is returned,
                    // telling the system whether the button was consumed.
                    return super.onMediaButtonEvent(mediaButtonIntent);
                }
            }, new Handler(mHandlerThread.getLooper()));
            // The session receives buttons only once setMediaSession has activated it.
            mMediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS
                    | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        }

    }

    /**
     * Releases the session, or unregisters the legacy receiver when there is no session, then the
     * headphone receiver. Everything is skipped when no Activity is current, and once released a
     * second call does nothing.
     */
    @ReactMethod
    public void releaseMediaSession(){
        // Without a current Activity every step below is skipped and mReleased stays false, so a
        // later call can still release.
        Activity activity = getCurrentActivity();
        if (mReleased) {
            return;
        }
        if( activity != null && mMediaSession != null){
            // The session publishes only stop and pause actions before it is released and cleared,
            // so getMediaSeesionState and setMediaSession then do nothing.
            PlaybackState state = new PlaybackState.Builder()
                    .setActions(PlaybackState.ACTION_STOP | PlaybackState.ACTION_PAUSE)
                    .build();
            mMediaSession.setPlaybackState(state);
            mMediaSession.release();
            mMediaSession = null;
        }else if(activity != null && mReceiver != null){
            // Reached when there is no session, which is the legacy path on API 21 and below.
            getReactApplicationContext().unregisterReceiver(mReceiver);
        }
        if(activity != null && mHeadphoneConnectionReceiver != null){
            getReactApplicationContext().unregisterReceiver(mHeadphoneConnectionReceiver);
            mReleased = true;
        }

    }

    // A value reaches JS only from a synchronous method.
    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean getMediaSeesionState(){
        Activity activity = getCurrentActivity();
        if( activity != null && mMediaSession != null){
            // Reports whether setMediaSession has activated the session; false without an
            // Activity, on the legacy path, or after release.
            return mMediaSession.isActive();
        }else {
            return false;
        }
    }

    @ReactMethod
    public void setMediaSession(){
        Activity activity = getCurrentActivity();
        // Advertises play, play-pause and pause and activates the session; any exception is
        // swallowed, leaving the session as it was.
        if( activity != null && mMediaSession != null){
            try{
                PlaybackState state = new PlaybackState.Builder()
                        .setActions(PlaybackState.ACTION_PLAY |
                                PlaybackState.ACTION_PLAY_PAUSE |
                                PlaybackState.ACTION_PAUSE)
                        .build();
                mMediaSession.setPlaybackState(state);
                mMediaSession.setActive(true);
            }catch(Exception e){
            }

        }
    }

    /**
     * Both listener methods exist so JS event-emitter wrappers can call them, and they do nothing.
     */
    @ReactMethod
    public void addListener(String eventName) {
        // intentionally empty
    }

    @ReactMethod
    public void removeListeners(Integer count) {
        // intentionally empty
    }

}
