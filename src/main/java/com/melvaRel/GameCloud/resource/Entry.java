package com.melvaRel.GameCloud.resource;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvaRel.GameCloud.CloudGamePlayer;
import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.Utils;
import com.melvaRel.GameCloud.UtilsRes;
import com.melvaRel.GameCloud.alpha.AudioDecoder;
import com.melvaRel.GameCloud.alpha.VideoDecoder;
import com.melvaRel.GameCloud.command.CommandListener;
import com.melvaRel.GameCloud.command.GameMenuBase;
import com.melvaRel.GameCloud.command.MenuConfig;
import com.melvaRel.GameCloud.duiLayer.ControlConfig;
import com.melvaRel.GameCloud.duiLayer.DuiLayout;
import com.melvaRel.GameCloud.duiLayer.DuiListener;
import com.melvaRel.GameCloud.duiLayer.LayoutParser;
import com.melvaRel.GameCloud.input.GamepadInput;
import com.melvaRel.GameCloud.input.KeyboardInput;
import com.melvaRel.GameCloud.input.LocationInput;
import com.melvaRel.GameCloud.input.MouseInput;
import com.melvaRel.GameCloud.input.SensorInput;
import com.melvaRel.GameCloud.input.TouchInput;
import com.melvaRel.GameCloud.input2.MenuLayer;
import com.melvaRel.GameCloud.menuLayer.FloatingMenuController;
import com.melvaRel.GameCloud.multiplayChat.MultiplayChatListener;
import com.melvaRel.GameCloud.multiplayChat.MultiplayChatRoom;
import com.melvaRel.GameCloud.performance.PerformanceManager;
import com.melvaRel.GameCloud.performance.PerformanceServiceCode;
import com.melvaRel.GameCloud.performance.PerformanceTracker;
import com.melvaRel.GameCloud.render.GameRenderer;
import com.melvaRel.GameCloud.ui.DisplayUtils;
import com.melvaRel.GameCloud.ui.GameActivityRes;
import com.melvaRel.GameCloud.ui.GestureFrameLayout;
import com.melvaRel.GameCloud.ui.ToastHelper;
import com.melvaRel.GameCloud.ui.editText.EditTextPanel;
import com.melvaRel.GameCloud.ui.editText.GameEditTextListener;
import com.melvaRel.GameCloud.utils.AbstractScreen;
import com.melvaRel.GameCloud.utils.NtpClient;
import com.melvaRel.GameCloud.utils.lifecycle.ActivityHolder;
import com.melvaRel.GameCloud.utils.lifecycle.ActivityListener;
import com.melvaRel.GameCloud.webjs.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Entry implements SurfaceHolder.Callback, DuiListener , CommandListener , MultiplayChatListener {
    private static int duiLayerState = 1;
    private static int mouseButtonState = 0;

    public static boolean scaleAndDragActive = false;
    public static boolean recordingActive = false;

    private static final String ERROR_CODE_KEY = "errorCode";

    private static final int MODE_NONE = 0;
    private static final int MODE_SINGLE = 1;
    private static final int MODE_DUAL = 2;
    private static final int MODE_TRIPLE = 3;

    private static final int DEFAULT_CHECK_INTERVAL_SEC = 10;
    private static final int MAX_CHECK_INTERVAL_SEC = 30;

    private static final String INDEX_KEY = "index";
    private static final String CUSTOM_LOGIN_ID_KEY = "customLoginId";
    private static final String LOG_TAG = "Entry";

    private static Entry instance = null;

    public static int uiEventPeriod;
    public static int skipSpeedTest = 0;

    public static boolean virtualControllerEnabled = true;
    private static boolean menuEnabled = true;

    public static boolean customGamepadEnabled = false;
    public static boolean customKeyboardEnabled = false;
    public static boolean customMouseEnabled = false;
    public static boolean customTouchEnabled = false;

    public static boolean gameStarted = false;
    public static boolean generalJoinActive = false;
    private static final String DEFAULT_NICKNAME_JSON = "{\"nickname\": \"\"}";

    private static float videoRefWidth = 1280;
    private static float videoRefHeight = 720;

    public static boolean forceH264Enabled = false;

    public static String currentGame = null;

    public static CloudGamePlayer m_player = null;
    private int playerIndex = 0;

    public static boolean serviceContinuing = false;

    public static final int SERVICE_STATE_IDLE = 0;
    public static final int SERVICE_STATE_READY = 1;
    public static final int SERVICE_STATE_START_IN_PROGRESS = 2;
    public static final int SERVICE_STATE_START_SUCCESS = 3;
    public static final int SERVICE_STATE_PAUSED = 4;
    public static final int SERVICE_STATE_RESUME_WAIT_FOR_VIDEO_READY = 5;
    public static final int SERVICE_STATE_STOP_REQUESTED = 6;
    public static final int SERVICE_STATE_INTERNAL_STOP = 7;

    private static int serviceState = SERVICE_STATE_IDLE;

    private static final Object sStateLock = new Object();
    private static boolean serviceChecked = false;
    private static final Object mCheckLock = new Object();
    private static final Object mStopLock = new Object();

    private boolean gameAlreadyStarted = false;

    private String multiplayPlayerInfo = null;
    private String pushStreamParam = null;

    private SurfaceView gameSurfaceView;
    private SurfaceHolder surfaceHolder;

    private float scaledVideoWidth = 1280;
    private float scaledVideoHeight = 720;
    private float screenWidth = 1920;
    private float screenHeight = 1080;

    private final int maxPlayerCount = 4;

    private FrameLayout rootLayout;

    private EditTextPanel editTextLayer;
    private ImageView overlayImageView;
    private ImageView iconImageView;
    private FrameLayout topLayout;
    private LinearLayout infoLayout;
    private RelativeLayout overlayLayout;
    FrameLayout bottomLayout;

    private FrameLayout menuLayout;
    private DuiLayout duiLayerController;
    private FrameLayout cursorLayout;
    private ImageView cursorImage;
    private FrameLayout duiContainer;
    private GestureFrameLayout videoLayer;
    private FrameLayout surfaceLayout;
    private FrameLayout pointerCaptureLayout;
    private LinearLayout statusLayout;
    private ImageView rttImageView;
    private TextView rttTextView;

    private GameRenderer arLayer;

    private DisplayManager.DisplayListener displayListener = null;

    private boolean joinStarted = false;

    private int loadingProgress;
    private int layoutOffsetX = 0;
    private int layoutOffsetY = 0;
    private int orientationWidth = 0;
    private int orientationHeight = 0;
    private int partyMaxPlayerCount = 0;
    private String launchParam = null;
    private String matchmakingTicket = null;
    private Timer matchmakingTimer = null;
    private final Object matchmakingLock = new Object();

    private GameMenuBase menuLayer = null;

    private String pendingMessage = null;
    MultiplayChatRoom multiplayChatRoom = null;
    private String acceptLanguage = "en-US";

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private final Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0: // start player hint
                {
                    AbstractScreen uiScreen = AbstractScreen.getNewGameScreen();
                    int width = Math.max(uiScreen.getDisplayWidth(), uiScreen.getDisplayHeight());
                    int height = Math.min(uiScreen.getDisplayWidth(), uiScreen.getDisplayHeight());

                    Activity currentActivity = ActivityHolder.getCurrentActivity();
                    if (currentActivity != null) {
                        int orientation = currentActivity.getResources().getConfiguration().orientation;
                        if(orientation == Configuration.ORIENTATION_PORTRAIT) {
                            width = Math.min(uiScreen.getDisplayWidth(), uiScreen.getDisplayHeight());
                            height = Math.max(uiScreen.getDisplayWidth(), uiScreen.getDisplayHeight());
                        }
                    }

                    int scaleWH[] = Utils.getScaleWH(width, height,
                            m_player.jGetVideoWidth(), m_player.jGetVideoHeight());
                    scaledVideoWidth = scaleWH[0];
                    scaledVideoHeight = scaleWH[1];
                    screenWidth = uiScreen.getScreenWidth();
                    screenHeight = uiScreen.getScreenHeight();

                    updateScaleConfig();

                    if(surfaceLayout != null) {
                        surfaceLayout.setVisibility(View.VISIBLE);
                    }

                    // send loading progress handler message
                    Message msgLoadingProgress = Message.obtain();
                    msgLoadingProgress.what = 19;
                    msgLoadingProgress.arg1 = 2;
                    uiHandler.sendMessage(msgLoadingProgress);

                    break;
                }
                case 19: // loading progress status
                    loadingProgress = msg.arg1;

                    DebugLog.d(LOG_TAG, "HANDLER_LOADING_PROGRESS_STATUS = " + loadingProgress);

                    break;
                case 13: // surface invalidate
                    if(gameSurfaceView==null) {
                        break;
                    }

                    gameSurfaceView.postInvalidate();

                    DebugLog.d(LOG_TAG, "HANDLER_SURFACE_INVALIDATE");

                    break;
                default:
                    return true;
            }

            return true;
        }
    });

    private Entry(){
        Log.i(LOG_TAG, "sdk version: 2.5.2-9" + ", version code: " + 25);
    }


    public static synchronized Entry getInstance(Context context){
        if(instance == null){
            instance = new Entry();
            try{
                ActivityHolder.initApplicationContext(context, new ActivityListener() {

                    @Override
                    public void onFirstActivityCreated(Activity activity) {
                        instance.initPlayerWithActivity(activity);
                    }

                });
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        return instance;
    }

    public void applyGameLabel(String gameLabel){
        if(gameLabel == null || gameLabel.length() == 0) {
            Log.i(LOG_TAG, "gameLabel = NULL or empty string");
            return;
        }

        if(m_player != null){
            setClientConfig(gameLabel);
            m_player.loadCfg(null);
        }
    }

    private void initPlayerWithActivity(Activity act){
        CloudGamePlayer.sEntry = this;
        CloudGamePlayer.playerInit();

        UtilsRes.initAppResources();

        if(m_player != null){
            m_player.jLoginInit(Utils.getPackageName(), "02:00:00:00:00:00",
                    Build.MODEL.replace("_", "-"), Utils.checkNetwork(), Build.VERSION.SDK_INT);
            m_player.setOsUseragent(Utils.getOS(act), 0, 0);
            m_player.setConfigWebAddressPlatform("platform.example");
            m_player.setConfigWebAddressCMS("platform.example");

            m_player.setChannel("partner_fiveg");


            String json = null;
            try{
                JSONObject jobj = new JSONObject();
                jobj.put("useHttps", true);
                jobj.put("GCVersion", "3.0");
                jobj.put("CMSVersion", "disable");

                json = jobj.toString();
            }catch(Exception e){
                DebugLog.d(LOG_TAG, "ubgcProtocolInit2() json exception: " + e.toString());
            }

            m_player.ubgcProtocolInit2(json);

            m_player.setJavaDecodeFlag(true);
            m_player.setDUIDownloadByNativeHttp(1);

            m_player.setAudioSampleRate();
        }

        Utils.initNetworkTypeTool();
        Utils.getCurNetworkType();

        UtilsRes.initGameEnvironment();

        SensorInput.init();

        PerformanceManager.getInstance().reportDeviceInfo(new PerformanceTracker(act.getApplicationContext()));
        PerformanceManager.getInstance().notifyEvent(PerformanceServiceCode.ENTRY_INIT, "entry init");

        setServiceState(SERVICE_STATE_READY);
    }

    private String resolveLoginParam(String jsonParam){
        return null;
    }

    private void startGamePlayer(){
        if(m_player != null){
            m_player.start();
            m_player.native_initialize(surfaceHolder, m_player.jGetVideoWidth(), m_player.jGetVideoHeight());
        }

        gameAlreadyStarted = true;
    }

    private void byeForegroundGames() {
        try {
            ArrayList<String> gameLabelList = getForegroundGameLabels();
            for (String gameLabel : gameLabelList) {
                if (gameLabel.equals(currentGame) && serviceContinuing) {
                    DebugLog.d(LOG_TAG, "byeGameInstance() foreground game instance exist and autoReconnect is enable, do not bye this game");
                    continue;
                }

                DebugLog.i(LOG_TAG, "byeGameInstance() bye game: " + gameLabel);

                m_player.ubgcProtocolBye(gameLabel);
            }
        } catch (Exception e) {
            DebugLog.d(LOG_TAG, "byeGameInstance() exception: " + e);
        }
    }

    private int startGeneralJoin(String jsonParam, final ServiceCall serviceCall) {
        Log.i(LOG_TAG, "serviceJoinGeneralProcess() jsonParam: " + jsonParam + ", callback: " + serviceCall);

        joinStarted = true;

        if (!applyServiceOptions(jsonParam)) {
            return 2;
        }

        setMultiplayPlayerInfo(multiplayPlayerInfo);

        setServiceState(SERVICE_STATE_START_IN_PROGRESS);

        ToastHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                initSurfaceView();
            }
        });

        ServiceStopTimer.setReady(false);

        generalJoinActive = true;

        new Thread(LOG_TAG + ".serviceJoinGeneralProcess()") {

            @Override
            public void run() {
                setupJoinedSession();

                AbstractScreen uiScreen = AbstractScreen.getNewGameScreen();
                int errorCode = serviceCall.invoke(uiScreen.getDisplayWidth(), uiScreen.getDisplayHeight());

                Message msgDup = new Message();
                msgDup.what = errorCode;
                uiHandler.sendMessage(msgDup);
            }

        }.start();

        return 0;
    }

    private void setupJoinedSession() {
        ServiceStopTimer.start(this);

        Message msgLoadingProgress = Message.obtain();
        msgLoadingProgress.what = 19;
        msgLoadingProgress.arg1 = 1;
        uiHandler.sendMessage(msgLoadingProgress);

        String os = Utils.getOS();
        m_player.setUserAgent(os);
        m_player.setOsUseragent(os, 0, 0);
        Utils.sOsUseragent = os;

        if (forceH264Enabled) {
            m_player.forceH264(1);
        }

        m_player.init_CancelFlag();
    }

    private String getMultiplayPlayerInfo(String jsonMsg) {
        DebugLog.i(LOG_TAG, "getMultiplayPlayerInfoFromJsonMsg() msg: " + jsonMsg);

        String playerInfo = "";
        if (jsonMsg != null && jsonMsg.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(jsonMsg);
                JSONObject playerInfoObject = null;

                int playerIndex = getMultiplayPlayerIndex(jsonMsg);

                if (jsonObject.has("playerInfo")) {
                    try {
                        playerInfoObject = new JSONObject(jsonObject.getString("playerInfo"));
                    } catch (Exception e) {
                        DebugLog.d(LOG_TAG, "getMultiplayPlayerInfoFromJsonMsg() playerInfo parse to JSONObject failed");
                    }
                }

                if (playerInfoObject != null) {
                    Iterator<String> keys = playerInfoObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        try {
                            String info = playerInfoObject.getString(key);
                            if (info != null && info.length() > 0) {
                                playerInfo = info;

                                break;
                            }
                        } catch (Exception e) {
                            DebugLog.d(LOG_TAG, "getMultiplayPlayerInfoFromJsonMsg() playerInfo parse failed");
                        }
                    }
                }

                if (playerInfo.length() == 0) {
                    playerInfo = (playerIndex + 1) + "P";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return playerInfo;
    }

    private int getMultiplayPlayerIndex(String jsonMsg) {
        DebugLog.i(LOG_TAG, "getMultiplayPlayerIndexFromJsonMsg() msg: " + jsonMsg);

        if (jsonMsg != null && jsonMsg.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(jsonMsg);

                if (jsonObject.has("senderId")) {
                    return jsonObject.getInt("senderId");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return -1;
    }


    private ArrayList<String> getForegroundGameLabels() throws Exception {
        DebugLog.i(LOG_TAG, "getForegroundGameLabel()");

        return getGameLabelList(false);
    }

    private ArrayList<String> getBackgroundGameLabels() throws Exception {
        DebugLog.i(LOG_TAG, "getBackgroundGameLabel()");

        return getGameLabelList(true);
    }

    private ArrayList<String> getGameLabelList(boolean isBackgroundGames) throws Exception {
        DebugLog.i(LOG_TAG, "getPlayInfoGameLabelList() isBackgroundMode: " + isBackgroundGames);

        ArrayList<String> gameLabelList = new ArrayList<>();
        boolean isBackgroundGame = false;
        String gameLabel = null;

        JSONObject jsonObject = queryPlayInfo();
        DebugLog.i(LOG_TAG, "getPlayInfoGameLabelList() jsonObject: " + jsonObject);

        if (jsonObject == null) {
            throw new Exception("invalid json object");
        }

        if (!jsonObject.has("data")) {
            DebugLog.e(LOG_TAG, "getPlayInfoGameLabelList() data field not exist");
            throw new Exception("data field not exist");
        }

        JSONArray jsonArray = jsonObject.getJSONArray("data");
        for (int itemIndex = 0; itemIndex < jsonArray.length(); itemIndex++) {
            JSONObject itemObject = jsonArray.getJSONObject(itemIndex);

            if (itemObject.has("background")) {
                isBackgroundGame = itemObject.getBoolean("background");
            } else {
                isBackgroundGame = false;
            }

            if (itemObject.has("gameLabel")) {
                gameLabel = itemObject.getString("gameLabel");
            } else {
                gameLabel = null;
            }

            if (isBackgroundGame == isBackgroundGames) {
                if (gameLabel != null) {
                    DebugLog.i(LOG_TAG, "getPlayInfoGameLabelList() gameLabel: " + gameLabel);
                    gameLabelList.add(gameLabel);
                }
            }
        }

        DebugLog.i(LOG_TAG, "getPlayInfoGameLabelList() gameLabelList: " + gameLabelList);

        return gameLabelList;
    }

    private String acquireProductsData(String param){
        if(m_player == null){
            return null;
        }

        if(param == null || param.length() == 0){
            return null;
        }

        String json = m_player.ubgcProtocolAcquirePMSData(param);

        return json;
    }

    private String acquireAccountData(String param){
        if(m_player == null){
            return null;
        }

        if(param == null || param.length() == 0){
            return null;
        }

        String json = m_player.ubgcProtocolAcquireAMSData(acceptLanguage, param);

        return json;
    }

    private String acquireAmsMutationData(String param){
        if(m_player == null){
            return null;
        }

        if(param == null || param.length() == 0){
            return null;
        }

        String json = m_player.ubgcProtocolUpdateAMSData(param);

        return json;
    }

    // polls the matchmaking state and broadcasts queuing / matched / failed events
    private void checkMatchmaking(String jsonParam) {
        int interval = DEFAULT_CHECK_INTERVAL_SEC * 1000;

        if (jsonParam != null && jsonParam.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(jsonParam);
                if (jsonObject.has("checkStateIntervalSec")) {
                    int intervalSec = jsonObject.getInt("checkStateIntervalSec");
                    if (intervalSec > 0 && intervalSec <= MAX_CHECK_INTERVAL_SEC) {
                        interval = intervalSec * 1000;
                        DebugLog.d(LOG_TAG, "checkMatchmaking() jsonParam checkStateIntervalSec interval is: " + intervalSec);
                    } else {
                        DebugLog.d(LOG_TAG, "checkMatchmaking() jsonParam checkStateIntervalSec is invalid, use default value: 10");
                    }
                }
            } catch (Exception e) {
                DebugLog.d(LOG_TAG, "checkMatchmaking() parse parameter exception: " + e.toString());
            }
        }

        matchmakingTimer = new Timer();
        DebugLog.i(LOG_TAG, "checkMatchmaking() mPullingTimerForMatchmaking is created.");

        matchmakingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (m_player == null) {
                    DebugLog.e(LOG_TAG, "checkMatchmaking() m_player is null");
                    UbGcEventBroadCaster.broadcast(7, String.valueOf(87049699), "");
                    matchmakingTimer.cancel();
                    matchmakingTimer = null;

                    return;
                }

                String ticket = matchmakingTicket;
                if (ticket == null) {
                    DebugLog.e(LOG_TAG, "checkMatchmaking() ticket is null");
                    UbGcEventBroadCaster.broadcast(7, String.valueOf(87049699), "");
                }

                String result = m_player.ubgcProtocolCheckMatchmaking(ticket);
                boolean handled = false;
                DebugLog.i(LOG_TAG, "checkMatchmaking() ubgcProtocolCheckMatchmaking() result: " + result);

                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (!jsonObject.has("state")) {
                            DebugLog.e(LOG_TAG, "checkMatchmaking() json response has no state element");
                        } else {
                            String state = jsonObject.getString("state");
                            if (state.equals("queuing")) {
                                handled = true;
                                UbGcEventBroadCaster.broadcast(7, String.valueOf(87049698), "");
                            } else if (state.equals("matched")) {
                                handled = true;
                                UbGcEventBroadCaster.broadcast(7, String.valueOf(87049600), "");
                                matchmakingTimer.cancel();
                                matchmakingTimer = null;
                            } else {
                                DebugLog.e(LOG_TAG, "checkMatchmaking() json response has no state queuing or matched");
                            }
                        }
                    } catch (Exception e) {
                        DebugLog.e(LOG_TAG, "checkMatchmaking() parse parameter exception: " + e.toString());
                    }
                } else {
                    DebugLog.e(LOG_TAG, "checkMatchmaking() ubgcProtocolCheckMatchmaking() result is invalid");
                }

                if (!handled) {
                    UbGcEventBroadCaster.broadcast(7, String.valueOf(87049699), "");
                    matchmakingTimer.cancel();
                    matchmakingTimer = null;
                }
            }
        }, 0L, interval);
    }

    private int cancelMatchmaking() {
        if (m_player == null) {
            DebugLog.e(LOG_TAG, "cancelMatchmaking() m_player is invalid");

            return 1;
        }

        if (matchmakingTimer != null) {
            DebugLog.i(LOG_TAG, "cancelMatchmaking() stop mPullingTimerForMatchmaking");
            matchmakingTimer.cancel();
            matchmakingTimer = null;
        }

        synchronized (matchmakingLock) {
            if (matchmakingTicket != null && matchmakingTicket.length() != 0) {
                int result = m_player.ubgcProtocolCancelMatchmaking(matchmakingTicket);
                if (result == 0) {
                    DebugLog.i(LOG_TAG, "cancelMatchmaking() success");
                    matchmakingTicket = null;

                    return 0;
                }

                DebugLog.i(LOG_TAG, "cancelMatchmaking() failed, return: " + result);

                return result;
            }

            DebugLog.i(LOG_TAG, "cancelMatchmaking() mMatchmakingTicket is null, no need to cancel match making");

            return 2;
        }
    }

    private void syncClock(){
        if(System.currentTimeMillis() - NtpClient.getCurrentTimeMillis() <= 10000L){
            DebugLog.i(LOG_TAG, "NTP time sync period = 10 seconds.");

            return;
        }

        new Thread(LOG_TAG + ".clockSync()"){
            @Override
            public void run(){
                NtpClient.fetchNetworkTime(new NtpClient.NtpListener(){
                    @Override
                    public void onError(Exception e){

                    }

                    @Override
                    public void onTime(String time){
                        if(m_player != null)
                            m_player.clockSync(NtpClient.getNtpTime());
                    }
                });
            }
        }.start();
    }

    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void initSurfaceView() {
        Activity activity = ActivityHolder.getCurrentActivity();
        if (activity == null) {
            DebugLog.e(LOG_TAG, "initSurfaceView() invalid activity");

            return;
        }

        gameSurfaceView = new SurfaceView(activity);

        gameSurfaceView.setWillNotDraw(false);
        gameSurfaceView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (customMouseEnabled || customTouchEnabled) {
                    return false;
                }

                if (scaleAndDragActive) {
                    return false;
                }

                if (gameSurfaceView != null && gameStarted && !virtualControllerEnabled) {
                    if (event.getSource() == InputDevice.SOURCE_TOUCHSCREEN) {
                        TouchInput.dispatchTouch(event);
                    }

                    if (event.getToolType(event.getActionIndex()) == MotionEvent.TOOL_TYPE_MOUSE) {
                        MouseInput.onMouseLeft(event);
                    }
                }

                return true;
            }
        });
        gameSurfaceView.setOnHoverListener(new View.OnHoverListener() {

            @Override
            public boolean onHover(View v, MotionEvent event) {
                if (customMouseEnabled || customTouchEnabled) {
                    return false;
                }

                if (gameSurfaceView != null && gameStarted && !virtualControllerEnabled
                        && event.getToolType(event.getActionIndex()) == MotionEvent.TOOL_TYPE_MOUSE) {
                    MouseInput.onMouseLeft(event);
                }

                return true;
            }
        });

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        try{
            if(surfaceLayout != null) {
                DebugLog.d(LOG_TAG, "makeSurfaceView add surfaceview");
                if (arLayer != null) {
                    surfaceLayout.addView(arLayer.getSurfaceView(), params);
                    gameSurfaceView.setZOrderOnTop(true);
                    gameSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
                }

                surfaceLayout.addView(gameSurfaceView, params);
            }

            surfaceHolder = gameSurfaceView.getHolder();
            surfaceHolder.addCallback(Entry.this);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void registerDisplayListener() {
        displayListener = new DisplayManager.DisplayListener() {
            @Override
            public void onDisplayAdded(int i) {

            }

            @Override
            public void onDisplayChanged(int i) {
                updateRotationLayout();

                if(duiContainer != null) {
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                    if(duiLayerController != null){
                        duiLayerController.resetLayoutParameter(lp, orientationWidth, orientationHeight);
                    }
                }
            }

            @Override
            public void onDisplayRemoved(int i) {

            }
        };

        Context context = ActivityHolder.getApplicationContext();
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        displayManager.registerDisplayListener(displayListener, new Handler());
    }

    private MenuConfig createMenuConfig() {
        MenuConfig config = new MenuConfig();
        config.inSession = generalJoinActive;
        config.remoteControllerHostEnabled = false;
        config.virtualControllerEnabled = virtualControllerEnabled;
        config.multiplayEnabled = false;
        config.chatEnabled = false;
        config.remoteVibrationEnabled = false;

        return config;
    }

    private void resetSessionState() {
        gameAlreadyStarted = false;
        gameStarted = false;
        virtualControllerEnabled = true;
        menuEnabled = true;
        customGamepadEnabled = false;
        customKeyboardEnabled = false;
        customMouseEnabled = false;
        customTouchEnabled = false;
        forceH264Enabled = false;
        joinStarted = false;
        currentGame = null;
        serviceContinuing = false;
        scaleAndDragActive = false;
        partyMaxPlayerCount = 0;
        generalJoinActive = false;
        multiplayPlayerInfo = null;
        pushStreamParam = null;
        MouseInput.mouseEnabled = true;
        PerformanceManager.getInstance().setGameLabel(null);
        PerformanceManager.getInstance().setPlaySessionId(null);
    }

    public void setupMultiplay() {
        if (m_player == null) {
            DebugLog.e(LOG_TAG, "serviceMultiplaySetup() m_player is null");

            return;
        }

        DebugLog.i(LOG_TAG, "serviceMultiplaySetup() multiplay config is off");
    }

    private void informMultiplayPlayerIndex(int index) {
        if (m_player == null) {
            DebugLog.e(LOG_TAG, "serviceMultiplayInformPlayerIndex() m_player is null");

            return;
        }

        DebugLog.i(LOG_TAG, "serviceMultiplayInformPlayerIndex() multiplay config is off");
    }

    private void initLayouts() {
        Context context = rootLayout.getContext();

        surfaceLayout = new FrameLayout(context);
        surfaceLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        videoLayer = new GestureFrameLayout(context);
        videoLayer.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        videoLayer.setLayer(surfaceLayout);

        duiContainer = new FrameLayout(context);
        duiContainer.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        duiContainer.setForegroundGravity(Gravity.FILL_VERTICAL);

        rootLayout.addView(surfaceLayout);
        rootLayout.addView(videoLayer);
        rootLayout.addView(duiContainer);

        cursorLayout = new FrameLayout(context);
        cursorLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        cursorImage = new ImageView(context);
        RelativeLayout.LayoutParams cursorImageParams = new RelativeLayout.LayoutParams(
                100, 100);
        cursorImage.setLayoutParams(cursorImageParams);
        cursorImage.setX(0);
        cursorImage.setY(0);
        cursorImage.setImageResource(GameActivityRes.RES_ID_SELF_DRAWING_CURSOR);
        cursorLayout.addView(cursorImage);

        cursorImage.setVisibility(View.GONE);
        cursorLayout.setVisibility(View.GONE);

        rootLayout.addView(cursorLayout);

        menuLayout = new FrameLayout(context);
        menuLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        bottomLayout = new FrameLayout(context);
        bottomLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        rootLayout.addView(menuLayout);
        rootLayout.addView(bottomLayout);

        editTextLayer = new EditTextPanel(context);
        editTextLayer.setEdittextEventListener(new GameEditTextListener() {
            @Override
            public void onBackSpaceClick() {
                super.onBackSpaceClick();
                sendBackspaceKey();
            }
        });
        rootLayout.addView(editTextLayer);

        surfaceLayout.setVisibility(View.GONE);
        duiContainer.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            registerDisplayListener();
        }
    }

    private String filterLoginParameter(String jsonParam) {
        DebugLog.i(LOG_TAG, "filterLoginParameter() jsonParam: " + jsonParam);

        if (jsonParam == null || jsonParam.length() == 0) {
            return jsonParam;
        }

        try {
            JSONObject allowKeys = new JSONObject("{\"dev.platform.example\": {\"allow_keys\": [\"sessionid\",\"session_token\"]},\"staging.platform.example\": {\"allow_keys\": [\"sessionid\",\"session_token\"]},\"platform.example\": {\"allow_keys\": [\"sessionid\",\"session_token\"]}}");
            String platform="platform.example";
            JSONArray allow_keys=allowKeys.getJSONObject(platform).getJSONArray("allow_keys");
            JSONObject jsonObj = new JSONObject(jsonParam);
            JSONObject jobj = new JSONObject();
            for (int i = 0; i < allow_keys.length(); i++) {
                String key = allow_keys.getString(i);
                if(jsonObj.has(key)){
                    jobj.put(key, jsonObj.get(key));
                }
            }
            jsonParam = jobj.toString();
        }catch(Exception e){
            DebugLog.d(LOG_TAG, e.toString());
        }

        DebugLog.i(LOG_TAG, "filterLoginParameter() jsonParamFiltered: " + jsonParam);

        return jsonParam;
    }

    private MultiplayChatRoom.ChatSender toChatRole(int index) {
        index += 1;

        MultiplayChatRoom.ChatSender role = MultiplayChatRoom.ChatSender.SYSTEM;

        try {
            role = MultiplayChatRoom.ChatSender.values()[index];
        } catch (Exception e) {
            e.printStackTrace();
        }

        return role;
    }

    private void setClientConfig(String gameLabel) {
        if (m_player == null) {
            DebugLog.e(LOG_TAG, "setClientCfg() m_player is invalid");

            return;
        }

        m_player.setGameLabel(gameLabel);

        String os = Utils.getOS();
        m_player.setUserAgent(os);
        m_player.setOsUseragent(os, 0, 0);
        Utils.sOsUseragent = os;

        m_player.setBackgroundPlayerTimeout(Integer.MAX_VALUE);

        m_player.replaceClientPrivateIp(false);
    }

    public void openMenuLayer() {
        if (menuEnabled) {
            final MenuConfig config = createMenuConfig();

            ToastHelper.runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    if (menuLayout != null) {
                        menuLayout.setVisibility(View.VISIBLE);
                        menuLayer = new FloatingMenuController(Entry.this, menuLayout, config);

                        menuLayer.show();
                    }
                }
            });
        }
    }

    private void updateRotationLayout() {
        int rotation = Surface.ROTATION_0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            Activity activity = ActivityHolder.getCurrentActivity();
            if (activity != null) {
                rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            }
        }

        switch (rotation) {
            case Surface.ROTATION_0:
                layoutOffsetX = 0;
                layoutOffsetY = DisplayUtils.getNavigationBarOffset();
                break;
            case Surface.ROTATION_90:
                layoutOffsetX = DisplayUtils.getNavigationBarOffset();
                layoutOffsetY = 0;
                break;
            case Surface.ROTATION_180:
                layoutOffsetX = 0;
                layoutOffsetY = DisplayUtils.getNavigationBarOffset();
                break;
            case Surface.ROTATION_270:
                layoutOffsetX = DisplayUtils.getNavigationBarOffset();
                layoutOffsetY = 0;
                break;
            default:
                break;
        }

        updateOrientationSize(rotation);
    }

    private void updateOrientationSize(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_0:
                orientationWidth = 0;
                orientationHeight = DisplayUtils.getNavigationBarOffset();
                break;
            case Surface.ROTATION_90:
                orientationWidth = DisplayUtils.getNavigationBarOffset();
                orientationHeight = 0;
                break;
            case Surface.ROTATION_180:
                orientationWidth = 0;
                orientationHeight = 0;
                break;
            case Surface.ROTATION_270:
                orientationWidth = 0;
                orientationHeight = 0;
                break;
            default:
                break;
        }
    }

    private void destroyMultiplayChatRoom() {
        if (multiplayChatRoom != null) {
            ToastHelper.runOnMainThread(new Runnable() {

                @SuppressLint("NewApi")
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                        multiplayChatRoom.disable();
                    }

                    multiplayChatRoom = null;
                }
            });
        }
    }

    public static void showRttLatency(final String rttStr) {
        if (rttStr == null || rttStr.length() == 0) {
            return;
        }

        int rtt = 0;

        try {
            rtt = Integer.parseInt(rttStr);
        } catch (Exception e) {
            e.printStackTrace();

            return;
        }

        final int rttInt = rtt;

        ToastHelper.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                String rttResName;
                int rttResColor;

                if (rttInt < 50) {
                    rttResName = "rtt_green_24";
                    rttResColor = Color.GREEN;
                } else if (rttInt >= 50 && rttInt <= 100) {
                    rttResName = "rtt_yellow_24";
                    rttResColor = Color.YELLOW;
                } else {
                    rttResName = "rtt_red_24";
                    rttResColor = Color.RED;
                }

                if (instance == null || instance.rttImageView == null || instance.rttTextView == null) {
                    return;
                }

                Context context = ActivityHolder.getApplicationContext();

                instance.rttImageView.setImageResource(context.getResources().getIdentifier(rttResName, "drawable", context.getPackageName()));
                instance.rttTextView.setText("   " + rttStr + "ms    ");
                instance.rttTextView.setTextColor(rttResColor);
                instance.rttTextView.setTextSize(12);

                instance.rttImageView.invalidate();
                instance.rttTextView.invalidate();
            }
        });
    }



    public static void notifyStartSuccess() {
        showToastResource(R.string.live_stream_start_success);
    }

    public static void notifyStartFailed() {
        showToastResource(R.string.live_stream_start_failed);
    }

    public static void notifyStopSuccess() {
        showToastResource(R.string.live_stream_stop_success);
    }

    public static void notifyStopFailed() {
        showToastResource(R.string.live_stream_stop_failed);
    }

    public static void notifyInvalidStreamInfo() {
        showToastResource(R.string.live_stream_info_invalid);
    }

    public static void showToastResource(final int toastResId) {
        ToastHelper.showToast(ActivityHolder.getApplicationContext().getResources().getString(toastResId));
    }

    public static void setVideoResolution(final int w, final int h){
        int orginWidth = 1280, orginHeight = 720;

        if(m_player != null){
            orginWidth = m_player.jGetVideoWidth();
            orginHeight = m_player.jGetVideoHeight();
        }

        if(w > orginWidth && h > orginHeight){
            videoRefWidth = w;
            videoRefHeight = h;

            TouchInput.viewWidth = videoRefWidth;
            TouchInput.viewHeight = videoRefHeight;

            MouseInput.remoteWidth = videoRefWidth;
            MouseInput.remoteHeight = videoRefHeight;

            DebugLog.d(LOG_TAG, "video resolution = " + w + " * " + h + ", profile resolution = " + orginWidth + " * " + orginHeight
                    + ", actually using video resolution.");
        }else{
            videoRefWidth = orginWidth;
            videoRefHeight = orginHeight;

            TouchInput.viewWidth = videoRefWidth;
            TouchInput.viewHeight = videoRefHeight;

            MouseInput.remoteWidth = videoRefWidth;
            MouseInput.remoteHeight = videoRefHeight;

            DebugLog.d(LOG_TAG, "video resolution = " + w + " * " + h + ", profile resolution = " + orginWidth + " * " + orginHeight
                    + ", actually using profile resolution.");
        }
    }

    private void destroyLayouts() {
        DebugLog.d(LOG_TAG, "destroyLayouts()");

        rootLayout = null;

        editTextLayer = null;
        overlayImageView = null;
        iconImageView = null;
        topLayout = null;
        infoLayout = null;
        overlayLayout = null;
        bottomLayout = null;
        menuLayout = null;
        cursorImage = null;
        cursorLayout = null;
        duiContainer = null;
        videoLayer = null;
        surfaceLayout = null;
        pointerCaptureLayout = null;
        rttImageView = null;
        rttTextView = null;
        statusLayout = null;
    }

    public static void setServiceState(int state) {
        synchronized (sStateLock) {
            DebugLog.i(LOG_TAG, "mCurrentServiceState = " + state);
            serviceState = state;
        }
    }

    public static int getServiceState() {
        synchronized (sStateLock) {
            return serviceState;
        }
    }

    private void updateScaleConfig() {
        TouchInput.baseHeight = scaledVideoHeight;
        TouchInput.baseWidth = scaledVideoWidth;
        TouchInput.fullHeight = screenHeight;
        TouchInput.fullWidth = screenWidth;

        MouseInput.deviceHeight = scaledVideoHeight;
        MouseInput.deviceWidth = scaledVideoWidth;
    }

    private JSONObject queryPlayInfo() throws Exception {
        if (!serviceChecked) {
            DebugLog.e(LOG_TAG, "queryPlayInfo() forget to call serviceCheck() or serviceCheck() failed");
            return null;
        }

        if (m_player == null) {
            DebugLog.e(LOG_TAG, "queryPlayInfo() is not ready");
            return null;
        }

        DebugLog.i(LOG_TAG, "queryPlayInfo()");

        String jsonString = m_player.ubgcProtocolQueryPlayInfos(null);
        DebugLog.i(LOG_TAG, "queryPlayInfo() response: " + jsonString);

        int errorCode = getResponseErrorCode(jsonString);
        if (errorCode > 0) {
            DebugLog.e(LOG_TAG, "queryPlayInfo() errorCode: " + errorCode);
            throw new Exception(jsonString);
        }

        JSONObject returnValue = new JSONObject(jsonString);

        return returnValue;
    }

    private int getResponseErrorCode(String jsonString) {
        if (jsonString != null && jsonString.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                if (jsonObject.has(ERROR_CODE_KEY)) {
                    return jsonObject.getInt(ERROR_CODE_KEY);
                }
            } catch (JSONException jsonException) {
                DebugLog.d(LOG_TAG, "getResponseErrorCode() response: " + jsonString + "parse exception: " + jsonException.toString());
            }
        }

        return 0;
    }

    private void setPlayerDisplay(){
        try{
            if (gameSurfaceView != null) {
                DebugLog.d(LOG_TAG, "makeSurfaceView mPreview obj =" + gameSurfaceView
                        + ",id = " + gameSurfaceView.getId());
                DebugLog.d(LOG_TAG, "makeSurfaceView mPreview obj getHolder =" + surfaceHolder
                        + ", is equst current holder = " + surfaceHolder.equals(gameSurfaceView.getHolder()));
                DebugLog.d(LOG_TAG, "makeSurfaceView mPreview obj getHolder surface =" + surfaceHolder.getSurface());
                DebugLog.d(LOG_TAG, "makeSurfaceView mPreview obj getHolder surface hashCode =" + surfaceHolder.getSurface().hashCode());
            }
            m_player.setDisplay(surfaceHolder);
            DebugLog.i(LOG_TAG, "PauseThread resume");
        } catch (IllegalStateException e) {
            DebugLog.d(LOG_TAG, "exception = " + e.getMessage());
        }
    }

    private void setSurfaceSize(int width, int height) {
        DebugLog.d(LOG_TAG, "setSurfaceViewWidthAndHeight() width=" + width + ", height=" + height);

        if (gameSurfaceView != null) {
            gameSurfaceView.getHolder().setFixedSize(width, height);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.gravity = Gravity.CENTER;
            gameSurfaceView.setLayoutParams(params);
        }
    }

    private void handleSurfaceChanged(SurfaceHolder holder) {
        DebugLog.i(LOG_TAG, "serviceSurfaceChanged()");

        if (holder == null) {
            DebugLog.e(LOG_TAG, "serviceSurfaceChanged() holder is invalid");

            return;
        }

        if (m_player == null) {
            DebugLog.e(LOG_TAG, "serviceSurfaceChanged() m_player is invalid");

            return;
        }

        if (getServiceState() != SERVICE_STATE_START_IN_PROGRESS && getServiceState() != SERVICE_STATE_START_SUCCESS) {
            DebugLog.e(LOG_TAG, "serviceSurfaceChanged() state != SERVICE_START_IN_PROGRESS, " + "and state != SERVICE_START_SUCCESS");

            return;
        }

        AbstractScreen uiScreen = AbstractScreen.getNewGameScreen();
        int width = Math.max(uiScreen.getDisplayWidth(), uiScreen.getDisplayHeight());
        int height = Math.min(uiScreen.getDisplayWidth(), uiScreen.getDisplayHeight());

        Activity currentActivity = ActivityHolder.getCurrentActivity();
        if (currentActivity != null) {
            int orientation = currentActivity.getResources().getConfiguration().orientation;
            if(orientation == Configuration.ORIENTATION_PORTRAIT) {
                width = Math.min(uiScreen.getDisplayWidth(), uiScreen.getDisplayHeight());
                height = Math.max(uiScreen.getDisplayWidth(), uiScreen.getDisplayHeight());
            }
        }

        int scaleWH[] = Utils.getScaleWH(width, height, m_player.jGetVideoWidth(), m_player.jGetVideoHeight());

        setSurfaceSize(scaleWH[0], scaleWH[1]);

        // surface invalidate
        uiHandler.sendEmptyMessageDelayed(13, 600);
    }

    private void handleSurfaceCreated(SurfaceView gameSurfaceView, SurfaceHolder surfaceHolder, int width, int height) {
        this.gameSurfaceView = gameSurfaceView;
        this.surfaceHolder = surfaceHolder;

        setSurfaceSize(width, height);

        if (gameAlreadyStarted && !CloudGamePlayer.sUsingBitmap) {
            DebugLog.d(LOG_TAG, "isGameAlreadyStart = true");
            setPlayerDisplay();
        }

        if(!gameAlreadyStarted) {
            DebugLog.d(LOG_TAG, "isGameAlreadyStart = false");
            startGamePlayer();
        }

        if (m_player != null) {
            m_player.native_getSurfaceHolder(surfaceHolder.getSurface());

            m_player.setScreenOnWhilePlaying(true);
            m_player.startVideoThread(surfaceHolder.getSurface(), m_player.get_vcodec(), m_player.getVideoWidthFromServer(),
                    m_player.getVideoHeightFromServer());
            m_player.startVideoRender();

            if (getServiceState() == SERVICE_STATE_RESUME_WAIT_FOR_VIDEO_READY) {
                DebugLog.d(LOG_TAG, "serviceSurfaceCreated() surface created after resume, call " + "native ubgc_service_resume()");
                m_player.ubgc_service_resume();

                setServiceState(SERVICE_STATE_START_SUCCESS);
            }
        }
    }

    private boolean isTvMenuMaximum() {
        if (menuLayer instanceof MenuLayer) {
            return ((MenuLayer) menuLayer).menuMaximized;
        }

        return false;
    }

    private boolean applyServiceOptions(String jsonParam) {
        boolean result = true;

        if (jsonParam != null && jsonParam.length() != 0) {
            try {
                JSONObject jsonObject = new JSONObject(jsonParam);

                if (jsonObject.has("UIEventPeriod") && jsonObject.getInt("UIEventPeriod") >= 10) {
                    uiEventPeriod = jsonObject.getInt("UIEventPeriod");
                }

                if (jsonObject.has("skipSpeedTest") && jsonObject.getBoolean("skipSpeedTest")) {
                    skipSpeedTest = 1;
                }

                if (jsonObject.has("enableVirtualController") && !jsonObject.getBoolean("enableVirtualController")) {
                    virtualControllerEnabled = false;
                }

                if (jsonObject.has("enableMenu") && !jsonObject.getBoolean("enableMenu")) {
                    menuEnabled = false;
                }

                if (jsonObject.has("enableCustomGamepadEvent") && jsonObject.getBoolean("enableCustomGamepadEvent")) {
                    customGamepadEnabled = true;
                }

                if (jsonObject.has("enableCustomKeyboardEvent") && jsonObject.getBoolean("enableCustomKeyboardEvent")) {
                    customKeyboardEnabled = true;
                }

                if (jsonObject.has("enableCustomMouseEvent") && jsonObject.getBoolean("enableCustomMouseEvent")) {
                    customMouseEnabled = true;
                }

                if (jsonObject.has("enableCustomTouchEvent") && jsonObject.getBoolean("enableCustomTouchEvent")) {
                    customTouchEnabled = true;
                }
            } catch (Exception e) {
                e.printStackTrace();

                result = false;
            }
        }

        return result;
    }

    // maps a screen x coordinate to the remote video x coordinate
    private int recalculateTouchX(int x) {
        float videoLayerScaleRatio = 1;
        int videoLayerDragX = 0;

        if (videoLayer != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                videoLayerScaleRatio = videoLayer.getScaleFactor();
                videoLayerDragX = videoLayer.getDragCoordinateX();
                DebugLog.i(LOG_TAG, "touchPointRecalculateX() videoLayerScaleRatio: " + videoLayerScaleRatio + ", videoLayerDragX: " + videoLayerDragX);
            }
        }

        float videoRevertScaleRatio = videoRefWidth / scaledVideoWidth;

        float videoMarginLeft = 0;
        if (screenWidth > scaledVideoWidth) {
            videoMarginLeft = (screenWidth - scaledVideoWidth - layoutOffsetX) / 2;
            DebugLog.i(LOG_TAG, "touchPointRecalculateX videoMarginLeft: " + videoMarginLeft);
        }

        float x1 = x;
        if (videoLayerScaleRatio != 1) {
            x1 = (x1 - (float)videoLayerDragX) / videoLayerScaleRatio;
        }

        x1 = ((x1 - videoMarginLeft) * videoRevertScaleRatio);
        DebugLog.i(LOG_TAG, "touchPointRecalculateX x1: " + x1);

        x1 = ((x1 < 0) ? 0 : ((x1 > videoRefWidth) ? videoRefWidth : x1));
        DebugLog.i(LOG_TAG, "touchPointRecalculateX x: " + x1);

        return (int) (x1);
    }

    // maps a screen y coordinate to the remote video y coordinate
    private int recalculateTouchY(int y) {
        float videoLayerScaleRatio = 1;
        int videoLayerDragY = 0;

        if (videoLayer != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                videoLayerScaleRatio = videoLayer.getScaleFactor();
                videoLayerDragY = videoLayer.getDragCoordinateY();
                DebugLog.i(LOG_TAG, "touchPointRecalculateY() videoLayerScaleRatio: " + videoLayerScaleRatio + ", videoLayerDragY: " + videoLayerDragY);
            }
        }

        float videoRevertScaleRatio = videoRefHeight / scaledVideoHeight;

        float videoMarginTop = 0;
        if (screenHeight > scaledVideoHeight) {
            videoMarginTop = (screenHeight - scaledVideoHeight - layoutOffsetY) / 2;
            DebugLog.i(LOG_TAG, "touchPointRecalculateY videoMarginTop: " + videoMarginTop);
        }

        float y1 = y;
        if (videoLayerScaleRatio != 1) {
            y1 = (y1 - (float)videoLayerDragY) / videoLayerScaleRatio;
        }

        y1 = ((y1 - videoMarginTop) * videoRevertScaleRatio);
        DebugLog.i(LOG_TAG, "touchPointRecalculateY y1: " + y1);

        y1 = ((y1 < 0) ? 0 : ((y1 > videoRefHeight) ? videoRefHeight : y1));
        DebugLog.i(LOG_TAG, "touchPointRecalculateY y: " + y1);

        return (int) (y1);
    }

    private void sendMouseInput(int action, int x, int y) {
        int buttonState = ((action != 1) && (action != 3)) ? MouseInput.buttonReleaseMask : MouseInput.leftButtonMask;

        int x1 = recalculateTouchX(x);
        int y1 = recalculateTouchY(y);
        m_player.mouseInput(playerIndex, "0x00", MouseInput.displayId, x1, y1, buttonState);
    }

    private void sendChatMessage(final String msg) {
        serviceMultiplaySendMessage(1, msg, 0);
    }

    private void sendKeyboardMessage(String msg) {
        if (m_player != null) {
            m_player.rcText(0, msg, 7);
        } else {
            DebugLog.e(LOG_TAG, "menuKeyboardSendEvent() m_player is null");
        }
    }

    private synchronized void sendBackspaceKey() {
        Log.i(LOG_TAG, "sendBackspaceKey");

        try {
            KeyboardInput.sendKeyboardInput(MotionEvent.ACTION_DOWN, 8);
            Thread.sleep(100);
            KeyboardInput.sendKeyboardInput(MotionEvent.ACTION_UP, 8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDuiTouchFeedback(boolean feedback) {
        if (duiLayerState == 0) {
            if (duiLayerController != null) {
                duiLayerController.setTouchFeedback(feedback);
            }
        }
    }

    private void setVirtualControllerAlpha(final float alpha) {
        ToastHelper.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (duiLayerState == 0) {
                    if (duiLayerController != null) {
                        duiLayerController.setComponentAlpha(alpha);
                    }
                }
            }
        });
    }

    private void setVirtualControllerColor(final String colorString) {
        ToastHelper.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (duiLayerState == 0) {
                    if (duiLayerController != null) {
                        duiLayerController.setComponentColor(colorString);
                    }
                }
            }
        });
    }

    private void showKeyboard() {
        ToastHelper.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (menuLayer != null) {
                    menuLayer.minimize();
                }

                if (Entry.this.editTextLayer != null) {
                    Entry.this.editTextLayer.showKeyboard();
                }
            }
        });
    }

    private void startLiveStream() {
        if (pushStreamParam == null || pushStreamParam.length() == 0) {
            notifyInvalidStreamInfo();

            return;
        }

        int result = serviceSendCommand("pushStream", pushStreamParam);
        if (result != 0) {
            notifyInvalidStreamInfo();
        }
    }

    private void stopLiveStream() {
        serviceSendCommand("stopPushStream", "");
    }

    private void turnOnMultiplayChat() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            DebugLog.i(LOG_TAG, "menuMultiplayChatOnEvent() Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1");
        } else {
            if (multiplayChatRoom != null) {
                multiplayChatRoom.maximize();
            } else {
                DebugLog.i(LOG_TAG, "menuMultiplayChatOnEvent() mMultiplayChatRoom is null");
            }
        }
    }

    private void turnOffMultiplayChat() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            DebugLog.i(LOG_TAG, "menuMultiplayChatOffEvent() Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1");
        } else {
            if (multiplayChatRoom != null) {
                multiplayChatRoom.minimize();
            } else {
                DebugLog.i(LOG_TAG, "menuMultiplayChatOnEvent() mMultiplayChatRoom is null");
            }
        }
    }

    private void clearLaunchParam() {
        launchParam = null;
    }

    public void closeDuiLayer() {
        if (duiLayerController != null) {
            ToastHelper.runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    duiLayerController.setTouchEnabled(false);
                    duiLayerController = null;
                    duiLayerState = 1;
                }
            });
        }
    }

    public void refreshDuiLayer() {
        if(duiLayerController != null) {
            ToastHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    duiLayerController.releaseAllComponents();
                }
            });
        }
    }

    public void closeMenuLayer() {
        if (menuLayer != null) {
            ToastHelper.runOnMainThread(new Runnable() {

                @Override
                public void run() {
                    menuLayer.hide();
                    menuLayer = null;
                }
            });
        }
    }

    private boolean isGamepadDevice(InputDevice linuxInputDev) {
        try  {
            int srcType = linuxInputDev.getSources();
            if ((srcType & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK) {
                return true;
            }
        } catch (Exception e) {

        }

        return false;
    }

    public void showMultiplayMessage(final String message) {
        if (multiplayChatRoom == null) {
            DebugLog.e(LOG_TAG, "serviceMultiplayShowMessage() mMultiplayChatRoom is null");

            return;
        }

        DebugLog.i(LOG_TAG, "serviceMultiplayShowMessage() multiplay config is off");
    }

    public void showMultiplayStatus(String jsStr) {
        if (multiplayChatRoom == null) {
            DebugLog.e(LOG_TAG, "serviceMultiplayShowStatus() mMultiplayChatRoom is null");

            return;
        }

        DebugLog.i(LOG_TAG, "serviceMultiplayShowStatus() multiplay config is off");
    }

    @Override
    public void addItem(int type, final String mapTo, final int event, int x, int y, int value, String direction) {

        DebugLog.i(LOG_TAG, "sendDuiInput_callback() type: " + type + ", mapto: " + mapTo + ", event: " + event + ", x: " + x + ", y: " + y + ", trigger_value: " + value + ", (only for navigator)direction = " + direction);

        if (m_player != null) {
            int action = (event == 0) ? 0 : 1;

            if (type == 1) {
                m_player.buttonInput(playerIndex, mapTo, action, x, y);
            } else if (type == 4) {
                m_player.triggerInput(playerIndex, mapTo, value);
            } else if (type == 2) {
                m_player.joystickInput(playerIndex, mapTo, x, y);
            } else if (type == 3) {
                if (direction == null || direction.length() == 0) {
                    return;
                }
                m_player.navigatorInput(playerIndex, mapTo, direction, action);
            }
        }
    }

    @Override
    public void addElement(final String mapTo, int event, int x, int y, int touchIndex) {
        DebugLog.i(LOG_TAG, "sendDuiTouchInput_callback() mapto: " + mapTo + ", event: " + event + ", x: " + x + ", y: " + y + ", touchIndex: " + touchIndex);

        updateRotationLayout();

        if (m_player != null) {
            if(mapTo.equals("0xFF06")){
                int x1 = recalculateTouchX(x);
                int y1 = recalculateTouchY(y);
                int touchType = TouchInput.toTouchType(event);
                m_player.touchInput(playerIndex, touchIndex, mapTo, x1, y1, touchType, 10, 10);
            } else {
                if (touchIndex > 0) { // use multi touch
                    int x1 = recalculateTouchX(x);
                    int y1 = recalculateTouchY(y);
                    int touchType = TouchInput.toTouchType(event);
                    m_player.touchInput(playerIndex, touchIndex, "0xFF06", x1, y1, touchType, 10, 10);
                } else { // use mouse input
                    if (event == 1) {
                        event = 0;
                    } else if (event == 0 || event == 2) {
                        event = 1;
                    }

                    sendMouseInput(event, x, y);
                }
            }
        }
    }

    public int joinGame() {
        ToastHelper.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                showOverlayLayer();
            }
        });

        gameStarted = true;
        ServiceStopTimer.setReady(true);

        openMenuLayer();

        logMultiplayChatDisabled();

        return 0;
    }

    private void logMultiplayChatDisabled() {
        DebugLog.i(LOG_TAG, "serviceMultiplayChatLayerInit() config enableMultiplay is false");
    }

    public void refreshSurface() {
        handleSurfaceChanged(surfaceHolder);
    }

    public void showOverlayLayer() {
        if (virtualControllerEnabled) {
            if (duiContainer != null) {
                duiContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    public void sendRefreshMessage() {
        Message msg = Message.obtain();
        msg.what = 1;

        uiHandler.sendMessage(msg);
    }

    @Override
    public DuiListener.LayoutState getLayoutState() {
        DuiListener.LayoutState state = new DuiListener.LayoutState();
        state.index = DisplayUtils.getNavigationBarHeight();
        state.enabled = DisplayUtils.isWindowFullWidth();

        return state;
    }

    @Override
    public void setMode(int mode) {
        if(mode == 0){
            duiLayerState = 0;

            UbGcEventBroadCaster.broadcast(7, String.valueOf(80542200), "none");

            setDuiLayerVisible(true);
        }
    }

    @Override
    public void showMessage(String message) {
        DebugLog.i(LOG_TAG + ".onDuiDebugLog()", message);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void setCursorPosition(final int x, final int y) {
        ToastHelper.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if ((cursorLayout != null) && (cursorImage != null)) {
                    float videoMarginLeft = (screenWidth - scaledVideoWidth - layoutOffsetX) / 2;
                    float videoMarginTop = (screenHeight - scaledVideoHeight - layoutOffsetY) / 2;
                    cursorImage.setX(videoMarginLeft + (x * (scaledVideoWidth / videoRefWidth)));
                    cursorImage.setY(videoMarginTop + (y * (scaledVideoHeight / videoRefHeight)));
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showCursor() {
        ToastHelper.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if ((cursorLayout != null) && (cursorImage != null)) {
                    updateRotationLayout();
                    cursorLayout.setVisibility(View.VISIBLE);
                    float videoMarginLeft = (screenWidth - scaledVideoWidth - layoutOffsetX) / 2;
                    float videoMarginTop = (screenHeight - scaledVideoHeight - layoutOffsetY) / 2;
                    cursorImage.setX(videoMarginLeft);
                    cursorImage.setY(videoMarginTop);
                    cursorImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void setupDuiLayer(String uiData, String mapping) {
        List<ControlConfig> layoutList = LayoutParser.getLayoutList(ActivityHolder.getApplicationContext(), uiData, mapping);
        if (layoutList == null || layoutList.size() == 0) {
            DebugLog.e(LOG_TAG, "DUI layout format error");

            return;
        }

        try {
            duiLayerController = new DuiLayout(this, this.duiContainer, layoutList.get(0));

            duiLayerController.loadDuiFromStorage(currentGame);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void destroySurfaceView() {
        if(surfaceLayout != null && gameSurfaceView != null){
            DebugLog.d(LOG_TAG, "surface destroySurfaceObj step1");
            surfaceLayout.removeView(gameSurfaceView);

            if(surfaceHolder != null){
                DebugLog.d(LOG_TAG, "surface destroySurfaceObj step2");

                surfaceHolder.getSurface().release();
                surfaceHolder.removeCallback(Entry.this);
                surfaceHolder.addCallback(null);
                surfaceHolder = null;
            }

            gameSurfaceView = null;
        }
    }

    @Override
    public void onCommand(CommandListener.Command command, Object paramObj) {
        DebugLog.i(LOG_TAG + ".onMenuEvent()", "event: " + command + ", Object: " +paramObj);

        if (m_player != null) {
            m_player.idleKickoutTimerSetState();
        }

        switch (command) {
            case VIRTUAL_CONTROLLER_ON:
                setVirtualControllerVisible(true);

                break;
            case VIRTUAL_CONTROLLER_OFF:
                setVirtualControllerVisible(false);

                break;
            case REMOTE_CONTROLLER_HOST:
                DebugLog.d(LOG_TAG, "onMenuEvent() deprecated function");

                break;
            case USER_GUIDE:

                break;
            case AUDIO_TEST:
                if (m_player != null) {
                    m_player.readyToShowAudioTest(overlayLayout);
                    m_player.audioTestStart();
                }

                break;
            case VIRTUAL_CONTROLLER_RESET_POSITION:
                if (duiLayerController != null && duiLayerController.isLayoutVisible()) {
                    duiLayerController.showResetDialog(currentGame);
                }

                break;
            case VIRTUAL_CONTROLLER_COLOR:
                setVirtualControllerColor((String) paramObj);

                break;
            case VIRTUAL_CONTROLLER_ALPHA:
                setVirtualControllerAlpha(((Float) paramObj).floatValue());

                break;
            case EDITOR_MODE_ON:
                setEditorMode(true);

                break;
            case EDITOR_MODE_OFF:
                setEditorMode(false);

                if (duiLayerController != null) {
                    duiLayerController.showSaveDialog(currentGame);
                }

                break;
            case KEYBOARD_ON:
                showKeyboard();

                break;
            case TOUCH_FEEDBACK_ON:
                setDuiTouchFeedback(true);

                break;
            case TOUCH_FEEDBACK_OFF:
                setDuiTouchFeedback(false);

                break;
            case MULTIPLAY_CHAT_ON:
                turnOnMultiplayChat();

                break;
            case MULTIPLAY_CHAT_OFF:
                turnOffMultiplayChat();

                break;
            case KEYBOARD_SEND_MESSAGE:
                sendKeyboardMessage((String) paramObj);

                break;
            case CHAT_SEND_MESSAGE:
                sendChatMessage((String) paramObj);

                break;
            case QUIT_GAME:
                UbGcEventBroadCaster.broadcast(7, String.valueOf(87000003), "");

                break;
            case CLOCK_SYNC:
                syncClock();

                break;
            case LIVE_STREAM_ON:
                startLiveStream();

                break;
            case LIVE_STREAM_OFF:
                stopLiveStream();
                break;
            case KEYBOARD_SEND_BACKSPACE:
                sendBackspaceKey();
                break;
            case SCALE_AND_DRAG_ON:
                if ((videoLayer != null) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)) {
                    videoLayer.setScaleEnabled(true);
                }
                // the virtual controller is hidden while scaling
                setVirtualControllerVisible(false);
                break;
            case SCALE_AND_DRAG_OFF:
                if ((videoLayer != null) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)) {
                    videoLayer.setScaleEnabled(false);
                }
                setVirtualControllerVisible(true);
                break;
            default:
                DebugLog.e(LOG_TAG, "onMenuEvent() unrecognized event: " + command);
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void setPointerCapture(final boolean status) {
        ToastHelper.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (status) {
                    if (pointerCaptureLayout != null) {
                        pointerCaptureLayout.requestFocus();
                        pointerCaptureLayout.requestPointerCapture();
                    }
                } else {
                    if (pointerCaptureLayout != null) {
                        pointerCaptureLayout.releasePointerCapture();
                    }
                }
            }
        });
    }

    private void setEditorMode(boolean on) {
        if (duiLayerState == 0) {
            if (duiLayerController != null) {
                updateRotationLayout();

                duiLayerController.setEditMode(on, orientationWidth, orientationHeight);
            }
        }
    }

    private void setVirtualControllerVisible(final boolean visible) {
        ToastHelper.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (duiLayerState == 0) {
                    if (duiLayerController != null) {
                        duiLayerController.setLayoutVisible(visible);
                    }
                }
            }
        });
    }

    @Override
    public void onSendMessage(String message) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
            DebugLog.i(LOG_TAG, "onChatSendMessage() Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1");
            return;
        }

        DebugLog.i(LOG_TAG, "onChatSendMessage()");

        if (m_player != null) {
            m_player.idleKickoutTimerSetState();
        }

        serviceMultiplaySendMessage(1, message, 0);
    }

    @Override
    public void onChatEvent(ChatEvent event) {
        DebugLog.i(LOG_TAG, "onChatUiEvent()");

        if (m_player != null) {
            m_player.idleKickoutTimerSetState();
        }
    }

    @Override
    public void onLog(String message) {
        DebugLog.i(LOG_TAG + ".onChatDebugLog()", message);
    }

    @Override
    public void onMessage(String message) {
        DebugLog.i(LOG_TAG + ".onMenuDebugLog()", message);
    }

    public boolean tvMenuKeyDown(int keyCode, KeyEvent event) {
        DebugLog.i(LOG_TAG, "tvMenuKeyDown() keyCode: " + keyCode + ", event: " + event);

        boolean isTvMenuUseKeyEvent = false;

        if (menuLayer instanceof MenuLayer) {
            isTvMenuUseKeyEvent = ((MenuLayer) menuLayer).handleKey(keyCode, event);
        }

        if (isTvMenuUseKeyEvent) {
            DebugLog.i(LOG_TAG, "tvMenuKeyDown() isTvMenuUseKeyEvent is true");

            return true;
        }

        DebugLog.i(LOG_TAG, "tvMenuKeyDown() isTvMenuUseKeyEvent: " + isTvMenuUseKeyEvent);

        return false;
    }

    public boolean tvMenuKeyUp(int keyCode, KeyEvent event) {
        DebugLog.i(LOG_TAG, "tvMenuKeyUp() keyCode: " + keyCode + ", event: " + event);

        boolean isTvMenuUseKeyEvent = false;

        if (menuLayer instanceof MenuLayer) {
            isTvMenuUseKeyEvent = ((MenuLayer) menuLayer).onKeyReleased(keyCode);
        }

        if (isTvMenuUseKeyEvent) {
            DebugLog.i(LOG_TAG, "tvMenuKeyUp() isTvMenuUseKeyEvent is true");

            return true;
        }

        DebugLog.i(LOG_TAG, "tvMenuKeyUp() isTvMenuUseKeyEvent: " + isTvMenuUseKeyEvent);

        return false;
    }

    public boolean customGamepadEvent(int player, int eventType, int code, int value, int x, int y) {
        if (!Entry.serviceChecked) {
            Log.i(LOG_TAG, "customGamepadEvent() forget to call serviceCheck() or serviceCheck() failed");

            return false;
        }

        if (isTvMenuMaximum()) {
            DebugLog.i(LOG_TAG, "customGamepadEvent() tv menu is maximum");

            return false;
        }

        if (m_player != null && gameStarted && customGamepadEnabled) {
            if (player >= 0 && player <= 3) {
                GamepadInput.sendInputEvent(player, eventType, code, value, x, y);

                return true;
            }

            Log.i(LOG_TAG, "This player is not available");
        }

        return false;
    }

    public void customKeyboardEvent(int keyCode, int action) {
        if (!Entry.serviceChecked) {
            Log.i(LOG_TAG, "customKeyboardEvent() forget to call serviceCheck() or serviceCheck() failed");

            return;
        }

        if (m_player != null && gameStarted && customKeyboardEnabled) {
            KeyboardInput.sendKeyboardInput(action, keyCode);
        }
    }

    public void customMouseEvent(int button, int action, int x, int y) {
        if (!Entry.serviceChecked) {
            Log.i(LOG_TAG, "customMouseEvent() forget to call serviceCheck() or serviceCheck() failed");

            return;
        }

        if (scaleAndDragActive) {
            Log.i(LOG_TAG, "customMouseEvent() called when scaleAndDragIsOn");

            return;
        }

        if (m_player != null && gameStarted && customMouseEnabled) {
            float remoteX = (x - (screenWidth - scaledVideoWidth) / 2.0F) * (videoRefWidth / scaledVideoWidth);
            float remoteY = (y - (screenHeight - scaledVideoHeight) / 2.0F) * (videoRefHeight / scaledVideoHeight);

            if (action == 0) {
                mouseButtonState |= button;
            } else if (action == 224) {
                mouseButtonState |= button;
                mouseButtonState |= MouseInput.extendedButtonMask;
            } else if (action == 255) {
                if (button != 0 && button != 10 && button != 11) {
                    Log.i(LOG_TAG, "customMouseEvent() : UBGC_ACTION_NONE pair to mouse move or wheel up/down");

                    return;
                }
            } else if (action == 1) {
                mouseButtonState &= ~button;
                if ((mouseButtonState & MouseInput.extendedButtonMask) > 0) {
                    mouseButtonState &= ~MouseInput.extendedButtonMask;
                }
            } else {
                Log.i(LOG_TAG, "customMouseEvent() : Unknown action type");

                return;
            }

            String buttonCode;
            if (button == 10) {
                mouseButtonState |= MouseInput.wheelUpMask;
                buttonCode = "0x0A";
            } else if (button == 11) {
                mouseButtonState |= MouseInput.wheelDownMask;
                buttonCode = "0x0B";
            } else if (button == MouseInput.buttonReleaseMask) {
                buttonCode = "0x00";
            } else if (button == MouseInput.leftButtonMask) {
                buttonCode = action == 224 ? "0xE1" : "0x01";
            } else if (button == MouseInput.rightButtonMask) {
                buttonCode = action == 224 ? "0xE2" : "0x02";
            } else if (button == MouseInput.middleButtonMask) {
                buttonCode = action == 224 ? "0xE4" : "0x04";
            } else {
                buttonCode = "0x00";
            }

            m_player.mouseInput(playerIndex, buttonCode, MouseInput.displayId, (int) remoteX, (int) remoteY, mouseButtonState);

            // wheel events are one-shot
            if ((mouseButtonState & MouseInput.wheelUpMask) > 0) {
                mouseButtonState &= ~MouseInput.wheelUpMask;
            }

            if ((mouseButtonState & MouseInput.wheelDownMask) > 0) {
                mouseButtonState &= ~MouseInput.wheelDownMask;
            }
        }
    }

    public int customRegisterGamepad() {
        if (!Entry.serviceChecked) {
            Log.i(LOG_TAG, "customRegisterGamepad() forget to call serviceCheck() or serviceCheck() failed");

            return -1;
        }

        return customGamepadEnabled ? GamepadInput.registerGamepad() : -1;
    }

    public void customTouchEvent(int touchIndex, int action, int x, int y, int mode) {
        if (!Entry.serviceChecked) {
            Log.i(LOG_TAG, "customTouchEvent() forget to call serviceCheck() or serviceCheck() failed");

            return;
        }

        if (scaleAndDragActive) {
            Log.i(LOG_TAG, "customTouchEvent() called when scaleAndDragIsOn");

            return;
        }

        if (m_player != null && gameStarted && customTouchEnabled) {
            float remoteX = (x - (screenWidth - scaledVideoWidth) / 2.0F) * (videoRefWidth / scaledVideoWidth);
            float remoteY = (y - (screenHeight - scaledVideoHeight) / 2.0F) * (videoRefHeight / scaledVideoHeight);

            if (mode == 1) { // send as mouse input
                if (action == 0 || action == 2 || action == 5) {
                    m_player.mouseInput(playerIndex, "0x01", MouseInput.displayId, (int) remoteX, (int) remoteY, MouseInput.leftButtonMask);
                } else if (action == 1 || action == 6 || action == 7) {
                    m_player.mouseInput(playerIndex, "0x00", MouseInput.displayId, (int) remoteX, (int) remoteY, MouseInput.buttonReleaseMask);
                }
            } else {
                int touchType = TouchInput.toTouchType(action);
                m_player.touchInput(playerIndex, touchIndex, "0xFF06", (int) remoteX, (int) remoteY, touchType, 10, 10);
            }
        }
    }

    public void customUnregisterGamepad(int player) {
        if (!Entry.serviceChecked) {
            Log.i(LOG_TAG, "customUnregisterGamepad() forget to call serviceCheck() or serviceCheck() failed");

            return;
        }

        if (!customGamepadEnabled) {
            return;
        }

        if (player <= 3 && player >= 0) {
            GamepadInput.unregisterGamepad(player);

            return;
        }

        Log.i(LOG_TAG, "Custom controller player not match.");
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public boolean defaultGenericMotionEvent(final MotionEvent event) {
        if (!Entry.serviceChecked) {
            Log.i(LOG_TAG, "defaultGenericMotionEvent() forget to call serviceCheck() or serviceCheck() failed");

            return false;
        }

        if (isTvMenuMaximum()) {
            DebugLog.i(LOG_TAG, "defaultGenericMotionEvent() tv menu is maximum");

            return false;
        }

        if (gameStarted) {
            if (event.getToolType(event.getActionIndex()) == MotionEvent.TOOL_TYPE_MOUSE) {
                if (!customMouseEnabled) {
                    MouseInput.onMouseScroll(event);

                    return true;
                }
            } else if (isGamepadDevice(event.getDevice())) {
                if (!customGamepadEnabled) {
                    GamepadInput.onMotionEvent(event);

                    return true;
                }
            }
        }

        return false;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public boolean defaultKeyDown(final int keyCode, final KeyEvent event) {
        if (!Entry.serviceChecked) {
            Log.i(LOG_TAG, "defaultKeyDown() forget to call serviceCheck() or serviceCheck() failed");

            return false;
        }

        if (isTvMenuMaximum()) {
            DebugLog.i(LOG_TAG, "defaultKeyDown() tv menu is maximum");

            return false;
        }

        if (gameStarted) {
            if ((event.getSource() != InputDevice.SOURCE_KEYBOARD) && (event.getSource() != (InputDevice.SOURCE_KEYBOARD | InputDevice.SOURCE_DPAD))) {
                if ((gameSurfaceView != null) && (event.getSource() == InputDevice.SOURCE_MOUSE) && !virtualControllerEnabled) { // mouse click
                    if (!customMouseEnabled) {
                        MouseInput.mouseDisabled = true;
                        MouseInput.sendRightClick(0);

                        return true;
                    }
                } else if (isGamepadDevice(event.getDevice())) {
                    if (!customGamepadEnabled) {
                        GamepadInput.onKeyDown(keyCode, event);

                        return true;
                    }
                }
            } else {
                if (!customKeyboardEnabled) {
                    return KeyboardInput.sendMappedKeyboardInput(1, keyCode);
                }
            }
        }

        return false;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public boolean defaultKeyUp(final int keyCode, final KeyEvent event) {
        if (!Entry.serviceChecked) {
            Log.i(LOG_TAG, "defaultKeyUp() forget to call serviceCheck() or serviceCheck() failed");

            return false;
        }

        if (isTvMenuMaximum()) {
            DebugLog.i(LOG_TAG, "defaultKeyUp() tv menu is maximum");

            return false;
        }

        if (gameStarted) {
            if ((event.getSource() != InputDevice.SOURCE_KEYBOARD) && (event.getSource() != (InputDevice.SOURCE_KEYBOARD | InputDevice.SOURCE_DPAD))) {
                if ((gameSurfaceView != null) && (event.getSource() == InputDevice.SOURCE_MOUSE) && !virtualControllerEnabled) { // mouse event
                    if (!customMouseEnabled) {
                        MouseInput.mouseDisabled = false;
                        MouseInput.sendRightClick(1);

                        return false;
                    }
                } else if (isGamepadDevice(event.getDevice())) {
                    if (!customGamepadEnabled) {
                        GamepadInput.onKeyUp(keyCode, event);

                        return false;
                    }
                }
            } else {
                if (!customKeyboardEnabled) {
                    return KeyboardInput.sendMappedKeyboardInput(0, keyCode);
                }
            }
        }

        return false;
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public void defaultTouchEvent(MotionEvent event, boolean mouseModeOn) {
        if (!Entry.serviceChecked) {
            Log.i(LOG_TAG, "defaultTouchEvent() forget to call serviceCheck() or serviceCheck() failed");

            return;
        }

        if (!customTouchEnabled) {
            TouchInput.mouseMode = mouseModeOn;
        }
    }

    public void setPlayerIndex(int index){
        if(m_player != null){
            playerIndex = index;

            GamepadInput.setPlayerIndex(index);
            TouchInput.setTouchSlot(index);
            KeyboardInput.setDeviceId(index);
            MouseInput.setSourceId(index);
        }
    }

    public void onFeedbackUpdate(int level) {

    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public void handleIrtspMessage(final String msg) {
        ToastHelper.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                DebugLog.i(LOG_TAG, "irtspRsrcMsgCustomHandler() msg: " + msg);

                if (msg != null && msg.length() != 0 && m_player != null) {
                    if (arLayer != null && msg.contains("_AR")) {
                        arLayer.onArMessage(msg);

                        return;
                    }

                    int textStart = msg.indexOf("text=");
                    int textEnd = msg.indexOf("\r\nSubmit");
                    if (msg.contains("launch_ime") && textStart > 0 && textEnd > 0) {
                        textStart += 5;

                        if (textEnd >= textStart) {
                            byte[] initText = Base64.decode(msg.substring(textStart, textEnd), 0);
                            DebugLog.i(LOG_TAG, "irtspRsrcMsgCustomHandler() [launch_ime] initStr: " + new String(initText));

                            if (editTextLayer != null) {
                                editTextLayer.showKeyboard();
                            }
                        }
                    }
                }
            }
        });
    }

    private void setDuiLayerVisible(final boolean visible) {
        if(duiLayerState == 0) {
            if (duiLayerController != null) {
                duiLayerController.setTouchEnabled(visible);
            }
        }
    }

    public int serviceMultiplaySendMessage(int eventType, String msg, int playerIndex) {
        DebugLog.i(LOG_TAG, "serviceMultiplaySendMessage() config enableMultiplay not enable");

        return 1;
    }

    public int setMultiplayPlayerInfo(final String playerInfo) {
        DebugLog.i(LOG_TAG, "serviceMultiplaySetPlayerInfo() config enableMultiplay not enable");

        return 1;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void stopServiceInternal(final int errorCode, final String errorMessage, final String errorDetails) {
        synchronized (mStopLock) {
            if (getServiceState() == SERVICE_STATE_INTERNAL_STOP) {
                DebugLog.i(LOG_TAG, "gameCloud service is already internally stop.");

                return;
            }

            setServiceState(SERVICE_STATE_INTERNAL_STOP);

            int teardownErr = 200;

            try{
                teardownErr = Integer.parseInt(errorMessage);
            }catch (Exception e){
                DebugLog.d(LOG_TAG, "excepion = " + e.getMessage());
            }

            if (recordingActive) {
                LocationInput.stop();

                recordingActive = false;
            }

            SensorInput.stop();

            PerformanceManager.getInstance().notifyEvent(PerformanceServiceCode.SERVICE_INTERNAL_STOP, errorMessage);
            PerformanceManager.getInstance().reset();

            resetSessionState();

            if (m_player != null) {
                CloudGamePlayer.sPlayStatus = false;
            }

            setPointerCapture(false);

            if (m_player != null) {
                m_player.cleanLaunchParamForWebagentPlay();
            }

            if (m_player != null) {
                m_player.idleKickoutTimerDestroy();
            }

            if (displayListener != null) {
                DisplayManager displayManager = (DisplayManager)ActivityHolder.getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
                displayManager.unregisterDisplayListener(displayListener);
            }

            if (m_player != null) {
                m_player.unloadDUI();
            }

            closeDuiLayer();
            closeMenuLayer();

            clearLaunchParam();

            destroyMultiplayChatRoom();

            ToastHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    destroySurfaceView();
                    destroyLayouts();
                }
            });

            if (m_player != null) {
                try {
                    m_player.setConnectedGamepad(false);

                    DebugLog.d(LOG_TAG, "***AlertTimer begin***");

                    m_player.setTeardownErr(teardownErr);
                    m_player.stop();

                    DebugLog.d(LOG_TAG,"m_player.stop()");
                    m_player.release();

                    m_player.stopAudioThread();
                    m_player.stopVideoThread();

                    ServiceStopTimer.setReady(false);
                    ServiceStopTimer.setInProgress(false);
                    ServiceStopTimer.cancel();

                    UbGcEventBroadCaster.broadcast(errorCode, errorMessage, errorDetails);
                } catch (Exception e) {
                    DebugLog.d(LOG_TAG, "excepion = " + e.getMessage());
                }


                m_player.setDisplay(null);
            }


            GamepadInput.unregisterAllGamepads();

            setServiceState(SERVICE_STATE_READY);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public int serviceInit(FrameLayout ubitusLayout) {
        if (ubitusLayout == null) {
            return 1;
        }

        PerformanceManager.getInstance().release();
        PerformanceManager.getInstance().notifyEvent(PerformanceServiceCode.SERVICE_INIT, "serviceInit");

        Log.i(LOG_TAG, "serviceInit() ubitusLayout: " + ubitusLayout.toString());

        Context context = ubitusLayout.getContext();

        rootLayout = ubitusLayout;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pointerCaptureLayout = new FrameLayout(context);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            lp.width = 1920;
            lp.height = 1080;
            lp.gravity = Gravity.CENTER;

            pointerCaptureLayout.setLayoutParams(lp);
            pointerCaptureLayout.setFocusable(true);

            pointerCaptureLayout.setOnCapturedPointerListener(new View.OnCapturedPointerListener() {

                @Override
                public boolean onCapturedPointer(View view, MotionEvent event) {
                    DebugLog.i(LOG_TAG, "mMousePointerCaptureLayout onCapturedPointer() x = " + event.getX() + ", y = " + event.getY() + ", action = " + event.getAction());

                    if (!MouseInput.mouseEnabled) {
                        MouseInput.onMouseRelative(event);
                    }

                    return true;
                }
            });
            pointerCaptureLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (hasFocus) {
                            if (!MouseInput.mouseEnabled) {
                                setPointerCapture(true);
                            }
                        } else {
                            setPointerCapture(false);
                        }
                    }
                }
            });

            rootLayout.addView(pointerCaptureLayout);
        }

        initLayouts();

        return 0;
    }

    public String requestTelpayTransaction(String productCode) {
        if (!Entry.serviceChecked) {
            return null;
        }

        if (m_player == null) {
            return null;
        }

        if (!m_player.ubgcProtocolIsValidAccessTicket()) {
            return null;
        }

        if (productCode == null || productCode.length() == 0) {
            return null;
        }

        Log.i(LOG_TAG, "requestTelpayTransaction() [not yet implement] product_code: " + productCode);

        return null;
    }

    public String requestGooglePlayTransaction(String productCode) {
        if (!Entry.serviceChecked) {
            return null;
        }

        if (m_player == null) {
            return null;
        }

        if (!m_player.ubgcProtocolIsValidAccessTicket()) {
            return null;
        }

        if (productCode == null || productCode.length() == 0) {
            return null;
        }

        Log.i(LOG_TAG, "requestGooglePlayTransaction() [not yet implement] product_code: " + productCode);

        return null;
    }

    public String performTelpay(String transaction, String authCode) {
        if (!Entry.serviceChecked) {
            return null;
        }

        if (m_player == null) {
            return null;
        }

        if (!m_player.ubgcProtocolIsValidAccessTicket()) {
            return null;
        }

        if (transaction == null || transaction.length() == 0 || authCode == null || authCode.length() == 0) {
            return null;
        }

        Log.i(LOG_TAG, "performTelpay() [not yet implement] transaction: " + transaction + ", auth_code: " + authCode);

        return null;
    }

    public String performGooglePlay(String transactionId, String productId, String purchaseToken, String purchaseData, String signature) {
        if (!Entry.serviceChecked) {
            return null;
        }

        if (m_player == null) {
            return null;
        }

        if (!m_player.ubgcProtocolIsValidAccessTicket()) {
            return null;
        }

        if (transactionId == null || transactionId.length() == 0 || productId == null || productId.length() == 0 || purchaseToken == null || purchaseToken.length() == 0 || purchaseData == null || purchaseData.length() == 0 || signature == null || signature.length() == 0) {
            return null;
        }

        Log.i(LOG_TAG, "performGooglePlay() [not yet implement] transaction_id: " + transactionId + ", product_id: " + productId + ", purchase_token: " + purchaseToken + ", purchase_data: " + purchaseData + ", signature: " + signature);

        return null;
    }

    public String submitRedeemCode(String code) {
        if (!Entry.serviceChecked) {
            return null;
        }

        if (m_player == null) {
            return null;
        }

        if (!m_player.ubgcProtocolIsValidAccessTicket()) {
            return null;
        }

        if (code == null || code.length() == 0) {
            return null;
        }

        Log.i(LOG_TAG, "submitRedeemCode() [not yet implement] code: " + code);

        return null;
    }

    public int serviceCheck(String clientVersion) {
        synchronized (mCheckLock) {
            if (clientVersion == null || clientVersion.length() == 0) {
                return 87001001;
            }

            if (m_player == null) {
                return 87001001;
            }

            Log.i(LOG_TAG, "serviceCheck() version: " + clientVersion);

            int versionResult;

            if (!Entry.serviceChecked) {
                versionResult = m_player.ubgcProtocolCheckVersion(clientVersion);
                if ((versionResult != 0) && (versionResult != 63100003)) {
                    return versionResult;
                }

                m_player.setGameLabel("");

                m_player.loadCfg(null);

                Entry.serviceChecked = true;
            } else {
                versionResult = 0;
            }

            int result = (versionResult == 0) ? 0 : 1;

            if (!m_player.ubgcProtocolIsValidAccessTicket()) {
                if (m_player.ubgcProtocolRenewRefreshTicket() != 0) {
                    result |= 2;
                }
            }

            return result;
        }
    }

    public String serviceQueryBackground() {
        if (!Entry.serviceChecked) {
            return null;
        }

        if (m_player == null) {
            return null;
        }

        Log.i(LOG_TAG, "serviceQueryBackground()");

        try {
            ArrayList<String> gameLabelList = getBackgroundGameLabels();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("background", new JSONArray(gameLabelList));

            DebugLog.i(LOG_TAG, "serviceQueryBackground() retJsonObject: " + jsonObject);

            return jsonObject.toString();
        } catch (Exception e) {
            DebugLog.e(LOG_TAG, "serviceQueryBackground() exception: " + e);

            String exceptionString = e.getMessage();
            int errorCode = getResponseErrorCode(exceptionString);
            if (errorCode > 0) {
                DebugLog.e(LOG_TAG, "serviceQueryBackground() errorCode: " + errorCode);

                return exceptionString;
            }
        }

        return null;
    }

    public int servicePauseStreaming() {
        synchronized (mCheckLock) {
            if (!Entry.serviceChecked) {
                return 1;
            }

            if (getServiceState() != SERVICE_STATE_START_SUCCESS) {
                return 1;
            }

            Log.i(LOG_TAG, "servicePauseStreaming()");

            if (recordingActive) {
                LocationInput.pause();
            }

            CloudGamePlayer.sPlayStatus = false;

            if (m_player != null) {
                m_player.idleKickoutTimerDestroy();
            }

            if (m_player != null) {
                m_player.ubgc_service_pause();

                VideoDecoder.doNothing();
                AudioDecoder.resetCptTick();

                m_player.stopVideoThread();
                m_player.stopAudioThread();
            }

            setServiceState(SERVICE_STATE_PAUSED);

            if (!CloudGamePlayer.sUsingBitmap) {
                if (gameSurfaceView != null) {
                    ToastHelper.runOnMainThread(new Runnable() {

                        @Override
                        public void run() {
                            destroySurfaceView();
                        }
                    });
                }
            }

            PerformanceManager.getInstance().notifyEvent(PerformanceServiceCode.SERVICE_PAUSE_STREAMING, "servicePauseStreaming");

            return 0;
        }
    }

    public int serviceResumeStreaming() {
        synchronized (mCheckLock) {
            if (!Entry.serviceChecked) {
                return 1;
            }

            if (getServiceState() != SERVICE_STATE_PAUSED) {
                return 1;
            }

            Log.i(LOG_TAG, "serviceResumeStreaming()");

            if (recordingActive) {
                LocationInput.resume();
            }

            CloudGamePlayer.sPlayStatus = true;

            if (m_player != null) {
                m_player.startAudioThread();
                m_player.startAudioRender();
            }

            if (m_player != null) {
                m_player.idleKickoutTimerCreate();
            }

            setServiceState(SERVICE_STATE_RESUME_WAIT_FOR_VIDEO_READY);

            if (!CloudGamePlayer.sUsingBitmap) {
                if (gameSurfaceView == null) {
                    ToastHelper.runOnMainThread(new Runnable() {

                        @Override
                        public void run() {
                            initSurfaceView();
                        }
                    });
                }
            }

            PerformanceManager.getInstance().notifyEvent(PerformanceServiceCode.SERVICE_RESUME_STREAMING, "serviceResumeStreaming");

            return 0;
        }
    }

    public String serviceAcquirePrivilege(String gameId, final boolean autoTrial) {
        if (!Entry.serviceChecked) {
            return null;
        }

        if (m_player == null) {
            return null;
        }

        if (gameId == null || gameId.length() == 0) {
            return null;
        }

        Log.i(LOG_TAG, "serviceAcquirePrivilege() gameLabel: " + gameId + ", autoTrial: " + autoTrial);

        return m_player.ubgcProtocolAcquirePrivilege(gameId, autoTrial);
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public int serviceStart(final String game, String jsonParam) {
        if (!serviceChecked) {
            return 1;
        }

        if (getServiceState() != SERVICE_STATE_READY) {
            return 1;
        }

        if (m_player == null) {
            return 1;
        }

        currentGame = game;

        PerformanceManager.getInstance().setGameLabel(game);

        final AbstractScreen uiScreen = AbstractScreen.getNewGameScreen();

        final JSONObject serviceOptionJsonObject = new JSONObject();
        final String userId = String.valueOf(System.currentTimeMillis() / 1000);
        if (game == null || game.length() == 0) {
            return 1;
        }

        String playSessionId;

        try {
            JSONObject serviceOptions = new JSONObject(jsonParam);

            if (serviceOptions.has("UIEventPeriod") && serviceOptions.getInt("UIEventPeriod") >= 10) {
                uiEventPeriod = serviceOptions.getInt("UIEventPeriod");
            }

            if (serviceOptions.has("skipSpeedTest") && serviceOptions.getBoolean("skipSpeedTest")) {
                skipSpeedTest = 1;
            }

            if (serviceOptions.has("region")) {
                String region = serviceOptions.getString("region");

                Pattern regex = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
                Matcher matcher = regex.matcher(region);
                if (matcher.find()) { // string format error
                    region = "default";
                }

                serviceOptionJsonObject.put("region", region);
            }

            if (serviceOptions.has("serviceContinuing") && serviceOptions.getBoolean("serviceContinuing")) {
                serviceOptionJsonObject.put("serviceContinuing", 1);
                serviceContinuing = true;
            }

            if (serviceOptions.has("enableVirtualController") && !serviceOptions.getBoolean("enableVirtualController")) {
                virtualControllerEnabled = false;
            }

            if (serviceOptions.has("enableMenu") && !serviceOptions.getBoolean("enableMenu")) {
                menuEnabled = false;
            }

            if (serviceOptions.has("enableCustomGamepadEvent") && serviceOptions.getBoolean("enableCustomGamepadEvent")) {
                customGamepadEnabled = true;
            }

            if (serviceOptions.has("enableCustomKeyboardEvent") && serviceOptions.getBoolean("enableCustomKeyboardEvent")) {
                customKeyboardEnabled = true;
            }

            if (serviceOptions.has("enableCustomMouseEvent") && serviceOptions.getBoolean("enableCustomMouseEvent")) {
                customMouseEnabled = true;
            }

            if (serviceOptions.has("enableCustomTouchEvent") && serviceOptions.getBoolean("enableCustomTouchEvent")) {
                customTouchEnabled = true;
            }

            if (serviceOptions.has("partyMaxPlayerCount")) {
                int count = serviceOptions.getInt("partyMaxPlayerCount");

                if (count >= 2 && count <= 4) {
                    serviceOptionJsonObject.put("partyMaxPlayerCount", count);
                    partyMaxPlayerCount = count;
                }
            }

            boolean iPv6 = false;

            if (serviceOptions.has("IPv6")) {
                iPv6 = serviceOptions.getBoolean("IPv6");
            }

            if (iPv6) {
                serviceOptionJsonObject.put("IPv6", 1);
            } else {
                serviceOptionJsonObject.put("IPv6", 0);
            }

            try {
                if (serviceOptions.has("jioGameId")) {
                    serviceOptionJsonObject.put("jioGameId", serviceOptions.getString("jioGameId"));
                }
            } catch (Exception e) {
                DebugLog.i(LOG_TAG, "serviceStart() jioGameId is invalid");

                e.printStackTrace();
            }

            playSessionId = userId;

            if (serviceOptions.has("playSessionId")) {
                playSessionId = serviceOptions.getString("playSessionId");
                Pattern regex = Pattern.compile("^[a-zA-Z0-9_.-]*$");
                Matcher matcher = regex.matcher(playSessionId);
                if(!matcher.matches()) {
                    playSessionId = userId;
                }
            }

            if(serviceOptions.has("launchMacro") &&  serviceOptions.getJSONObject("launchMacro")!=null) {
                m_player.setLaunchParamForWebagentPlay("partner_fiveg", serviceOptions.getJSONObject("launchMacro"));
            }
        } catch (Exception e) {
            e.printStackTrace();

            return 1;
        }

        setServiceState(SERVICE_STATE_START_IN_PROGRESS);

        ToastHelper.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                initSurfaceView();
            }
        });

        Log.i(LOG_TAG, "serviceStart() game: " + game + ", jsonParam: " + jsonParam);

        ServiceStopTimer.setReady(false);

        m_player.setUserId(playSessionId);

        PerformanceManager.getInstance().notifyEvent(PerformanceServiceCode.SERVICE_START, "serviceStart");
        PerformanceManager.getInstance().setPlaySessionId(playSessionId);

        new Thread(LOG_TAG + ".serviceStart()") {

            @Override
            public void run() {
                ServiceStopTimer.start(Entry.this);

                applyGameLabel(game);

                Message msg = new Message();

                Message msgLoadingProgress = Message.obtain();
                msgLoadingProgress.what = 19;
                msgLoadingProgress.arg1 = 1;
                uiHandler.sendMessage(msgLoadingProgress);

                setClientConfig(game);

                if (forceH264Enabled) {
                    m_player.forceH264(1);
                }

                m_player.enablePlayQueue();

                m_player.init_CancelFlag();

                m_player.setDUIDownloadByNativeHttp(1);

                byeForegroundGames();

                msg.what = m_player.ubgc_service_start(game, game.length(), uiScreen.getDisplayWidth(), uiScreen.getDisplayHeight(), false, skipSpeedTest, serviceOptionJsonObject.toString(), 1, null);
                uiHandler.sendMessage(msg);
            }

        }.start();

        return 0;
    }

    public int serviceJoin(final String joinParameter, String joinOption) {
        DebugLog.i(LOG_TAG, "serviceJoin() config enableInviteAndJoin is not enable");

        return 1;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public int serviceRequestStop() {
        if (!Entry.serviceChecked) {
            return 1;
        }

        if (!ServiceStopTimer.isRunning()) {
            return 1;
        }

        if (matchmakingTimer != null) { // matchmaking is on going
            return 1;
        }

        Log.i(LOG_TAG, "serviceRequestStop()");

        if (!ServiceStopTimer.isInProgress()) { // no other stop request is in progress
            if (m_player != null) {
                m_player.cancelPlay(true);
            }

            setServiceState(SERVICE_STATE_STOP_REQUESTED);
            ServiceStopTimer.setInProgress(true);
        }

        PerformanceManager.getInstance().notifyEvent(PerformanceServiceCode.SERVICE_REQUEST_STOP, "serviceRequestStop");

        return 0;
    }

    public int serviceGroupAccountLogin(String param) {

        return 1;
    }

    public int serviceLogin(String jsonParam) {
        if (!Entry.serviceChecked) {
            return 1;
        }

        if (m_player == null) {
            return 1;
        }

        Log.i(LOG_TAG, "serviceLogin()");

        final String sessionCreateTime = String.valueOf(System.currentTimeMillis() / 1000);

        int result = m_player.ubgcProtocolUserLogin("/user/partner/login", sessionCreateTime, jsonParam);

        PerformanceManager.getInstance().setClientSessionId(sessionCreateTime);

        return result;
    }

    public int serviceLoginSendSMS(String areaCode, String phoneNumber) {
        if (!Entry.serviceChecked) {
            return 1;
        }

        if (areaCode == null || areaCode.length() == 0 || phoneNumber == null || phoneNumber.length() == 0) {
            return 2;
        }

        Log.i(LOG_TAG, "serviceLoginSendSMS() [not yet implement] areaCode: " + areaCode + ", phoneNumber: " + phoneNumber);

        return 0;
    }

    public int serviceLogout() {
        if (!Entry.serviceChecked) {
            return 1;
        }

        if (m_player == null) {
            return 1;
        }

        Log.i(LOG_TAG, "serviceLogout()");

        m_player.ubgcProtocolDeleteAllTickets();

        return 0;
    }

    public int serviceKillAllBackground() {
        if (!Entry.serviceChecked) {
            return 1;
        }

        if (m_player == null) {
            return 1;
        }

        Log.i(LOG_TAG, "serviceKillAllBackground()");

        try {
            ArrayList<String> gameLabelList = getBackgroundGameLabels();

            boolean isAllSuccess = true;
            int result = 0;

            for (String gameLabel : gameLabelList) {
                DebugLog.i(LOG_TAG, "serviceKillAllBackground() gameLabel: " + gameLabel);

                result = m_player.ubgcProtocolBye(gameLabel);
                if (result != 0) {
                    DebugLog.e(LOG_TAG, "serviceKillAllBackground() bye failed, result: " + result);

                    isAllSuccess = false;

                    break;
                }
            }

            if (isAllSuccess) {
                result = 0;
            }

            return result;
        } catch (Exception e) {
            DebugLog.e(LOG_TAG, "serviceKillAllBackground() exception: " + e);

            int errorCode = getResponseErrorCode(e.getMessage());
            if (errorCode > 0) {
                DebugLog.e(LOG_TAG, "serviceKillAllBackground() errorCode: " + errorCode);

                return errorCode;
            }
        }

        return 1;
    }

    public int serviceExitToBackground() {
        if (!Entry.serviceChecked) {
            return 1;
        }

        if (m_player == null) {
            return 1;
        }

        if ((getServiceState() != SERVICE_STATE_START_SUCCESS) && (getServiceState() != SERVICE_STATE_PAUSED)) {
            return 1;
        }

        if (currentGame == null) {
            return 1;
        }

        Log.i(LOG_TAG, "serviceExitToBackground()");

        ServiceStopTimer.setReady(false);

        String jsonString = m_player.ubgcProtocolEnterBackgroundMode(currentGame);

        ServiceStopTimer.setReady(true);

        int errorCode = getResponseErrorCode(jsonString);
        if (errorCode > 0) {
            DebugLog.e(LOG_TAG, "serviceExitToBackground() errorCode: " + errorCode);

            return errorCode;
        }

        DebugLog.i(LOG_TAG, "serviceExitToBackground() ready to do serviceRequestStop()");

        return serviceRequestStop();
    }

    public int serviceGroupActivateMember(String jsonParam) {

        return 1;
    }

    public String serviceAcquireGroupAccountData(String graphQLPath, String graphQLParam) {

        return null;
    }

    public String serviceAcquireAccountData(String graphQLPath, String graphQLParam) {

        return null;
    }

    public String serviceUpdateAccountData(String graphQLPath, String graphQLParam) {

        return null;
    }

    public String serviceAcquireContentData(String graphQLPath, String graphQLParam) {

        return null;
    }

    public String serviceMatchListAvailableGames() {
        DebugLog.i(LOG_TAG, "serviceMatchListAvailableGames() config enableMatchAndMatchmaking not enable");

        return null;
    }

    public String serviceMatchListRoom(String jsonParam, final boolean isMatchingService) {
        DebugLog.i(LOG_TAG, "serviceMatchListRoom() config enableMatchAndMatchmaking not enable");

        return null;
    }

    public int serviceMatchCreateRoom(String jsonParam) {
        DebugLog.i(LOG_TAG, "serviceMatchCreateRoom() config enableMatchAndMatchmaking not enable");

        return 1;
    }

    public String serviceMatchGenerateInvitationCode() {
        DebugLog.i(LOG_TAG, "serviceMatchGenerateInvitationCode() config enableMatchAndMatchmaking not enable");

        return null;
    }

    public String serviceInvite(int type, String jsonParam) {
        DebugLog.i(LOG_TAG, "serviceInvite() config enableInviteAndJoin is not enable");

        return null;
    }

    public int serviceJoinMatchByInvitationCode(String invitationCode, final String generalJoinParam) {
        DebugLog.i(LOG_TAG, "serviceJoinMatchByInvitationCode() config enableMatchAndMatchmaking not enable");

        return 1;
    }

    public int serviceMatchUpdateRoom(boolean isSessionActive) {
        DebugLog.i(LOG_TAG, "serviceMatchUpdateRoom() config enableMatchAndMatchmaking not enable");

        return 1;
    }

    public int serviceAutoMatchStart(String jsonParam, String jsonOption) {
        DebugLog.i(LOG_TAG, "serviceAutoMatchStart() config enableMatchAndMatchmaking not enable");

        return 1;
    }

    public int serviceAutoMatchJoin(String jsonParam) {
        DebugLog.i(LOG_TAG, "serviceAutoMatchJoin() config enableMatchAndMatchmaking not enable");

        return 1;
    }

    public int serviceAutoMatchCancel() {
        DebugLog.i(LOG_TAG, "serviceAutoMatchCancel() config enableMatchAndMatchmaking not enable");

        return 1;
    }

    public int serviceManualMatchJoin(String joinParameter, String generalJoinParam) {
        DebugLog.i(LOG_TAG, "serviceManualMatchJoin() config enableMatchAndMatchmaking not enable");

        return 1;
    }

    public int serviceSetAcceptLanguage(String param){
        if(!serviceChecked){
            return 1;
        }

        if(param == null || param.length() == 0){
            return 1;
        }

        Log.i(LOG_TAG, "serviceSetAcceptLanguage() language: " + param);

        acceptLanguage = param;

        return 0;
    }

    public int serviceSendCommand(String cmd, String param){
        if(!serviceChecked){
            return -1;
        }

        Log.i(LOG_TAG, "serviceSendCommand() command: " + cmd + ", jsonParam: " + param);

        if(cmd.equals("pushStream")){
            if(joinStarted){
                return -1;
            }

            JSONObject jobject;
            try{
                jobject = new JSONObject(param);
                if(!jobject.has("target") || (jobject.getString("target").length() == 0) || !jobject.has("key")
                        || jobject.getString("key").length() == 0){
                    return -1;
                }
            }catch(Exception e){
                e.printStackTrace();

                return -1;
            }

            try{
                StreamPusher.pushStream(jobject.getString("target"), jobject.getString("key"));
            }catch(Exception e){
                e.printStackTrace();
            }

            return 0;
        }else if(cmd.equals("stopPushStream")){
            if(joinStarted){
                return -1;
            }

            StreamPusher.stopPushStream();

            return 0;
        }else if(cmd.equals("sendText")){
            if(!gameStarted){
                return -1;
            }

            JSONObject jobject;
            try{
                jobject = new JSONObject(param);
                if(jobject.has("text") && (jobject.getString("text").length() > 0 && jobject.getString("text").length() < 350)){
                    if(m_player == null){
                        return -1;
                    }
                }else if(jobject.has("deleteAll")){
                    if(m_player == null){
                        return -1;
                    }

                    try{
                        new Thread(LOG_TAG + ".serviceSendCommand()-sendText"){
                            @Override
                            public void run(){
                                try{
                                    Character character = '\u0001';
                                    m_player.rcText(0, character.toString(), 6);
                                    Thread.sleep(10);
                                    sendBackspaceKey();
                                }catch(Exception e){
                                }
                            }
                        }.start();
                    }catch(Exception e){
                        e.printStackTrace();
                    }

                    return 0;
                }else{
                    if(jobject.has("delete")){
                        sendBackspaceKey();
                    }

                    return -1;
                }
            }catch(Exception e){
                e.printStackTrace();

                return -1;
            }

            try{
                m_player.rcText(0, jobject.getString("text"), 7);
            }catch(Exception e){
                e.printStackTrace();
            }

            return 0;
        }else{
            if(!cmd.equals("setVolume") || m_player == null || !m_player.isAudioTrackExist()){
                return -1;
            }

            JSONObject jobject;
            try{
                jobject = new JSONObject(param);
                if(!jobject.has("range") || jobject.getString("range").length() == 0){
                    return -1;
                }

                if(!m_player.isAudioTrackExist()){
                    return -1;
                }
            }catch(Exception e){
                e.printStackTrace();

                return -1;
            }

            try{
                m_player.setAudioTrackVolume(Float.parseFloat(jobject.getString("range")));
            }catch(Exception e){
                e.printStackTrace();
            }

            return 0;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        DebugLog.d(LOG_TAG, "SurfaceHolder.Callback : surfaceChanged called format=" + format + ", width=" + width + ", height=" + height
                + ", surface hashCode: " + holder.getSurface().hashCode());

        handleSurfaceChanged(holder);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        DebugLog.d(LOG_TAG, "SurfaceHolder.Callback : surfaceCreated called, surface hashCode: " + holder.getSurface().hashCode());

        if (m_player != null) {
            AbstractScreen uiScreen = AbstractScreen.getNewGameScreen();
            int width = Math.max(uiScreen.getDisplayWidth(), uiScreen.getDisplayHeight());
            int height = Math.min(uiScreen.getDisplayWidth(), uiScreen.getDisplayHeight());

            Activity currentActivity = ActivityHolder.getCurrentActivity();
            if (currentActivity != null && currentActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                width = Math.min(uiScreen.getDisplayWidth(), uiScreen.getDisplayHeight());
                height = Math.max(uiScreen.getDisplayWidth(), uiScreen.getDisplayHeight());
            }

            int scaleWH[] = Utils.getScaleWH(width, height, m_player.jGetVideoWidth(), m_player.jGetVideoHeight());

            try {
                int state = getServiceState();
                if (state == SERVICE_STATE_START_IN_PROGRESS || state == SERVICE_STATE_START_SUCCESS
                        || state == SERVICE_STATE_RESUME_WAIT_FOR_VIDEO_READY) {
                    DebugLog.i(LOG_TAG, "surfaceCreated() state = SERVICE_START_IN_PROGRESS || SERVICE_START_SUCCESS || SERVICE_RESUME_WAIT_FOR_VIDEO_READY, ready to do serviceSurfaceCreated()");

                    handleSurfaceCreated(gameSurfaceView, surfaceHolder, scaleWH[0], scaleWH[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        DebugLog.d(LOG_TAG, "SurfaceHolder.Callback : surfaceDestroyed** surface hashCode: " + holder.getSurface().hashCode());

        if (m_player != null) {
            VideoDecoder.doNothing();
            AudioDecoder.resetCptTick();

            m_player.stopVideoThread();
            m_player.stopAudioThread();

            gameAlreadyStarted = false;
        }
    }

}
