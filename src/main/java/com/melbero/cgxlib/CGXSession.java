/*
 * Connects Android to a native streaming session. The constructor creates the native session with
 * ConstructorC and keeps its handle in thisC_, which the native calls take, and finalize frees it
 * with DestructorC. Input, sensor and GPS data go out through the native Send and Update methods.
 * The @Keep callbacks turn session events into broadcasts on ACTION_CALLBACK, all built by
 * createIntent. Stop runs the Java teardown before native StopC, and updateRenderRate publishes a
 * render interval into renderState under stateLock.
 */
package com.melbero.cgxlib;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.melbero.cgxlib.inputs.ControllerProfile;
import com.melbero.cgxlib.inputs.NoKeyboardInputManager;
import com.melbero.cgxlib.sensors.GpsThread;
import com.melbero.cgxlib.sensors.SensorReader;
import com.melbero.cgxlib.utils.AudioFocusManager2;
import com.melbero.cgxlib.utils.DeviceInfo2;
import com.melbero.cgxlib.utils.PublishSFTP;
import com.melbero.logs.LogsManager;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.locks.ReentrantLock;

public class CGXSession {

    static { System.loadLibrary("CGXLib"); }

    /**
     * Synchronized, so two Stop calls cannot interleave. StopJava first stops the sensors, the
     * threads and input, and broadcasts NETWORK_CUT with a false "Connections Lost" flag; only
     * then does StopC tell the native session it was not a manual disconnection.
     */
    @Keep
    public synchronized void Stop() {
        StopJava(false);
        StopC(thisC_, false);
    }

    /**
     * Every native method that takes sessionPointer expects the handle that ConstructorC returned
     * and thisC_ holds.
     */
    private native void StopC(long sessionPointer, boolean manualDisconnection);
    private native long ConstructorC(String mediaData);
    private native void DestructorC(long sessionPointer);
    private native boolean CreateConfig(long sessionPointer, Config config, String name, boolean local);
    private native int StartC(long sessionPointer);
    private native int[] StartSessionBenchC(long sessionPointer, Config config, int durationS, long finalBitrate, long step);
    public native int SendXinput(int pid, int buttons, int axisLeftX, int axisLeftY, int axisRightX, int axisRightY, int triggerLeft, int triggerRight);
    public native int SendKeyboard3(char unicodeCode, boolean pressed, int vk);
    public native int SendMouseData(float x, float y, int buttons, int wheel);
    public native int SendTouchEvent(float[] data, int length);
    public native void RequestVideoIDR();
    public native void RequestStopByUser();
    public native void MQTTExit();
    public native void AudioPlayerPause();
    public native void AudioPlayerResume();
    private static native String LastSessionStatisticsFile();
    private static native String LastSessionDetailedStatisticsFile();
    private static native String LastSessionStatisticsSessionID(String jsonFile);
    private native void UpdateStatus(long sessionPointer);
    public native int UpdateGPS(short valid, double[] data, long timestamp);
    public native int UpdateSensors(float[] data, int code);
    public native GamepadManual GamePadManual();
    public native boolean HaveGamePadManual();
    public native String Statistics();

    /**
     * Sent as the "Action" extra of each broadcast; as an enum it travels as a Serializable extra.
     */
    @Keep
    public enum IntentAction {
        NONE,
        NETWORK_CUT,
        CONFIG_UNAVAILABLE,
        CONFIG_AVAILABLE,
        CONNECTION_FAILED,
        UPDATE_CONFIG,
        VIDEO_DECODER_READY,
        VIDEO_CHANGE_RESOLUTION,
        VIDEO_DECODER_GOTFRAME,
        DISPLAY_KEYBOARD,
        DISPLAY_CONFIG_DBG,
        VIDEO_STATISTICS,
        AUDIO_STATISTICS,
        STATISTICS ,
        GRAPH_UPDATE ,
        BAD_NETWORK ,
        VERY_BAD_NETWORK
    }

    /**
     * Action string of every broadcast from createIntent, so receivers can register with
     * IntentFilter below.
     */
    @Keep
    public static final String ACTION_CALLBACK = "actioncallbackcgxsession2_key";
    @Keep
    public static IntentFilter IntentFilter = new IntentFilter(ACTION_CALLBACK);

    /**
     * These static helpers let other classes reach the private native methods and the private
     * handle; getNativeHandle supplies the handle that startSession and createNativeConfig take.
     */
    public static int startSession(long sessionPointer, CGXSession session) {
        return session.StartC(sessionPointer);
    }

