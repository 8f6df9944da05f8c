/*
 * Runs a full-screen cloud game streaming session, from reading launch parameters to reporting the
 * exit. startSession registers a local broadcast receiver for service events, then logs in on a
 * worker thread (checkAndLogin), which hands off to the UI thread for initService and
 * launchService. Service events then arrive in onServiceEvent, which updates the loading text,
 * shows network warnings or error dialogs, advances the performance manager's session state and
 * sends MQTT session messages. Key and motion input goes to CustomInputMultiPlayer, and
 * onPause/onResume pause and resume streaming while adding play time to the tracker. Every exit
 * goes through exitSession, which broadcasts "Cloud-Game-Exit"; errorState decides whether the
 * error dialog's button retries or exits.
 */
package com.galsavik.jiogamestore.cloudGame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.AppTracker;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.Tracker;
import com.galsavik.jiogamestore.fragments.ConnectivityFragmentDialog;
import com.galsavik.jiogames.R;
import com.melvaRel.GameCloud.Constants;
import com.melvaRel.GameCloud.Utils;
import com.melvaRel.GameCloud.performance.IPerformanceNotify;
import com.melvaRel.GameCloud.performance.PerformanceInfo;
import com.melvaRel.GameCloud.performance.PerformanceManager;
import com.melvaRel.GameCloud.performance.jio.JioPerformanceManager;
import com.melvaRel.GameCloud.resource.Entry;
import com.melvaRel.GameCloud.utils.UtilsDialog;

import io.realm.Realm;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Implements the connectivity dialog's listener so its button lands in onClick, and
 * IPerformanceNotify so performance samples reach onPerformanceNotify once startSession registers
 * this activity with PerformanceManager.
 */
public class UbitusGamePlayActivity extends FragmentActivity implements ConnectivityFragmentDialog.onClickListener, IPerformanceNotify {
    private static final String TAG = "UbitusGamePlayActivity";
    // views
    FrameLayout rootLayout; // container
    FrameLayout ubitusLayout; // container for ubitus
    ProgressBar progressBar; // progress bar
    LinearLayout buttonsLayout; // three buttons
    TextView pressMessageText; // status of ubitus api
    ImageButton menuButton; // menu
    ImageView backgroundImage; // background for loading
    ImageView poorNetworkImage; // poor network icon
    LinearLayout unstableMessageLayout; // unstable message
    CardView messageCard; // card for messages
    // boolean
    boolean isPoorNetworkShown = false;
    boolean isUnstableShown = false;
    /**
     * Overwritten in onCreate by the "latLon" intent extra, which is null when the extra is
     * absent; sent as "LN" in the MQTT message.
     */
    String latLon = "-,-"; // location coordinates
    /**
     * Obtained in startSession; the lifecycle and input callbacks check it for null because they
     * can run before or without a session.
     */
    Entry entry;
    private UBGCEventBroadcastReceiver eventReceiver;
    /**
     * Holds only the part after '=' once startSession has split the intent extra; this split value
     * is what gets saved in onSaveInstanceState.
     */
    String sessionId;
    String gameLabel;
    String gameId;
    String ipType;
    String categoryId;
    /**
     * Starts false to match buttonsLayout being set GONE in onCreate; only onMenuClicked flips it.
     */
    boolean isMenuExpanded;
    /**
     * 1 requests sensor landscape, 2 sensor portrait, anything else unspecified; defaults to 1
     * when the extra is missing.
     */
    int orientation;
    /**
     * Launch time in milliseconds from the "ts" extra, sent as "EP" in the MQTT message and kept
     * across state saves.
     */
    Long startTimestamp;
    private Realm realm;
    Tracker tracker;
    /**
     * gameStartTime is taken in each onResume and gameEndTime in onPause, so each visible span is
     * measured separately.
     */
    long gameStartTime;
    long gameEndTime;
    Boolean isTouchGame;
    Boolean enableMqtt;
    Boolean enableNetworkUiElements; // enable poor and bad network ui elements
    String connectionType;
    /**
     * The most recently shown error dialog; renderDialog replaces it when asked to pop up, or else
     * dismisses it.
     */
    ConnectivityFragmentDialog connectivityFragmentDialog;
    private boolean shouldResumeStreaming = false; // set after a pause so the next onResume resumes streaming
    private boolean isSessionReady = false; // the game is running, so exit confirmation may be shown
    Dialog dialog = null;
    AlertDialog alertDialog = null;
    private FirebaseAnalytics firebaseAnalytics;
    private MQTTHolder mqttHolder;
    /**
     * Set when an error dialog is rendered and cleared just before serviceStart; onClick reads it
     * to choose between restarting the session and leaving.
     */
    boolean errorState = false;
    private JioPerformanceManager jioPerformanceManager;
    /**
     * Bound to the main looper so the delayed hide callbacks touch views on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Wall-clock milliseconds of the last unstable-network warning; starting at 0 means the first
     * warning always passes the five-minute gate.
     */
    float lastUnstableWarningTime = 0.0F;

