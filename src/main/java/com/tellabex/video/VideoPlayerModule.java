/*
 * Bridges the JS video screen to VideoActivity under the name VideoPlayer. JS calls become
 * package-restricted broadcasts through sendVideoIntent. VideoActivity's status broadcasts come
 * back through receivers that turn their extras into a videoParams map, emitted as
 * videoModalStatusChanged. The receivers are registered once, on the first startVideoActivity that
 * launches the activity, and share the videoModalOpen flag with the JS methods. launchFromPage
 * holds the last non-empty route and is reported when the overlay closes.
 */
package com.tellabex.video;

import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.tellabex.audio.AudioFocusManager;

public class VideoPlayerModule extends ReactContextBaseJavaModule {
  private Boolean videoModalOpen = false, mainActivityOpen = false;
  private String launchFromPage;
  private Context context;
  private String TAG = "PIPMODULE";
  private boolean canEnterPiP;
  private boolean intentListenersRegistered = false;
  /**
   * Each receiver reads missing extras as false, so videoClosed is true unless the broadcast
   * carries videoModalStatus true. For example, VideoActivity's PiP change sends videoModalStatus
   * true and pipStatus true, giving isInPIP true, videoClosed false and isPaused from its playback
   * flag. playNextVideo and replayVideo are added only when set.
   */
  private void listenToIntentFilter(String intentAction){
         IntentFilter intentFilter = new IntentFilter(intentAction);
         BroadcastReceiver receiver = new BroadcastReceiver(){
           @Override
           public void onReceive(Context context, Intent intent) {
              String action = intent.getAction();
              Boolean mainActivityStatus = intent.getBooleanExtra("mainActivityStatus", false);
              Boolean currentVideoStatus = intent.getBooleanExtra("videoModalStatus", false);
              Boolean currentPlaybackStatus = intent.getBooleanExtra("videoPlaybackStatus", false);
              Boolean currentPipStatus = intent.getBooleanExtra("pipStatus", false);
              Boolean playNextVideo = intent.getBooleanExtra("playNextVideo", false);
              Boolean replayVideo = intent.getBooleanExtra("replayVideo", false);
              WritableMap params = Arguments.createMap();
              params.putBoolean("isPaused", currentPlaybackStatus);
              params.putBoolean("isInPIP", currentPipStatus);
              params.putBoolean("videoClosed", !currentVideoStatus);
              if(playNextVideo){
                params.putBoolean("playNextVideo", playNextVideo);
              }
              if(replayVideo){
                params.putBoolean("replayVideo", replayVideo);
              }
              if(action.equalsIgnoreCase(RegisteredStrings.videoModalStatusAction)){
                videoModalOpen = currentVideoStatus;
                // A closed modal calls abandonFocus before JS is told.
                if(!currentVideoStatus){
                    AudioFocusManager.getInstance(context).abandonFocus();
                }
                emitVideoModalEvents("videoModalStatusChanged","videoParams", params);
              }else if(action.equalsIgnoreCase(RegisteredStrings.mainActivityStatusAction)) {
                  mainActivityOpen = mainActivityStatus;
                  // A mainActivityStatus of false, or no such extra, also closes the overlay.
                  if(!mainActivityOpen){
                     closeOverlay();
                  }
              }
           }
        };
         if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
             this.context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
         } else {
             this.context.registerReceiver(receiver, intentFilter);
         }
    }

     /**
      * The flag keeps repeated launches from registering duplicate receivers, each of which would
      * emit every event again.
      */
     private void registerIntentListeners(){
         if(this.intentListenersRegistered){
             return;
         }
         this.intentListenersRegistered = true;
         this.listenToIntentFilter(RegisteredStrings.openMainActivityAction);
         this.listenToIntentFilter(RegisteredStrings.mainActivityStatusAction);
         this.listenToIntentFilter(RegisteredStrings.videoModalStatusAction);
    }

    public VideoPlayerModule(ReactApplicationContext reactContext) {
      super(reactContext);
      this.context = reactContext;
    }

    /**
     * Reads the user's PiP permission from AppOps and stores the result in canEnterPiP as well as
     * returning it.
     */
    public boolean canEnterPiPMode(){
       AppOpsManager appOpsManager = (AppOpsManager) this.context.getSystemService(Context.APP_OPS_SERVICE);
       int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                android.os.Process.myUid(), this.context.getPackageName());
       boolean canEnter = mode == AppOpsManager.MODE_ALLOWED;
       this.canEnterPiP = canEnter;
       return canEnter;
    }

    @ReactMethod
    public void closeOverlay(){
         this.videoModalOpen = false;
         WritableMap params = Arguments.createMap();
         if (this.launchFromPage !=null && this.launchFromPage.length() > 0) {
           params.putString("launchFromPage", this.launchFromPage);
         }
         params.putBoolean("videoClosed", true);
         emitVideoModalEvents("videoModalStatusChanged","videoParams", params);
         sendVideoIntent(RegisteredStrings.closeVideoModalAction, null, null);
         AudioFocusManager.getInstance(context).abandonFocus();
    }

    @ReactMethod
    public void emitVideoModalEvents(String eventName, String paramName, ReadableMap paramValue){
       WritableMap params = Arguments.createMap();
       params.putMap(paramName, paramValue);
       getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
    }

    @ReactMethod
    public void enterPipMode(Boolean status){
        if(!Constants.pipEnabled){
            closeOverlay();
            return;
        }
        if (this.canEnterPiPMode()){
            sendVideoIntent(RegisteredStrings.enterPipModeAction,"videoPlaybackStatus", status);
        }else{
            WritableMap params = Arguments.createMap();
            params.putBoolean("pipDisabled", true);
            emitVideoModalEvents("videoModalStatusChanged","videoParams", params);
        }
    }

    @ReactMethod
    public void enterPipSettings(){
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.setData(Uri.parse("package:" + this.context.getPackageName()));
            this.context.startActivity(intent);
    }

    @ReactMethod
    public void onVideoEnded(Boolean autoPlay){
        sendVideoIntent(RegisteredStrings.videoEndedAction, "autoPlayStatus", autoPlay);
    }

    @ReactMethod
    public void openShareModal(Boolean modalOpened, Boolean status){
         String action = (modalOpened) ? RegisteredStrings.shareModalOpenedAction: RegisteredStrings.shareModalClosedAction;
         sendVideoIntent(action, "dismissStatus", status);
    }
    @Override
    public String getName() {
        return "VideoPlayer";
    }

    /**
     * Sends eventName to this package only. The extra is added only when both name and value are
     * non-null; otherwise the receiver reads it as false.
     */
    public void sendVideoIntent(String eventName, String optionalParam, Boolean optionalParamValue){
        Intent playbackStatusIntent = new Intent(eventName);
        playbackStatusIntent.setPackage(context.getPackageName());
        //optional parameters
        if(optionalParam != null && optionalParamValue != null){
              playbackStatusIntent.putExtra(optionalParam, optionalParamValue);
          }
          context.sendBroadcast(playbackStatusIntent);
    }

    @ReactMethod
    public void setAdPlayStatus(Boolean adPlaybackStatus){
        sendVideoIntent(RegisteredStrings.adVideoStatusAction, "adPlaybackStatus", adPlaybackStatus);
    }

    /**
     * A null or empty route name keeps the previously recorded page.
     */
    public void setLaunchPage(String routeName){
         if(routeName!=null && routeName.length() > 0){
            this.launchFromPage = routeName;
         }
     }

     @ReactMethod
     public void setVideoStatus(Boolean videoStatus){
        sendVideoIntent(RegisteredStrings.videoStatusAction,"videoPlaybackStatus", videoStatus);
     }

    @ReactMethod
    public void startVideoActivity(String launchFrom) {
         this.setLaunchPage(launchFrom);
         WritableMap params = Arguments.createMap();
         params.putBoolean("videoUpdated", this.videoModalOpen);
         emitVideoModalEvents("videoModalStatusChanged","videoParams", params);
         if(!(getReactApplicationContext().getCurrentActivity() instanceof VideoActivity)){
             this.registerIntentListeners();
             this.videoModalOpen = true;
             Intent intent = new Intent(this.context, VideoActivity.class);
             intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
             this.context.startActivity(intent); 
             AudioFocusManager.getInstance(context).requestFocus();
         }
    }

    /**
     * Empty methods that the JS NativeEventEmitter calls when listeners are added or removed;
     * events go out through emitVideoModalEvents regardless.
     */
    @ReactMethod
      public void addListener(String eventName) {}

    @ReactMethod
      public void removeListeners(Integer count) {}
}
