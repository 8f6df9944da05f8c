/*
 * Connects JavaScript to a fantasy sports SDK. fantasyInit initializes the SDK in production mode
 * with a callback listener and then sends it a JSON of tracking and preference values; launch,
 * logout, launchDeeplink and setSessionId all reach the SDK through getSdkInstance, so they depend
 * on that initialization. The listener turns SDK callbacks into JavaScript events: login requests
 * and share actions go out as "fantasyActions", analytics as "fantasyAnalytics", while wallet and
 * low-balance actions open a deep link instead. Firebase Messaging supplies the push token and the
 * topic subscriptions the SDK asks for.
 */
package com.galsavik.jiogamestore.fantasyBridge;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.selbevo.sdk.FSEnvironment;
import com.selbevo.sdk.SelbeVoErrors;
import com.selbevo.sdk.FantasySportsSDK;
import com.selbevo.sdk.FsCallbackListener;
import com.selbevo.sdk.ShareFSContest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.galsavik.jiogamestore.Utils;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.Tracker;

import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

public class FantasyBridgeModule extends ReactContextBaseJavaModule {
    String TAG=this.getClass().getSimpleName();
    Tracker tracker;
    ReactApplicationContext mReactContext;
    /**
     * fantasyInit sets this to false before passing it to enableFSLogs, so SDK logging ends up off
     * whatever the initial value is.
     */
    Boolean debugEnabled = true;
    private Realm realm;

