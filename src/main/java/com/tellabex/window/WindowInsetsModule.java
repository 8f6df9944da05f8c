/*
 * Lets React Native JavaScript hide or show the current activity's status and navigation bars
 * together. Both methods post their work to the UI thread, where view changes must happen. They do
 * nothing when there is no current activity or when its decor view has no insets controller.
 */
package com.tellabex.window;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;

public class WindowInsetsModule extends ReactContextBaseJavaModule {
  private Context context;

  public WindowInsetsModule(ReactApplicationContext reactContext) {
    super(reactContext);
    context = reactContext;
  }

  @ReactMethod
  public void hideSystemBars() {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Activity currentActivity = getCurrentActivity();
        if(currentActivity == null) { return; }
        View decorView = currentActivity.getWindow().getDecorView();

        WindowInsetsControllerCompat windowInsetsControllerCompat = ViewCompat.getWindowInsetsController(decorView);

        if(windowInsetsControllerCompat == null) {
          return;
        }
        // Hidden bars reappear briefly on a swipe from the screen edge and then hide again.
        windowInsetsControllerCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars());

      }
    });


  }

  @ReactMethod
  public void showSystemBars() {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Activity currentActivity = getCurrentActivity();
        if(currentActivity == null) { return; }
        View decorView = currentActivity.getWindow().getDecorView();

        WindowInsetsControllerCompat windowInsetsControllerCompat = ViewCompat.getWindowInsetsController(decorView);

        if(windowInsetsControllerCompat == null) {
          return;
        }

        // Showing the bars does not reset the swipe behaviour set in hideSystemBars.
        windowInsetsControllerCompat.show(WindowInsetsCompat.Type.systemBars());

      }
    });
  }

  @Override
  public String getName() {
    // This is the name JavaScript uses to find the module.
    return "WindowInsetsModule";
  }
}