    public static long getNativeHandle(CGXSession session) {
        return session.thisC_;
    }

    public static boolean createNativeConfig(CGXSession session, long sessionPointer, Config libraryConfig, String cachePath, boolean isClient) {
        return session.CreateConfig(sessionPointer, libraryConfig, cachePath, isClient);
    }

    /**
     * Process id from the constructor; it seeds random and tags every broadcast as "PID".
     */
    public final int cpid_;

    @Nullable public GpsThread locationSensor = null;
    @Nullable public SensorReader sensorHub = null;
    /**
     * Nothing in this class assigns statusCode_ or status_ in Java; getStatus reads both right
     * after the native UpdateStatus call.
     */
    @Keep
    private int statusCode_;
    @Keep
    private String status_;

    @Nullable public NoKeyboardInputManager inputHandler = null;

    @Nullable public WindowManager windowManager = null;

    /**
     * Finds the last session's statistics files and pairs each with a remote path by index. It
     * returns null when no session ID can be read, so callers must check before using the result.
     */
    @Keep
    public static PublishSFTP PublishSFTPLastSessionStats(Context context,
                                                          String host,
                                                          int port,
                                                          String username,
                                                          String password,
                                                          @Nullable String cachePath,
                                                          String uploadPath) {
        String cacheP;

        // A null cachePath falls back to the cache directory that Config derives from the context.
        if(cachePath == null) {
            cacheP = com.melbero.cgxlib.Config.CachePath(context);
        } else {
            cacheP = cachePath;
        }

        String statisticsFile = LastSessionStatisticsFile();
        // The session ID comes from the statistics JSON itself; it names both uploads.
        String sessionID = LastSessionStatisticsSessionID(cacheP + "/" + statisticsFile);
        if(sessionID == null) {
            return null;
        }

        String[] files = {
                cacheP + "/" + statisticsFile,
                cacheP + "/" + LastSessionDetailedStatisticsFile()
        };
        // Example: with uploadPath "/stats" and session ID "abc", files[0] goes to "/stats/abc"
        // and files[1] to "/stats/abc_detailed".
        String[] uploadPaths = {
                uploadPath + "/" + sessionID,
                uploadPath + "/" + sessionID + "_detailed"
        };

        return new PublishSFTP(host, port, username, password, files, uploadPaths);
    }

    /**
     * Same lookup and path pairing as the overload above, except that a private key is also passed
     * to PublishSFTP.
     */
    @Keep
    public static PublishSFTP PublishSFTPLastSessionStats(Context context,
                                                          String host,
                                                          int port,
                                                          String username,
                                                          byte[] privateKey,
                                                          String password,
                                                          @Nullable String cachePath,
                                                          String uploadPath) {
        String cacheP;

        if(cachePath == null) {
            cacheP = com.melbero.cgxlib.Config.CachePath(context);
        } else {
            cacheP = cachePath;
        }

        String statisticsFile = LastSessionStatisticsFile();
        String sessionID = LastSessionStatisticsSessionID(cacheP + "/" + statisticsFile);
        if(sessionID == null) {
            return null;
        }

        String[] files = {
                cacheP + "/" + statisticsFile,
                cacheP + "/" + LastSessionDetailedStatisticsFile()
        };
        String[] uploadPaths = {
                uploadPath + "/" + sessionID,
                uploadPath + "/" + sessionID + "_detailed"
        };

        return new PublishSFTP(host, port, username, privateKey, password, files, uploadPaths);
    }

    /**
     * Stores the config before the native benchmark runs, so getConfig and the render-rate code
     * see the same Config that was benchmarked.
     */
    @Keep
    public int[] StartSessionBench(Config libraryConfig,  int duration, long finalBitrate, long step) {
        config = libraryConfig;
        return StartSessionBenchC(thisC_, libraryConfig, duration, finalBitrate, step);
    }

    /**
     * Zero until ConstructorC returns in the constructor.
     */
    @Keep
    private long thisC_ = 0;
    public Context context = null;
    public DeviceInfo2 helper = null;
    @Nullable public SessionThread sessionThread = null;
    public Config config = null;
    public int audiocount = 0;
    public int frameCount = 0;
    public int retry = 0;
    public int errorcount = 0;
    public AudioFocusManager2 audioSync = null;
    @Keep
    public static String BuildVersion() {
        return "Java: 1.10.32998 231116-1436";
    }
    public boolean enabled = true;

    public final Random random;

    /**
     * Guards renderState.handle, renderState.surface and surfaceReady, which updateRenderRate
     * writes together.
     */
    public ReentrantLock stateLock = null;
    public boolean surfaceReady = false;
    public final RenderState renderState = new RenderState(this);

