/*
 * Exposes a JS bridge module that opens the system share sheet for a piece of text and reports
 * back when the user picks a share target. openShareModal stores the JS callbacks, registers a
 * broadcast receiver for the module's own action, and gives the chooser an IntentSender that wraps
 * that broadcast. When a target is chosen the system fires the broadcast, and the receiver invokes
 * the stored success callback. The receiver field holds at most one registration at a time.
 */
package com.tellabex.share;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class AndroidShareModule extends ReactContextBaseJavaModule {

  final String shareAction = "sharePreferenceSelected";
  private Callback successfulCallBack = null
    , failedCallBack = null;
  private Context context;
  private String TAG = "SHAREMODULE";
  private BroadcastReceiver shareReceiver = null;
  
    public AndroidShareModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.context = reactContext;
    }

    @Override
    public String getName() {
        return "CustomAndroid";
    }

      /**
       * Registers a receiver for intentAction on the React application context. Any earlier
       * receiver is unregistered first, so repeated share requests do not stack receivers that
       * would each fire the callback. On API 33 and above it is registered as not exported, so
       * only broadcasts from inside the app reach it.
       */
      private void listenToIntentFilter(String intentAction){
         IntentFilter intentFilter = new IntentFilter(intentAction);
         BroadcastReceiver receiver = new BroadcastReceiver(){
           @Override
           public void onReceive(Context context, Intent intent) {
              String action = intent.getAction();
              if(action.equalsIgnoreCase(shareAction)){
                  if(successfulCallBack!=null) successfulCallBack.invoke("share preference tab open");
              }
           }
        };
         if (this.shareReceiver != null) {
             this.context.unregisterReceiver(this.shareReceiver);
         }
         this.shareReceiver = receiver;
         if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
             this.context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
         } else {
             this.context.registerReceiver(receiver, intentFilter);
         }
    }

    private void registerReceiver(){  
       this.listenToIntentFilter(shareAction);
    }
    
  @ReactMethod
  public void closeShareModal(Boolean promise){

  }

    @ReactMethod
  public void openShareModal( String shareText, Callback successfulCallBack, Callback failedCallBack) {
      this.successfulCallBack = successfulCallBack;
      this.failedCallBack = failedCallBack;
      this.registerReceiver();
      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, shareText)
        .putExtra(Intent.EXTRA_TEXT, shareText);
      Intent broadCastIntent = new Intent(shareAction);
      broadCastIntent.setPackage(this.context.getPackageName());
      broadCastIntent.putExtra("test", "test");
      // FLAG_IMMUTABLE exists only from API 23, hence the version check. FLAG_UPDATE_CURRENT
      // reuses the pending intent for request code 0 with this action and refreshes its extras.
      PendingIntent intent = PendingIntent.getBroadcast(
            this.context, 0,   broadCastIntent, android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT
      );
      
      Intent shareIntent =
         Intent.createChooser(sendIntent, null,intent.getIntentSender());
      // The context is not an Activity, so starting the chooser needs a new task.
      shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      this.context.startActivity(shareIntent);
  }
}
