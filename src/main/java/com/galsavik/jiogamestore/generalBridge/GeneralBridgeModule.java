/*
 * A React Native module that JavaScript reaches as "GeneralBridgeModule". It resolves device make
 * and model and fixed version values through promises. It also starts the payment SDK, initialises
 * the payout SDK, starts an MQTT session-feedback publish, checks location settings, stores the
 * theme preference and opens the app settings page. The constructor registers the module as an
 * ActivityEventListener, so payment results arrive in onActivityResult and go to JS as a "RALNORO"
 * device event through sendEvent. Several methods read the current activity at call time, so they
 * act on whichever activity is in front then.
 */
package com.galsavik.jiogamestore.generalBridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.galsavik.jiogamestore.cloudGame.MQTTHolder;
import com.galsavik.ralnoro.payment.PayoutSDK;
import com.galsavik.ralnoro.sdk.InvalidInputException;
import com.galsavik.ralnoro.sdk.RalnoRoSDK;
import com.galsavik.ralnoro.sdk.model.DisplayData;
import com.galsavik.ralnoro.sdk.model.RalnoRoResponse;
import com.galsavik.ralnoro.sdk.model.UserData;

import org.json.JSONObject;

/**
 * Native module that gives JavaScript access to device info, RalnoRo payment, payout setup, MQTT
 * session feedback, the GPS settings check and the theme preference.
 */
