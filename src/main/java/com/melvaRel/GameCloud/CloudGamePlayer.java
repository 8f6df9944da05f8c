/*
 * Connects the app to the native cloud-gaming libraries that the static block loads. Most instance
 * methods pass their arguments straight to one private native method; some first normalise null
 * strings or booleans. The static methods whose names start with notify or end in Cb take in
 * events and requests (HTTP calls, DUI downloads, lifecycle codes, vibration, collector data,
 * encoded audio and video frames) and send them on to Entry, NotifyManagement,
 * UbGcEventBroadCaster or the Java decoders. playerInit builds the instance through the private
 * constructor and stores it in Entry.m_player, which is how the static methods reach instance
 * methods. native_initialize must be given a surface holder: it calls setDisplay before
 * jSetupAVEngine and only then starts the audio decoder.
 */
package com.melvaRel.GameCloud;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.media.AudioTrack;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.melvaRel.GameCloud.alpha.AudioDecoder;
import com.melvaRel.GameCloud.alpha.VideoDecoder;
import com.melvaRel.GameCloud.input.GamepadInput;
import com.melvaRel.GameCloud.input.LocationInput;
import com.melvaRel.GameCloud.input.MouseInput;
import com.melvaRel.GameCloud.input.SensorInput;
import com.melvaRel.GameCloud.performance.GcCollectorCallbackInfo;
import com.melvaRel.GameCloud.performance.PerformanceManager;
import com.melvaRel.GameCloud.render.BitmapDrawThread;
import com.melvaRel.GameCloud.resource.Entry;
import com.melvaRel.GameCloud.resource.ServiceStopTimer;
import com.melvaRel.GameCloud.resource.StreamPusher;
import com.melvaRel.GameCloud.resource.UbGcEventBroadCaster;
import com.melvaRel.GameCloud.ui.ToastHelper;
import com.melvaRel.GameCloud.utils.lifecycle.ActivityHolder;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.Iterator;


import org.json.JSONObject;

public class CloudGamePlayer {
    /**
     * Game-id query fragments. getNativeAssetDui looks for these inside a DUI URL to pick which
     * bundled asset layout to use.
     */
    private static final String GAME_ID_SSFT = "gameId=SSFT4AE";
    private static final String GAME_ID_SFXT = "gameId=SFXT";

    /**
     * User-agent query fragments. getNativeAssetDui only picks a bundled asset when the DUI URL
     * contains one of these two.
     */
    private static final String USB_GAMEPAD_USER_AGENT = "inputUserAgent=AndroidJavaUSBGamepadUA";
    private static final String INPUT_USER_AGENT = "inputUserAgent=AndroidJavaInputUA";

    private static final String TAG = CloudGamePlayer.class.getSimpleName();
    /**
     * Static callbacks send UI work to this Entry. Most of them skip that work when it is null.
     */
    public static Entry sEntry;
    public static String sToken;
    public static String sClientUid;
    public static String sSessionId;
    public static int sPlayerIndex = -1;
    public static int sServiceIndex = -1;
    public static boolean sLogSaveToSdcard;
    /**
     * getHttpDownloadCb searches each DUI URL for this folder name to find a local asset copy. A
     * null or empty value turns the asset lookup off. It is set through
     * setPrecacheDuiAssetFolderName.
     */
    public static String sPrecacheDuiFolderName;
    private static int sLastServiceCode;
    public static String sCurrentGameUID;
    public static int sLoginState;
    public static int sRememberstate;
    /**
     * playerInit overwrites this with isUsingSoftDecodec(). native_initialize passes its negation
     * to jSetupAVEngine as the duiUseSurface argument.
     */
    public static boolean sPlayStatus = true;
    /**
     * Service code 80542201 sets this in notifyLifecycleEvent. Code 80560220 reads it later to
     * decide whether sEntry.showCursor() is called.
     */
    public static boolean sSelfDrawingCursor;
    public static boolean sUsingBitmap = true;
    /**
     * These decoders are shared by every instance. startVideoThread and startAudioThread create
     * them lazily, the static frame callbacks feed them, and the stop methods set them back to
     * null so they can be created again.
     */
    private static VideoDecoder sVideoPlayer;
    private static AudioDecoder sAudioPlayer;
    private static final Object sLock = new Object();

    // default DUI document: "<controlInterface></controlInterface>"
    private static final byte[] DEFAULT_DUI_BYTES = new byte[]{60, 99, 111, 110, 116, 114, 111, 108, 73, 110, 116,
            101, 114, 102, 97, 99, 101, 62, 60, 47, 99, 111, 110, 116, 114, 111, 108, 73, 110, 116, 101, 114, 102, 97,
            99, 101, 62};

    /**
     * updateSurfaceScreenOn keeps the screen on only while both this flag and mScreenOn are true.
     */
    private boolean mPlaying;
    private SurfaceHolder mSurfaceHolder;
    private Surface mSurface;
    private int mNativeContext; // accessed by native methods

    private long mNativeContext64Bit; // accessed by native methods

    private boolean mScreenOn;
    /**
     * native_initialize resets this to false each time it sets up the engine with a non-null
     * holder.
     */
    public boolean sNotifyCloseWaiting = false;
    private ShortBuffer mShortBuffer = null;
    /**
     * FPS reporting window used by countFPS: whether a window is open and the millisecond time it
     * opened.
     */
    private static boolean sFpsTimerRunning;
    private static long sFpsStartTime;
    /**
     * setLaunchParamForWebagentPlay fills this lazily with namespace_key to text entries.
     * cleanLaunchParamForWebagentPlay drops it.
     */
    private static JSONObject sLaunchParams;
    /**
     * Threads owned by this instance. mMessageThread runs the native message loop and mAudioThread
     * runs the AudioDecoder. stopAudioThread and stopVideoThread wait at most one second for
     * theirs to end.
     */
    private LoggingThread mMessageThread = null;
    private LoggingThread mAudioThread = null;
    private LoggingThread mWorkerThread = null;
    private BitmapDrawThread mBitmapRenderer = null;
    private LoggingThread mVideoThread = null;
    public static boolean sSettingHostSwitch;  // Set host switch or not