    /**
     * focusState counts the active audio players. Each start adds one under sync.lock, and native
     * audio resumes only when focus is held and playback is not paused. audioSync must already
     * exist, as the constructor guarantees.
     */
    @Keep
    public void AudioPlayerStarted() {
        AudioFocusManager2 sync = audioSync;
        sync.lock.lock();
        sync.focusState++;
        if (sync.focusGranted && !sync.paused) {
            sync.session.AudioPlayerResume();
        }
        sync.lock.unlock();
    }

    @Keep
    public void AudioPlayerEnd() {
        // Each end subtracts one. With focus held, native audio pauses on every end, whether or
        // not other players remain.
        AudioFocusManager2 sync = audioSync;
        sync.lock.lock();
        sync.focusState--;
        if (sync.focusGranted) {
            sync.session.AudioPlayerPause();
            // Give the focus back once the last player has ended
            if (sync.focusState == 0) {
                sync.abandonFocus();
            }
        }
        sync.lock.unlock();
    }


    /**
     * Seeding Random with rndSeed plus the pid gives a sequence that varies by process even when
     * callers pass the same seed.
     */
    public CGXSession(Context c, Intent in, long rndSeed) {
        LogsManager.LogDebug("CGXSession::CGXSession");

        cpid_ = android.os.Process.myPid();
        random = new Random(rndSeed + cpid_);
        helper = new DeviceInfo2(c);

        String mediaData = null;
        Bundle bundle = null;
        Uri mediaURI = null;
        // A null Intent leaves the URI, extras and mediaData null, so the bundle path runs with no
        // options.
        if (in != null) {
            mediaURI = in.getData();
            bundle = in.getExtras();
            mediaData = mediaURI != null ? mediaURI.toString() : null;
        }

        retry = 0;
        errorcount = 0;
        audiocount = 0;
        frameCount = 0;
        stateLock = new ReentrantLock();
        config = null;
        sessionThread = null;

        context  = c;
        enabled = true;

        audioSync = new AudioFocusManager2(this);

        inputHandler = new NoKeyboardInputManager(c, this);

        windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

        // The native handle is created before either initializer runs, so the session thread
        // started by InitializeFromURI already finds thisC_ set.
        thisC_ = ConstructorC(mediaData);

        // On the URI path this constructor leaves config null; in this class only
        // InitializeFromBundle and StartSessionBench assign it.
        if(mediaURI != null) {
            InitializeFromURI(mediaURI, DefaultFlags.defaultFalseCopy, bundle);
        } else {
            InitializeFromBundle(bundle);
        }
    }

    public final void InitializeFromURI(Uri uri, boolean dummy, @Nullable Bundle options) {
        LogsManager.LogDebug("CGXSession::InitializeFromURI");

        // Only a thread that is still alive blocks a restart; a finished SessionThread is simply
        // replaced.
        if(sessionThread != null && sessionThread.isAlive()) {
            throw new RuntimeException("CGXSession::InitializeFromURI: Session already started, cannot be initialize again");
        }

        sessionThread = new SessionThread(this, uri, dummy, options);
        sessionThread.start();
    }

    @Override
    public final void finalize() throws Throwable {
        LogsManager.LogDebug("CGXSession::finalize start");
        DestructorC(thisC_);
        LogsManager.LogDebug("CGXSession::finalize end");
        super.finalize();
    }

    /**
     * Each broadcast carries the sender's pid, the next int from the seeded random as "Weight",
     * and the action.
     */
    public final Intent createIntent(CGXSession.IntentAction action){
        Intent intent = new Intent(ACTION_CALLBACK);
        intent.putExtra("PID", cpid_);
        intent.putExtra("Weight", random.nextInt());
        intent.putExtra("Action", action);
        return intent;
    }

    public final void InitializeFromBundle(@Nullable Bundle options) {
        LogsManager.LogDebug("CGXSession::InitializeFromBundle");

        // Same guard as InitializeFromURI: a live session thread makes re-initialization throw.
        if(sessionThread != null && sessionThread.isAlive()) {
            throw new RuntimeException("CGXSession::InitializeFromBundle: Session already started, cannot be initialize again");
        }

        if(options != null) {
            ArrayList<String> keys = new ArrayList<String>();
            for (String key : options.keySet()) {
                keys.add(key + ": " + options.get(key));
            }
        }

        // A fresh, empty Config replaces any earlier one; the options are not copied into it.
        config = new Config();
    }

