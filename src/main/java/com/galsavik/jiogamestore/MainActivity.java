/*
 * Hosts the React Native app as its single activity and sets up launch-time services around it.
 * During super.onCreate, the React delegate's getLaunchOptions parses the launching deep link into
 * the utm fields and deeplinkLaunch. onCreate reads those fields afterwards to tag the analytics
 * session, and a Firebase dynamic link may tag it again once it resolves. onCreate also configures
 * and starts the ads SDK and asks Play for an immediate update; onResume resumes that update and
 * onActivityResult enforces it. Lifecycle and configuration changes are broadcast to other
 * components.
 */
package com.galsavik.jiogamestore;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.galsavik.jioads.adinterfaces.JioAds;
import com.galsavik.jiogames.R;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.Tracker;
import com.galsavik.jiogamestore.generalBridge.SplashScreen;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends ReactActivity {
  String tag = MainActivity.class.getSimpleName();
  /**
   * Campaign values from the launch deep link, filled by getLaunchOptions; each stays null when
   * the link has neither its short nor its long query name.
   */
  String utmSource;
  String utmMedium;
  String utmCampaign;
  /**
   * Wall-clock millis at the latest onCreate, also handed to the tracker as the session start.
   */
  public static long startTime;
  /**
   * Shared across instances and assigned in onCreate; onPause and onStop use it, so they rely on
   * onCreate having run first.
   */
  private static com.galsavik.jiogamestore.analytics.AnalyticsSDK.Tracker analyticsTracker;
  public static boolean isActive;
  /**
   * Request code that ties update flows started here to the check in onActivityResult.
   */
  private int myRequestCode = 530;
  String prefsName = "JGames_Pref";
  private SharedPreferences analyticsPrefs;
  private Realm realm;
  private AppUpdateManager appUpdateManager;
  /**
   * Gates the update check in onCreate, the resume in onResume and the forced exit in
   * onActivityResult; no shown code sets it to false.
   */
  private boolean updateCheckEnabled = true;
  /**
   * Set by getLaunchOptions when the launch URI matches a known play link; onCreate reads it once.
   */
  private boolean deeplinkLaunch = false;

  /**
   * Starts the blocking full-screen update only when Play reports an update and allows the
   * IMMEDIATE type, so a flexible-only update is ignored. The outcome returns to onActivityResult
   * under myRequestCode.
   */
  private void startUpdateIfAvailable(AppUpdateInfo updateInfo) {
    if(updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
      try {
        appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, myRequestCode);
      } catch (IntentSender.SendIntentException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Called from onResume. If an immediate update started earlier is still marked in progress, for
   * example because the user left the app during it, the same flow is shown again.
   */
  private void resumeUpdateFlow(AppUpdateInfo updateInfo) {
    if (updateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
      try {
        appUpdateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, MainActivity.this, myRequestCode);
      } catch (IntentSender.SendIntentException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Sends an app-wide broadcast named by action. The boolean extra is attached only when both key
   * and value are non-null; otherwise receivers get the bare action.
   */
  public void sendStatusBroadcast(String action, String key, Boolean value) {
    Intent intent = new Intent(action);
    if (key != null && value != null) {
      intent.putExtra(key, value);
    }
    this.sendBroadcast(intent);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Log.d("A_SDK", "onActivity request code: " + requestCode + "resultCode" + resultCode);
    // For an update flow under myRequestCode, any result other than RESULT_OK, such as the user
    // backing out, finishes every activity in the task, so the app cannot be used on the old
    // version.
    if (requestCode == myRequestCode && updateCheckEnabled) {
      if (requestCode == myRequestCode) {
        if (resultCode != RESULT_OK) {
          Log.d(tag, "Update flow failed! Result code: " + resultCode);
          finishAffinity(); //app will terminate if update not confirmed
        }
      } else if (resultCode == 200) {
        finishAffinity();
      }
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // Forwards each configuration change delivered to this activity as a broadcast that carries
    // the new Configuration under newConfig.
    Intent intent = new Intent("onConfigurationChanged");
    intent.putExtra("newConfig", newConfig);
    this.sendBroadcast(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Announces the activity as alive before the superclass starts loading React, so listeners see
    // true before any launch work happens.
    sendStatusBroadcast("setMainActivityStatus", "mainActivityStatus", true);
    // Passing null drops any saved instance state, so a recreated activity starts fresh. This call
    // also runs the delegate's getLaunchOptions, which sets deeplinkLaunch and the utm fields read
    // further down.
    super.onCreate(null);

    Log.d("A_SDK", tag + "onCreate: " + isActive);
    SharedPreferences sharedPref = getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    // Theme index saved by other code, or 0 when nothing has been stored yet; SplashScreen gets it
    // together with the splash style.
    int theme = sharedPref.getInt("theme", 0);
    SplashScreen.show(this, R.style.SplashScreenTheme, theme);

    Log.d("Main_Main", "onCreate: " + getIntent().getStringExtra("id"));
    Log.d("Main_Main1",
        "onCreate: Manufacturer:" + Build.MANUFACTURER + " | Device:" + Build.DEVICE + " | Model:" + Build.MODEL
            + " | product:" + Build.PRODUCT + " | Brand:" + Build.BRAND);

    startTime = System.currentTimeMillis();
    Log.d("A_SDK", "onCreate: " + startTime);

    analyticsPrefs = getApplicationContext().getSharedPreferences("analytic_pref", Context.MODE_PRIVATE);
    realm = Utils.getRealm();

    // start the tracker
    analyticsTracker = Tracker.getInstance(this.getApplicationContext(), realm, null, null);
    // Opens the app session first, so the deep-link values below are stored in it.
    analyticsTracker.init("3.10.2", Build.MODEL, startTime);

    // Tags the session with the launch link's campaign as JSON text. For example,
    // utm_src=a&utm_med=b gives utm_src a and utm_med b. A matching link with no source gives
    // utm_src d.
    if (deeplinkLaunch) {
      Log.d("A_SDK", tag + "onCreate: deeplinkLaunch " + deeplinkLaunch);
      JSONObject deepLinkJSON = new JSONObject();
      try {
        if (utmSource != null) {
          deepLinkJSON.put("utm_src", utmSource);
          deepLinkJSON.put("utm_med", utmMedium);
          deepLinkJSON.put("utm_cmp", utmCampaign);
          analyticsTracker.setGameId(deepLinkJSON.toString());
        } else {
          deepLinkJSON.put("utm_src", "d");
          analyticsTracker.setGameId(deepLinkJSON.toString());
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    // Firebase dynamic link.
    FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
        .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
          @Override
          public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
            // Runs asynchronously after onCreate, so when a dynamic link resolves, its setGameId
            // call replaces the tag set from the launch link. A null result or a link without a
            // URI changes nothing.
            Uri deepLink = null;
            if (pendingDynamicLinkData != null) {
              deepLink = pendingDynamicLinkData.getLink();
            }
            if (deepLink != null) {
              String linkSrc = deepLink.getQueryParameter("utm_src");
              String linkSource = deepLink.getQueryParameter("utm_source");
              String linkMed = deepLink.getQueryParameter("utm_med");
              String linkMedium = deepLink.getQueryParameter("utm_medium");
              String linkCmp = deepLink.getQueryParameter("utm_cmp");
              String linkCampaign = deepLink.getQueryParameter("utm_campaign");
              JSONObject deepLinkJSON = new JSONObject();
              try {
                // With no source under either name, the tag is utm_src d, the same as in the
                // launch-link case.
                if (linkSrc == null && linkSource == null) {
                  deepLinkJSON.put("utm_src", "d");
                  analyticsTracker.setGameId(deepLinkJSON.toString());
                } else {
                  deepLinkJSON.put("utm_src", linkSrc);
                  if (linkMed != null) {
                    deepLinkJSON.put("utm_med", linkMed);
                  }
                  // The long names are written after the short ones. When both appear, e.g.
                  // utm_med=x&utm_medium=y, the long value y wins; the launch-link parsing in
                  // getLaunchOptions prefers the short name instead.
                  if (linkMedium != null) {
                    deepLinkJSON.put("utm_med", linkMedium);
                  }
                  if (linkCmp != null) {
                    deepLinkJSON.put("utm_cmp", linkCmp);
                  }
                  if (linkCampaign != null) {
                    deepLinkJSON.put("utm_cmp", linkCampaign);
                  }
                  analyticsTracker.setGameId(deepLinkJSON.toString());
                }
              } catch (JSONException e) {
                e.printStackTrace();
              }
            }
          }
        })
        .addOnFailureListener(this, new OnFailureListener() {
          @Override
          public void onFailure(@NonNull Exception e) {
          }
        });
    // Only launches whose source is oem pass extra metadata to the ads SDK. utm_medium becomes the
    // dvb entry, or an empty string when absent, and utm_campaign replaces Utils.prefsName, which
    // is then sent as the channel ID below.
    if(utmSource != null && utmSource.equals("oem")){
      String dvbValue = "";
      if(utmMedium != null){
        dvbValue = utmMedium;
      }
      if(utmCampaign != null){
        Utils.prefsName = utmCampaign;
      }
      Map<String, String> metaMap = new HashMap();
      metaMap.put("dvb", dvbValue);
      JioAds.Companion.getInstance().setMetaData(metaMap);
      JioAds.Companion.getInstance().setAppVersion("3.10.2");
    }
    // The channel and metadata setters all run before init; without an oem link, the channel
    // values come from Utils as they stand.
    JioAds.Companion.getInstance().setChannelID(Utils.prefsName);
    JioAds.Companion.getInstance().setChannelName(Utils.getSharedPrefsName());
    JioAds.Companion.getInstance().init(this.getApplicationContext());
    // Creates instance of the manager.
    appUpdateManager = AppUpdateManagerFactory.create(MainActivity.this);
    // Returns a task that you use to check for an update.
    Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
    // Checks that the platform will allow the specified type of update.
    if (updateCheckEnabled) {
      // The check is asynchronous. startUpdateIfAvailable runs only if Play returns info, and a
      // failed query has no listener.
      appUpdateInfoTask.addOnSuccessListener(this::startUpdateIfAvailable);
    }
  }

  @Override
  protected void onDestroy() {
    // Mirrors the onCreate broadcast with false, so listeners learn the activity is gone.
    sendStatusBroadcast("setMainActivityStatus", "mainActivityStatus", false);
    super.onDestroy();

    Log.d("A_SDK", tag);
    isActive = false;
    // Ad views and the ads SDK, started in onCreate, are torn down with the activity.
    Utils.destroyAdViews();
    JioAds.Companion.getInstance().release();
  }

  @Override
  protected void onPause() {
    super.onPause();

    Log.d("A_SDK", tag);
    // Records the foreground duration with the shared tracker each time the activity leaves the
    // foreground.
    analyticsTracker.setAppDuration();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case 101: {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        }
        return;
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();

    Log.d("A_SDK", tag);
    if (updateCheckEnabled) {
      // appUpdateManager is created in onCreate, which always precedes onResume, so it is set by
      // this point.
      appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this::resumeUpdateFlow);
    }
  }

  @Override
  protected void onStart() {
    super.onStart();

    Log.d("A_SDK", tag);
  }

  @Override
  protected void onStop() {
    super.onStop();

    Log.d("A_SDK", tag);
    Log.d("A_SDK", "onStop: " + analyticsTracker);
  }

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  @Override
  protected String getMainComponentName() {
    return "JioGameStore";
  }

  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    return new MainActivity.RNTesterActivityDelegate(this, getMainComponentName());
  }

  /**
   * Delegate that turns the launching intent into initial props for the JavaScript root and
   * forwards new intents that carry a game id.
   */
  public class RNTesterActivityDelegate extends ReactActivityDelegate {

    public RNTesterActivityDelegate(ReactActivity activity, String mainComponentName) {
      super(activity, mainComponentName);
    }

    @Override
    protected Bundle getLaunchOptions() {
      Intent intent = MainActivity.this.getIntent();
      // A relaunch from recents redelivers the original intent, so its data is ignored here to
      // avoid replaying an old deep link.
      boolean appWasLaunchedFromHistory =
          intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0;

      Log.d("A_SDK", tag + "getLaunchOptions: app launched from history? " + appWasLaunchedFromHistory);
      final Bundle initialProps = new Bundle();

      //if app not launched from history
      if (intent.getData() != null && !appWasLaunchedFromHistory) {
        //if app launched from a deep link
        Uri data = intent.getData();
        Log.d("A_SDK", tag + "getLaunchOptions: " + data.toString());
        // Only links to the known play hosts count as deep links; their full URI reaches
        // JavaScript as the deeplink prop.
        if (data.toString().contains("arena.games.example/play") || data.toString().contains("play.games.example/play") || data.toString().contains("links.games.example")) {
          Log.d("A_SDK", tag);
          initialProps.putString("deeplink", data.toString());
          try {
            deeplinkLaunch = true;
            Uri uri = Uri.parse(data.toString());
            // Short query names win over the long ones. For example, utm_source=a&utm_med=b yields
            // utmSource a and utmMedium b, with utmCampaign left null.
            utmSource = uri.getQueryParameter("utm_src");
            utmMedium = uri.getQueryParameter("utm_med");
            utmCampaign = uri.getQueryParameter("utm_cmp");
            if (utmSource == null) utmSource = uri.getQueryParameter("utm_source");
            if (utmMedium == null) utmMedium = uri.getQueryParameter("utm_medium");
            if (utmCampaign == null) utmCampaign = uri.getQueryParameter("utm_campaign");
            Log.d("IC", utmSource + "");
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
      return initialProps;
    }

    @Override
    public boolean onNewIntent(Intent intent) {
      Log.d(tag, "onNewIntent: " + intent.getStringExtra("id"));
      // A new intent with an id extra is turned into a share deep link and started; for example,
      // id 42 becomes the gameId=42 query of the share URI. The intent is passed on to React
      // either way.
      if (intent.getStringExtra("id") != null) {
        Intent playIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(("gamestore://play.games.example/play/share?code=3000&gameId=" + intent.getStringExtra("id"))));
        MainActivity.this.startActivity(playIntent);
      }
      return super.onNewIntent(intent);
    }
  }

}