public class GeneralBridgeModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    /**
     * Holds the same object as context; both are the application-level React context passed in.
     */
    ReactApplicationContext mReactContext;
    private RCTEventEmitter mEventEmitter;
    String SHARED_PREFERENCE = "JGames_Pref";
    String TAG = GeneralBridgeModule.class.getSimpleName();
    Context context;
    /**
     * Replaced by a new holder on each reviewMQTT call with an active session.
     */
    private MQTTHolder mqttHolder;

    public GeneralBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
        // Without this registration, onActivityResult below would never be called.
        mReactContext.addActivityEventListener(this);
        context = reactContext;
    }

    @Override
    public String getName() {
        return "GeneralBridgeModule";
    }

    @ReactMethod
    public void hideSplashScreen() {
        // If getCurrentActivity returns null, SplashScreen.hide falls back to the activity it
        // stored in show.
        SplashScreen.hide(getCurrentActivity());
    }

    private void sendEvent(ReactContext reactContext, String eventName, WritableMap params) {
        // Emits through RCTDeviceEventEmitter, where JS subscribes by event name; params become
        // the event payload.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    @Override
    public void onActivityResult(Activity currentActivity, int requestCode, int resultCode, Intent data) {
        // Only requestCode 20120 is read, as a RalnoRo result; all other results are ignored.
        if (requestCode == 20120) {
            try {
                log("onActivityResult", "onActivityResult() called with: activity = [" + currentActivity + "], requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
                RalnoRoResponse ralnoRoResponse;
                // API 33 (TIRAMISU) adds the typed getParcelableExtra overload; older releases use
                // the untyped one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    ralnoRoResponse = data.getParcelableExtra("RALNORO_RESPONSE", RalnoRoResponse.class);
                else
                    ralnoRoResponse = data.getParcelableExtra("RALNORO_RESPONSE");

                Gson gson = new Gson();
                String json = gson.toJson(ralnoRoResponse);
                new StringBuilder().append("onActivityResult: ").append(json);
                new StringBuilder().append("onActivityResult:1 ").append(ralnoRoResponse.getMessage());
                // JS gets a "RALNORO" event with callbackType "paymentCallback" and the response
                // fields. If anything in this block throws, no event is sent.
                WritableMap params = Arguments.createMap();
                params.putString("callbackType", "paymentCallback");
                params.putString("status", ralnoRoResponse.getStatus());
                params.putString("statusCode", ralnoRoResponse.getStatusCode());
                params.putString("orderId", ralnoRoResponse.getOrderId());
                params.putString("message", ralnoRoResponse.getMessage());
                params.putBoolean("retry", ralnoRoResponse.getRetry());
                sendEvent(mReactContext, "RALNORO", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @ReactMethod
    public void getDeviceModel(Promise promise) {
        String deviceModel = Build.MODEL;
        promise.resolve(deviceModel);
    }

    @ReactMethod
    public void getDeviceMake(Promise promise) {
        String deviceMake = Build.MANUFACTURER;
        promise.resolve(deviceMake);
    }

    @ReactMethod
    public void getAppVersionName(Promise promise) {
        // A fixed string; it is not read from the installed package info.
        promise.resolve("3.10.2");
    }

    @ReactMethod
    public void getAppVersionCode(Promise promise) {
        promise.resolve(203102000);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    private void log(String tag, String message) {
    }

    @ReactMethod
    public void startJioPayment(String orderId, String txnToken, String skuId, String userId, String skuAmount, String skuValidity, String trialDays) throws InvalidInputException {
        new StringBuilder().append("startJioPayment() called with: orderId = [").append(orderId).append("], txnToken = [").append(txnToken).append("], skuId = [").append(skuId).append("], userId = [").append(userId).append("], skuAmount = [").append(skuAmount).append("], skuValidity = [").append(skuValidity).append("], trialDays = [").append(trialDays).append("]");
        // Stays 0 when trialDays is null or not an integer, for example "7" gives 7 and "abc"
        // gives 0.
        int trialDaysInt = 0;
        try {
            trialDaysInt = Integer.parseInt(trialDays);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String clientId = "YOUR_RALNORO_CLIENT_ID";
        UserData userData = new UserData(orderId, txnToken, clientId, skuId, userId);
        DisplayData displayData = new DisplayData(skuAmount, skuValidity, trialDaysInt);
        // Resolves nothing to JS; any outcome reaches JS only through the RALNORO event from
        // onActivityResult.
        RalnoRoSDK.INSTANCE.startJioPayment(mReactContext.getCurrentActivity(), userData, displayData);
    }

    @ReactMethod
    public void initPayoutSDK(String accountId, String authToken) {
        new StringBuilder().append("initPayoutSDK() called sub: ").append(accountId).append("\njwt: ").append(authToken).append(mReactContext.getCurrentActivity());
        // When any value is null or no activity is in front, the call is skipped without telling
        // JS.
        if (accountId != null && authToken != null && mReactContext.getCurrentActivity() != null)
            PayoutSDK.INSTANCE.initPayoutSDK(mReactContext.getCurrentActivity(), accountId, authToken);
    }

    @ReactMethod
    public void reviewMQTT(String rr, String gsID, String subID, String gameProvider, Boolean isSessionActive) {
        log(TAG, "General Bridge reviewMQTT: " + isSessionActive);
        // With no active session, nothing is sent.
        if (isSessionActive) {
            try {
                mqttHolder = new MQTTHolder();
                log(TAG, "rr: " + rr);
                log(TAG, "gsID: " + gsID);
                log(TAG, "subID: " + subID);
                log(TAG, "gameProvider: " + gameProvider);
                // The payload combines the arguments with the current time in milliseconds and the
                // fixed event name Session_Feedback; its string form goes to MQTTHolder.init.
                JSONObject dataItem2 = new JSONObject();
                dataItem2.put("EPF", System.currentTimeMillis());
                dataItem2.put("RR", rr);
                dataItem2.put("EN", "Session_Feedback");
                dataItem2.put("ID", gsID);
                dataItem2.put("SID", subID);
                mqttHolder.init(context, dataItem2.toString(), gameProvider);
                // init runs before startInBackground, with the application context and the
                // provider.
                mqttHolder.startInBackground();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses a default LocationRequest. On success it only logs. On a resolvable failure it shows
     * the system dialog with request code 10050, and onActivityResult ignores that result because
     * it only handles 20120.
     */
    @ReactMethod
    void checkGPS() {
        LocationRequest locationRequest = LocationRequest.create();
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        SettingsClient client = LocationServices.getSettingsClient(mReactContext.getCurrentActivity());
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        // Listeners bound to the activity are removed when that activity stops, so callbacks do
        // not arrive for a stopped activity.
        task.addOnSuccessListener(mReactContext.getCurrentActivity(), new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                log(TAG, "onSuccess() called with: locationSettingsResponse = [" + locationSettingsResponse + "]");
            }
        });
        task.addOnFailureListener(mReactContext.getCurrentActivity(), new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                log(TAG, "onFailure() called with: e = [" + e + "]");
                // Failures that cannot be resolved are only logged.
                if (e instanceof ResolvableApiException) {
                    ResolvableApiException resolvable = (ResolvableApiException) e;
                    try {
                        resolvable.startResolutionForResult(mReactContext.getCurrentActivity(), 10050);
                    } catch (IntentSender.SendIntentException sendEx) {
                        sendEx.printStackTrace();
                    }
                }
            }
        });
    }

    @ReactMethod
    public void setTheme(String backgroundTheme) {
        SharedPreferences prefs = getReactApplicationContext().getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // backgroundTheme must be non-null. "light" stores 1, while "dark" and any other value
        // store 0.
        if (backgroundTheme.equals("light")) {
            editor.putInt("theme", 1);
        } else if (backgroundTheme.equals("dark")) {
            editor.putInt("theme", 0);
        } else {
            editor.putInt("theme", 0);
        }
        // apply writes to disk asynchronously and does not report failure.
        editor.apply();
    }

    @ReactMethod
    public void takeToAppSettingsPage() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package name is a fixed string rather than taken from the context.
        Uri uri = Uri.fromParts("package", "com.galsavik.jiogames", null);
        intent.setData(uri);
        // NEW_TASK is required when starting an activity from a non-Activity context such as
        // ReactApplicationContext.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mReactContext.startActivity(intent);
    }
}
