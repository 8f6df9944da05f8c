/*
 * Bridges React Native to native cloud-game screens: openGame reads a JSON string, picks a play
 * activity from the host of its live_play_url, and starts it with the session details as intent
 * extras. The call stores its promise in a field and registers a local receiver for
 * "Cloud-Game-Exit". When that broadcast arrives, the receiver resolves the stored promise with
 * the exit details and unregisters itself. sendPingValue sends a value on to native listeners as a
 * local broadcast, one second later on the main thread.
 */
package com.galsavik.jiogamestore.cloudGame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CGModule extends ReactContextBaseJavaModule {

    private static final String TAG = "CGModule";
    ReactApplicationContext reactContext;

    final Handler handler = new Handler(Looper.getMainLooper());
    private final static int REQ_CODE = 1032423;
    /**
     * Set by each openGame call and settled by the exit receiver, so a second call before the game
     * exits replaces the earlier promise, which this module can then no longer settle.
     */
    Promise promise;
    public CGModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name through NativeModules.
        return "CGModule";
    }

    /**
     * Does not resolve the promise on launch. It resolves only when the launched screen broadcasts
     * its exit, or rejects if launching throws.
     */
    @ReactMethod
    public void openGame(String gameInfo, Promise p) {
        try {
            // The receiver is registered before the activity starts, so an exit broadcast cannot
            // arrive before anything is listening.
            LocalBroadcastManager.getInstance(reactContext).registerReceiver(mMessageReceiver,
                    new IntentFilter("Cloud-Game-Exit"));
            String sessionId = "";
            String orientation = "";
            int ori = 0;
            String connectionType="";
            String ipType="ipv4";
            String categoryId = "";
            String gameId = "";
            long ts = 0;
            Boolean enableMQTT = false;
            Boolean isTouchGame = false;
            Boolean enableNetworkUIElements = false;
            String latLon = "";
            promise = p;
            // Keys are read in order. If one is missing or has the wrong type, the keys already
            // read keep their parsed values, the later ones keep the defaults above, and latLon
            // takes the fallback.
            try {
                JSONObject gameObject = new JSONObject(gameInfo);
                sessionId = gameObject.getString("sessionId");
                // The live_play_url string goes into orientation and is parsed as a URI below; the
                // integer orientation key goes into ori.
                orientation = gameObject.getString("live_play_url");
                gameId = gameObject.getString("gameId");
                ori = gameObject.getInt("orientation");
                connectionType = gameObject.getString("connectionType");
                ipType = gameObject.getString("ipType");
                isTouchGame = gameObject.getBoolean("isTouchGame");
                categoryId = gameObject.getString("categoryId");
                ts = gameObject.getLong("ts");
                enableMQTT = gameObject.getBoolean("enableMQTT");
                enableNetworkUIElements = gameObject.getBoolean("enableNetworkUIElements");
                latLon = gameObject.getString("latLon");
            } catch (JSONException e) {
              e.printStackTrace();
              // Fallback coordinates when the game info cannot be fully parsed
              latLon = "-, -";
            }

            String finalLatLon = latLon;
            Uri uri = Uri.parse(orientation);
            String host = uri.getAuthority();
            String data = uri.getLastPathSegment();

            // The URL authority must match a case exactly. Any other host starts nothing and the
            // promise stays pending; a null authority throws, which the outer catch logs and
            // rejects.
            switch (host) {
                case "ubitus.net":
                    Intent intent = new Intent(reactContext, UbitusGamePlayActivity.class);
                    // Starting an activity from a context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("gameLabel", data);
                    intent.putExtra("sessionId", sessionId);
                    intent.putExtra("gameId", gameId);
                    intent.putExtra("orientation", ori);
                    intent.putExtra("connectionType", connectionType);
                    intent.putExtra("ipType", ipType);
                    intent.putExtra("isTouchGame", isTouchGame);
                    intent.putExtra("categoryId", categoryId);
                    intent.putExtra("ts", ts);
                    intent.putExtra("enableMQTT", enableMQTT);
                    intent.putExtra("enableNetworkUIElements", enableNetworkUIElements);
                    intent.putExtra("latLon", latLon);
                    reactContext.startActivity(intent);
                    break;
                case "pelritec.net":
                    Intent intentGS = new Intent(reactContext, PelriTecGamePlayActivity.class);
                    intentGS.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentGS.putExtra("gameLabel", data);
                    intentGS.putExtra("sessionId", sessionId);
                    intentGS.putExtra("gameId", gameId);
                    intentGS.putExtra("orientation", ori);
                    intentGS.putExtra("connectionType", connectionType);
                    intentGS.putExtra("ipType", ipType);
                    intentGS.putExtra("isTouchGame", isTouchGame);
                    intentGS.putExtra("categoryId", categoryId);
                    intentGS.putExtra("ts", ts);
                    intentGS.putExtra("enableMQTT", enableMQTT);
                    intentGS.putExtra("enableNetworkUIElements", enableNetworkUIElements);
                    // finalLatLon holds the same value as latLon.
                    intentGS.putExtra("latLon", finalLatLon);
                    reactContext.startActivity(intentGS);
                    break;
                default:
                    break;
            }

        }catch(Exception e){
            e.printStackTrace();
            // Unregistering here means a failed launch leaves no receiver behind to resolve a
            // promise that has already been rejected.
            LocalBroadcastManager.getInstance(reactContext).unregisterReceiver(mMessageReceiver);
            p.reject("E_OPEN_GAME", e);
        }
    }

    BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Missing boolean extras read as false and missing string extras as null, so the
                // JavaScript side always receives all four keys.
                boolean successId = intent.getBooleanExtra("successExit", false);
                String gsID = intent.getStringExtra("gsID");
                String gameProvider = intent.getStringExtra("gameProvider");
                boolean enableMQTT = intent.getBooleanExtra("enableMQTT", false);

                WritableMap params = Arguments.createMap();
                params.putBoolean("wasSuccessExit", successId);
                params.putString("gsID", gsID);
                params.putString("gameProvider", gameProvider);
                params.putBoolean("enableMQTT", enableMQTT);

                promise.resolve(params);
                // Unregistering after the first exit stops later broadcasts from resolving the
                // same promise again.
                LocalBroadcastManager.getInstance(reactContext).unregisterReceiver(mMessageReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @ReactMethod
    public void sendPingValue(String pingValue){
        // Local broadcasts stay inside this app's process and reach only receivers registered with
        // LocalBroadcastManager for this action.
        Intent intent = new Intent("GamesNow.PingEvent");
        intent.putExtra("fastest-region", pingValue);
        // The broadcast is sent 1000 ms later on the main looper. The intent is built now, so
        // pingValue is fixed at call time.
        handler.postDelayed(() -> LocalBroadcastManager.getInstance(reactContext).sendBroadcast(intent), 1000);
    }


}
