/*
 * Process-wide setup for the React Native app. It supplies the React host with its native
 * packages. In onCreate it starts native library loading, activity lifecycle hooks, CleverTap with
 * its notification channels, Firebase messaging, Realm, a Volley queue and the analytics tracker.
 * The application context is kept in a static field for code that has no context of its own. An
 * uncaught exception on any thread goes to doRestart, which schedules a relaunch and ends the
 * process.
 */
package com.galsavik.jiogamestore;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JSIModulePackage;
import com.facebook.soloader.SoLoader;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.galsavik.jiogamestore.ads.JioAdsPackage;
import com.galsavik.jiogamestore.ads.VmaxAdViewPackage;
import com.galsavik.jiogamestore.analytics.AnalyticsSDK.Tracker;
import com.galsavik.jiogamestore.analytics.AnalyticsSDKPackage;
import com.galsavik.jiogamestore.analytics.AppLifeCycleObserver;
import com.galsavik.jiogamestore.apkmanager.ApkManagerPackageNew;
import com.galsavik.jiogamestore.appEconomyBridge.AppEconomyBridgePackage;
import com.galsavik.jiogamestore.appEconomyBridge.chatBridge.ChatViewPackage;
import com.galsavik.jiogamestore.cloudGame.UbitusPackage;
import com.galsavik.jiogamestore.contentProvider.ContentProviderPackage;
import com.galsavik.jiogamestore.fantasyBridge.FantasyBridgePackage;
import com.galsavik.jiogamestore.generalBridge.GeneralBridgePackage;
import com.galsavik.jiogamestore.simInfo.SimInfoPackage;
import com.swmansion.reanimated.ReanimatedJSIModulePackage;

import io.realm.Realm;

import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

import org.wonday.orientation.OrientationActivityLifecycle;

public class MainApplication extends Application implements ReactApplication {

  public static final String TAG = MainApplication.class.getSimpleName();
  private static com.galsavik.jiogamestore.analytics.AnalyticsSDK.Tracker tracker;
  /**
   * Wall-clock millis taken in onCreate once CleverTap and Firebase have been set up.
   */
  public static long openTime;
  private Realm realm;
  RequestQueue queue;
  /**
   * Set in onCreate; getContext returns null before then.
   */
  private static Context appContext;

  public static Context getContext() {
    return appContext;
  }

  private SSLSocketFactory sslPinning(){
    try {
      CertificateFactory cf = CertificateFactory.getInstance("X.509");
      cf.generateCertificate(null);
    } catch (CertificateException e) {
      e.printStackTrace();
      return null;
    }
    throw null;
  }

  /**
   * Relaunches the app's launcher activity about 100 ms after ending the process. The launch
   * intent is wrapped in a PendingIntent, an RTC alarm is set to fire it, and then System.exit
   * stops this process. If the context, package manager or launch intent is missing, the thrown
   * exception is caught and ignored, so nothing restarts and the method just returns.
   */
  public void doRestart(Context context) {
    try {
      if (context != null) {
        //check if the context is given
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
          // fetch the package manager so we can get the default launch activity
          Intent mStartActivity = pm.getLaunchIntentForPackage(context.getPackageName());
          if (mStartActivity != null) {
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // create a pending intent so the application is restarted after System.exit(0) was
            // called. We use an AlarmManager to call this intent in 100ms
            int mPendingIntentId = 654311;
            // FLAG_CANCEL_CURRENT replaces any pending restart intent with the same id, so
            // repeated crashes leave only one live relaunch.
            PendingIntent mPendingIntent = PendingIntent
                .getActivity(context, mPendingIntentId, mStartActivity,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
            // kill the application
            System.exit(0);
          } else {
            throw new Exception("Was not able to restart application, mStartActivity null");
          }
        } else {
          throw new Exception("Was not able to restart application, PM null");
        }
      } else {
        throw new Exception("Was not able to restart application, Context null");
      }
    } catch (Exception ex) {
    }
  }