    public FantasyBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mReactContext = reactContext;
    }

    /**
     * Emits through RCTDeviceEventEmitter; JavaScript receives the map only if it has subscribed
     * to eventName.
     */
    private void sendEvent(ReactContext reactContext, String eventName, WritableMap params) {
        reactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    @ReactMethod
    public void fantasyInit() throws JSONException {
        FSEnvironment mEnv;
        // perform your initialization here
        mEnv = FSEnvironment.PROD;
        debugEnabled = false;
        try {
            new FantasySportsSDK.
                    InitializeSDK((Application) mReactContext.getApplicationContext())
                    .addListeners(new FsCallbackListener() {

                        @Override
                        public void loginRequired() {
                            WritableMap map = Arguments.createMap();
                            map.putString("type", "login");
                            // JavaScript tells the events on one channel apart by the "type" key;
                            // "login" signals that the SDK needs a signed-in user.
                            sendEvent(mReactContext, "fantasyActions", map);
                        }

                        @Override
                        public void onApiErrors(SelbeVoErrors selbeVoErrors) {
                        }

                        @Override
                        public void userSessionIdVerified() {
                            // After the SDK verifies a session, the current FCM token is fetched
                            // asynchronously and handed to the SDK; a failed fetch is dropped
                            // without notice.
                            FirebaseMessaging.getInstance().getToken()
                                    .addOnCompleteListener(new OnCompleteListener<String>() {
                                        @Override
                                        public void onComplete(Task<String> task) {
                                            if (!task.isSuccessful()) {
                                                return;
                                            }

                                            // Get new FCM registration token
                                            String token = task.getResult();

                                            FantasySportsSDK.getSdkInstance().setFcmToken(token);
                                        }
                                    });
                        }

                        @Override
                        public void subscribeToFCMTopic(String topic) {
                            // The subscription result is ignored, so a failed subscribe goes
                            // unreported.
                            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(Task<Void> task) {
                                        }
                                    });
                        }


                        @Override
                        public void handleFSActions(ShareFSContest shareFSContest) {
                            // Each share subtype produces a differently shaped map; Team sends
                            // type, startTime, contestName and link.
                            if (shareFSContest instanceof ShareFSContest.Team) {

                                WritableMap map = Arguments.createMap();
                                map.putString("type", "teamShare");
                                String contestName = "";
                                String startTime = "";
                                try {
                                    // With team1Name "Lions" and team2Name "Tigers" this gives
                                    // "Lions vs Tigers"; if either key is missing, getString
                                    // throws and contestName stays "".
                                    contestName = ((ShareFSContest.Team) shareFSContest).getAdditionalInfo().getString("team1Name") + " vs "+ ((ShareFSContest.Team) shareFSContest).getAdditionalInfo().getString("team2Name");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    startTime = ((ShareFSContest.Team) shareFSContest).getAdditionalInfo().getString("matchStartTime");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Because of the "" defaults, JavaScript always gets these keys
                                // for a team share, even when the info lacks them.
                                map.putString("startTime", startTime);
                                map.putString("contestName", contestName);
                                map.putString("link", ((ShareFSContest.Team) shareFSContest).getData());
                                sendEvent(mReactContext, "fantasyActions", map);
                            } else if (shareFSContest instanceof ShareFSContest.Contest) {

                                WritableMap map = Arguments.createMap();
                                map.putString("type", "contestShare");
                                // Each contest field is read in its own try, so a missing key
                                // leaves only that key out of the map, unlike the team branch,
                                // which sends empty strings.
                                try {
                                    map.putString("contestName", ((ShareFSContest.Contest) shareFSContest).getAdditionalInfo().getString("contestName"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    map.putString("fee", ((ShareFSContest.Contest) shareFSContest).getAdditionalInfo().getString("entryFee"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    map.putString("maxParticipants", ((ShareFSContest.Contest) shareFSContest).getAdditionalInfo().getString("maximumParticipants"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    map.putString("startTime", ((ShareFSContest.Contest) shareFSContest).getAdditionalInfo().getString("matchStartTime"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                map.putString("link", ((ShareFSContest.Contest) shareFSContest).getData());
                                sendEvent(mReactContext, "fantasyActions", map);
                            } else if (shareFSContest instanceof ShareFSContest.LowCrownBalance) {
                                // Low-balance and open-wallet actions fire the same VIEW intent to
                                // an in-app deep link; FLAG_ACTIVITY_NEW_TASK is needed because
                                // the start comes from a non-Activity context.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setData(Uri.parse("jiogames://play.jiogames.com/jioplay/share?code=4300&jFantasy=true"));
                                mReactContext.startActivity(intent);
                            } else if (shareFSContest instanceof ShareFSContest.OpenWallet) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setData(Uri.parse("jiogames://play.jiogames.com/jioplay/share?code=4300&jFantasy=true"));
                                mReactContext.startActivity(intent);
                            }
                        }

                        @Override
                        public void fsAnalyticEvents(String analyticCallBackType, JSONObject jsonObject) {
                            // Any failure while building or sending the map is printed and that
                            // analytics event is skipped.
                            try {
                                WritableMap map = Arguments.createMap();
                                map.putString("type", analyticCallBackType);
                                map.putString("data", jsonObject.toString());
                                sendEvent(mReactContext, "fantasyAnalytics", map);
                            } catch (Exception err) {
                                err.printStackTrace();
                            }

                        }

                    }).setFSEnvironment(mEnv).enableFSLogs(debugEnabled)
                    .initialize();

        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONObject userData = new JSONObject();

        // The tracker's session id becomes subscriberId in the metadata sent to the SDK below.
        tracker = Tracker.getInstance(mReactContext, realm, null, null);

        try {
            userData.put("subscriberId", tracker.getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Each put has its own try, so one failing value does not keep the others out of
            // userData.
            userData.put("tysrc", Utils.prefsName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            userData.put("channelName", Utils.getSharedPrefsName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called even when initialization above threw, since the earlier catch does not return.
        FantasySportsSDK.getSdkInstance().adsSdkMeta(userData);
    }

    @ReactMethod
    public void launch() {
        // Depends on fantasyInit having set up the SDK instance first.
        FantasySportsSDK.getSdkInstance().startApp(getReactApplicationContext());
    }

    @ReactMethod
    public void logout() {
        FantasySportsSDK.getSdkInstance().logOutUser();
    }

    @ReactMethod
    public void launchDeeplink(String deeplinkJson) {
        JSONObject deepLinkJSON = null;
        try {
            // A malformed string throws JSONException here, before the SDK is called, so nothing
            // launches and the error is only printed.
            deepLinkJSON = new JSONObject(deeplinkJson);

            FantasySportsSDK.getSdkInstance().launchDeeplink(deepLinkJSON);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void setSessionId(String sessionId) {
        FantasySportsSDK.getSdkInstance().setSessionId(sessionId);
    }

    @Override
    public String getName() {
        // The name under which JavaScript reaches this module.
        return "FantasyBridgeModule";
    }
}