    @Keep
    public void StopJava(boolean is_connection_lost) {
        if(sensorHub != null) {
            sensorHub.stopSensing();
        }

        GpsThread locSensor2 = locationSensor;
        if(locSensor2 != null) {
            // The interrupt and join happen while holding the GpsThread monitor. Only after the
            // thread has ended is its interval set to 0 and its listener registration removed from
            // the LocationManager.
            synchronized (locSensor2) {
                locSensor2.interrupt();
                try {
                    locSensor2.join();
                } catch (InterruptedException ignored) {
                }
                locSensor2.updateIntervalMilliseconds = 0;
                if(locSensor2.locationManager != null) {
                    locSensor2.locationManager.removeUpdates(locSensor2);
                }
            }
        }

        // Focus is given up here no matter what the player count is.
        audioSync.abandonFocus();

        // The join waits until the session thread has finished. An InterruptedException during the
        // wait is only printed, and teardown goes on.
        if(sessionThread != null && sessionThread.isAlive()) {
            sessionThread.interrupt();
            try {
                sessionThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if(inputHandler != null) {
            inputHandler.unregisterListener();
        }

        // "Connections Lost" tells receivers whether the stop came from a lost connection (true)
        // or from Stop (false).
        Intent intent = createIntent(CGXSession.IntentAction.NETWORK_CUT);
        intent.putExtra("Connections Lost", is_connection_lost);
        context.sendBroadcast(intent);
    }

    @Keep
    public void BadNetworkUI(boolean value){
        Intent intent = createIntent(CGXSession.IntentAction.BAD_NETWORK);
        intent.putExtra("State", value);

        context.sendBroadcast(intent);
    }

    // The decoder (H26XDecoderDirect) reports the video size and its first frames to the stream UI.
    @Keep
    public void VideoChangeResolution(int width, int height) {
        Intent intent = createIntent(CGXSession.IntentAction.VIDEO_CHANGE_RESOLUTION);
        intent.putExtra("Width", width);
        intent.putExtra("Height", height);

        context.sendBroadcast(intent);
    }

    @Keep
    public void VideoDecoderReady() {
        context.sendBroadcast(createIntent(CGXSession.IntentAction.VIDEO_DECODER_READY));
    }

    @Keep
    public void VideoDecoderGotFrame() {
        context.sendBroadcast(createIntent(CGXSession.IntentAction.VIDEO_DECODER_GOTFRAME));
    }

    @Keep
    public void VeryBadNetworkUI(){
        Intent intent = createIntent(CGXSession.IntentAction.VERY_BAD_NETWORK);
        context.sendBroadcast(intent);
    }

    /**
     * The ten values go out in a fixed positional order: dTime, rBW, RTX, FPI, QPe, QUe, DLR, DLS,
     * DLL, qpv. The int arguments are widened to long, so receivers must read them by index. pBW
     * travels separately as the "EventTS" double.
     */
    @Keep
    public void UpdateGraph(long dTime, double pBW, long rBW, int RTX, int FPI, int QPe, int QUe, int DLR, int DLS, int DLL, int qpv) {
        long[] values = new long[10];
        values[0] = dTime;
        values[1] = rBW;
        values[2] = RTX;
        values[3] = FPI;

        values[4] = QPe;
        values[5] = QUe;

        values[6] = DLR;
        values[7] = DLS;
        values[8] = DLL;
        values[9] = qpv;

        Intent intent = createIntent(CGXSession.IntentAction.GRAPH_UPDATE);
        intent.putExtra("EventTS", pBW);
        intent.putExtra("Values", values);

        context.sendBroadcast(intent);


    }

    /**
     * Returns 0 for a null surface, which makes updateRenderRate fall back to the stream interval.
     * The ServerCaptureRate frame-rate hint is applied only on API 30 and later, as a side effect
     * on the surface.
     */
    public final float getSurfaceRefreshRate(Surface surface) {
        if(surface == null) {
            return 0.0F;
        }

        Integer sRate = config.GetInt(Config.BaseTypeInt.ServerCaptureRate);

        if(sRate != null) {

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                LogsManager.LogDebug("Surface set frame rate to " + sRate);
                surface.setFrameRate(sRate, Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE);
            }
        }

        Boolean disableOverrideRR = config.GetBool(Config.BaseTypeBool.DisableAdjustRefreshRateToDevice);
        // Returning 1000 Hz gives a device interval of 1000 µs, below any stream interval for
        // rates up to 1000 fps, so updateRenderRate then picks the 1 ms interval.
        if(disableOverrideRR != null && disableOverrideRR) {
            return 1000.0F;
        } else {
            Float fRate = config.GetFloat(Config.BaseTypeFloat.DisplayRefreshRate);

            // The configured DisplayRefreshRate wins; without it, the display's own refresh rate
            // is used.
            if (fRate == null) {
                fRate = windowManager.getDefaultDisplay().getRefreshRate();
            }

            return fRate;
        }
    }

    /**
     * Returns the active-player counter from AudioPlayerStarted and AudioPlayerEnd, read without
     * taking sync.lock.
     */
    public final int getAudioFocusState() {
        return audioSync.focusState;
    }

    public final Config getConfig() {
        return config;
    }

    /**
     * Any exception, such as a null config, skips the state update, so surfaceReady and
     * renderState keep their old values.
     */
    public final void updateRenderRate(Surface surf_) {
        try {

            Integer stream_fps = config.GetInt(Config.BaseTypeInt.ServerCaptureRate);

            // Stream interval in microseconds; a missing or zero capture rate counts as 60 fps,
            // giving 1000000/60 = 16666.
            long stream_interval = 1000000/((stream_fps == null || stream_fps == 0) ? 60 : stream_fps);

            float devices_fps = getSurfaceRefreshRate(surf_);

            LogsManager.LogDebug("Refresh rate of surface: " + devices_fps + " Hz");

            long final_interval;

            if(devices_fps == 0) {
                final_interval = stream_interval;
            } else {
                int devices_fps_i = (int) devices_fps;


                long device_interval = 1000000 / devices_fps_i;
                // The device interval, converted to milliseconds, is used only when the display is
                // slower than the stream. Example: a 30 Hz display gives 33333 µs against a 16666
                // µs stream, so the interval is 33 ms. A 60 Hz display against a 30 fps stream
                // gives 16666 < 33333, so the interval is 1 ms.
                if (device_interval >= stream_interval) {
                    final_interval = device_interval / 1000;
                } else {
                    final_interval = 1;
                }
            }

            LogsManager.LogDebug("Decoder render rate set to " + (1000/final_interval) + " Hz");

            stateLock.lock();
            renderState.handle = final_interval;
            renderState.surface = surf_;
            surfaceReady = true;
        } catch(Exception ignored) {

        } finally {
            // The lock is taken late in the try block, so an exception before that point must not
            // lead to an unlock here.
            if (stateLock.isHeldByCurrentThread()) {
                stateLock.unlock();
            }
        }
    }

    public final Context getContext() {
        return context;
    }

    public final DeviceInfo2 getHelper() {
        return helper;
    }

    // The user asked for the virtual pad (stream menu), so it shows even with a gamepad connected.
    public final boolean isVirtualPadForced() {
        // A missing Application extra or flag counts as false.
        Config application = config.getExtra(Config.BaseTypeExtra.Application);
        Boolean display = application == null ? null : application.GetBool(Config.ApplicationTypeBool.DisplayVirtualPad);
        return display != null && display;
    }

    public final boolean isCloudGamingClient() {
        String clientType = config.GetString(Config.BaseTypeString.ClientType);
        // A null client type counts as false; otherwise the string must match exactly, case
        // included.
        return clientType != null && clientType.compareTo("AndroidCloudGaming") == 0;
    }

    // Sends a neutral state for every active gamepad and clears its local state
    public final void resetGamepads() {
        // inputHandler must not be null, and pads must hold at least four entries.
        NoKeyboardInputManager handler = inputHandler;
        // Exactly four pad slots are scanned. Only pads holding a player index are zeroed and
        // reported; the others are left unchanged.
        for (int i = 0; i < 4; i++) {
            ControllerProfile gamepad = handler.pads[i];
            if (gamepad != null) {
                CGXSession owner = handler.session;
                if (gamepad.playerIndex >= 0) {
                    gamepad.axisLeftX = 0.0F;
                    gamepad.axisLeftY = 0.0F;
                    gamepad.axisRightX = 0.0F;
                    gamepad.axisRightY = 0.0F;
                    gamepad.triggerLeft = 0.0F;
                    gamepad.triggerRight = 0.0F;
                    gamepad.extraFlags = 0;
                    // Reports buttons, sticks and triggers all at zero, sent through the handler's
                    // own session rather than this.
                    owner.SendXinput(gamepad.playerIndex, 0, 0, 0, 0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * The native UpdateStatus runs first, so the pair holds the code and text as of this call.
     */
    public final Pair<Integer, String> getStatus() {
        UpdateStatus(thisC_);
        return new Pair<>(statusCode_, status_);
    }


}
