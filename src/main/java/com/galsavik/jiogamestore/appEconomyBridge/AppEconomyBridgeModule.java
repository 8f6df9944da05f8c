/*
 * Exposes an app-economy SDK to React Native JavaScript. initAppEconomy creates the SDK and must
 * run first, because every other @ReactMethod calls through the shared appEconomySdk field, which
 * is null until then. Results return to JS in two ways: promises resolved inside SDK callbacks,
 * and device events (CLOSE_CHAT, UPDATE_BALANCE) emitted through sendEvent. The theme comes from a
 * stored "theme" preference and falls back to the system night mode.
 */
package com.galsavik.jiogamestore.appEconomyBridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.galsavik.ds.compose.themes.ColorEnum;
import com.galsavik.gamificationengine.modal.ErrorCallbackResponse;
import com.galsavik.gamificationengine.utils.AppEconomySdk;
import com.galsavik.gamificationengine.utils.GECallbackInterface;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppEconomyBridgeModule extends ReactContextBaseJavaModule {

    String TAG = getClass().getSimpleName();
    String SHARED_PREFERENCE = "JGames_Pref";

    ReactApplicationContext reactContext;
    AppEconomySdk appEconomySdk;
    String domainName;

    SharedPreferences sharedPreferences;

    @Override
    public String getName() {
        // JavaScript finds the module in NativeModules under this name.
        return "AppEconomyBridgeModule";
    }

    public AppEconomyBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        domainName = "https://app.example";
        // setTheme reads "theme" from these preferences. This module never writes that key.
        sharedPreferences = reactContext.getSharedPreferences(SHARED_PREFERENCE, Context.MODE_PRIVATE);
    }

    /**
     * Maps the system night mode to the theme code used by setTheme. Night gives 0. Day, and an
     * undefined mode through the default branch, give 1.
     */
    private int getJGTheme(Context context){
        int currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_YES:
                return 0;
            default:
                return 1;
        }
    }

    /**
     * The event goes to DeviceEventEmitter listeners in JS. params may be null, as it is for
     * CLOSE_CHAT.
     */
    private void sendEvent(ReactContext reactContext, String eventName, WritableMap params) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    @ReactMethod
    public void initAppEconomy(){
        appEconomySdk =new AppEconomySdk(reactContext, new GECallbackInterface() {
            @Override
            public void onError(ErrorCallbackResponse errorCallbackResponse) {
                // Errors are not forwarded to JS.
            }

            @Override
            public void onFinished() {

                // The end of the SDK flow reaches JS as CLOSE_CHAT with no payload.
                sendEvent(reactContext,"CLOSE_CHAT",null);
            }

            @Override
            public void onDataReceived(JSONArray jsonArray) {

                // Folds the array into one map keyed by currency type. For example,
                // [{"currency_type":"coins","currency_value":"50"},{"Crowns":"3"}] gives
                // {coins:"50", Crowns:"3"}. Entries with neither shape are skipped, and a repeated
                // key keeps its last value.
                WritableMap walletMap = Arguments.createMap();

                try {
                    for (int i = 0; i<jsonArray.length(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if(jsonObject.has("currency_type") && jsonObject.has("currency_value")){
                            walletMap.putString(jsonObject.getString("currency_type"), jsonObject.getString("currency_value"));
                        }
                        else if(jsonObject.has("Crowns")){
                            walletMap.putString("Crowns",jsonObject.getString("Crowns") );
                        }
                    }

                    sendEvent(reactContext,"UPDATE_BALANCE",walletMap);


                } catch (Exception e) {
                    // An element that is not an object stops the loop here, so no UPDATE_BALANCE
                    // event is sent for that array.
                    e.printStackTrace();
                }
            }

        });

        boolean isDebug = false;

        // Always the production environment, with debug off.
        appEconomySdk.setEnvironment(AppEconomySdk.Environment.PROD, isDebug);
        appEconomySdk.init("JIOGAMES");

        // The theme is applied right after init, so the SDK exists when applyTheme runs.
        setTheme();
    }

    @ReactMethod
    public void loginStatus(Promise promise){
        // The promise resolves with the SDK's login flag. It is never rejected.
        appEconomySdk.isUserLoggedIn(System.currentTimeMillis(), userLoggedIn -> {

            promise.resolve(userLoggedIn);
            return null;
        });
    }

    @ReactMethod
    public void setUserAlias(String userAlias){
        appEconomySdk.setUserAlias(userAlias);
    }

    @ReactMethod
    public void setSessionID(String sessionID, Promise promise){
        // The SDK gets the id in cookie form. For example, "abc" becomes "sessionid=abc", passed
        // along with domainName and a fixed app name.
        sessionID = "sessionid="+sessionID;

        appEconomySdk.setOauthToken(
                sessionID,
                domainName,
                "jiogames",
                success->{

                    promise.resolve(success);
                    return null;
                }
        );
    }

    @ReactMethod
    public void rewardTheUser(String policyID, Promise promise){
        // Resolves with a JSON string such as {"isSuccess":true}. The status code and the response
        // object are dropped. If building the JSON throws, the promise is never settled.
        appEconomySdk.rewardTheUser(reactContext, policyID, (isSuccess, statusCode, rewardAccountResponse) -> {
            try {
                JSONObject resultObj = new JSONObject();
                resultObj.put("isSuccess",isSuccess);
                promise.resolve(resultObj.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    @ReactMethod
    public void launchDeeplink(String deeplinkJson){
        try {
            // Text that is not valid JSON makes the constructor throw. The exception is caught,
            // and no deeplink is launched.
            JSONObject deeplinkObj = new JSONObject(deeplinkJson);
            appEconomySdk.launchDeeplink(deeplinkObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void logout(){
        // The stored session is cleared once the server has answered the logout, which needs its
        // cookie; the callback's result is ignored.
        appEconomySdk.logoutWithCallback(reactContext,success ->{
            appEconomySdk.logout(reactContext);
            return null;
        });
    }
    @ReactMethod
    public void logoutAppEconomy(){
        // This only asks the server to log out. Unlike logout, it does not follow up with the
        // local logout call.
        appEconomySdk.logoutWithCallback(reactContext,success ->{
            return null;
        });
    }

    @ReactMethod
    public void isChatEnabled(String policyID, Promise promise){
        appEconomySdk.isChatEnabled(reactContext, policyID, (success, statusCode) -> {
            // Only the success flag reaches JS. The status code is dropped.
            promise.resolve(success);
            return null;
        });
    }

    @ReactMethod
    public void getPrimaryAccountBalance(Promise promise){

        // Resolves with a map such as {type:"coins", value:50}. The status flags are dropped.
        appEconomySdk.getPrimaryAccountBalance(reactContext, (isSuccess, statusCode, type, balance) -> {
            try {
                WritableMap walletMap = Arguments.createMap();
                walletMap.putString("type", type);
                walletMap.putInt("value", balance);
                promise.resolve(walletMap);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        });
    }

    @ReactMethod
    public void setTheme(){
        // -1 means no stored choice, so the system mode decides. A theme of 1 (stored, or a day
        // system) passes false as the last applyTheme argument. Any other value, such as 0 on a
        // night device with no stored choice, passes true.
        int themeVal =sharedPreferences.getInt("theme",-1);
        int theme = themeVal==-1?getJGTheme(reactContext):themeVal;
        if(theme ==1)
            appEconomySdk.applyTheme(reactContext, ColorEnum.GREEN, ColorEnum.MINT_MIDNIGHT, ColorEnum.MARIGOLD,false);
        else
            appEconomySdk.applyTheme(reactContext, ColorEnum.GREEN, ColorEnum.MINT_MIDNIGHT, ColorEnum.MARIGOLD,true);
    }
}