    /**
     * Exit the session
     * @param successExit
     */
    private void exitSession(boolean successExit) {
        // Provider tag reported as "gameProvider" in the exit broadcast.
        final String networkType = "Ubitus";
        // Releases the landscape or portrait lock requested in onCreate before the activity
        // finishes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Unregistering first stops further service events from reaching this activity while it is
        // finishing.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(eventReceiver);
        // Whoever listens for "Cloud-Game-Exit" gets the success flag, the game session id, the
        // provider and the MQTT flag.
        Intent myIntent = new Intent("Cloud-Game-Exit");
        myIntent.putExtra("successExit", successExit);
        myIntent.putExtra("gsID", AppTracker.getGameSessionId());
        myIntent.putExtra("gameProvider", networkType);
        myIntent.putExtra("enableMQTT", enableMqtt);
        LocalBroadcastManager.getInstance(this).sendBroadcast(myIntent);
        UbitusGamePlayActivity.this.finish();
    }

    /**
     * Register the event receiver.
     * @param context
     */
    private void registerEventReceiver(Context context) {
        // A new receiver is created and stored on each call; it receives only
        // Constants.ACTION_UBGC_EVENT broadcasts and keeps a reference to this activity.
        eventReceiver = new UBGCEventBroadcastReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.ACTION_UBGC_EVENT);
        LocalBroadcastManager.getInstance(this).registerReceiver(eventReceiver, intentFilter);
    }

    /**
     * Hide unstable message
     */
    private void hideUnstableMessage() {
        // Posted four seconds after the unstable message appears; clearing the flag lets a later
        // event show it again, subject to the five-minute gate.
        hideView(unstableMessageLayout);
        isUnstableShown = false;
    }

    /**
     * Hide poor network icon
     */
    private void hidePoorNetworkIcon() {
        // Runs 500 ms after the icon is shown; it hides instantly, with no slide animation.
        poorNetworkImage.setVisibility(View.GONE);
        isPoorNetworkShown = false;
    }

    /**
     * Handle exit dialog dismissed
     * @param dialog dialog
     * @param which index of the button
     */
    private void onExitDialogDismissed(DialogInterface dialog, int which) {
        // Cancel only closes the dialog; the stream keeps running.
        log(1, "dialog dismissed");
    }

    /**
     * Handle dialog exit button confirmed
     * @param dialog dialog
     * @param which index of the button
     */
    private void onExitConfirmed(DialogInterface dialog, int which) {
        // Confirming asks the service to stop and then leaves with a success result.
        stopGameSession();
    }

    /**
     * Resize button clicked.
     * @param v view
     */
    private void onResizeClicked(View v) {
        Toast.makeText(this, "Coming Soon!!!", Toast.LENGTH_SHORT).show();
        // The menu is only reachable while expanded, so this programmatic click runs onMenuClicked
        // and collapses it.
        menuButton.callOnClick();
    }

    /**
     * Wifi Button clicked.
     * @param v view
     */
    private void onWifiClicked(View v) {
        Toast.makeText(this, "Coming Soon!!!", Toast.LENGTH_SHORT).show();
        menuButton.callOnClick();
    }

    /**
     * Cloud timer button clicked.
     * @param v view
     */
    private void onCloudTimerClicked(View v) {
        Toast.makeText(this, "Coming Soon!!!", Toast.LENGTH_SHORT).show();
        menuButton.callOnClick();
    }

    /**
     * Handle Exit button clicked.
     * @param v view
     */
    private void onExitClicked(View v) {
        // Collapses the menu first so it is not left open behind the confirmation dialog.
        menuButton.callOnClick();
        showExitConfirmation();
    }

    /**
     * Menu button clicked.
     * @param v view
     */
    private void onMenuClicked(View v) {
        // Each click turns the icon a further 180 degrees, so it alternates between two positions
        // in step with the expanded state.
        menuButton.animate().rotationBy(180).setDuration(200).setInterpolator(new LinearInterpolator()).start();
        if (this.isMenuExpanded) {
            hideView(buttonsLayout);
        } else {
            showView(buttonsLayout);
        }
        this.isMenuExpanded = !this.isMenuExpanded;
    }


    private void showLoginError() {
        Toast.makeText(UbitusGamePlayActivity.this, "Login Error.", Toast.LENGTH_LONG).show();
    }

    /**
     * Check and login game service.
     */
    private void checkAndLogin() {
        // Runs on the worker thread started by startSession; "1.0.0" is used if the package lookup
        // fails.
        String version = "1.0.0";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The check result is only logged; login goes ahead whatever it returns.
        int ret = entry.serviceCheck(version);

        log(1, "serviceCheck ret: " + ret);

        String jsonParam = null;
        try {
            log(1, "sessionID: " + sessionId);
            // Login body is a single field, e.g. {"sessionid":"abc123"}.
            JSONObject json = new JSONObject();

            json.put("sessionid", sessionId);
            jsonParam = json.toString();
            log(1, "onCreate: jsonParam: " + jsonParam);
        } catch (Exception e) {
            log(0, "onCreate: catch @ 226");
            exitSession(false);
            e.printStackTrace();
        }

        // serviceLogin returns 0 on success; any other value shows a toast on the UI thread and
        // exits with failure.
        ret = entry.serviceLogin(jsonParam);
        log(1, "serviceLogin ret: " + ret);

        if (ret != 0) {
            runOnUiThread(() -> showLoginError());
            exitSession(false);
            return;
        }

        // Hands off to the UI thread because initService attaches the stream to ubitusLayout.
        runOnUiThread(() -> initService());
    }

    /**
     * Init game service.
     */
    private void initService() {
        try {
            if (entry != null) {
                // Binds the streaming view into ubitusLayout; a non-zero result is only logged.
                int ret = entry.serviceInit(ubitusLayout);
                log(1, "serviceInit(), ret: " + ret);
                if (ret != 0) {
                    log(0, "serviceInit() fail, please check if layout == null");
                }
            }
        } catch (Exception ex) {
            log(1, "serviceInit(), ret: exception");
        }

        // Launch is attempted even when init failed or threw; launchService's own return code then
        // decides whether to exit.
        launchService(gameLabel);
    }

    /**
     * Game starting procedure.
     */
    private void startSession() {
        // The spinner stays visible until service code 87060220 hides it.
        progressBar.setVisibility(View.VISIBLE);
        sessionId = getIntent().getStringExtra("sessionId");
        gameLabel = getIntent().getStringExtra("gameLabel");

        // sessionId arrives as key=value; keep the value
        sessionId = sessionId.split("=")[1];
        log(1, "onCreate: sessionID: " + sessionId);
        log(1, "onCreate: gameLabel: " + gameLabel);

        entry = Entry.getInstance(this);
        // From here on, performance samples are delivered to onPerformanceNotify.
        PerformanceManager.setPerformanceNotify(this);

        // Registered before login so no service event emitted during start-up is missed.
        registerEventReceiver(UbitusGamePlayActivity.this);

        if (Entry.m_player == null) {
            finish();
        }
        // Login and service calls run off the UI thread; the steps that touch views are posted
        // back with runOnUiThread.
        new Thread(this::checkAndLogin).start();
    }

    /**
     * Send MQTT with session start stats.
     * @param isAppCrash
     * @param exceptionDetail
     */
    private void sendMqttSessionStart(boolean isAppCrash, String exceptionDetail) {
        // Also used as the error report: onServiceEvent calls this with isAppCrash true on
        // terminal events, adding "EC" with the service code.
        final String networkType = "Ubitus";
        log(1, "Processing MQTT? " + enableMqtt);
        // enableMqtt is unboxed here; it is set from the intent in onCreate or restored from
        // state.
        if (enableMqtt) {
            try {
                JSONObject jsonMqtt = new JSONObject();
                jsonMqtt.put("ID", AppTracker.getGameSessionId());
                jsonMqtt.put("EP", startTimestamp);
                jsonMqtt.put("SID", tracker.getSessionId());
                // The IP field is always sent empty.
                jsonMqtt.put("IP", "");
                jsonMqtt.put("LN", latLon); // location coordinates
                jsonMqtt.put("VN", "3.10.2");
                JSONObject jsonDeviceSpecs = new JSONObject();
                jsonDeviceSpecs.put("MK", android.os.Build.MANUFACTURER); // manufacturer of the device
                jsonDeviceSpecs.put("MDL", android.os.Build.MODEL); // device model
                jsonDeviceSpecs.put("OS", "Android");
                jsonDeviceSpecs.put("OSVN", Build.VERSION.RELEASE); // operating system version
                // The first supported ABI is the device's preferred one.
                jsonDeviceSpecs.put("AR", Build.SUPPORTED_ABIS[0]); // architecture
                jsonMqtt.put("DV", jsonDeviceSpecs);
                JSONObject jsonNetworkSpecs = new JSONObject();
                jsonNetworkSpecs.put("TP", connectionType); // connection type
                jsonMqtt.put("NW", jsonNetworkSpecs);
                jsonMqtt.put("GP", networkType); // the provider of the game
                try {
                    // Has its own try so a failed lookup drops only the "MC" field and the rest of
                    // the message is still sent.
                    WifiManager manager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo info = manager.getConnectionInfo();
                    String address = info.getMacAddress();
                    jsonMqtt.put("MC", address); // MAC address of the android device
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                jsonMqtt.put("AL", gameLabel);
                // True only when connectionType equals "wifi_5", ignoring case; a null
                // connectionType throws here, and the outer catch then sends nothing.
                jsonMqtt.put("FN", connectionType.equalsIgnoreCase("wifi_5")); // whether the connection is 5 GHz wifi

                if (isAppCrash) {
                    jsonMqtt.put("EC", exceptionDetail);
                }
                jsonMqtt.put("EN", "Session_Start");
                log(1, "MQTT jsonObject.toString(): " + jsonMqtt);
                // The holder is initialized with the JSON payload and the provider tag and then
                // started, on every call that gets this far.
                this.mqttHolder.init(this, jsonMqtt.toString(), networkType);
                this.mqttHolder.startInBackground();
            } catch (Exception e) {
                log(1, "MQTT Exception");
                e.printStackTrace();
            }
        }
    }

    /**
     * Render pop-up message.
     * @param message
     * @param close
     * @param serviceCode
     * @param popup
     */
    private void renderDialog(String message, String close, int serviceCode, boolean popup) {
        log(1, "show dialog?: " + popup);
        log(1, "connectivityFragmentDialog?: " + connectivityFragmentDialog);
        try {
            // With popup true a new dialog always replaces the old reference; with popup false an
            // existing dialog is dismissed instead. For example, event type 3 with code 80560007
            // dismisses a showing dialog, or shows a new one if none was ever created.
            if (connectivityFragmentDialog == null || popup) {
                connectivityFragmentDialog = new ConnectivityFragmentDialog();
                // Records an analytics event named after the code, e.g. "ub_80560094".
                tracker.markEvent(gameId, "ub_" + serviceCode);
                // Marks the error so the dialog's button goes to exitSession via onClick; this
                // also applies to the reconnect dialogs.
                errorState = true;
                // The code is appended to the text, e.g. "We are experiencing high traffic. Please
                // try again later. (64000010)".
                connectivityFragmentDialog.setMessage(message + " (" + serviceCode + ")");
                connectivityFragmentDialog.setVisibilityCode(serviceCode);
                connectivityFragmentDialog.show(getSupportFragmentManager(), "ConnectivityFragmentDialog");
            } else {
                log(1, "connectivityFragmentDialog.isVisible() ?: " + connectivityFragmentDialog.isVisible());
                connectivityFragmentDialog.dismissSafely();
            }
        } catch (Exception ex) {
            log(1, "renderDialog message: " + ex.getMessage());
        }
    }

    /**
     * Show service error.
     * @param serviceCode
     * @param detailStr
     */
    private void showServiceError(int serviceCode, String detailStr) {
        log(0, "Service stopped or stopped for maintenance or stopped normally or stopped due to low network or disconnected.");
        // show error message
        switch (serviceCode) {
            case 87000020:
            case 87001001:
            case 87001002:
            case 87001999:
            case 87010001:
            case 87010002:
            case 87010999:
                renderDialog("Game could not be started. Please contact support.", "OK", serviceCode, true);
                break;
            case 64000007:
            case 64000008:
                renderDialog("Your previous session is still closing. Please try after sometime.", "OK", serviceCode, true);
                break;
            case 80560094:
                renderDialog("Game session closed due to continuous poor network", "OK", serviceCode, true);
                break;
            case 87060251:
            case 80560251:
            case 87060250:
                renderDialog("Game closed due to inactivity.", "OK", serviceCode, true);
                break;
            case 80510503:
            case 80510429:
            case 80535503:
            case 80535429:
            case 80530503:
            case 80530429:
            case 80560005:
            case 80560050:
                renderDialog("Service under maintenance. We will be back soon.", "OK", serviceCode, true);
                break;
            case 80541001:
            case 80560004:
            case 80560008:
            case 80560010:
            case 80560014:
            case 80560046:
            case 80540001:
            case 80500304:
            case 80542046:
                renderDialog("Network disconnected. Please try after sometime.", "OK", serviceCode, true);
                break;
            case 64000009:
                renderDialog("Another session may be running for the same account.", "OK", serviceCode, true);
                break;
            case 64000021:
                renderDialog("It appears that you have another active session. Please try after sometime.", "OK", serviceCode, true);
                break;
            // The same code 80535200 means "launching" in onServiceEvent's non-terminal branch; it
            // reaches this message only through a terminal event type.
            case 80535200:
                renderDialog("Cannot Recover Previous Session", "OK", serviceCode, true);
                break;
            case 64000010:
                renderDialog("We are experiencing high traffic. Please try again later.", "OK", serviceCode, true);
                break;
            case 80560011:
                renderDialog("Bad network quality detected. Please check your network.", "OK", serviceCode, true);
                break;
            // Any code not listed gets the generic message, still suffixed with the code.
            default:
                renderDialog("Something Went Wrong", "OK", serviceCode, true);
                break;
        }
    }

    /**
     * Handle a service event from the game service.
     * @param serviceCode
     * @param eventType
     * @param performanceDetail
     */
    public void onServiceEvent(int serviceCode, int eventType, String performanceDetail) {
        // Collects an exception from whichever branch threw so it is printed once at the end;
        // every successful branch returns before that.
        Exception ex;
        // Event types 1, 4, 5 and 6 end the session: the stop reason goes to the performance
        // manager, an error dialog is shown, and an MQTT message carries the code as "EC".
        if (eventType == 6 || eventType == 1 || eventType == 4 || eventType == 5) {
            try {
                jioPerformanceManager.notifySessionStop(serviceCode); // report the session stop reason to performance manager
                showServiceError(serviceCode, performanceDetail);
                sendMqttSessionStart(true, "" + serviceCode);
                return;
            } catch (Exception ex2) {
                ex = ex2;
            }
        } else if (eventType == 2) {
            // For event type 2 only code 80560000 shows the reconnecting dialog; other codes are
            // ignored.
            if (serviceCode != 80560000) {
                return;
            }
            try {
                renderDialog("Please wait. Reconnecting....", "Exit", serviceCode, true);
                return;
            } catch (Exception ex2) {
                ex = ex2;
            }
        } else {
            try {
                if (eventType == 3) {
                    // Event type 3 passes popup false, so this call shows the reconnecting dialog
                    // only when none exists and otherwise dismisses it.
                    if (serviceCode == 80560007) {
                        renderDialog("Please wait. Reconnecting....", "Exit", serviceCode, false);
                    }
                    return;
                } else if (serviceCode == 87060220) {
                    // 87060220 means the stream is playing: the session-start MQTT message goes
                    // out without error detail, the loading UI is hidden, and back or exit can now
                    // prompt for confirmation.
                    sendMqttSessionStart(false, "");
                    pressMessageText.setVisibility(View.INVISIBLE); // invisible
                    messageCard.setVisibility(View.INVISIBLE); // invisible
                    isSessionReady = true; // ready to show exit.
                    progressBar.setVisibility(View.GONE); // gone
                    backgroundImage.setVisibility(View.GONE); // background
                    return;
                } else if (serviceCode == 80535000) {
                    // The performance manager moves through SESSION_SERVICE_START (set in
                    // launchService), then START_PLAY here, then START_PLAY_SUCCESS on 80535200,
                    // while the loading text follows the same steps.
                    jioPerformanceManager.notifySessionEvent(JioPerformanceManager.SessionState.SESSION_SERVICE_START_PLAY);
                    pressMessageText.setText("Detecting Service ...");
                    return;
                } else if (serviceCode == 80535033) {
                    pressMessageText.setText("Start Game ...");
                    return;
                } else if (serviceCode == 80535200) {
                    jioPerformanceManager.notifySessionEvent(JioPerformanceManager.SessionState.SESSION_SERVICE_START_PLAY_SUCCESS);
                    pressMessageText.setText("Launching Game ...");
                    return;
                } else if (serviceCode == 80540036) {
                    pressMessageText.setText("Testing Bandwidth ...");
                    return;
                } else if (serviceCode == 87000003) {
                    log(0, "Exit Session Called");
                    // This code asks the user to confirm before anything stops.
                    showExitConfirmation();
                    return;
                } else if (serviceCode == 80560002 || serviceCode == 80560041 || serviceCode == 87000002) {
                    // These three codes stop at once, without a confirmation prompt.
                    jioPerformanceManager.notifySessionStop(serviceCode); // report the session stop reason to performance manager
                    log(0, "service code: 87000002, 80560002, 80560041 Quit Game Directly");
                    stopGameSession();
                    return;
                } else if (serviceCode == 80560016) {
                    // Network warnings appear only when enabled by the launch intent, and not
                    // while the unstable message is already on screen.
                    if (enableNetworkUiElements && !isUnstableShown) {
                        // A performanceDetail of "105" selects the unstable message; any other
                        // detail shows the poor-network icon instead.
                        if (performanceDetail.equals("105")) {// UNSTABLE_NETWORK
                            // Five minutes is 300000 ms; a warning shown at time t blocks further
                            // unstable messages until t + 300000.
                            if (System.currentTimeMillis() - lastUnstableWarningTime >= TimeUnit.MINUTES.toMillis(5)) {
                                lastUnstableWarningTime = System.currentTimeMillis();
                                showView(unstableMessageLayout); // SHOW UNSTABLE NETWORK ERROR WARNING FOR 4 SECONDS
                                isUnstableShown = true;
                                handler.postDelayed(() -> hideUnstableMessage(), 4000);
                            }
                        } else if (!isPoorNetworkShown) {
                            isPoorNetworkShown = true;
                            poorNetworkImage.setVisibility(View.VISIBLE); // SHOW POOR NETWORK ERROR WARNING FOR HALF SECOND
                            handler.postDelayed(() -> hidePoorNetworkIcon(), 500);
                        }
                    }
                    return;
                } else if (serviceCode == 80560220) {
                    log(1, "service code: 80560220, first frame arrived");
                    return;
                }
                // Codes not listed above are ignored.
                return;
            } catch (Exception ex3) {
                ex = ex3;
            }
        }

        ex.printStackTrace();
    }

    @Override
    public void onClick() {
        // The dialog's button restarts the whole session when no error was flagged; otherwise it
        // leaves with a success result.
        if (!errorState) {
            startSession();
        } else {
            exitSession(true);
        }
    }

    /**
     * To launch as service.
     * @param gameLabel
     */
    public void launchService(String gameLabel) {

        log(1, "jioPerformanceManager: " + jioPerformanceManager);
        // The play session id must be set before SESSION_SERVICE_START so the start event is
        // reported under it.
        jioPerformanceManager.updatePlaySessionId(AppTracker.getGameSessionId());
        jioPerformanceManager.notifySessionEvent(JioPerformanceManager.SessionState.SESSION_SERVICE_START);

        int launchState = -1;
        if (entry != null) {
            try {
                JSONObject jsonParams = new JSONObject();
                jsonParams.put("UIEventPeriod", 20);
                jsonParams.put("skipSpeedTest", false);
                jsonParams.put("enableVirtualController", true);
                jsonParams.put("autoReconnect", true);
                jsonParams.put("enableCustomGamepadEvent", true);
                jsonParams.put("enableMenu", true);
                jsonParams.put("jioGameId", gameId);
                jsonParams.put("playSessionId", AppTracker.getGameSessionId());
                jsonParams.put("IPv6", false);

                log(1, "serviceStart, jsonParams: " + jsonParams);
                // Cleared just before starting so only errors raised by this attempt mark the
                // dialog as an exit.
                errorState = false;
                // serviceStart returns 0 on success; launchState stays -1 if entry is null or
                // building the parameters throws.
                launchState = entry.serviceStart(gameLabel, jsonParams.toString());
            } catch (Exception ex) {
                log(1, "serviceStart, jsonParams: exception");
                ex.printStackTrace();
            }
        }

        // Input forwarding is registered even when the launch failed.
        CustomInputMultiPlayer.register(entry, this); // call multiplayer to register input methods

        log(1, "launchState:" + launchState);
        // Runs on the UI thread (through initService), so the toast is shown directly; any
        // non-zero state, e.g. -1, ends with a failure exit.
        if (launchState != 0) {
            log(1, "launchState = " + launchState + ", return to previous activity");
            Toast.makeText(UbitusGamePlayActivity.this, "Something went wrong." + "(" + launchState + ")", Toast.LENGTH_SHORT).show();
            exitSession(false);
        }
    }

    /**
     * Stop the Ubitus cloud gaming.
     */
    public void stopGameSession() {
        if (entry != null) {
            // The stop is only requested; exitSession then finishes the activity without waiting
            // for the service to stop.
            entry.serviceRequestStop();
        }

        exitSession(true);
    }

    /**
     * Show the exit confirmation dialog.
     */
    public void showExitConfirmation() {
        UtilsDialog.showExitNoPrompt(UbitusGamePlayActivity.this, "Exit Confirmation", "Are you sure you wish exit this game?", exitConfirmListener, exitCancelListener, "Exit", "Cancel");
    }

    /**
     * Field initializers run when the activity is constructed, so both listeners exist before any
     * dialog can be shown.
     */
    private final DialogInterface.OnClickListener exitConfirmListener = (DialogInterface dialog, int which) -> onExitConfirmed(dialog, which);
    private final DialogInterface.OnClickListener exitCancelListener = (DialogInterface dialog, int which) -> onExitDialogDismissed(dialog, which);

    /**
     * Hide view.
     * @param view
     */
    public void hideView(View view) {
        // Slides the view right by its width plus 8 dp converted to pixels, e.g. a 300 px view at
        // density 2 moves 316 px, fully off its start position.
        float width = view.getWidth() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        TranslateAnimation animation = new TranslateAnimation(0, width, 0, 0);
        animation.setDuration(200);
        // Keeps the view at the end position until it is set GONE, so it does not jump back for a
        // frame.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility changes only after the slide finishes, so the animation stays
                // visible.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    /**
     * Set up the window, views and analytics, then start the session.
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Utils.setScreenBright(this);
        Utils.setFullscreen(this); // do this at runtime
        Utils.setNoTitle(this); // do this at runtime
        Utils.setOsLanguage();

        // Gets the JIO performance manager singleton that reports streaming performance.
        try {
            // The performance manager lookup and the window styling share one try; an exception is
            // printed and onCreate carries on.
            jioPerformanceManager = JioPerformanceManager.getInstance(getApplication());
            Window window = this.getWindow();
            // Add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#000000"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_cloud_game_play);
        firebaseAnalytics = FirebaseAnalytics.getInstance(UbitusGamePlayActivity.this);
        mqttHolder = new MQTTHolder();
        connectionType = getIntent().getStringExtra("connectionType");
        latLon = getIntent().getStringExtra("latLon");
        isTouchGame = getIntent().getBooleanExtra("isTouchGame", false);
        enableMqtt = getIntent().getBooleanExtra("enableMQTT", false);
        log(1, enableMqtt + "enableMQTT IN UBITUS");
        enableNetworkUiElements = getIntent().getBooleanExtra("enableNetworkUIElements", false);
        // start timestamp, defaults to now
        startTimestamp = getIntent().getLongExtra("ts", System.currentTimeMillis());
        tracker = Tracker.getInstance(this, realm, null, null);
        gameId = getIntent().getStringExtra("gameId");
        ipType = getIntent().getStringExtra("ipType");
        // Read before the requested orientation is chosen below.
        orientation = getIntent().getIntExtra("orientation", 1);
        categoryId = getIntent().getStringExtra("categoryId");
        if (orientation == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (orientation == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        log(1, "Analytics markAppOpen");
        // overwrite additional params
        HashMap<String, Object> sessionMeta = new HashMap<>();
        // Marks this game session with vnc "ubitus" in the tracker before the open event is
        // recorded.
        sessionMeta.put("vnc", "ubitus");
        tracker.setGameSessionMeta(gameId, sessionMeta);
        tracker.markGameOpen(gameId, "", "c", System.currentTimeMillis(), "_cg", connectionType, categoryId, sessionMeta);

        rootLayout = findViewById(R.id.mRootLayout);
        ubitusLayout = findViewById(R.id.mUbitusLayout);
        progressBar = findViewById(R.id.progressbar);
        backgroundImage = findViewById(R.id.imageView_background);
        poorNetworkImage = findViewById(R.id.imageViewPoorNetwork);
        menuButton = findViewById(R.id.imageButton_menu);
        buttonsLayout = findViewById(R.id.linearLayout_buttons);
        // Collapsed at start to agree with isMenuExpanded being false.
        buttonsLayout.setVisibility(View.GONE);
        pressMessageText = findViewById(R.id.textView_press_message);
        messageCard = findViewById(R.id.cardViewMessage);
        unstableMessageLayout = findViewById(R.id.linearLayoutUnstableMessage);
        pressMessageText.setText("");
        log(1, "connectionType: " + connectionType);
        // Starts the session before the card visibility and click listeners are set; work posted
        // from the login thread runs on the main looper and so waits until onCreate returns.
        startSession();

        // show the message card only for touch games
        if (isTouchGame) {
            messageCard.setVisibility(View.VISIBLE);
        } else {
            messageCard.setVisibility(View.GONE);
        }
        findViewById(R.id.imageButton_resize).setOnClickListener(v -> onResizeClicked(v));
        findViewById(R.id.imageButton_wifi).setOnClickListener(v -> onWifiClicked(v));
        findViewById(R.id.imageButton_cloudTimer).setOnClickListener(v -> onCloudTimerClicked(v));
        findViewById(R.id.imageButton_exit).setOnClickListener(v -> onExitClicked(v));
        RotateAnimation animation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        menuButton.setOnClickListener(v -> onMenuClicked(v));

        // The callback is always enabled, so back is consumed; before the session is ready it does
        // nothing at all.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                log(1, "onBackPressed: " + isSessionReady);
                if (isSessionReady) {
                    showExitConfirmation();
                }
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Handle activity onDestroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        log(1, "Analytics markGameClose");
        // Closes the game record opened by markGameOpen in onCreate.
        tracker.markGameClose(gameId);
    }

    /**
     * Forward non-mouse motion events to the game input.
     * @param event
     * @return always true
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Returns true in every case, so motion events are consumed even when nothing is
        // forwarded.
        if (entry == null) {
        } else if (event.getToolType(event.getActionIndex()) != MotionEvent.TOOL_TYPE_MOUSE) { // mouse input is not forwarded
            CustomInputMultiPlayer.handleMotionEvent(event);
        }
        return true;
    }

    /**
     * Handle keyDown event: log the key and forward it to the game input.
     * @param keyCode
     * @param event
     * @return true/false
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int source = event.getSource();
        Log.i(TAG, "onKeyDown keyCode=" + keyCode
                + ", KeyEvent getKeyCode=" + event.getKeyCode()
                + ", getCharacters=" + event.getCharacters()
                + ", getSource=" + event.getSource()
                + ", getDisplayLabel=" + event.getDisplayLabel());
        if (entry == null) {
        } else {
            CustomInputMultiPlayer.handleKeyEvent(keyCode, event);
        }
        // Returns true for any source other than exactly SOURCE_KEYBOARD. For a plain keyboard
        // source it is true only for back, so a keyboard "A" returns false and default handling
        // continues, while a gamepad key or a keyboard|dpad key returns true.
        return source != InputDevice.SOURCE_KEYBOARD
                || (event.getSource() != InputDevice.SOURCE_KEYBOARD && event.getSource() != (InputDevice.SOURCE_KEYBOARD | InputDevice.SOURCE_DPAD))
                || keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Handle keyUp event: log the key, forward it to the game input and show the exit confirmation on back.
     * @param keyCode
     * @param event
     * @return true/false
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyUp keyCode=" + keyCode + ", getDisplayLabel=" + event.getDisplayLabel() + ", getSource=" + event.getSource());
        if (entry != null) {
            CustomInputMultiPlayer.handleKeyEvent(keyCode, event);
        }
        // Confirmation shows for back from exactly SOURCE_KEYBOARD once the session is ready, or
        // for back from a keyboard|dpad source at any time; every other key returns false after
        // being forwarded.
        if ((this.isSessionReady && keyCode == KeyEvent.KEYCODE_BACK && event.getSource() != InputDevice.SOURCE_MOUSE && event.getSource() == InputDevice.SOURCE_KEYBOARD)
                || (keyCode == KeyEvent.KEYCODE_BACK && event.getSource() == (InputDevice.SOURCE_KEYBOARD | InputDevice.SOURCE_DPAD))) {
            showExitConfirmation();
            return true;
        }
        return false;
    }

    /**
     * Handle when the on pause event triggers.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Adds whole seconds since the last onResume; integer division drops the remainder, e.g.
        // 125400 ms becomes 125 s.
        gameEndTime = System.currentTimeMillis();
        long secondsDiff = (gameEndTime - gameStartTime) / 1000L;
        log(1, "Analytics gameStartTime: " + gameStartTime);
        log(1, "Analytics gameEndTime: " + gameEndTime);
        log(1, "Analytics difference: " + secondsDiff);
        tracker.addGameDuration(gameId, secondsDiff);
        if (entry == null) {
        } else {
            entry.servicePauseStreaming();
        }
        // Set even when entry is null; onResume then finds no entry and skips resuming.
        shouldResumeStreaming = true;
    }

    @Override
    public void onPerformanceNotify(PerformanceInfo performanceInfo) {
        log(0, "onPerformanceNotify() performanceInfo=" + performanceInfo);
        // Performance averages are forwarded only when MQTT is enabled.
        if (enableMqtt) {
            jioPerformanceManager.notifyPerformanceInfo(performanceInfo.avgRTT, performanceInfo.avgNetworkFPS, performanceInfo.avgDecodeFPS,
                    performanceInfo.avgDecodeTime,
                    performanceInfo.avgNetworkFrameInterval, performanceInfo.avgBandwidth);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle restoredState) {
        super.onRestoreInstanceState(restoredState);
        // Runs after onCreate, so it overwrites fields already read from the intent; the session
        // started in onCreate is not restarted. Keys must match onSaveInstanceState.
        gameLabel = restoredState.getString("gameLabel");
        sessionId = restoredState.getString("sessionId");
        gameId = restoredState.getString("gameId");
        ipType = restoredState.getString("ipType");
        connectionType = restoredState.getString("connectionType");
        // Falls back to landscape (1) when the key is missing.
        orientation = restoredState.getInt("orientation", 1);
        isTouchGame = restoredState.getBoolean("isTouchGame");
        enableMqtt = restoredState.getBoolean("enableMQTT");
        enableNetworkUiElements = restoredState.getBoolean("enableNetworkUIElements");
        categoryId = restoredState.getString("categoryId");
        latLon = restoredState.getString("latLon");
        startTimestamp = restoredState.getLong("ts");
    }

    /**
     * Send page view analytics and resume streaming after a pause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Failures while building or pushing this analytics event are printed and do not stop
            // the resume.
            HashMap<String, Object> eventRootPayload = new HashMap<>();
            eventRootPayload.put("pid", "c_gp");
            // Timestamp in seconds, while "date" carries the full Date object.
            eventRootPayload.put("ts", (new Date().getTime() / 1000));
            eventRootPayload.put("ect", "pv");
            eventRootPayload.put("date", new Date());
            eventRootPayload.put("vc", 203102000);
            eventRootPayload.put("subid", tracker.getSessionId());
            log(1, "clevertap body : " + eventRootPayload);
            CleverTapAPI.getDefaultInstance(this).pushEvent("evan", eventRootPayload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tracker.markPageViews("pv", "c_gp", "", "g_" + gameId, 0L, "");
        /*Firebase Event Trigger*/
        Bundle params = new Bundle();
        // Screen name combines game id and label, e.g. id "42" and label "racer" give
        // "c_gp_42_racer".
        params.putString("screen_name", "c_gp_" + gameId + "_" + gameLabel);
        params.putString("screen_class", getClass().getSimpleName());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);

        // Starts the play-time span that the next onPause closes.
        gameStartTime = System.currentTimeMillis();
        log(1, "Analytics gameStartTime: " + gameStartTime);
        if (shouldResumeStreaming) { // resume streaming only after a pause
            if (entry == null) {
            } else {
                entry.serviceResumeStreaming();
            }
        }
    }

    /**
     * Save instance state on activity.
     * @param savedState
     */
    @Override
    protected void onSaveInstanceState(Bundle savedState) {
        // Keys mirror onRestoreInstanceState; renaming one side breaks restoration.
        super.onSaveInstanceState(savedState);
        savedState.putString("gameLabel", gameLabel);
        savedState.putString("sessionId", sessionId);
        savedState.putString("gameId", gameId);
        savedState.putInt("orientation", orientation);
        savedState.putString("connectionType", connectionType);
        savedState.putString("latLon", latLon);
        savedState.putString("ipType", ipType);
        // The boxed fields are unboxed here; they are set from the intent in onCreate before any
        // save.
        savedState.putBoolean("isTouchGame", isTouchGame);
        savedState.putBoolean("enableMQTT", enableMqtt);
        savedState.putBoolean("enableNetworkUIElements", enableNetworkUiElements);
        savedState.putString("categoryId", categoryId);
        savedState.putLong("ts", startTimestamp);
    }

    /**
     * Show view with animation.
     * @param view
     */
    public void showView(View view) {
        // Made visible first so the slide-in is seen: it starts offset by its own width, e.g. 300
        // px to the right, and reaches 0 in 100 ms.
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(view.getWidth(), 0, 0, 0);
        animate.setDuration(100);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Debug logging hook; does nothing in this build.
     * @param logType
     * @param message
     */
    private void log(int logType, String message) {
    }
}