    /**
     * Bindings to the libraries loaded in the static block. The public wrappers further down call
     * these; a few public natives at the end are called directly.
     */
    private native String m_upjni_native_ubgcProtocolGetGroupAccessTicket();
    private native int native_OpenSL_ES_createEngine();
    private native int native_OpenSL_ES_createPlayer(int channel, int samplerate);
    private native int native_OpenSL_ES_setVolume(int volume);
    private native void native_OpenSL_ES_stop();
    private native void native_OpenSL_ES_writeBuffer(byte[] inbuffer, int inlen);
    private native void native_addLoggerFreeString(String arg1, int arg2, String arg3);
    private native String native_aesDec(String arg1);
    private native String native_aesEnc(String arg1);
    private native void native_audioTestObtainMuteData();
    private native void native_audioTestObtainTestSignal();
    private native void native_audioTestRegister();
    private native void native_audioTestStart();
    private native void native_audioTestStop();
    private native void native_buttonInput(int arg1, String arg2, int arg3, int arg4, int arg5);
    private native int native_cancel();
    private native void native_cancelPlay(int arg1);
    private native void native_cfgLoad(String arg1, int arg2);
    private native void native_changeProfile(int arg1);
    private native int native_chat(String arg1, String arg2);
    private native void native_clockSync(long arg1);
    private native void native_continueDecode();
    private native void native_decodeComplete(int arg1, int arg2);
    private native int native_enableOpenGLRender();
    private native void native_enablePlayQueue();
    private native void native_fini();
    private native void native_forceH264(int arg1);
    private native void native_force_iframe();
    private native int native_getAudioFormat();
    private native int native_getBitrateLevel();
    private native int native_getCMSCacheTimeInMinute();
    private static native String native_getCastAppID();
    private native int native_getClientLogLevel();
    private native int native_getConsoleLogLevel();
    private native int native_getCurPlayingGame();
    private static native int native_getCurrentBitrate();
    private native int native_getCurrentFps();
    private native int native_getCurrentTick();
    private native String native_getDUILayout(String arg1);
    private static native int native_getEnableCustomizedGamepadFlag();
    private native String native_getGcCoreVersion();
    private native void native_getJsonDUI(String arg1);
    private native String native_getMessage();
    private native String native_getMessageByCode(int arg1);
    private native int native_getNavTapAllowBrand();
    private native int native_getNavTapWaittime();
    private native int native_getNewplayerIndex(String arg1);
    private native int native_getPlayerStatus();
    private native int native_getRCIdleTime();
    private native int native_getReservedPlayerIndex(String arg1);
    private native String native_getServiceCodeTxt(String arg1);
    private native String native_getTxt(String arg1, int arg2);
    private native int native_getUsingAmlogicDecodec();
    private native int native_getUsingSoftDecodec();
    private native int native_getVideoHeight();
    private native int native_getVideoHeightFromServer();
    private native int[] native_getVideoResolution(byte[] arg1, int arg2, int arg3);
    private native int native_getVideoWidth();
    private native int native_getVideoWidthFromServer();
    private native static int native_getWRPort();
    private native int native_get_vbitrate();
    private native int native_get_vcodec();
    private native void native_gpsInput(int arg1, String arg2, long arg3, float arg4, float arg5, float arg6, float arg7, float arg8);
    private native void native_idleKickoutTimerCreate();
    private native void native_idleKickoutTimerDestroy();
    private native void native_idleKickoutTimerSetState();
    private native void native_init(String arg1, int arg2) throws IllegalStateException, RuntimeException;
    private native void native_initOpenGL();
    private native void native_init_CancelFlag();
    private native int native_isProbeAfterSetup();
    private static native boolean native_isTegra3MontereySdk();
    private native void native_joystickInput(int arg1, String arg2, int arg3, int arg4);
    private native void native_keyboardInput(int arg1, int arg2, int arg3, int arg4);
    private native void native_logger(int arg1);
    private native void native_loginInit(String arg1, String arg2, String arg3, int arg4, int arg5);
    private native int native_logout();
    private native void native_mouseInput(int arg1, String arg2, int arg3, int arg4, int arg5, int arg6);
    private native void native_navigatorInput(int arg1, String arg2, String arg3, int arg4);
    private native void native_pauseGame();
    private static native void native_playToCast();
    private native String native_preparePayment(String arg1, int arg2);
    private native void native_pushClientLog(int arg1, String arg2);
    private native void native_pushStream(String arg1, String arg2);
    private native int native_putClientProfile(String arg1);
    private native void native_rcControl(int arg1, int arg2);
    private native void native_rcInput(int arg1, String arg2, int arg3, int arg4, int arg5, int arg6, int arg7);
    private native void native_rcText(int arg1, String arg2, int arg3);
    private native void native_rcText_vr(int arg1, byte[] arg2, int arg3);
    private native int native_rcViewportMove(int arg1, int arg2, int arg3, int arg4, int arg5);
    private native int native_reconnectGame();
    private native void native_release();
    private native void native_reloadConfFile();
    private native void native_reloadDUI(String arg1, String arg2);
    private static native String native_remoteControlGetPlayerPhone(int arg1);
    private native int native_removePlayer(int arg1);
    private native void native_replaceClientPrivateIp(int arg1);
    private native void native_requestClientProfile(String arg1, int arg2);
    private native void native_requestFPSAddon(int arg1);
    private native void native_resizeOpenGL(int arg1, int arg2);
    private static native void native_resumeFromCast();
    private native void native_resumeGame();
    private native int native_saveToSdcard();
    private native void native_sendRCMsg(int arg1, int arg2, int arg3, int arg4) throws IllegalStateException;
    private native void native_sensorInput(int arg1, String arg2, long arg3, float arg4, float arg5, float arg6);
    private native void native_setAllowLteFlag(int arg1);
    private native void native_setAudioCPTOldestC1Tick(int arg1);
    private native void native_setAudioSampleRate(int arg1);
    private native void native_setBackgroundPlayerTimeout(int arg1);
    private native void native_setBitrateLevel(int arg1);
    private native void native_setChangeProfileDoneFlag(int arg1);
    private native void native_setChannel(String arg1);
    private native void native_setClientVersion(String arg1);
    private native void native_setClipRect(int arg1, int arg2, int arg3, int arg4, int arg5);
    private native void native_setConfigWebAddressCMS(String arg1);
    private native void native_setConfigWebAddressPlatform(String arg1);
    private native void native_setConnectedGamepad(int arg1);
    private native void native_setDUIDownloadByNativeHttp(int arg1);
    private native void native_setDecoderName(int arg1, String arg2);
    private native void native_setDisplayResolution(int arg1, int arg2);
    private native void native_setGameLabel(String arg1);
    private native void native_setISP(String arg1);
    private native void native_setJSRange(String arg1, int arg2, int arg3, int arg4);
    private native void native_setJavaDecodeFlag(boolean arg1);
    private native void native_setLanguage(int arg1);
    private native void native_setMaxBitrate(int arg1);
    private native void native_setNetworkType(int arg1);
    private native int native_setOrientation(int arg1, int arg2, int arg3, int arg4) throws IOException, IllegalStateException;
    private native void native_setOsUseragent(String arg1, int arg2, int arg3);
    private native void native_setTeardownErr(int arg1);
    private native void native_setUserAgent(String arg1);
    private native void native_setUserId(String arg1);
    private final native void native_setupAVEngine(Object arg1, Surface arg2, boolean arg3, int arg4, int arg5);
    private native void native_start() throws IllegalStateException;
    private native int native_startGameWithUrl(String arg1);
    private native int native_startMessageHandle();
    private native int native_startRemoteControlHost(String arg1, String arg2, String arg3, String arg4);
    private native void native_stop() throws IllegalStateException;
    private native void native_stopPushStream();
    private native int native_stopRemoteControlHost();
    private native void native_touchInput(int arg1, int arg2, String arg3, int arg4, int arg5, int arg6, int arg7, int arg8);
    private native void native_touchPanelInput(int arg1, int arg2, String arg3, int arg4, int arg5, int arg6, int arg7, int arg8);
    private native void native_triggerInput(int arg1, String arg2, int arg3);
    private native int native_ubgcCollectorRegisterCallback(GcCollectorCallbackInfo[] arg1);
    private native int native_ubgcDuiGetMaptoControlType(String arg1);
    private native void native_ubgcDuiResetRestrictedPlayerIndex();
    private native void native_ubgcDuiSetRestrictedPlayerIndex(int arg1);
    private native int native_ubgcMatchGetMultiplayIndex();
    private native void native_ubgcMultiplaySendMessage(int arg1, String arg2, int arg3);
    private native void native_ubgcMultiplaySetPlayerInfo(String arg1);
    private native String native_ubgcProtocolAcquireAMSData(String arg1, String arg2);
    private native String native_ubgcProtocolAcquireCMSData(String arg1, String arg2);
    private native String native_ubgcProtocolAcquireGroupAccountData(String arg1, String arg2);
    private native String native_ubgcProtocolAcquirePMSData(String arg1);
    private native String native_ubgcProtocolAcquirePrivilege(String arg1, boolean arg2);
    private native int native_ubgcProtocolAllTrustLogin(String userId, String password);
    private native int native_ubgcProtocolBye(String arg1);
    private native int native_ubgcProtocolCMSLogin(int arg);
    private native int native_ubgcProtocolCancelMatchmaking(String arg1);
    private native String native_ubgcProtocolCheckMatchmaking(String arg1);
    private native int native_ubgcProtocolCheckVersion(String arg1);
    private native int native_ubgcProtocolCollectClientEvent(String arg1, String arg2);
    private native int native_ubgcProtocolCollectClientEvents(String arg1, String arg2, String arg3, String arg4, String arg5);
    private native String native_ubgcProtocolCreateMatch(String arg1, int arg2, String arg3);
    private native String native_ubgcProtocolCreateMatch2(String arg1, int arg2, String arg3, boolean arg4);
    private native String native_ubgcProtocolCreateMatchmaking(String arg1);
    private native void native_ubgcProtocolDeleteAllTickets();
    private native String native_ubgcProtocolEnterBackgroundMode(String arg1);
    private native void native_ubgcProtocolFini();
    private native String native_ubgcProtocolGenerateInvitationCode(String arg1);
    private native String native_ubgcProtocolGetAccessTicket();
    private native String native_ubgcProtocolGetCMSSubAccountIdToken();
    private native int native_ubgcProtocolGetJoinPlayerIndex();
    private native String native_ubgcProtocolGetUserData(String arg1);
    private native int native_ubgcProtocolGroupAllTrustLogin(String userId, String password);
    private native int native_ubgcProtocolGroupUserLogin(String groupId, String userId, String password);
    private native void native_ubgcProtocolInit2(String arg1);
    private native boolean native_ubgcProtocolIsValidAccessTicket();
    private native String native_ubgcProtocolListAvailableGames();
    private native String native_ubgcProtocolListMatches(String arg1, boolean arg2);
    private native String native_ubgcProtocolQueryPlayInfos(String arg);
    private native String native_ubgcProtocolQueryServiceCodeTable(int arg1);
    private native int native_ubgcProtocolRenewRefreshTicket();
    private native int native_ubgcProtocolStoreUserData(String arg1, String arg2);
    private native String native_ubgcProtocolUpdateAMSData(String arg1);
    private native int native_ubgcProtocolUpdateMatch(String arg1, boolean arg2);
    private native int native_ubgcProtocolUserLogin(String userId, String password, String arg);
    private native int native_ubgcServiceAcceptMatchmaking(String arg1, String arg2, boolean arg3, int arg4, int arg5, int arg6, int arg7);
    private native int native_ubgcServiceJoinMatch(String arg1, String arg2, boolean arg3, int arg4, int arg5, int arg6, int arg7);
    private native int native_ubgcServiceJoinMatchByInvitationCode(String arg1, String arg2, boolean arg3, int arg4, int arg5, int arg6, int arg7);
    private native void native_ubgc_service_closeQRCodeRequest(String arg1);
    private native int native_ubgc_service_directConnectGPS(String arg1, String arg2, int arg3, String arg4, String arg5, int arg6);
    private native String native_ubgc_service_invite(int arg1, String arg2);
    private native int native_ubgc_service_join(String arg1, int arg2, int arg3, int arg4, int arg5, String arg6);
    private native int native_ubgc_service_pause();
    private native int native_ubgc_service_resume();
    private native int native_ubgc_service_start(String arg1, int arg2, int arg3, int arg4, boolean arg5, int arg6, String arg7, int arg8, String arg9);
    private native int native_ubgc_service_stop();
    private native void native_ubiGCPlayerInvoke(String arg1, String arg2);
    private native void native_unloadDUI();
    private native String native_urlEncode(String arg1);
    private native int native_useUbGcWeb();
    private native int native_verifyRecipt(String arg1, String arg2, int arg3, String arg4, int arg5);
    private native int native_webviewStartProbe(String arg1);
    private native int native_zoomByPosition(int arg1, int arg2, int arg3, int arg4, int arg5);

    static {
        // Loads the five native libraries, in this order, when the class is initialised, before
        // any native method can be called. If a library cannot be found, System.loadLibrary throws
        // UnsatisfiedLinkError and the class does not initialise.
        System.loadLibrary("ubcrypto");
        System.loadLibrary("ubssl");
        System.loadLibrary("ubprofile");
        System.loadLibrary("ubcore");
        System.loadLibrary("ubjni");
    }