  /**
   * Host that React Native uses to build its instance. Developer support is off, so the bundled
   * JavaScript is loaded. Autolinked packages come from PackageList and the project's own bridge
   * packages are added to them. Reanimated supplies the JSI modules.
   */
  private final ReactNativeHost mReactNativeHost =
      new ReactNativeHost(this) {

        @Override
        public boolean getUseDeveloperSupport() {
          return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
          List<ReactPackage> packages = new PackageList(this).getPackages();

          packages.add(new ContentProviderPackage());
          packages.add(new VmaxAdViewPackage());
          packages.add(new AnalyticsSDKPackage());
          packages.add(new SimInfoPackage());
          packages.add(new JioAdsPackage());
          packages.add(new GeneralBridgePackage());
          packages.add(new UbitusPackage());
          packages.add(new ApkManagerPackageNew());
          packages.add(new FantasyBridgePackage());
          packages.add(new AppEconomyBridgePackage());
          packages.add(new ChatViewPackage());
          return packages;
        }

        @Override
        protected String getJSMainModuleName() {
          // Name of the JavaScript entry module loaded from the bundle.
          return "index";
        }

        @Override
        protected JSIModulePackage getJSIModulePackage() {
          return new ReanimatedJSIModulePackage();
        }
      };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    // SoLoader must be initialised before React Native loads its native libraries, so it runs
    // first.
    SoLoader.init(this, /* native exopackage */ false);
    // Registered before super.onCreate, so the callbacks are in place before any activity starts.
    ActivityLifecycleCallback.register(this);
    this.registerActivityLifecycleCallbacks(OrientationActivityLifecycle.getInstance());
    CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.DEBUG);
    super.onCreate();
    appContext = getApplicationContext();
    CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(getApplicationContext());
    // Six channels are created through CleverTap, all at maximum importance; the final true
    // argument asks for them to show badges.
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      CleverTapAPI.createNotificationChannel(getApplicationContext(), "MyChannel", "MyChannel",
              "For notifications related to promotions such as discounts, deals, and exclusive offers.", NotificationManager.IMPORTANCE_MAX, true);
      CleverTapAPI.createNotificationChannel(getApplicationContext(), "General", "General",
              "For general notifications such as app updates, new features, and important announcements", NotificationManager.IMPORTANCE_MAX, true);
      CleverTapAPI.createNotificationChannel(getApplicationContext(), "Account", "Account",
              "For notifications related to a user's account such as password resets, account verifications, and subscription renewals.", NotificationManager.IMPORTANCE_MAX, true);
      CleverTapAPI.createNotificationChannel(getApplicationContext(), "Personalized", "Personalized",
              "For notifications related to personalization such as recommended content based on user preferences, notifications for upcoming events, and personalized promotions.", NotificationManager.IMPORTANCE_MAX, true);
      CleverTapAPI.createNotificationChannel(getApplicationContext(), "Social", "Social",
              "For notifications related to social interactions such as friend requests, likes, and comments.", NotificationManager.IMPORTANCE_MAX, true);
      CleverTapAPI.createNotificationChannel(getApplicationContext(), "Support", "Support",
              "For notifications related to user support such as responses to user inquiries, feedback requests, and bug fixes", NotificationManager.IMPORTANCE_MAX, true);

    }
    // FirebaseInitProvider normally starts Firebase before this; a host that runs no providers
    // first (Robolectric) needs it here. It returns the running app when there is one.
    FirebaseApp.initializeApp(this);
    // The token fetch is asynchronous. On success the token is handed to the CleverTap instance
    // created above; a failure is only logged.
    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
      @Override
      public void onComplete(@NonNull Task<String> task) {
        if (task.isSuccessful()) {
          String fcmID = task.getResult();
          Log.d(TAG + "fcmID", "token received");
          if (cleverTap != null) {
            cleverTap.pushFcmRegistrationId(fcmID,true);
          }
        } else {
          Log.w(TAG, task.getException());
        }
      }
    });

    openTime = System.currentTimeMillis();
    Log.d("A_SDK", TAG);
    Log.d("A_SDK", "onCreate: " + openTime);

    // Realm must be initialised before Utils.getRealm opens an instance. That Realm and the new
    // Volley queue are then given to the tracker.
    Realm.init(getApplicationContext());
    realm = Utils.getRealm();
    queue = Volley.newRequestQueue(this);
    // start the tracker
    tracker = com.galsavik.jiogamestore.analytics.AnalyticsSDK.Tracker.getInstance(getApplicationContext(), realm, queue, null);
    // The observer follows the whole process rather than one activity: it sees the app go to the
    // background when the last activity stops and come back when one starts.
    LifecycleObserver mlifecycle = AppLifeCycleObserver.getInstance(getApplicationContext());
    ProcessLifecycleOwner.get().getLifecycle().addObserver(mlifecycle);

    // Replaces the default handler, so a crash on any thread restarts the app through doRestart
    // instead of going to the system's crash handling.
    Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
      @Override
      public void uncaughtException(Thread thread, Throwable throwable) {
        doRestart(getApplicationContext());
      }
    });


  }

  private static void initializeFlipper(
      Context context, ReactInstanceManager reactInstanceManager) {
  }
}
