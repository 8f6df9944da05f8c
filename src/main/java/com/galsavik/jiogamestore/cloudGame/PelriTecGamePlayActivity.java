/*
 * Runs a cloud-game launch screen. It waits for two things in either order: a user tap or key
 * press, and a fastest-region result from a local broadcast. It then POSTs a stream request built
 * from intent extras and device details, and on success connects a SessionTracker to the returned
 * session. When the tracker reports the session has started, it optionally publishes a
 * session-start message over MQTT and opens the returned URI in another activity. Failures map
 * server status codes to toasts and broadcast an exit event before finishing, while lifecycle
 * callbacks feed play time and page views to three analytics services.
 */
package com.galsavik.jiogamestore.cloudGame;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import biz.pelritec.sessionTracker.SessionData;
import biz.pelritec.sessionTracker.SessionTracker;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galsavik.jiogames.R;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.Tracker;
import com.galsavik.jiogamestore.fragments.ConnectivityFragmentDialog;

import io.realm.Realm;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PelriTecGamePlayActivity extends FragmentActivity implements ConnectivityFragmentDialog.onClickListener {

    /**
     * Set by requestStreamUrl once any encoder lists "video/hevc". It is never reset, so it stays
     * true for later calls on the same instance.
     */
    boolean hevcEnabled = false;

    ProgressBar progressBar;
    CardView messageCard;
    FrameLayout rootLayout;
    FrameLayout ubitusLayout;
    TextView pressMessage;
    ImageButton menuButton;
    ImageView backgroundImage;
    LinearLayout buttonsLayout;
    SessionTracker sessionTracker;
    RequestQueue requestQueue;

    private Realm realm;

    Tracker analyticsTracker;

    private FirebaseAnalytics firebaseAnalytics;
    long gameStartTime;
    long gameEndTime;

    String backendUrl;
    Boolean networkUiEnabled;
    Boolean isTouchGame;
    Boolean mqttEnabled;

    String categoryId;
    int orientation;
    /**
     * One-shot guard for startStreamSetup: after the first call sets it, later taps, key presses
     * or region broadcasts only refresh the UI and never send a second stream request. It is not
     * saved in the instance state, so a recreated activity starts with it false.
     */
    boolean regionRequestSent = false;
    private MQTTHolder mqttHolder;
    /**
     * Epoch milliseconds from the "ts" extra, defaulting to the current time in onCreate. It is
     * sent as "EP" in the MQTT message and saved across recreation.
     */
    Long startTimestamp;

    // Global variables to save state
    String sessionIdToken;
    String gameId;
    String gameLabel;
    /**
     * Empty until startSessionTracker copies "sessionId" from the success reply, so exit
     * broadcasts and MQTT messages sent before that carry the empty string.
     */
    String serverSessionId = "";
    String connectionType;
    /**
     * onCreate replaces this with the "latLon" extra, so the default holds only until then. The
     * extra's value, null when absent, is what the MQTT "LN" field carries.
     */
    String latLon = "-,-";

    BroadcastReceiver backgroundReceiver;

    /**
     * Region name delivered by regionReceiver. While it is empty, requestStreamUrl leaves "region"
     * out of the body.
     */
    String fastestRegion = "";

    /**
     * Set by a tap or key press. It tells regionReceiver that the user is already waiting, so the
     * receiver starts setup itself as soon as the region arrives.
     */
    boolean userRequestedRegion = false;

    /**
     * True once regionReceiver has run, even if reading the extra failed. It lets a tap or key
     * press start setup at once instead of waiting.
     */
    boolean regionSelected = false;

    /**
     * Launch mode chosen by the last input: true after a screen tap (touch), false after a key
     * press (gamepad). regionReceiver forwards it to startStreamSetup.
     */
    boolean pendingLaunch = false;

    /**
     * Handles the first ping-event local broadcast after onCreate registers it, then unregisters
     * itself, so later ping results are ignored. If the user has already tapped or pressed a key,
     * it starts setup with the received region. On any exception it still starts setup, but with
     * an empty region, so the request is sent without a region field.
     */
    BroadcastReceiver regionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            regionSelected = true;
            try {
                logMessage(1, "onReceive fastest region: " + intent.getStringExtra("fastest-region"));
                fastestRegion = intent.getStringExtra("fastest-region");
                if (userRequestedRegion) {
                    startStreamSetup(pendingLaunch, fastestRegion);
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (userRequestedRegion) {
                    startStreamSetup(pendingLaunch, "");
                }
            }
            // Unregistering outside the try runs on both the success and failure paths. This keeps
            // a second broadcast from overwriting fastestRegion or calling startStreamSetup again.
            LocalBroadcastManager.getInstance(PelriTecGamePlayActivity.this).unregisterReceiver(regionReceiver);
        }
    };


    /**
     * Volley success callback for the stream request. startSessionTracker throws JSONException
     * when "ipTracker", "sessionId", "useSsl" or "uri" is missing. That and any other exception
     * end here, show a generic toast and finish the activity with an exit broadcast.
     */
    private void handleStartResponse(JSONObject response) {
        try {
            logMessage(1, "response " + response.toString());
            startSessionTracker(response);
        } catch (Exception e) {
            e.printStackTrace();
            logMessage(0, "error status code 261");
            showError("Something went wrong. Please try later..");
            exitCloudGame(true);
        }
    }


    /**
     * Volley error callback. With no response body it shows a generic toast. Otherwise it parses
     * the body as JSON and, when "gsStatusCode" is present, records analytics event "gs_<code>",
     * sends an MQTT session-start carrying the code and shows the mapped message. A JSON body
     * without that key shows nothing, and a non-JSON body shows the generic toast from the catch.
     * In every case the finally block broadcasts the exit and finishes.
     */
    private void handleVolleyError(VolleyError error) {

        try {
            logMessage(0, "error status code 266");
            logMessage(0, "error: " + error);
            if (error == null || error.networkResponse == null || error.networkResponse.data == null) {
                showError("Something went wrong. Please try later.");
                // Returning here still runs the finally block, so the activity exits on this path
                // too.
                return;
            }
            JSONObject response = new JSONObject(new String(error.networkResponse.data));

            if (response.has("gsStatusCode")) {
                int statusCode = response.getInt("gsStatusCode");
                // Example: a body of {"gsStatusCode":612} marks event "gs_612", sends MQTT with EC
                // "612" and shows the still-active-session message.
                analyticsTracker.markEvent(gameId, "gs_" + statusCode);
                logMessage(0, "error status code " + response.getInt("gsStatusCode"));
                sendMqttSessionStart(true, "" + statusCode);

                showStatusCodeError(statusCode);
            }

        } catch (Exception e) {
            showError("Something went wrong. Please try later");
        } finally {
            exitCloudGame(true);
        }
    }

    /**
     * Maps a server status code to toast text that ends with the code in parentheses. Several
     * codes share one text (784 and 762, 786 and 759, 633 and 717). Any code not listed falls to
     * the default, e.g. 999 shows "Please try again. contact support if issue persists. (999)".
     */
    private void showStatusCodeError(int statusCode) {
        switch (statusCode) {
            case 500:
                // internal server error
                showError("Internal Server Error (" + statusCode + ")");
                break;
            case 608:
                showError("JWT Token is invalid (" + statusCode + ")");
                break;
            case 610:
                showError("Our servers seems to be unavailable at the moment. Please try after some time (" + statusCode + ")");
                break;
            case 634:
                // no active subscription available
                showError("Subscription not found, kindly contact support  (" + statusCode + ")");
                break;
            case 611:
                showError("You do not seem to have access to this page (" + statusCode + ")");
                break;
            case 612:
                showError("Seems like your previous session is still active. Please try after some time (" + statusCode + ")");
                break;
            case 614:
                // player active session not found
                showError("Your active session could not be found (" + statusCode + ")");
                break;
            case 600:
                showError("Your current network is not allowing us to start a session (" + statusCode + ")");
                break;
            case 626:
                showError("Device information could not be gathered. (" + statusCode + ")");
                break;
            case 629:
                //Device ID Not Available
                showError("Device ID was not available. (" + statusCode + ")");
                break;
            case 613:
                showError("Our servers seems to be busy at the moment. Please try after some time (" + statusCode + ")");
                break;
            case 630:
                showError("Device is already linked to another profile. (" + statusCode + ")");
                break;
            case 631:
                // another player with same email already exists
                showError("A player with this email already exists. (" + statusCode + ")");
                break;
            case 632:
                //Couldn't retrieve Device Metadata
                showError("Device could not be identified. (" + statusCode + ")");
                break;
            case 653:
                //Service Unavailable
                showError("Service Unavailable. (" + statusCode + ")");
                break;
            case 633:
                // specified game identifier not found
                showError("This game is unavailable at the moment.  (" + statusCode + ")");
                break;
            case 635:
                showError("You do not seem to have access to this game (" + statusCode + ")");
                break;
            case 636:
                // player could not be found
                showError("This player profile could not be found (" + statusCode + ")");
                break;
            case 639:
                // player with the same username already exists
                showError("A player with this username already exists. (" + statusCode + ")");
                break;
            case 640:   // provided api key is invalid
                showError("Api key is invalid. (" + statusCode + ")");
                break;
            case 648:  // session has already expired
                showError("Session has already expired. (" + statusCode + ")");
                break;
            case 649:  // stream server report error
                showError("Server State Error. Servers are not in proper state to launch gameplay. (" + statusCode + ")");
                break;


            case 666:
                // URI is unreachable
                showError("Our servers are currently unreachable. (" + statusCode + ")");
                break;
            case 642:   // profile is inactive
                showError("Your profile seems to be inactive. Please contact support. (" + statusCode + ")");
                break;
            case 782:   // username is Empty
                showError("Username Cannot Be Empty.  (" + statusCode + ")");
                break;
            case 784:
                showError("It's rush hour and the traffic is piling up, please try again after some time.  (" + statusCode + ")");
                break;
            case 643:   // Player Role Not Defined
                showError("Player Role Is Undefined. (" + statusCode + ")");
                break;
            case 644:    // Player IP Not Added
                showError("Network IP error. Please contact support . (" + statusCode + ")");
                break;
            case 682:   //Invalid Video Codec
                showError("Invalid Video Codec. (" + statusCode + ")");
                break;
            case 683:   // Existing player sub
                showError("Player already has an active Subscription. (" + statusCode + ")");
                break;
            case 645:   // GPU Config Not Found
                showError("GPU configuration not found. (" + statusCode + ")");
                break;
            case 646:   //GPU Unknown
                showError("GPU state could not be determined. (" + statusCode + ")");
                break;
            case 770:    // player does not have the access to provider content
                showError("You do not seem to have access to this content (" + statusCode + ")");
                break;
            case 776:
                showError("Your profile cannot be created at the moment. Please try after some time (" + statusCode + ")");
                break;
            case 762:
                showError("It's rush hour and the traffic is piling up, please try again after some time (" + statusCode + ")");
                break;
            case 706:  // System Overload
                showError("Too many attempts might cause system instability. Please try after some time. (" + statusCode + ")");
                break;
            case 702: // Unknown Device Error
                showError("Unknown Error. Please contact support. (" + statusCode + ")");
                break;
            case 714:   // Profile Qualification Fail
                showError("Profile Qualification Failure (" + statusCode + ")");
                break;
            case 786:
                showError("Server configuration error. Please try after some time.  (" + statusCode + ")");
                break;
            case 718:
                //Invalid Region
                showError("Invalid Region.  (" + statusCode + ")");
                break;
            case 785:
                showError("This session is already active.  (" + statusCode + ")");
                break;
            case 717:
                showError("This game is unavailable at the moment.  (" + statusCode + ")");
                break;
            case 703:
                showError("Your profile is already under use. Please try after some time (" + statusCode + ")");
                break;
            case 773:
                //Wrong Username or Password
                showError("Username or password is incorrect (" + statusCode + ")");
                break;
            case 638:
                //Not subscribed to this Service
                showError("You are not subscribed to this service (" + statusCode + ")");
                break;
            case 607:
                //Invalid JWT Password
                showError("JWT Password is invalid (" + statusCode + ")");
                break;
            case 779:
                showError("Your profile has been disabled. Please contact support.  (" + statusCode + ")");
                break;
            case 780:
                //Bad Input
                showError("Bad Input.  (" + statusCode + ")");
                break;
            case 781:
                //Monitor Input is Incorrect
                showError("Monitor Input was incorrect.  (" + statusCode + ")");
                break;

            case 818:
                //Not Authorized
                showError("Jio Auth server could not validate the user(" + statusCode + ")");
                break;
            case 795:
                //Bad Response
                showError("Jio auth server returned an invalid response.  (" + statusCode + ")");
                break;
            case 794:
                //Jio Auth Server Failure
                showError("Jio auth server is unavailable.  (" + statusCode + ")");
                break;
            case 793:
                //Auth Server Config Missing
                showError("Jio auth server is not configured.  (" + statusCode + ")");
                break;
            case 759:
                //Invalid Config
                showError("Server configuration error. Please try after some time.  (" + statusCode + ")");
                break;
            case 700:
                showError("Invalid data. (" + statusCode + ")");
                break;
            default:
                showError("Please try again. contact support if issue persists. (" + statusCode + ")");
                break;
        }
    }

    /**
     * Publishes one session-start JSON message through MQTTHolder, and only when the "enableMQTT"
     * extra was true. launchGame calls it with showError false on success; handleVolleyError calls
     * it with true plus the status code, which goes into "EC". Any exception while building or
     * sending is caught, so in that case no message goes out and the caller carries on.
     */
    private void sendMqttSessionStart(boolean showError, String errorCode) {

        logMessage(1, "Processing MQTT " + mqttEnabled);

        if (mqttEnabled) {
            try {

                JSONObject jsonObject = new JSONObject();

                jsonObject.put("ID", serverSessionId);
                jsonObject.put("EP", startTimestamp);
                jsonObject.put("SID", analyticsTracker.getSessionId());
                jsonObject.put("IP", "");
                jsonObject.put("LN", latLon);
                jsonObject.put("VN", "3.10.2");
                JSONObject device = new JSONObject();
                device.put("MK", Build.MANUFACTURER);
                device.put("MDL", Build.MODEL);
                device.put("OS", "Android");
                device.put("OSVN", Build.VERSION.RELEASE);
                // SUPPORTED_ABIS lists ABIs in preference order, so index 0 is the device's
                // primary ABI.
                device.put("AR", Build.SUPPORTED_ABIS[0]);

                jsonObject.put("DV", device);
                JSONObject network = new JSONObject();

                network.put("TP", connectionType);
                jsonObject.put("NW", network);

                jsonObject.put("GP", "PelriTec");

                // The nested try means a failure reading the Wi-Fi MAC only drops "MC" instead of
                // abandoning the whole message.
                try {
                    WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo info = manager.getConnectionInfo();
                    String address = info.getMacAddress();
                    jsonObject.put("MC", address);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                jsonObject.put("AL", gameLabel);

                // "FN" is true only when the connection type equals "wifi_5" ignoring case. A null
                // connectionType throws here, and the outer catch drops the message.
                jsonObject.put("FN", connectionType.equalsIgnoreCase("wifi_5"));

                if (showError) {
                    jsonObject.put("EC", errorCode);
                }

                jsonObject.put("EN", "Session_Start");

                logMessage(1, "MQTT jsonObject.toString(): " + jsonObject.toString());
                mqttHolder.init(this, jsonObject.toString(), "PelriTec");
                mqttHolder.startInBackground();
            } catch (Exception e) {
                logMessage(1, "MQTT Exception");
                e.printStackTrace();
            }

        }
    }

    /**
     * runOnUiThread posts to the main thread when called from another thread and runs at once when
     * already on it. This lets tracker listener callbacks and Volley callbacks use this method
     * alike.
     */
    private void showError(String message) {
        logMessage(0, "GSError:" + message);
        runOnUiThread(() -> {
            showToast(message);
        });
    }

    /**
     * Shared entry for taps, key presses and region broadcasts. Each call switches the screen to
     * the spinner, but because of regionRequestSent only the first call sends the stream request.
     * The boolean parameter shadows the field of the same name and comes from the input type, not
     * the intent extra.
     */
    private void startStreamSetup(boolean isTouchGame, String fastestRegion) {

        this.progressBar.setVisibility(View.VISIBLE);
        this.pressMessage.setVisibility(View.GONE);
        this.messageCard.setVisibility(View.INVISIBLE);
        if (!regionRequestSent) {
            this.regionRequestSent = true;
            requestStreamUrl(isTouchGame, fastestRegion);
        }
    }

    /**
     * Broadcasts "Cloud-Game-Exit" locally with the success flag, the server session id (empty
     * before a successful reply), the provider tag and the MQTT flag, then finishes. Every caller
     * in this class passes true.
     */
    private void exitCloudGame(boolean flag) {

        try {
            Intent mIntent = new Intent("Cloud-Game-Exit");
            mIntent.putExtra("successExit", flag);
            mIntent.putExtra("gsID", serverSessionId);

            mIntent.putExtra("gameProvider", "PelriTec");


            mIntent.putExtra("enableMQTT", mqttEnabled);
            LocalBroadcastManager.getInstance(PelriTecGamePlayActivity.this).sendBroadcast(mIntent);
            finish();

        } catch (Exception exc) {
            exc.printStackTrace();
        }

    }

    /**
     * Touch path for starting: marks that the user asked to play in touch mode. With a region
     * already known it starts setup now; otherwise it shows a waiting message and regionReceiver
     * starts setup when the region arrives.
     */
    private void onScreenTapped(View v) {
        userRequestedRegion = true;
        pendingLaunch = true;
        if (regionSelected) {
            startStreamSetup(true, fastestRegion);
        } else {
            pressMessage.setText("Detecting the fastest region ...".toUpperCase());
        }
    }

    /**
     * Runs 500 ms after onDestroy through the Handler posted there, after the final play duration
     * has been added.
     */
    private void reportGameClose() {
        analyticsTracker.markGameClose(gameId);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Builds the POST body from the game label, input mode, screen size, app label, client
     * version, OS details and the optional region and codec. It queues the request on Volley with
     * the session token and game id as headers; responses go to handleStartResponse and errors to
     * handleVolleyError. If building the body throws, nothing is queued, and since
     * regionRequestSent is already true nothing sends it again.
     */
    public void requestStreamUrl(boolean isTouchGame, String fastestRegion) {
        try {
            logMessage(1, "RegionLocator fastest Region:" + fastestRegion);

            JSONObject bodyJsonObject = new JSONObject();
            bodyJsonObject.put("language", "en");
            bodyJsonObject.put("alias", gameLabel);
            // gamepad and touchscreen are always opposite, e.g. a key-press start sends gamepad
            // true and touchscreen false.
            bodyJsonObject.put("gamepad", !isTouchGame);
            bodyJsonObject.put("touchscreen", isTouchGame);
            if (!fastestRegion.isEmpty())
                bodyJsonObject.put("region", fastestRegion);


            try {
                // Resources.getSystem() reports the whole display size in pixels. A failure here
                // only omits the two size fields.
                int width = Resources.getSystem().getDisplayMetrics().widthPixels;
                int height = Resources.getSystem().getDisplayMetrics().heightPixels;
                bodyJsonObject.put("screen-width", width);
                bodyJsonObject.put("screen-height", height);
            } catch (Exception e) {
                e.printStackTrace();
            }

            bodyJsonObject.put("client", getClientName(this));
            bodyJsonObject.put("client-version", "3.10.2");
            bodyJsonObject.put("architecture", System.getProperty("os.arch"));
            bodyJsonObject.put("brand", Build.BRAND + "_" + Build.MODEL);
            bodyJsonObject.put("os", "Android");
            bodyJsonObject.put("os-version", Build.VERSION.RELEASE);

            // Scans every codec on the device. "video-codec":"hevc" is added only when some
            // encoder lists the type "video/hevc"; otherwise the body has no codec field.
            MediaCodecList list = new MediaCodecList(MediaCodecList.ALL_CODECS);
            for (MediaCodecInfo codec : list.getCodecInfos()) {
                if (codec.isEncoder()) {
                    for (String type : codec.getSupportedTypes()) {
                        if (type.equalsIgnoreCase("video/hevc")) {
                            hevcEnabled = true;
                            break;
                        }
                    }
                }
            }
            if (hevcEnabled) {
                bodyJsonObject.put("video-codec", "hevc");
            }

            logMessage(1, "pelriTec: url: " + backendUrl);
            logMessage(1, "pelriTec: body: " + bodyJsonObject);
            logMessage(1, "pelriTec: gameId: " + gameId);
            logMessage(1, "pelriTec: gameLabel: " + gameLabel);

            JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, backendUrl, bodyJsonObject,
                    response -> handleStartResponse(response),
                    error -> handleVolleyError(error)
            ) {
                // Headers are built from the current fields for each request, so sessionIdToken
                // must already hold the part after '=' that onCreate extracts.
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("X-AUTH-SESSION-ID", sessionIdToken);
                    headers.put("JIO-GAME-ID", gameId);
                    return headers;
                }
            };
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on SessionStarted. It first sends the success MQTT message (no "EC"), then opens the
     * tracker-supplied URI with ACTION_VIEW restricted to a fixed package. startActivity throws
     * ActivityNotFoundException if no activity in that package handles the URI.
     */
    public void launchGame(String uri) {
        sendMqttSessionStart(false, "");
        String packageName = "com.galsavik.jiogames";
        logMessage(1, "packageName: " + packageName);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setPackage(packageName);
        intent.setData(Uri.parse(uri));
        intent.setPackage(packageName);
        startActivity(intent);
    }

    /**
     * Creates the SessionTracker from the reply's tracker address, session id and SSL flag, stores
     * the session id as serverSessionId, attaches it to game analytics as "psid", then connects.
     * The listener keeps the reply's "uri" and opens it only on SessionStarted. The failure states
     * disconnect the tracker and show a toast, while onDisconnected, onError and onConnectionLost
     * exit the activity. All four keys must be present, or JSONException reaches
     * handleStartResponse before the tracker connects.
     */
    public void startSessionTracker(JSONObject reply) throws JSONException {
        logMessage(1, "startSessionTracker: reply: " + reply);

        sessionTracker = new SessionTracker(
                new SessionData(
                        reply.getString("ipTracker"),
                        reply.getString("sessionId"),
                        reply.getBoolean("useSsl")
                )
        );

        serverSessionId = reply.getString("sessionId");
        HashMap<String, Object> params = new HashMap<>();
        params.put("psid", serverSessionId);
        analyticsTracker.setGameSessionMeta(gameId, params);

        final String uri = reply.getString("uri");

        sessionTracker.setListener(new SessionTracker.SessionTrackerListener() {
            @Override
            public void onConnected() {
                logMessage(1, "Session tracker connected");
            }

            @Override
            public void onDisconnected() {
                logMessage(0, "Session tracker disconnected");
                exitCloudGame(true);
            }

            @Override
            public void onError(Exception e) {
                logMessage(0, String.format("Tracker Error occurred [%s]", e.toString()));
                showError("Something went wrong.. Please try later.");
                exitCloudGame(true);
            }

            @Override
            public void onConnectionLost() {
                logMessage(0, "Session Tracker Connection Lost");
                exitCloudGame(true);
            }

            @Override
            public void onStateChanged(SessionTracker.States states) {
                switch (states) {
                    case SessionPending: {
                        logMessage(1, "Session pending");
                        break;
                    }
                    case SessionStarted: {
                        logMessage(1, "Session started");
                        launchGame(uri);
                        break;
                    }
                    case SessionNotFound: {
                        sessionTracker.disconnect();
                        showError("Session Not Found.");
                        logMessage(0, "SessionNotFound[" + states.getState() + "]: "
                                + states.getMessage());
                        break;
                    }
                    case SessionFailedToStart: {
                        sessionTracker.disconnect();
                        showError("Session Failed To Start.");
                        logMessage(0, "SessionFailedToStart[" + states.getState() + "]: "
                                + states.getMessage());
                        break;
                    }
                    case SessionConnectTimeout: {
                        sessionTracker.disconnect();
                        showError("Connection Timeout. Please Check Your Internet");
                        logMessage(0, "SessionConnectTimeout[" + states.getState() + "]: "
                                + states.getMessage());
                        break;
                    }
                    case SessionCrashed: {
                        sessionTracker.disconnect();
                        showError("Session Crashed. Please Try Again.");
                        logMessage(0, "SessionCrashed[" + states.getState() + "]: "
                                + states.getMessage());
                        break;
                    }
                    case SessionInactiveTimeout: {
                        sessionTracker.disconnect();
                        showError("Session Inactive Timeout.");
                        logMessage(0, "SessionInactiveTimeout[" + states.getState() + "]: "
                                + states.getMessage());
                        break;
                    }
                    case SessionDurationLimitReached: {
                        sessionTracker.disconnect();
                        showError("Session Limit Reached. Please try later");
                        logMessage(0, "SessionDurationLimitReached[" +
                                        states.getState() + "]: " + states.getMessage()
                        );
                        break;
                    }
                    case SessionReconnectTimeout: {
                        sessionTracker.disconnect();
                        showError("Session Reconnect Timeout. Please Check Your Internet Connection");
                        logMessage(0, "SessionInactiveTimeout[" + states.getState() + "]: "
                                + states.getMessage());
                        break;
                    }
                    // Unlike the other end states, a terminated session disconnects without a
                    // toast.
                    case SessionTerminated: {
                        sessionTracker.disconnect();
                        logMessage(0, "Session Terminated[" + states.getState() + "]: "
                                + states.getMessage());
                        break;
                    }
                    case SessionConnectionLost: {
                        sessionTracker.disconnect();
                        showError("Connection Lost.");
                        logMessage(0, "Session Connection Lost[" + states.getState() +
                                "]: " + states.getMessage());
                        break;
                    }
                    default: {
                        logMessage(0, "Session state changed[" + states.getState() + "]: "
                                + states.getMessage());
                        break;
                    }
                }
            }
        });

        sessionTracker.connect();
    }


    /**
     * Called by ConnectivityFragmentDialog when its dialog closes; shows the tap prompt again.
     */
    @Override
    public void onClick() {
        pressMessage.setVisibility(View.VISIBLE);
        logMessage(0, "5G/5ghz dialog closed");
    }

    /**
     * Sets up the window, reads launch extras, records the game open, then wires views and inputs.
     * The region receiver is registered before anything can start the stream, so a region result
     * that arrives before the first tap is kept in fastestRegion. The "sessionId" extra must
     * contain '='; otherwise split returns one element and index 1 throws.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#000000"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_cloud_game_play);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        LocalBroadcastManager.getInstance(this).registerReceiver(regionReceiver, new IntentFilter("GamesNow.PingEvent"));

        analyticsTracker = Tracker.getInstance(this, realm, null, null);
        gameId = getIntent().getStringExtra("gameId");
        connectionType = getIntent().getStringExtra("connectionType");
        latLon = getIntent().getStringExtra("latLon");

        // This flag only decides whether the instruction card shows. The stream request's input
        // mode comes from whether the user tapped or pressed a key.
        isTouchGame = getIntent().getBooleanExtra("isTouchGame", false);
        mqttEnabled = getIntent().getBooleanExtra("enableMQTT", false);
        networkUiEnabled = getIntent().getBooleanExtra("enableNetworkUIElements", false);

        categoryId = getIntent().getStringExtra("categoryId");

        // The timestamp defaults to now when the launcher sent none.
        startTimestamp = getIntent().getLongExtra("ts", System.currentTimeMillis());

        logMessage(1, "connection type: " + connectionType);

        mqttHolder = new MQTTHolder();

        gameStartTime = System.currentTimeMillis();


        logMessage(1, "isTouch game " + isTouchGame);
        logMessage(1, "Analytics markGameOpen @ " + gameStartTime);


        HashMap<String, Object> params = new HashMap<>();
        params.put("vnc", "pelritec");
        // The "vnc" metadata is set before markGameOpen, and the same map is passed to it.
        analyticsTracker.setGameSessionMeta(gameId, params);

        analyticsTracker.markGameOpen(gameId, "", "c", System.currentTimeMillis(), "_cg", connectionType, categoryId, params);

        // The default 1 equals Configuration.ORIENTATION_PORTRAIT, so a missing extra also forces
        // landscape below. Any other value leaves the requested orientation unchanged.
        orientation = getIntent().getIntExtra("orientation", 1);

        logMessage(1, "Orientation: " + orientation);

        if (orientation == Configuration.ORIENTATION_PORTRAIT)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


        // A "cloud.baseUrl" JVM system property, when set, overrides the production URL string
        // resource.
        backendUrl = System.getProperty("cloud.baseUrl", getString(R.string.backend_url_PROD));

        requestQueue = Volley.newRequestQueue(this);
        rootLayout = findViewById(R.id.mRootLayout);
        ubitusLayout = findViewById(R.id.mUbitusLayout);
        progressBar = findViewById(R.id.progressbar);
        backgroundImage = findViewById(R.id.imageView_background);
        progressBar.setVisibility(View.INVISIBLE);
        pressMessage = findViewById(R.id.textView_press_message);
        messageCard = findViewById(R.id.cardViewMessage);
        menuButton = findViewById(R.id.imageButton_menu);
        buttonsLayout = findViewById(R.id.linearLayout_buttons);
        buttonsLayout.setVisibility(View.GONE);
        pressMessage.setVisibility(View.VISIBLE);

        // pulsing zoom on the press message
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                pressMessage,
                PropertyValuesHolder.ofFloat("scaleX", 1.1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.1f));
        // The scale runs from 1.0 to 1.1 in 800 ms and back, repeating forever, so one full pulse
        // takes 1.6 s.
        objectAnimator.setDuration(800);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        objectAnimator.setInterpolator(new FastOutSlowInInterpolator());
        // The instruction card shows only for touch games; gamepad games start from a key press
        // through onKeyDown.
        if (isTouchGame) {

            messageCard.setVisibility(View.VISIBLE);

        } else {
            messageCard.setVisibility(View.GONE);
        }

        objectAnimator.start();


        // Only taps on the background image start touch mode, and they go to onScreenTapped.
        backgroundImage.setOnClickListener(v -> {
            PelriTecGamePlayActivity.this.onScreenTapped(v);

        });

        RotateAnimation mRotateAnimation = new RotateAnimation(
                0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        mRotateAnimation.setDuration(1000);
        mRotateAnimation.setInterpolator(new LinearInterpolator());

        sessionIdToken = getIntent().getStringExtra("sessionId");
        gameLabel = getIntent().getStringExtra("gameLabel");
        // Keeps only the text between the first and second '=', e.g. "token=abc123" becomes
        // "abc123". This trimmed value is what gets saved and sent as X-AUTH-SESSION-ID.
        sessionIdToken = sessionIdToken.split("=")[1];


        IntentFilter filter = new IntentFilter();
        filter.addAction("GamesNow.BackgroundEvent");

        // Tracks play time around backgrounding. On "isOnBackground" true it adds the whole
        // seconds since gameStartTime to the game's duration; on false it restarts the clock.
        // Example: a start at 10,000 ms and backgrounding at 75,500 ms give 65 s, with the extra
        // 500 ms dropped by integer division.
        backgroundReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getBooleanExtra("isOnBackground", false)) {
                    gameEndTime = System.currentTimeMillis();
                    long difference = (gameEndTime - gameStartTime) / 1000;

                    logMessage(1, "onPause Analytics gameStartTime: " + gameStartTime);
                    logMessage(1, "onPause Analytics gameEndTime: " + gameEndTime);
                    logMessage(1, "onPause Analytics difference: " + difference);


                    analyticsTracker.addGameDuration(gameId, difference);
                } else {
                    gameStartTime = System.currentTimeMillis();
                }
            }
        };
        // Registered on the activity context rather than the local broadcast manager, and
        // unregistered in onDestroy.
        this.registerReceiver(backgroundReceiver, filter);

    }

    /**
     * Adds the seconds since the clock last restarted as one more duration chunk, unregisters the
     * background receiver, and posts the game-close report 500 ms later on this thread's Handler.
     * The unregister is wrapped so that an exception there does not stop the close report from
     * being scheduled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        gameEndTime = System.currentTimeMillis();
        long difference = (gameEndTime - gameStartTime) / 1000;

        logMessage(1, "onClose Analytics gameStartTime: " + gameStartTime);
        logMessage(1, "onClose Analytics gameEndTime: " + gameEndTime);
        logMessage(1, "onClose Analytics difference: " + difference);


        analyticsTracker.addGameDuration(gameId, difference);
        try {
            this.unregisterReceiver(backgroundReceiver);
        } catch (Exception exc) {
            exc.printStackTrace();
            logMessage(1, "broadcast receiver exception");
        } finally {
            logMessage(1, "broadcast receiver finally");
        }
        logMessage(1, "Analytics markGameClose");
        final Handler handler = new Handler();
        handler.postDelayed(() -> {
            reportGameClose();
        }, 500);
    }

    /**
     * Any key other than back and the two volume keys counts as a gamepad start. It sets gamepad
     * mode (pendingLaunch false), starts setup when a region is known or else shows a waiting
     * message, and consumes the event. Back and volume keys keep their default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            userRequestedRegion = true;
            pendingLaunch = false;
            if (regionSelected) {
                startStreamSetup(false, fastestRegion);
            } else {
                pressMessage.setText("Detecting the fastest region...".toUpperCase());
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On recreation this runs after onCreate, so these saved values replace the ones onCreate just
     * read from the intent extras. The saved session token is already trimmed, so it is not split
     * again. regionRequestSent, userRequestedRegion and pendingLaunch are not saved and start
     * false again, and a missing "ts" reads as 0.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        gameLabel = savedInstanceState.getString("gameLabel");
        sessionIdToken = savedInstanceState.getString("sessionId");
        gameId = savedInstanceState.getString("gameId");
        connectionType = savedInstanceState.getString("connectionType");
        orientation = savedInstanceState.getInt("orientation", 1);
        regionSelected = savedInstanceState.getBoolean("isRegionSelected");
        fastestRegion = savedInstanceState.getString("fastestRegion");
        latLon = savedInstanceState.getString("latLon");
        isTouchGame = savedInstanceState.getBoolean("isTouchGame");
        mqttEnabled = savedInstanceState.getBoolean("enableMQTT");
        networkUiEnabled = savedInstanceState.getBoolean("enableNetworkUIElements");
        categoryId = savedInstanceState.getString("categoryId");
        startTimestamp = savedInstanceState.getLong("ts");

    }

    /**
     * Each time the screen comes to the front it reports a page view three ways: a CleverTap
     * "evan" event with the timestamp in seconds, a tracker page view for "g_<gameId>", and a
     * Firebase screen view. CleverTap failures are caught, so the other two still run. Example:
     * gameId "42" and label "race" give the screen name "c_gp_42_race".
     */
    @Override
    protected void onResume() {
        super.onResume();


        try {
            HashMap<String, Object> afProdEvents = new HashMap<>();
            afProdEvents.put("pid", "c_gp");
            afProdEvents.put("ts", new Date().getTime() / 1000);
            afProdEvents.put("ect", "pv");
            afProdEvents.put("date", new Date());
            afProdEvents.put("vc", 203102000);
            afProdEvents.put("subid", analyticsTracker.getSessionId());
            logMessage(1, "clevertap body : " + afProdEvents);

            CleverTapAPI.getDefaultInstance(this).pushEvent("evan", afProdEvents);
        } catch (Exception e) {
            e.printStackTrace();
        }
        analyticsTracker.markPageViews("pv", "c_gp", "", "g_" + gameId, 0L, "");


        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "c_gp_" + gameId + "_" + gameLabel);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * Saves everything onRestoreInstanceState reads back, under the same keys. The Boolean and
     * Long fields are unboxed here, so they must be non-null; onCreate ensures this by reading
     * them with defaults.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("gameLabel", gameLabel);
        outState.putString("sessionId", sessionIdToken);
        outState.putString("gameId", gameId);
        outState.putInt("orientation", orientation);
        outState.putString("connectionType", connectionType);
        outState.putBoolean("isRegionSelected", regionSelected);
        outState.putString("fastestRegion", fastestRegion);
        outState.putBoolean("isTouchGame", isTouchGame);
        outState.putBoolean("enableMQTT", mqttEnabled);
        outState.putBoolean("enableNetworkUIElements", networkUiEnabled);
        outState.putString("categoryId", categoryId);
        outState.putString("latLon", latLon);
        outState.putLong("ts", startTimestamp);


    }


    /**
     * get the application label from context
     */
    public String getClientName(Context context) {

        // A labelRes of 0 means the manifest gave the label as plain text, so nonLocalizedLabel is
        // used. Otherwise the string resource is resolved for the current locale.
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;

        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    /**
     * logging hook; type 1 is info, 0 is error. Produces no output in this build.
     */
    private void logMessage(int type, String msg) {
    }
}