    /**
     * Reads the stream to its end through a 1024-byte buffer and decodes the bytes with the
     * platform default charset. For example, a 2500-byte body takes at least three reads, such as
     * 1024, 1024 and 452 bytes. result is assigned only after the loop, so an I/O error prints a
     * stack trace and returns null. The caller closes the input stream.
     */
    private static String bis2String(BufferedInputStream stream) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        String result = null;
        try {
            while (true) {
                int read = stream.read(buffer);
                if (read == -1) {
                    break;
                }
                out.write(buffer, 0, read);
            }
            result = new String(out.toByteArray());
            out.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends the latest FPS value at most once per Entry.uiEventPeriod seconds. A period below 10
     * turns reporting off. The first call opens a window; a later call broadcasts and closes it
     * once at least period*1000 ms have passed; the next call opens a new window. For example,
     * with a period of 10 and calls at 0 s, 4 s and 10.5 s, only the 10.5 s value is broadcast, as
     * event type 8 with code 80560230. Values received inside the window are dropped.
     */
    private static void countFPS(String value) {
        if (Entry.uiEventPeriod < 10) {
            return;
        }
        if (!sFpsTimerRunning) {
            sFpsStartTime = System.currentTimeMillis();
            sFpsTimerRunning = true;
        }
        if (sFpsTimerRunning) {
            if ((System.currentTimeMillis() - sFpsStartTime) >= Entry.uiEventPeriod * 1000) {
                sFpsTimerRunning = false;
                UbGcEventBroadCaster.broadcast(
                    8,
                    String.valueOf(80560230),
                    String.valueOf(value));
            }
        }
    }

    /**
     * The keep-screen-on flag can only be applied while a holder is attached. Without one, the
     * state is just kept in the fields, and the next setDisplay applies it.
     */
    private void updateSurfaceScreenOn() {
        if (mSurfaceHolder != null) {
            DebugLog.d(TAG, "MyDebug : updateSurfaceScreenOn() : "+mScreenOn+", "+mPlaying);
            mSurfaceHolder.setKeepScreenOn(mScreenOn && mPlaying);
        }
    }

    /**
     * Routes through updateSurfaceScreenOn so the screen flag always follows the playing state.
     */
    private void setPlaying(boolean isPlaying) {
        this.mPlaying = isPlaying;
        updateSurfaceScreenOn();
    }

    /**
     * Chooses the DUI bytes given back for a download. When isReadLocalAssetsDui is false, the
     * input is returned as it is, possibly null. A null URL gives the default document. For a
     * special game id, a null or default response becomes a bundled asset if the URL has an input
     * user agent and a known game id; an unmatched null becomes the default, while an unmatched
     * default stays as it is. Without a special game id, only null is replaced by the default.
     * Example: special id, null response, URL with inputUserAgent=AndroidJavaInputUA and
     * gameId=SFXT gives dui/dfw_native.dui.
     */
    private static byte[] getNativeAssetDui(boolean isReadLocalAssetsDui, boolean isSpecGameId, String dui_url, byte[] responseJNIContents) {
        if (!isReadLocalAssetsDui) {
            DebugLog.d(TAG, "getNativeAssetDui isReadLocalAssetsDui = false");
        } else {
            if (dui_url == null) {
                DebugLog.d(TAG, "getNativeAssetDui ERROR url is null");
                return DEFAULT_DUI_BYTES;
            }
            DebugLog.d(TAG, "getNativeAssetDui isSpecGameId = "+isSpecGameId);
            if (isSpecGameId){
                if(responseJNIContents == null) {
                    DebugLog.d(TAG, "getNativeAssetDui case1");
                    // SSFT is checked before SFXT, so a URL containing both game ids gets
                    // dui/native_joystick.dui.
                    if(dui_url.contains(USB_GAMEPAD_USER_AGENT) || dui_url.contains(INPUT_USER_AGENT) ) {
                        if(dui_url.contains(GAME_ID_SSFT)){
                            DebugLog.d(TAG, "getNativeAssetDui case1 read native_joystick.dui ");
                            responseJNIContents = Utils.getByteFromAssets("dui/native_joystick.dui");
                        }else if(dui_url.contains(GAME_ID_SFXT)){
                            DebugLog.d(TAG, "getNativeAssetDui case1 read dfw_native.dui ");
                            responseJNIContents = Utils.getByteFromAssets("dui/dfw_native.dui");
                        }else {
                            DebugLog.d(TAG, "getNativeAssetDui GP's dui return defaunt ");
                            responseJNIContents = DEFAULT_DUI_BYTES;
                        }
                    }else {
                        DebugLog.d(TAG, "getNativeAssetDui OS's dui return default");
                        responseJNIContents = DEFAULT_DUI_BYTES;
                    }
                } else if(Arrays.equals(responseJNIContents, DEFAULT_DUI_BYTES)) {
                    DebugLog.d(TAG, "getNativeAssetDui case2");
                    if(dui_url.contains(USB_GAMEPAD_USER_AGENT) || dui_url.contains(INPUT_USER_AGENT) ) {
                        if(dui_url.contains(GAME_ID_SSFT)){
                            DebugLog.d(TAG, "getNativeAssetDui case2 read native_joystick.dui ");
                            responseJNIContents = Utils.getByteFromAssets("dui/native_joystick.dui");
                        }else if(dui_url.contains(GAME_ID_SFXT)){
                            DebugLog.d(TAG, "getNativeAssetDui case2 read dfw_native.dui ");
                            responseJNIContents = Utils.getByteFromAssets("dui/dfw_native.dui");
                        }
                    }

                }
            } else {
                if(responseJNIContents == null) {
                    DebugLog.d(TAG, "getNativeAssetDui ERROR responseJNIContents = null  ");
                    responseJNIContents = DEFAULT_DUI_BYTES;
                }
            }
        }

        DebugLog.d(TAG, "getNativeAssetDui successfully end of");
        return responseJNIContents;
    }

    private static void printInitDUIDataLogs() {
    }

    /**
     * These three wrappers are static because the native methods behind them are static, so no
     * player instance is needed.
     */
    public static String getCastAppID() {
        return native_getCastAppID();
    }

    public static void playToCast()
    {
        native_playToCast();
    }

    public static void resumeFromCast()
    {
        native_resumeFromCast();
    }

    /**
     * Downloads a DUI file for native code, preferring a precached asset copy.
     */
    @TargetApi(3)
    public static byte[] getHttpDownloadCb(String dui_url) {
        byte[] responseJNIContents = new byte[0];
        String localAssetPath = null;
        // The asset path is the part of the URL that starts at the precache folder name. For
        // example, folder "dui_cache" and URL ".../res/dui_cache/a.dui" give the asset
        // "dui_cache/a.dui".
        if ((sPrecacheDuiFolderName != null) && (sPrecacheDuiFolderName.length() != 0)) {
            int startpos = dui_url.indexOf(sPrecacheDuiFolderName);
            if (startpos >= 0) {
                localAssetPath = dui_url.substring(startpos);
                try {
                    DebugLog.d(TAG, "MyDebug : getHttpDownloadCb localAssetPath=" + localAssetPath);
                    // openFd throws IOException when the asset is missing or stored compressed.
                    // The catch below logs it and falls through to the network fetch.
                    AssetFileDescriptor assetFileDescriptor = Utils.assetManager.openFd(localAssetPath);
                    int len = (int) assetFileDescriptor.getLength();
                    DebugLog.d(TAG, "MyDebug : getHttpDownloadCb len=" + len);
                    // A zero-length asset also falls through to the network fetch.
                    if (len > 0) {
                        FileInputStream fs = assetFileDescriptor.createInputStream();
                        byte[] buffer = new byte[len];
                        while ((fs.read(buffer)) != -1) {
                        }
                        responseJNIContents = buffer;
                        fs.close();
                        return responseJNIContents;
                    }
                } catch (IOException e) {
                    DebugLog.d(TAG, "getHttpDownloadCb IOException no dui asset cache: " + localAssetPath);
                }
            }
        }
        // The fetch runs on its own thread but is joined at once, so this method blocks its caller
        // until the download ends. An interrupted join is only logged, and the result is read
        // anyway.
        Utils.UrlFetchTask fetch = new Utils.UrlFetchTask(dui_url);
        fetch.start();
        try {
            fetch.join();
        } catch (InterruptedException e) {
            DebugLog.d(TAG, "excepion = " + e.getMessage());
        }
        // With isSpecGameId false, getNativeAssetDui changes a fetched result only when it is
        // null, replacing it with the default document.
        return getNativeAssetDui(true,false,dui_url,fetch.getResult());
    }

    public void SetJSRange(String jsString, int rmin, int gmin, int bmin) {
        native_setJSRange(jsString, rmin, gmin, bmin);
    }

    public static void initLstCtrl(String keyName, String keyValue) {
        return;
    }

    /**
     * Reports 0 every time, whatever the device's sensors are.
     */
    public static int getSupportSensorInputCb() {
        return 0;
    }

    /**
     * Returns the current network type from Utils so the caller need not query connectivity
     * itself.
     */
    public static int AskNetTypeCb() {
        return Utils.getCurNetworkType();
    }

    /**
     * Returns 1 only for service code 80512020, when the message names a game other than
     * Entry.currentGame or Entry.serviceContinuing is false. For example, currentGame "A" and
     * urlStr "B" give 1. Every other code gives 0. For 80512020, urlStr must not be null, because
     * equals is called on it.
     */
    public static int getSyncPlayCb(int type,int code,String urlStr) {
        DebugLog.i(TAG, "event = "+type + ", service_code = " + code + ", msg = " + urlStr);
        if (code == 80512020) {
            if (!urlStr.equals(Entry.currentGame) || Entry.serviceContinuing == false) {
                return 1;
            } else {
                return 0;
            }
        }
        return 0;
    }

    /**
     * Performs an HTTP request for native code.
     *
     * @return JSON with the response code, message and body, or null on bad parameters
     */
    public static String getHttpConnectionCb(String url, int method, String headerJsonRoot,
            int timeout, String contentRoot) {
        // These defaults go into the result JSON if the connection or request fails. The caller
        // then gets code 0 with an empty message and body rather than null.
        int responseCode = 0;
        String responseMessage = "";
        String responseBody = "";
        HttpURLConnection httpURLConnection = null;
        // The parameter checks run before httpRequestStart, so an early null return leaves no
        // unmatched start. Every path after that call reaches httpRequestEnd, because all
        // exceptions below are caught.
        if ((url == null) || (url.length() == 0)) {
            DebugLog.e(TAG, "getHttpConnectionCb() param. error, url: " + url);
            return null;
        }

        // 2139062143 is the reserved method value
        if (method == 2139062143) {
            DebugLog.e(TAG, "getHttpConnectionCb() param. error, method: UP_HTTP_METHOD_RESERVED");
            return null;
        }

        try {
            // The parse only checks the headers. Null fails with NullPointerException and an empty
            // string with JSONException; both are caught, and the method returns null before any
            // performance tracking starts.
            new JSONObject(headerJsonRoot);
        } catch (Exception e) {
            DebugLog.e(TAG, "getHttpConnectionCb() param. error, headerJsonRoot: " + headerJsonRoot);
            return null;
        }

        // Zero passes this check, and HttpURLConnection treats a zero timeout as an infinite wait
        // for both connecting and reading.
        if (timeout < 0) {
            DebugLog.e(TAG, "getHttpConnectionCb() param. error, timeout: " + timeout);
            return null;
        }

        DebugLog.i(TAG, "getHttpConnectionCb() method: " + method + ", timeout: " + timeout);

        PerformanceManager.getInstance().httpRequestStart(url);

        try {
            // The URL is percent-decoded and then rebuilt with the multi-argument URI constructor,
            // which quotes illegal characters again, one component at a time. For example, a%20b
            // in the path decodes to "a b" and comes back as a%20b, while %2F becomes a real "/"
            // separator. The user info and fragment are dropped.
            String decodedUrl = URLDecoder.decode(url, "UTF-8");
            URL root = new URL(decodedUrl);
            String path = root.getPath();
            URI uri = new URI(root.getProtocol(), null, root.getHost(), root.getPort(), path, root.getQuery(), null);
            root = uri.toURL();
            // openConnection does not contact the server yet. Headers, method and timeouts are set
            // below, before the request is sent.
            httpURLConnection = (HttpURLConnection) root.openConnection();

            try {
                DebugLog.i(TAG, "getHttpConnectionCb() URL: " + httpURLConnection.getURL());

                //request method: 2 = POST, 3 = DELETE, otherwise the default GET
                switch (method) {
                case 2:
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setDoOutput(true);
                    break;
                case 3:
                    httpURLConnection.setRequestMethod("DELETE");
                    break;
                default:
                    break;
                }

                // add the request properties to the html header if header content is not null
                if ((headerJsonRoot != null) && (headerJsonRoot.length() > 0)) {
                    try {
                        JSONObject jHeaderRoot = new JSONObject(headerJsonRoot);
                        Iterator<?> iter = jHeaderRoot.keys();
                        while (iter.hasNext()) {
                            String key = (String) iter.next();
                            String value = null;

                            // Android's JSONObject.getString turns numbers and booleans into text.
                            // Entries with an empty key or empty value are skipped. A parse error
                            // here stops adding headers, but the request still goes out.
                            if ((key != null) && (key.length() > 0)) {
                                value = jHeaderRoot.getString(key);
                            }

                            if ((value != null) && (value.length() > 0)) {
                                httpURLConnection.addRequestProperty(key, value);
                                DebugLog.i(TAG, "getHttpConnectionCb() addRequestProperty(key: " + key + ", value: " + value + ")");
                            }
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }


                // set timeout value for read and connect
                httpURLConnection.setReadTimeout(timeout);
                httpURLConnection.setConnectTimeout(timeout);

                //Write DATA to OutstreamWriter
                if (null != contentRoot && contentRoot.length() > 0) {

                    DebugLog.i(TAG, "getHttpConnectionCb() content: " + contentRoot);

                    // The body is encoded with the platform default charset through getBytes().
                    // The stream is closed before the response is read.
                    OutputStream out = httpURLConnection.getOutputStream();
                    out.write(contentRoot.getBytes());
                    out.flush();
                    out.close();
                }

                // getResponseCode sends the request if it has not been sent yet. A connect or read
                // timeout throws here and is caught below, keeping code 0.
                responseCode = httpURLConnection.getResponseCode();
                responseMessage = httpURLConnection.getResponseMessage();

                // Codes outside 200–299 take the body from the error stream instead of the input
                // stream.
                if ((responseCode >= 200) && (responseCode < 300)) {
                    // okay: 200 - 299
                    BufferedInputStream in = new BufferedInputStream(httpURLConnection.getInputStream());
                    responseBody = bis2String(in);
                    in.close();
                } else {
                    BufferedInputStream in = new BufferedInputStream(httpURLConnection.getErrorStream());
                    responseBody = bis2String(in);
                    in.close();
                }

                DebugLog.i(TAG, "getHttpConnectionCb() [response] code: " + responseCode + ", msg: " + responseMessage + ", body: " + responseBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Every path after openConnection reaches this disconnect, because both try blocks catch
        // all exceptions.
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }

        String ret = null;
        try {
            //build the json
            JSONObject jRoot = new JSONObject();
            jRoot.put("code", responseCode);
            jRoot.put("msg", responseMessage);
            jRoot.put("body", responseBody);

            ret = jRoot.toString();
        } catch (Exception ex2) {
            // the result stays null
        }

        // Matches the httpRequestStart call above for the same url.
        PerformanceManager.getInstance().httpRequestEnd(url);

        return ret;
    }

    /**
     * Creates the player through the private constructor, whose version log is already a native
     * call; the static block has loaded the libraries by then. It copies the decoder and
     * log-location settings into the static flags and stores the player in Entry.m_player, where
     * the static callbacks find it. It returns true whenever it returns; an exception from a
     * native call propagates to the caller.
     */
    public static boolean playerInit() {
        CloudGamePlayer player = new CloudGamePlayer();
        sUsingBitmap = player.isUsingSoftDecodec();
        sLogSaveToSdcard = player.isLogSaveToSdcard();
        DebugLog.i(
            TAG,
            "Gamecloud will using 1" + (sUsingBitmap ? "software" : "hardware")
                + " decoder");

        DebugLog.d(
            TAG,
            "mNativeContext:" + player.mNativeContext + ",mSurface:"
                + player.mSurface);
        Entry.m_player = player;
        return true;
    }

    /**
     * These notify methods pass their arguments on to NotifyManagement or sEntry without any other
     * work.
     */
    public static void notifyDrawGameList(int nType) {
        DebugLog.d(TAG, "NotifyDrawGameList entry point nType="+nType);
        NotifyManagement.notifyInfoChangeAction(nType);
    }

    public static void notifyExternalResourceIndicator(int type, String msg) {
        DebugLog.d(TAG, "NotifyExternalResourceIndicator type=" + type + ", msg=" + msg);
        NotifyManagement.notifyExternalResourceAction(type, msg);
    }

    public static void notifyGetDUIWebviewCb(String gUid, String useragent) {
        DebugLog.i(TAG, " notifyWebViewGetDUICb gUid="+gUid + ",useragent="+useragent);
        NotifyManagement.notifyToGetDUIMaptoDataByJs(gUid, useragent);
    }

    public static void notifyDUIReloadChangeCb(int change) {
        DebugLog.i(TAG, "notifyDUIReloadChangeCb() errorCode: " + change);
    }

    public static void notifyMultiParameterCb(int errorcode, Object[] value) {
        NotifyManagement.notifyMultiParameterAction(errorcode, value);
    }

    public static void notifyUpdateSignalCb(int type, int level) {
        NotifyManagement.notifyUpdateSignalAction(type, level, null);
    }

    public static void notifyE2EDataCollectorEventCb(int streamType) {
        if (null != sEntry) {
            sEntry.onFeedbackUpdate(streamType);
        }
    }

    public static void notifySelfdrawingCursorPosCb(int x, int y) {
        if (null != sEntry) {
            sEntry.setCursorPosition(x, y);
        }
    }

    /**
     * Handles a lifecycle event by its numeric service code. A code that does not parse as an
     * integer is dropped after a stack trace is printed. Special codes are handled below and most
     * of them return early. 80560220 does start-up work and is then rewritten to 87060220, so it
     * continues to the shared tail. In the tail, eventType 0, 1, 4, 5 or 6 stops the service with
     * the text looked up for the code; any other event is broadcast unchanged.
     */
    public static void notifyLifecycleEvent(int eventType, String serviceCode, String msg) {
        Activity currentActivity = null;
        Context current = ActivityHolder.getApplicationContext();

        try {
            Integer.parseInt(serviceCode) ;
        } catch(Exception ex) {
            ex.printStackTrace();
            return ;
        }

        // For 80542200, the gamepad layout is loaded and a DUI URL is built from the configured
        // host, the current game label, the URL-encoded OS string and a fixed channel. The
        // on-screen controller layout follows the current activity's orientation, and landscape is
        // used when there is no activity.
        if (Integer.parseInt(serviceCode) == 80542200) {
            if (null != Entry.m_player) {
                GamepadInput.setLayout(Entry.m_player.getDUILayout("AndroidDefaultJoystick"));
            }
            final int port = 443;
            String strDnsName = "dui.gamecloud.example";
            String hostName = "https://" + strDnsName;
            // System.getProperty returns the built-in host and port when cloud.duiUrl is unset. A
            // value that is set replaces both, so it needs its own scheme and port, because the
            // API path is appended to it directly.
            strDnsName = System.getProperty("cloud.duiUrl", hostName + ":" + port);
            String path = "/pandora/api/v1/res/dui?";
            path = strDnsName + path;
            String label = "gameLabel=" + Entry.currentGame;
            path += label;
            path += ("&hostUserAgent=" + Entry.m_player.urlEncode(Utils.getOS()));
            path += "&channel=jio_fiveg";
            String duiurl = path;
            if (null != sEntry) {
                currentActivity = ActivityHolder.getCurrentActivity();
                String dui;
                if (currentActivity != null
                        && currentActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    dui = Entry.m_player.getDUILayout("PortraitVirtualController");
                } else {
                    dui = Entry.m_player.getDUILayout("LandscapeVirtualController");
                }
                // A null or empty layout is passed as null, so setupDuiLayer receives a single
                // form meaning there is no layout.
                if (dui != null && dui.length() > 0) {
                    sEntry.setupDuiLayer(duiurl,dui);
                }else {
                    sEntry.setupDuiLayer(duiurl,null);
                }
            }
            return ;
        }

        // The RTT code does not return, so it also goes on to the shared tail below. msg must be a
        // decimal integer here, because it is parsed as the RTT sample whenever sEntry is set.
        if (Integer.parseInt(serviceCode) == 80560240) {
            Log.i(TAG, "UBGC_EVENT_RTT: " + msg);
            // for performance ...
            if (null != sEntry) {
                int rtt = Integer.parseInt(msg);
                PerformanceManager.getInstance().updateRttSample(rtt);
            }
        }

        if (Integer.parseInt(serviceCode) == 80560098) {
            if (null != sEntry) {
                sEntry.handleIrtspMessage(msg);
            }

            return ;
        }

        // Hot-key codes 80528241–80528245 and the frame-drop code are only logged.
        if ((Integer.parseInt(serviceCode) == 80528241)
            || (Integer.parseInt(serviceCode) == 80528242)
            || (Integer.parseInt(serviceCode) == 80528243)
            || (Integer.parseInt(serviceCode) == 80528244)
            || (Integer.parseInt(serviceCode) == 80528245)) {
            DebugLog.i(TAG, "Receive Internal HotKey event, service_code = " + serviceCode);
            return;
        } else if (Integer.parseInt(serviceCode) == 80560102) {
            DebugLog.i(TAG, "Receive Video Frame Drop event, service_code = " + serviceCode);
            return;
        } else if (Integer.parseInt(serviceCode) == 80542201) {
            DebugLog.i(TAG, "Enable client self-drawing cursor, service_code = " + serviceCode);

            sSelfDrawingCursor = true;
            return;
        } else if (Integer.parseInt(serviceCode) == 80560107) {
            // E2E timestamp data is written only when both external-storage permissions are
            // granted; otherwise it is dropped without notice.
            boolean permissionforexternelW = (
                    ContextCompat.checkSelfPermission(
                        current, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED);

            boolean permissionforexternelR = (
                    ContextCompat.checkSelfPermission(
                        current, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED);

            if (permissionforexternelW && permissionforexternelR) {
                Utils.writeE2ECollectorTimestampData(msg);
            }
            return;
        } else if (Integer.parseInt(serviceCode) == 80560103) {
            // For the four sensor codes 80560103–80560106, msg carries the sampling rate and is
            // parsed as an int before the sensor or location input starts.
            DebugLog.i(TAG, "Receive notification of sensor acceleration, samplingRate = " + msg);

            SensorInput.startAccelerometer(Integer.parseInt(msg));
            return;
        } else if (Integer.parseInt(serviceCode) == 80560104) {
            DebugLog.i(TAG, "Receive notification of sensor magnetic, samplingRate = " + msg);

            SensorInput.startMagnetometer(Integer.parseInt(msg));
            return;
        } else if (Integer.parseInt(serviceCode) == 80560105) {
            DebugLog.i(TAG, "Receive notification of sensor gyroscope, samplingRate = " + msg);

            SensorInput.startGyroscope(Integer.parseInt(msg));
            return;
        } else if (Integer.parseInt(serviceCode) == 80560106) {
            DebugLog.i(TAG, "Receive notification of sensor gps, samplingRate = " + msg);

            LocationInput.start(Integer.parseInt(msg));
            return;
        } else if (Integer.parseInt(serviceCode) == 80560039) {
            DebugLog.i(TAG, "Receive notification of mouse mode = direct");

            // Direct mouse mode turns MouseInput on and releases pointer capture. Relative mode
            // (80560040) does the opposite.
            MouseInput.mouseEnabled = true;

            sEntry.setPointerCapture(false);
            return;
        } else if (Integer.parseInt(serviceCode) == 80560040) {
            DebugLog.i(TAG, "Receive notification of mouse mode = relative");

            MouseInput.mouseEnabled = false;

            sEntry.setPointerCapture(true);
            return;
        } else if (Integer.parseInt(serviceCode) == 80560230) {
            countFPS(msg);
            return;
        }

        // Start-up code: joins the game, shows the self-drawn cursor if 80542201 turned it on
        // earlier, marks the stream pusher ready, creates the idle-kickout timer and sets service
        // state 3. The code is then rewritten to 87060220, so the later checks and the shared tail
        // treat it as that code.
        if (Integer.parseInt(serviceCode) == 80560220)
        {
            DebugLog.i(TAG, "sdk version: 2.5.2-9, version code: 25");

            if (sEntry != null) {
                sEntry.joinGame();
            }

            if(sSelfDrawingCursor)	{
                if (sEntry != null) {
                    sEntry.showCursor();
                }
            }

            StreamPusher.setPushReady(true);
            if (null != Entry.m_player) {
                Entry.m_player.idleKickoutTimerCreate();
            }

            Entry.setServiceState(3);
            // continue with the "service running" code for the UI
            serviceCode = String.valueOf(87060220);
        }
        if (Integer.parseInt(serviceCode) == 80560222)
        {
            DebugLog.i(TAG, "Receive first audio frame");
            return;
        }
        // The multiplayer chat and status codes do not return, so they also go on to the shared
        // tail.
        if (Integer.parseInt(serviceCode) == 80548100) {
            DebugLog.i(TAG, "multiplayer info exchange chat");
            if (null != sEntry) {
                sEntry.showMultiplayMessage(msg);
            } else {
                DebugLog.e(TAG, "notifyLifecycleEvent() mEntry is null, cannot show message for multiplay");
            }
        }

        if (Integer.parseInt(serviceCode) == 80548200) {
            DebugLog.i(TAG, "multiplayer info exchange status");
            if (null != sEntry) {
                sEntry.showMultiplayStatus(msg);
            } else {
                DebugLog.e(TAG, "notifyLifecycleEvent() mEntry is null, cannot show status for multiplay");
            }
        }
        // This compares the string prefix, so any code starting with 80532, such as "80532001",
        // returns here.
        if (serviceCode.startsWith("80532")){
            Log.i(TAG, "select IDC timeout, continue");
            return;
        }

        // 80540092 restarts native decoding and then redraws the DUI layer.
        if (Integer.parseInt(serviceCode) == 80540092) {
            Entry.m_player.continueDecode();

            if (null != sEntry) {
                sEntry.refreshDuiLayer();
            }
            return ;
        }

        // These event types count as errors that end the service. All other types are broadcast.
        boolean showErrorDialog = ((eventType == 0) || (eventType == 6)
            || (eventType == 1)
            || (eventType == 4)
            || (eventType == 5));

        if (showErrorDialog) {

            // Whenever a player exists, msg is replaced by the text for the code, so the native
            // message text is not what the stop receives.
            if (null != Entry.m_player)
            {
                msg = Entry.m_player.getServiceCodeTxt(serviceCode);
            }

            // When sEntry is null, an error event is neither shown nor broadcast.
            if ( sEntry != null) {
                sEntry.sendRefreshMessage();

                // These six codes stop the service as eventType 0 with code 87000002 and an empty
                // message, instead of their own code and text.
                switch(Integer.parseInt(serviceCode)) {
                case 80501555:
                case 80510555:
                case 80530555:
                case 80535555:
                case 80543555:
                case 80544555:
                    sEntry.stopServiceInternal(0,
                        String.valueOf(87000002), "");
                    break;
                default:
                    sEntry.stopServiceInternal(eventType, serviceCode, msg);
                }
            }
        } else {
            UbGcEventBroadCaster.broadcast(eventType, serviceCode, msg);
        }
    }

    /**
     * Posts one Runnable to the main thread that refreshes the surface and then resumes native
     * decoding, so the two steps always run in that order. The four sizes are only logged.
     */
    public static void notifyVideoFrameSizeChangeCb(int width, int height,
            int reqvideoWidth, int reqvideoHeight) {
        DebugLog.i(TAG, "notifyVideoFrameSizeChangeCb() frameWidth: " + width + ", frameHeight: " + height
            + ", reqProfileWidth: " + reqvideoWidth + ", reqProfileHeight: " + reqvideoHeight);

        if (null != sEntry) {
            ToastHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    sEntry.refreshSurface();

                    if (null != Entry.m_player) {
                        Entry.m_player.continueDecode();
                    }
                }
            });
        }
    }

    public static void notifyOpenGlDraw()
    {
        return;
    }

    /**
     * Only type 12 is handled; it is passed on as connection action 4 with the JSON. netType is
     * not used.
     */
    public static void notifyUbiGCUICallback(int type, String json, int netType) {

        DebugLog.d(TAG, "notifyUbiGCUICallback() type="+type+", json="+json);

        if (12 == type) {
            NotifyManagement.notifyConnectionAction(4, json);
        }
    }

    public static void notifyUbiGCPlayerActionEventCb(String module, String entrance, String method) {
        return;
    }

    public static void notifyUbiGCPlayerCallback(String module, String message) {
        return;
    }

    public static void notifyVideoFrameSizeChangePositionCb(int frameWidth, int frameHeight) {
        DebugLog.i(TAG, "notifyVideoFrameSizeChangePositionCb() curFrameWidth: " + frameWidth + ", curFrameHeight: " + frameHeight);
        return;
    }

    /**
     * The vibration is broadcast as event type 7 with code 80560729. For example, type 1, left 200
     * and right 0 give {"type":1,"leftVibrate":200,"rightVibrate":0}.
     */
    public static void notifyVibratorCb(int vType, int lfStrength, int rgStrength) {
        DebugLog.i(TAG, "notifyVibratorCb() type: " + vType + ", lv: " + lfStrength + ", rv: " + rgStrength);

        try {
            JSONObject jRoot = new JSONObject();
            jRoot.put("type", vType);
            jRoot.put("leftVibrate", lfStrength);
            jRoot.put("rightVibrate", rgStrength);

            UbGcEventBroadCaster.broadcast(
                7,
                String.valueOf(80560729),
                jRoot.toString());
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only ID and value3 are used: ID selects the collector item, and value3 is recorded for it.
     */
    public static void notifyCollectorData(final int ID, final int value1, final int value2, final float value3) {
        PerformanceManager.getInstance().updateCollectorData(GcCollectorCallbackInfo.getDataItem(ID), value3);
    }

    /**
     * Frames are dropped while no video decoder exists. frame_len is passed separately from the
     * array length, so the decoder can use fewer bytes than the array holds.
     */
    public static void notifyVideoFrameDecode(byte[] frame, int frame_len, int dbg_info) {
        if (frame == null || frame.length <= 0 || sVideoPlayer == null) {
           return;
        }
        sVideoPlayer.decode(frame, frame_len, dbg_info);
    }

    /**
     * Same guard as video: audio arriving before startAudioThread, or after stopAudioThread, is
     * dropped.
     */
    public static void notifyAudioDataDecode(byte[] frame, int frame_len, int dbg_info) {
        if (frame == null || frame.length <= 0 || sAudioPlayer == null) {
            return;
        }

        sAudioPlayer.feed(frame, frame_len, dbg_info);
    }

    /**
     * Runs the native message loop on its own thread. The thread ends when jStartMessageHandle
     * returns, and the return value is only logged. It calls through Entry.m_player rather than
     * the enclosing instance, so playerInit must have run first.
     */
    private class JniMessageHandleTask implements Runnable {
        private final String threadName;

        public JniMessageHandleTask() {
            threadName = "JniMessageHandleThread";
            DebugLog.d(threadName, "create " + threadName);
        }

        @Override
        public void run() {
            DebugLog.d(threadName, "run " + threadName);
            int ret = Entry.m_player.jStartMessageHandle();

            DebugLog.d(threadName, "exit " + threadName + " ret="+ret);
        }
    }

    public int jStartMessageHandle()
    {
        return native_startMessageHandle();
    }

    /**
     * An exception while creating or starting the thread is logged and swallowed, so the caller
     * gets no sign of the failure.
     */
    public void starJniMessageHandleThread()
    {
        try {
            mMessageThread = new LoggingThread(new JniMessageHandleTask());
            mMessageThread.start();
        } catch (Exception ex) {
            DebugLog.d(TAG, "exception = " + ex.getMessage());
        }
    }

    public boolean isTegra3MontereySdk() {
        return native_isTegra3MontereySdk();
    }

    /**
     * Returns false, so playerInit sets sUsingBitmap to false and native_initialize passes
     * duiUseSurface as true.
     */
    public boolean isUsingSoftDecodec() {
        return false;
    }

    /**
     * A native result of 0 means true; any other value means false.
     */
    public boolean isUsingAmlogicDecodec() {
        return (0 == native_getUsingAmlogicDecodec())?true:false;
    }

    /**
     * Only a native result of exactly 1 selects saving logs to the SD card.
     */
    public boolean isLogSaveToSdcard() {
        final int SAVE_TO_SDCARD_YES = 1;
        if(SAVE_TO_SDCARD_YES == native_saveToSdcard()){
            DebugLog.d(TAG, "DebugLog save to sdcard!");
            return true;
        }else {
            DebugLog.d(TAG, "DebugLog save to /data/data/");
            return false;
        }
    }

    public int getClientLogLevel() {
        return native_getClientLogLevel();
    }

    public void fin()
    {
        native_fini();
    }

    /**
     * Private, so playerInit is the only creator in this class. The log line calls native code,
     * which the static block has already loaded.
     */
    private CloudGamePlayer() {
        Log.i(TAG, "GC_CORE_VERSION = "+ getGcCoreVersion());
    }

    public void getJsonDUI(String cmd)
    {
        native_getJsonDUI(cmd);
    }

    public void unloadDUI()
    {
        native_unloadDUI();
    }

    public void enablePlayQueue()
    {
        native_enablePlayQueue();
    }

    public void continueDecode()
    {
        native_continueDecode();
    }

    public void decodeComplete(int src, int status)
    {
        native_decodeComplete(src,status);
    }

    public void logger(int minLevel)
    {
       native_logger(minLevel);
    }

    public int useUbGcWeb()
    {
        return native_useUbGcWeb();
    }

    public int reConnectGCgame()
    {
        return native_reconnectGame();
    }
    public int getPlayerStatus()
    {
        return native_getPlayerStatus();
    }

    public int putClientProfile(String clientProfile)
    {
        return native_putClientProfile(clientProfile);
    }

    public void requestClientProfile(String targetProfile, int flushOptions)
    {
        native_requestClientProfile(targetProfile,flushOptions);
    }

    /**
     * Returns 0 when the native call ends normally and -1 when it throws any exception, which is
     * logged.
     */
    public int upuiGcChangeProfile(int changeStatus)
    {
        try{
            native_changeProfile(changeStatus);
            return 0;
        } catch (IllegalStateException ex) {
            DebugLog.d(TAG, "exception = " +ex.getMessage());
        } catch (Exception ex){
            DebugLog.d(TAG, "exception = " +ex.getMessage());
        }
        return -1;
    }

    public void setChangeProfileDoneFlag(int doneStatus)
    {
        native_setChangeProfileDoneFlag(doneStatus);
    }

    public void setAllowLteFlag(int allowStatus)
    {
        native_setAllowLteFlag(allowStatus);
    }

    public void setConfigWebAddressPlatform(String deployment)
    {
        DebugLog.d(TAG, "native_setConfigWebAddressPlatform = "+deployment);
        native_setConfigWebAddressPlatform(deployment);
    }

    public void setConfigWebAddressCMS(String deployment)
    {
        DebugLog.d(TAG, "native_setConfigWebAddressCMS = "+deployment);
        native_setConfigWebAddressCMS(deployment);
    }


    public void pushStream(String gameCodeID,String gameURL)
    {
        native_pushStream(gameCodeID,gameURL);
    }

    public void stopPushStream()
    {
        native_stopPushStream();
    }

    public String getTxt(String type, int counter)
    {
        return native_getTxt(type,counter);
    }

    public String getDrawMsgByCode(int wType)
    {
        return native_getMessageByCode(wType);
    }

    public String jGmDrawGetInfo()
    {
        return native_getMessage();
    }

    public void jLoginInit(String email, String email_password, String ubuser,int port_mode, int app_id)
    {
        native_loginInit(email,email_password,ubuser,port_mode,app_id);
    }

    public int jlogout()
    {
        return native_logout();
    }

    public void jSetClipRect(int xpos, int ypos, int width, int height, int enable)
    {
        DebugLog.e(TAG, "setClipRect xpos = " + xpos + "ypos=" + ypos + ",enable = " + enable);
        native_setClipRect(xpos, ypos, width, height, enable);
    }

    public void rcControl(int cmd, int result)
    {
        native_rcControl(cmd,result);
    }

    public int get_vcodec()
    {
        return native_get_vcodec();
    }
    public int get_vbitrate()
    {
        return native_get_vbitrate();
    }

    public int getCurrentFps()
    {
        return native_getCurrentFps();
    }

    public int getCurrentTick()
    {
        return native_getCurrentTick();
    }

    public int getVideoHeightFromServer()
    {
        return native_getVideoHeightFromServer();
    }

    public int getVideoWidthFromServer()
    {
        return native_getVideoWidthFromServer();
    }

    public int[] getVideoResolution(byte[] data, int offset, int length)
    {
        return native_getVideoResolution(data, offset, length);
    }

    public int getNavTapAllowBrand()
    {
        return native_getNavTapAllowBrand();
    }

    public int getNavTapWaitTime()
    {
        return native_getNavTapWaittime();
    }

    public int getRCIdleTime()
    {
        return native_getRCIdleTime();
    }

    public int removePlayer(int playerRmIdx)
    {
        return native_removePlayer(playerRmIdx);
    }

    public String getDUILayout(String name)
    {
    	return native_getDUILayout(name);
    }

    /**
     * If the native lookup returns the code itself, meaning no text exists, the template for
     * "00000000" is fetched and its placeholder replaced. For example, code "80599999" with
     * template "Error 00000000" gives "Error 80599999".
     */
    public String getServiceCodeTxt(String sCode)
    {
        String code = native_getServiceCodeTxt(sCode);
        if (code.compareTo(sCode) == 0) {
            code = native_getServiceCodeTxt("00000000").replace("00000000", sCode);
        }

        return code;
    }

    public int jDrawCancel()
    {
        return native_cancel();
    }

    /**
     * this is passed in a WeakReference from native_initialize, together with the surface and the
     * duiUseSurface flag.
     */
    public void jSetupAVEngine(Object weak_this, Surface surface, boolean duiUseSurface, int tid, int http_range_header) {
        native_setupAVEngine(weak_this, surface, duiUseSurface, tid, http_range_header);
    }

    public void cancelPlay(boolean status)
    {
        // The native side takes the flag as an int: true is 1 and false is 0.
        int cancelStatus = status? 1:0;
        native_cancelPlay(cancelStatus);
    }

    public int setZoomByPosition(int cur_pos_x, int cur_pos_y, int last_pos_x, int last_pos_y, int zoomingType)
    {

        return native_zoomByPosition(cur_pos_x,cur_pos_y,last_pos_x,last_pos_y,zoomingType);
    }
    public int getBitrateLevel()
    {
        return native_getBitrateLevel();
    }

    public void setBitrateLevel(int wbitratemode)
    {
        native_setBitrateLevel(wbitratemode);
    }

    public int rcViewportMove(int type, int buffer_start_offset, int buffer_length_offset, int buffer_width, int buffer_length_ratio)
    {
        return native_rcViewportMove(type, buffer_start_offset, buffer_length_offset, buffer_width,buffer_length_ratio);
    }

    public void clockSync(long playerclock)
    {
        native_clockSync(playerclock);
    }

    public void setAudioCPTOldestC1Tick(int c1tick)
    {
        native_setAudioCPTOldestC1Tick(c1tick);
    }

    public int getNewPlayerIndex(String obtaincmd)
    {
        // Null commands are sent as an empty string; getReservedPlayerIndex does the same.
        if (obtaincmd == null) {
            obtaincmd="";
        }
        return native_getNewplayerIndex(obtaincmd);
    }

    public void openSL_ES_writeBuffer(byte[] inbuffer, int inlen)
    {
        native_OpenSL_ES_writeBuffer(inbuffer, inlen);
    }

    public void setDecoderName(int decodeType, String decoderName)
    {
        native_setDecoderName(decodeType,decoderName);
    }

    public int getReservedPlayerIndex(String obtainORCtiks)
    {
        if (obtainORCtiks == null) {
            obtainORCtiks="";
        }
        return native_getReservedPlayerIndex(obtainORCtiks);
    }

    /**
     * The declared exceptions come from the native call. setCodecPlay is the wrapper that catches
     * them.
     */
    public int jSetOrientationCmd(int width, int height, int framewidth, int frameheight) throws IOException, IllegalStateException
    {
        return native_setOrientation(width, height, framewidth, frameheight);
    }

    public int jGetVideoWidth()
    {
        return native_getVideoWidth();
    }

    public int jGetVideoHeight() {

        return native_getVideoHeight();
    }

    /**
     * Each input wrapper calls idleKickoutTimerSetState before sending its event to native code.
     * rcText and rcText_vr do not make that call.
     */
    public void keyboardInput(int virtual, int keycode, int updowntype, int metakey) {
        idleKickoutTimerSetState();

        native_keyboardInput(virtual, keycode, updowntype, metakey);
    }

    public void triggerInput(int index, String name, int value) {
        idleKickoutTimerSetState();

        native_triggerInput(index, name, value);
    }

    public void touchInput(int action, int coordinate, String name, int value1, int value2, int value3, int value4, int value5) {
        idleKickoutTimerSetState();

        native_touchInput(action, coordinate, name, value1, value2, value3, value4, value5);
    }

    public void touchPanelInput(int action, int coordinate, String name, int value1, int value2, int value3, int value4, int value5) {
        idleKickoutTimerSetState();

        native_touchPanelInput(action, coordinate, name, value1, value2, value3, value4, value5);
    }
    public void joystickInput(int action, String name, int value1, int value2) {
        idleKickoutTimerSetState();

        native_joystickInput(action, name, value1, value2);
    }

    public void sensorInput(int action, String name, long value1, float value2, float value3, float value4) {
        idleKickoutTimerSetState();

        native_sensorInput(action, name, value1, value2, value3, value4);
    }

    public void gpsInput(int index, String name, long value1, float value2, float value3, float value4, float value5, float value6) {
         idleKickoutTimerSetState();

         native_gpsInput(index, name, value1, value2, value3, value4, value5, value6);
    }

    public void navigatorInput(int action, String name, String value1, int value2) {
        idleKickoutTimerSetState();

        native_navigatorInput(action, name, value1, value2);
    }

    public void rcText(int action, String name, int value)
    {
        // A null name is sent as an empty string.
        if (name == null) {
            name = "";
        }
        native_rcText(action,name,value);
    }

    public void rcText_vr(int action, byte[] name, int value)
    {
        native_rcText_vr(action,name,value);
    }

    public void rcInput(int action, String name, int value1, int value2, int value3, int value4, int value5) {
        idleKickoutTimerSetState();

        native_rcInput(action, name, value1, value2, value3, value4, value5);
    }

    public void buttonInput(int action, String name, int value1, int value2, int value3) {
        idleKickoutTimerSetState();

        native_buttonInput(action, name, value1, value2, value3);
    }

    public void mouseInput(int newScrollOffset, String name, int value1, int value2, int value3, int value4) {
        idleKickoutTimerSetState();

        native_mouseInput(newScrollOffset, name, value1, value2, value3, value4);
    }

    public int ubgcServiceAcceptMatchmaking(String playerId, String invitationCode, boolean viewOnly, int screenType,
                                            int videoQuality, int contentRotation, int audioVolume) {
        return native_ubgcServiceAcceptMatchmaking(playerId, invitationCode, viewOnly, screenType,
            videoQuality, contentRotation, audioVolume);
    }

    public int ubgcProtocolAllTrustLogin(String playerId, String playerId2) {
        return native_ubgcProtocolAllTrustLogin(playerId, playerId2);
    }

    public int ubgcProtocolUserLogin(String playerId, String playerId2, String invitationCode) {
        return native_ubgcProtocolUserLogin(playerId, playerId2, invitationCode);
    }

    public int ubgcProtocolCMSLogin(int loginType) {
        return native_ubgcProtocolCMSLogin(loginType);
    }

    public int ubgcProtocolGroupUserLogin(String groupId, String playerId, String invitationCode) {
        return native_ubgcProtocolGroupUserLogin(groupId, playerId, invitationCode);
    }

    public String ubgcProtocolGetGroupAccessTicket() {
        return m_upjni_native_ubgcProtocolGetGroupAccessTicket();
    }

    public int ubgcProtocolGroupAllTrustLogin(String playerId, String playerId2) {
        return native_ubgcProtocolGroupAllTrustLogin(playerId, playerId2);
    }

    public String ubgcProtocolQueryPlayInfos(String supported) {
        return native_ubgcProtocolQueryPlayInfos(supported);
    }

    public String ubgcProtocolQueryServiceCodeTable(int tableType) {
        return native_ubgcProtocolQueryServiceCodeTable(tableType);
    }

    public int ubgcServiceJoinMatchByInvitationCode(String invitationCode, String playerId, boolean viewOnly,
                                                    int screenType, int videoQuality, int contentRotation, int audioVolume) {
        return native_ubgcServiceJoinMatchByInvitationCode(invitationCode, playerId, viewOnly, screenType,
            videoQuality, contentRotation, audioVolume);
    }

    public int ubgcServiceJoinMatch(String playerId, String playerId2, boolean viewOnly, int videoQuality,
                                    int viewOnly2, int view, int videoQuality2) {
        return native_ubgcServiceJoinMatch(playerId, playerId2, viewOnly, videoQuality,
            viewOnly2, view, videoQuality2);
    }

    public int ubgc_service_join(String gameId, int token, int videoQuality,
                                 int viewOnly, int screenType, String invitationCode) {
        return native_ubgc_service_join(gameId, token, videoQuality, viewOnly, screenType, invitationCode);
    }

    public int ubgcProtocolCheckVersion(String request) {
        return native_ubgcProtocolCheckVersion(request);
    }

    public String ubgcProtocolAcquirePMSData(String request) {
        return native_ubgcProtocolAcquirePMSData(request);
    }

    public String ubgcProtocolAcquireAMSData(String list, final String status) {
        return native_ubgcProtocolAcquireAMSData(list, status);
    }

    public String ubgcProtocolAcquireCMSData(String list, final String status) {
        return native_ubgcProtocolAcquireCMSData(list, status);
    }

    public String ubgcProtocolAcquireGroupAccountData(String list, final String status) {
        return native_ubgcProtocolAcquireGroupAccountData(list, status);
    }

    public String ubgcProtocolUpdateAMSData(String data) {
        return native_ubgcProtocolUpdateAMSData(data);
    }

    public String ubgcProtocolEnterBackgroundMode(String status) {
        return native_ubgcProtocolEnterBackgroundMode(status);
    }

    public int ubgcProtocolStoreUserData(String ticketId, String data) {
        return native_ubgcProtocolStoreUserData(ticketId, data);
    }

    public String ubgcProtocolGetUserData(String data) {
        return native_ubgcProtocolGetUserData(data);
    }

    public String ubgcProtocolGetCMSSubAccountIdToken() {
        return native_ubgcProtocolGetCMSSubAccountIdToken();
    }

    public int ubgcProtocolCollectClientEvent(String ticketId, String eventName) {
        return native_ubgcProtocolCollectClientEvent(ticketId, eventName);
    }

    public int ubgcProtocolCollectClientEvents(String ticketId, String eventName,
                                               String measureKey, String measureValue, final String s1) {
        return native_ubgcProtocolCollectClientEvents(ticketId, eventName, measureKey, measureValue, s1);
    }

    public String ubgcProtocolAcquirePrivilege(String eventName, boolean enable) {
        return native_ubgcProtocolAcquirePrivilege(eventName, enable);
    }

    public void ubgcProtocolFini() {
        native_ubgcProtocolFini();
    }


    public void ubgcProtocolInit2(String configUrl) {
        native_ubgcProtocolInit2(configUrl);
    }

    public int ubgcProtocolBye(String url) {
        return native_ubgcProtocolBye(url);
    }

    public String ubgc_service_invite(int sessionId, String inviteType) {
        return native_ubgc_service_invite(sessionId, inviteType);
    }

    public String ubgcProtocolCreateMatchmaking(String url) {
        return native_ubgcProtocolCreateMatchmaking(url);
    }

    public int ubgcProtocolCancelMatchmaking(String inviteType) {
        return native_ubgcProtocolCancelMatchmaking(inviteType);
    }

    public String ubgcProtocolCheckMatchmaking(String inviteType) {
        return native_ubgcProtocolCheckMatchmaking(inviteType);
    }

    public String ubgcProtocolListAvailableGames() {
        return native_ubgcProtocolListAvailableGames();
    }

    public String ubgcProtocolGenerateInvitationCode(String inviteType) {
        return native_ubgcProtocolGenerateInvitationCode(inviteType);
    }

    public int ubgcProtocolUpdateMatch(String id, boolean enable) {
        return native_ubgcProtocolUpdateMatch(id, enable);
    }

    public String ubgcProtocolCreateMatch(String id, int max, String ownerData) {
        return native_ubgcProtocolCreateMatch(id, max, ownerData);
    }

    public String ubgcProtocolCreateMatch2(String id, int max, String ownerData, boolean isPrivate) {
        return native_ubgcProtocolCreateMatch2(id, max, ownerData, isPrivate);
    }

    public void ubgc_service_closeQRCodeRequest(String requestId) {
        native_ubgc_service_closeQRCodeRequest(requestId);
    }

    public int ubgc_service_directConnectGPS(String gatewayUrl, String playerId, int prfId, String host, String port, int isPrivate) {
        return native_ubgc_service_directConnectGPS(gatewayUrl, playerId, prfId, host, port, isPrivate);
    }

    public int ubgc_service_start(String prfId, int channelId, int apiVersion, int gameCode, boolean forceLogin, int loginTimeout, String service, int qualityMode, String lang) {
        return native_ubgc_service_start(prfId, channelId, apiVersion, gameCode, forceLogin, loginTimeout, service, qualityMode, lang);
    }

    public void ubgc_service_stop() {
        native_ubgc_service_stop();
    }

    public String ubgcProtocolListMatches(String prfId, boolean enable) {
        return native_ubgcProtocolListMatches(prfId, enable);
    }

    public String ubgcProtocolGetAccessTicket() {
        return native_ubgcProtocolGetAccessTicket();
    }

    public void ubgcProtocolDeleteAllTickets() {
        native_ubgcProtocolDeleteAllTickets();
    }

    public static void setPrecacheDuiAssetFolderName(String precacheDuiPath) {
        sPrecacheDuiFolderName = precacheDuiPath;
    }

    public int getWRPort()
    {
        return native_getWRPort();
    }

    public int chat(String msg, String target)
    {
        return native_chat(msg, target);
    }

    public int startRemoteControlHost(String strPlatformServerAddr, String strKey, String strHostMachineName, String strAppVersion) {
        return native_startRemoteControlHost(strPlatformServerAddr, strKey, strHostMachineName, strAppVersion);
    }

    public int stopRemoteControlHost() {
        return native_stopRemoteControlHost();
    }

    public static String remoteControlGetPlayerPhone(final int index) {
        return native_remoteControlGetPlayerPhone(index);
    }

    public void setDisplayResolution(int width, int height)
    {
        DebugLog.d(TAG, "setDisplayResolution screenWidth = " + width + ", screenHeight = " + height);
        native_setDisplayResolution(width,height);
    }

    /**
     * synchronized, so concurrent calls on one player run their orientation and codec commands one
     * at a time. Any exception is logged and 0 is returned, the same value as the initial ret.
     */
    public synchronized int setCodecPlay(int width, int height, int framewidth, int frameheight)
	{
        int ret = 0;

        try {
            DebugLog.d(TAG, "setOrientationCmd width ="+width+",heigth="+height+",framewidth="+framewidth+",frameheight="+frameheight);
            ret = jSetOrientationCmd(width, height, framewidth, frameheight);
            DebugLog.d(TAG, "cloudgameplayer setOrientationCmd="+ret);
        } catch (IOException ex) {
            DebugLog.d(TAG, "create failed:", ex);
        } catch (IllegalArgumentException ex) {
            DebugLog.d(TAG, "create failed:", ex);
        } catch (SecurityException ex) {
            DebugLog.d(TAG, "create failed:", ex);
        } catch (Exception ex) {
            DebugLog.d(TAG, "exception = " +ex.getMessage());
        }

        return ret;
     }

    public void initplayerlogin(String url, int longAudio) {
        native_init(url, longAudio);
    }

    public void init_CancelFlag() {
        native_init_CancelFlag();
    }

    public void loadCfg(String cfg) {
        DebugLog.d(TAG, "native_cfgLoad = " + cfg);
        // A null config is sent as an empty string, and the second argument is always 1.
        native_cfgLoad(cfg == null ? "" : cfg, 1);
    }

    /**
     * A null holder clears both the holder and its surface. The keep-screen-on flag is then
     * applied again to whichever holder is now set.
     */
    public void setDisplay(SurfaceHolder hold) {
        DebugLog.d(TAG, "Set Surface obj = " + hold);
        if (hold != null) {
            mSurfaceHolder = hold;
            mSurface = hold.getSurface();
        } else {
            mSurfaceHolder = null;
            mSurface = null;
        }
        updateSurfaceScreenOn();
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        // Only a real change touches the holder; repeated calls with the same value do nothing.
        if (mScreenOn != screenOn) {
            mScreenOn = screenOn;
            updateSurfaceScreenOn();
        }
    }

    public void setISP(String ispName)
    {
        native_setISP(ispName);
    }

    public void setMaxBitrate(int maxBitrate)
    {
        native_setMaxBitrate(maxBitrate);
    }

    public int startGameWithUrl(String url)
    {
        return native_startGameWithUrl(url);
    }

    public void setBackgroundPlayerTimeout(int timeoutMinutes)
    {
        native_setBackgroundPlayerTimeout(timeoutMinutes);
    }

    public boolean isAudioTrackExist() {
        // True only when the audio decoder exists and reports that its track has been created.
        if (sAudioPlayer == null || !sAudioPlayer.isTrackCreated()) {
            return false;
        } else {
            return true;
        }
    }

    public void setAudioTrackVolume(float val) {
        if (sAudioPlayer != null) {
            sAudioPlayer.setVolume(val);
        }
    }

    @TargetApi(3)
    public void setAudioSampleRate() {
        // Stream type 3 is AudioManager.STREAM_MUSIC, so native code gets that stream's output
        // sample rate.
        native_setAudioSampleRate(AudioTrack.getNativeOutputSampleRate(3));
    }

    public int getAudioFormat() {
        return native_getAudioFormat();
    }

    /**
     * Does nothing for a null holder. setDisplay stores the holder and surface first; then the AV
     * engine is set up with a weak reference to this player, the holder's surface and
     * !sUsingBitmap; then the audio decoder thread starts and a drain is launched. Any exception
     * is logged and stops the remaining steps.
     */
    public void native_initialize(SurfaceHolder hold, int nRender_method,int nScreenOn) {
        if (hold == null) {
            return;
        }
        sNotifyCloseWaiting = false;
        try {

            setDisplay(hold);

            DebugLog.d(TAG, "playVideo -> native_init prepare_player width="
                + nRender_method + ",height=" + nScreenOn);
            jSetupAVEngine(new WeakReference<>(this), hold.getSurface(), !sUsingBitmap, nRender_method, nScreenOn);

            startAudioThread();

            startAudioRender();

        } catch (IllegalArgumentException ex) {
            DebugLog.d(TAG, "create failed:", ex);
        } catch (SecurityException ex) {
            DebugLog.d(TAG, "create failed:", ex);
        } catch (Exception ex) {
            DebugLog.d(TAG, "exception = " +ex.getMessage());
        }
    }

    /**
     * Runs only when both the audio decoder and its thread exist. Each call starts a new thread
     * for the drain.
     */
    public void startAudioRender(){

        if (sAudioPlayer != null && mAudioThread != null) {
            new LoggingThread(new Runnable(){
                @Override
                public void run() {
                    // format 72 is not drained here
                    if (72 != getAudioFormat()) {
                        sAudioPlayer.drainOutput();
                    }
                }
            }).start();

        }
    }

    /**
     * setPlaying comes first, so the keep-screen-on flag is set before native playback starts.
     * stop() also halts audio playback after native_stop.
     */
    public void start() throws IllegalStateException {
        setPlaying(true);
        native_start();
    }

    public void stop() throws IllegalStateException {
        setPlaying(false);
        native_stop();

        if (sAudioPlayer != null) {
            sAudioPlayer.stopPlayback();
        }
    }

    /**
     * Clears the playing flag so the screen can turn off, then releases native resources. It does
     * not stop the decoder threads; stopAudioThread and stopVideoThread do that.
     */
    public void release() {
        setPlaying(false);
        updateSurfaceScreenOn();
        native_release();
    }

    public void initOpenGL()
    {
        DebugLog.d(TAG, "initOpenGL enter");
        native_initOpenGL();
    }

    public void idleKickoutTimerSetState()
    {
        native_idleKickoutTimerSetState();
    }

    public void idleKickoutTimerDestroy()
    {
        native_idleKickoutTimerDestroy();
    }

    public void resizeOpenGL(int width ,int height)
    {
        native_resizeOpenGL(width, height);
    }

    public boolean getEnableOpenglRender()
    {
        // Only a native result of 1 turns OpenGL rendering on.
        if(1 == native_enableOpenGLRender()){
            DebugLog.d(TAG, "getEnableOpenglRender 1");
            return true;
        } else {
            DebugLog.d(TAG, "getEnableOpenglRender 0");
            return false;
        }
    }

    public void setUserId(String userId)
    {
        native_setUserId(userId);
    }

    public void setUserAgent(String useragent)
    {
        native_setUserAgent(useragent);
    }

    public void setChannel(String type)
    {
        native_setChannel(type);
    }

    public void setLanguage(int language)
    {
        native_setLanguage(language);
    }

    public void setGameLabel(String label)
    {
        native_setGameLabel(label);
    }

    public void setClientVersionNumber(String appVersion)
    {
        // A null version is sent as an empty string.
        if (appVersion == null) {
            appVersion = "";
        }
        native_setClientVersion(appVersion);
    }

    public void setNetworkType(int networkType)
    {
        native_setNetworkType(networkType);
    }

    public int getCurPlayingGame()
    {
        return native_getCurPlayingGame();
    }

    public void setJavaDecodeFlag(boolean status)
    {
        native_setJavaDecodeFlag(status);
    }

    public void setGamePause()
    {
        native_pauseGame();
    }

    public void setGameResume()
    {
        native_resumeGame();
    }

    public void pushClientLog(int wlogtype, String slogstuff)
    {
        native_pushClientLog(wlogtype, slogstuff);
    }

    public void setConnectedGamepad(boolean connected)
    {
        // true is sent as 1 and false as 0.
        native_setConnectedGamepad(connected ? 1:0);
    }

    public int getConsoleLogLevel()
    {
        return native_getConsoleLogLevel();
    }

    public void addLoggerFreeString(String tag, int level, String log)
    {
        native_addLoggerFreeString(tag,level,log);
    }

    public void reloadDUI(String filePath, String fileName)
    {
        native_reloadDUI(filePath,fileName);
    }

    public void reloadConfFile()
    {
        native_reloadConfFile();
    }

    public void setTeardownErr(int TeardownErr)
    {
        native_setTeardownErr(TeardownErr);
    }

    public void setOsUseragent(String oldUA, int OSID, int geminiId){
        DebugLog.d(TAG, "setOsUseragent strUA = "+oldUA);
        native_setOsUseragent(oldUA,OSID,geminiId);
    }

    public void idleKickoutTimerCreate() {
        native_idleKickoutTimerCreate();
    }

    public int isProbeAfterSetup() {
        return native_isProbeAfterSetup();
    }

    public String setAesEncode(String origin) {
        return native_aesEnc(origin);
    }

    public String getAesDecode(String cipher) {
        return native_aesDec(cipher);
    }

    public void audioTestRegister() {
    }

    public void audioTestStart() {
    }

    public void audioTestStop() {
    }

    public void audioTestObtainMuteData() {
    }

    public void audioTestObtainTestSignal() {
    }

    public void forceH264(int mode) {
        native_forceH264(mode);
    }

    public void force_iframe() {
        native_force_iframe();
    }

    public void requestFPSAddon(int enable) {
        native_requestFPSAddon(enable);
    }

    public void replaceClientPrivateIp(boolean replace) {
        native_replaceClientPrivateIp(replace ? 1 : 0);
    }

    public void cleanLaunchParamForWebagentPlay(){
        // Dropping the object means the next setLaunchParamForWebagentPlay starts a new one.
        if (sLaunchParams != null) {
            sLaunchParams = null;
        }
    }

    /**
     * Stores each key of data in sLaunchParams as namespace_key with the value as text. For
     * example, namespace "launch" and {"mode":"x"} give "launch_mode":"x". The first exception
     * stops the copying, and the keys already added stay.
     */
    public void setLaunchParamForWebagentPlay(String namespace, JSONObject data) {
        if (sLaunchParams == null) {
            sLaunchParams = new JSONObject();
        }

        try {
            Iterator<String> iter = data.keys();
            while (iter.hasNext() ) {
                String key = iter.next();

                if ((data.has(key)) && (data.getString(key).length() > 0)) {
                    sLaunchParams.put(namespace + "_" + key, data.getString(key));
                } else if ((data.has(key)) && (data.getBoolean(key) == true)) {
                    sLaunchParams.put(namespace + "_" + key, "true");
                } else if ((data.has(key)) && (data.getBoolean(key) == false)) {
                    sLaunchParams.put(namespace + "_" + key, "false");
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public int brandwidthWebViewProbe(String url) {
        // A null URL is sent as an empty string.
        if (null == url) {
            url = "";
        }
        return native_webviewStartProbe(url);
    }

    public String setPreparePayment(String productId, int token) {
        return native_preparePayment(productId, token);
    }

    public int setVerifyRecipt(String productId, String paymentId, int token, String signedData, int signature) {
        return native_verifyRecipt(productId, paymentId, token, signedData, signature);
    }

    public void ubgcMultiplaySendMessage(int userId, String userName, int eventType) {
        native_ubgcMultiplaySendMessage(userId, userName, eventType);
    }

    public void ubgcMultiplaySetPlayerInfo(String data) {
        native_ubgcMultiplaySetPlayerInfo(data);
    }

    public int ubgcMatchGetMultiplayIndex() {
        return native_ubgcMatchGetMultiplayIndex();
    }

    public void ubgc_service_pause() {
        native_ubgc_service_pause();
    }

    public void ubgc_service_resume() {
        native_ubgc_service_resume();
    }

    public void ubiGCPlayerInvoke(String br, String api) {
        native_ubiGCPlayerInvoke(br, api);
    }

    public void ubgcDuiSetRestrictedPlayerIndex(int playerIdx) {
        native_ubgcDuiSetRestrictedPlayerIndex(playerIdx);
    }

    public int ubgcDuiGetMaptoControlType(String typeName) {
        return native_ubgcDuiGetMaptoControlType(typeName);
    }

    public void ubgcDuiResetRestrictedPlayerIndex() {
        native_ubgcDuiResetRestrictedPlayerIndex();
    }

    public boolean ubgcProtocolIsValidAccessTicket() {
        return native_ubgcProtocolIsValidAccessTicket();
    }

    public int ubgcProtocolGetJoinPlayerIndex() {
        return native_ubgcProtocolGetJoinPlayerIndex();
    }

    public int ubgcProtocolRenewRefreshTicket() {
        return  native_ubgcProtocolRenewRefreshTicket();
    }

    public int ubgcCollectorRegisterCallback(GcCollectorCallbackInfo[] callbackInfoList) {
        return native_ubgcCollectorRegisterCallback(callbackInfoList);
    }
    public static int getCurrentBitrate() {
        return native_getCurrentBitrate();
    }
    public static int getEnableCustomizedGamepadFlag() {
        return native_getEnableCustomizedGamepadFlag();
    }

    public String getGcCoreVersion() {
        return native_getGcCoreVersion();
    }

    /**
     * Turns the stop-timer state into 1 or 0 for the int-based caller.
     */
    public static int isServiceStopTimerInProgress() {
        if (true == ServiceStopTimer.isInProgress()) {
            return 1;
        } else {
            return 0;
        }
    }

    public void setDUIDownloadByNativeHttp(int state) {
        native_setDUIDownloadByNativeHttp(state);
    }

    public int getCMSCacheTimeInMinute() {
        return native_getCMSCacheTimeInMinute();
    }

    public static void notifyAudioTestClearCb() {
        return;
    }

    public static void notifyAudioTestDrawCb() {
    }

    /**
     * Sets AudioDecoder.sWarmUpPending to true while holding AudioDecoder.sPlayerLock. This method
     * never clears it.
     */
    public static void getAudioPlayFinishedCb() {
        synchronized (AudioDecoder.sPlayerLock) {
            if (!AudioDecoder.sWarmUpPending) {
                AudioDecoder.sWarmUpPending = true;
            }
        }
    }

    /**
     * Does nothing without a video decoder. Otherwise a new thread resumes native decoding and
     * then runs the decoder's render loop.
     */
    public void startVideoRender(){

        if (sVideoPlayer != null) {
            new LoggingThread(new Runnable(){
                @Override
                public void run() {
                    continueDecode();
                    sVideoPlayer.renderOutput();
                }
            }).start();
        }
    }

    /**
     * A decoder is created only when none exists. Later calls with another surface or size keep
     * the existing decoder until stopVideoThread clears it.
     */
    public void startVideoThread(Surface surface, int codec_type, int width, int height)
    {
        if (sVideoPlayer == null) {
            sVideoPlayer = new VideoDecoder(surface,codec_type, width, height);
        }
    }

    /**
     * RGBA frames are dropped while no bitmap renderer is set.
     */
    public void setRgbaDataToVideoViewThread2(int[] rgba, int width, int height) {
        if (mBitmapRenderer != null) {
            mBitmapRenderer.setFrame(rgba, width, height);
        }
    }

    /**
     * Attaches the audio test overlay to the given layout; does nothing without an audio decoder.
     */
    public void readyToShowAudioTest(RelativeLayout relativeLayout) {
        if (sAudioPlayer != null) {
            sAudioPlayer.attachOverlay(relativeLayout);
        }
    }
    /**
     * A new decoder and thread are created only when both are null. The decoder is given this
     * player.
     */
    public void startAudioThread() {
        if (sAudioPlayer == null && mAudioThread == null) {
            sAudioPlayer = new AudioDecoder(this);
            mAudioThread = new LoggingThread(sAudioPlayer);
            mAudioThread.start();
        }
    }

    /**
     * Releases the decoder first, then waits up to one second for its thread. continueDecode runs
     * afterwards even if an exception was caught.
     */
    public void stopAudioThread() {
        try {
            if (sAudioPlayer != null) {
                sAudioPlayer.release();
                sAudioPlayer = null;
            }
            if (mAudioThread != null) {
                mAudioThread.join(1000L);
                mAudioThread = null;
            }
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        continueDecode();
    }

    /**
     * Same order as for audio: decoder, then bitmap renderer, then a join of up to one second.
     * Unlike stopAudioThread, it does not call continueDecode.
     */
    public void stopVideoThread()
    {
        try {
            if(sVideoPlayer != null){
               sVideoPlayer.release();
               sVideoPlayer=null;
            }

            if(mBitmapRenderer != null) {
                mBitmapRenderer.stop();
                mBitmapRenderer = null;
            }

            if (mVideoThread != null) {
                mVideoThread.join(1000L);
                mVideoThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String urlEncode(String sUrl) {
        return native_urlEncode(sUrl);
    }

    /**
     * Public natives with no Java wrapper; callers use them directly on the player.
     */
    public native int native_getNavInnerRadius();

    public native void native_getSurfaceHolder(Surface surface);

    public native void native_renderFrame() throws IllegalStateException;
}
