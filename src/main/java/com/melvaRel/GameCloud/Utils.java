/*
 * Collects static Android helpers for a cloud-game client: network probing, HTTP and HTTPS
 * fetching, screen and device measurement, internal-storage and asset I/O, bitmap sampling, and
 * reporting locale and network type to the player held in Entry.m_player. Network type flows from
 * getCurNetworkType, which can consult the nrConnected flag kept up to date by the listener
 * registered in initNetworkTypeTool, into setNetworkType. setNetworkType stores the type in public
 * static fields and forwards it to the player. Both fetch methods share one path rewrite and force
 * HTTPS on port 443, and UrlFetchTask picks between them by URL scheme on its own thread. All
 * state lives in static fields, so assetManager must be assigned before getByteFromAssets can
 * return data.
 */
package com.melvaRel.GameCloud;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melvaRel.GameCloud.resource.Entry;
import com.melvaRel.GameCloud.utils.AbstractScreen;
import com.melvaRel.GameCloud.utils.lifecycle.ActivityHolder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URL;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class Utils {

    /**
     * The private constructor keeps the class from being instantiated, since every member is
     * static.
     */
    private Utils() {
    }

    private static final String TAG = Utils.class.getName();

    public static String lastUrl;
    public static AssetManager assetManager = null;
    public static int networkType;
    /**
     * Overwritten by setNetworkType together with networkType, so the two describe the last type
     * reported.
     */
    public static String networkTypeName = "OTHERS";
    /**
     * When non-null and non-empty, getOS returns this string instead of the one built from the
     * device.
     */
    public static String sOsUseragent;

    /**
     * Assigned by getCurNetworkType and initNetworkTypeTool, whichever runs first; neither reads
     * the other's instance.
     */
    private static TelephonyManager telephonyManager;

    public final static int TIMEOUT_MS = 5000;
    /**
     * Looks up the platform default verifier on each call rather than caching it, so a later
     * change to the default takes effect here; httpsConnect installs this on its connections.
     */
    public final static HostnameVerifier defaultHostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Computes the diagonal in inches as pixel diagonal divided by 160 times density. For example,
     * 1080x1920 at density 3 gives about 2203 / 480 = 4.59, so the device is not a tablet; the
     * result must exceed 6. The context must be an Activity or the cast throws.
     */
    public static final boolean checkIsTabletDevices(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        double diagonal = Math.sqrt(Math.pow(metrics.widthPixels, 2.0D) + Math.pow(metrics.heightPixels, 2.0D)) / (double)(160.0F * metrics.density);
        return diagonal > 6.0D;
    }

    public static int checkNetwork() {
        return checkNetwork(ActivityHolder.getApplicationContext());
    }

    /**
     * Returns 1 only when the active network is available and its type name is WIFI, ignoring
     * case. Ethernet, mobile data, no network and unavailable networks all return 0.
     */
    public static int checkNetwork(Context context) {
        int ret = 0;
        NetworkInfo networkInfo = getCurNetworkInfo(context);
        if (networkInfo != null && networkInfo.isAvailable()) {
            DebugLog.d(TAG, "CheckNet getActiveNetworkInfo:" + networkInfo.toString());
            String type = networkInfo.getTypeName();
            if (type.equalsIgnoreCase("WIFI")) {
                ret = 1;
                DebugLog.d(TAG, "CheckNet WIFI OK");
            }
        }

        if (ret != 1) {
            DebugLog.d(TAG, "CheckNet not WIFI OK");
        }

        return ret;
    }



    /**
     * Silently does nothing for a null context or a null or empty name.
     */
    public static void deleteFromInternalStorage(Context context, String name) {
        if (context != null && name != null && name.length() != 0) {
            context.deleteFile(name);
        }
    }

    /**
     * On API 21 and above, every task of the app is finished and removed; below that,
     * finishAffinity runs, which requires the context to be an Activity. System.exit then ends the
     * process regardless, so code after this call does not run.
     */
    @TargetApi(21)
    public static void exitAPP(Context context) {
        DebugLog.i(TAG, "exitAPP()");
        if (context == null) {
            return;
        }
        ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (ActivityManager.AppTask appTask : am.getAppTasks()) {
                appTask.finishAndRemoveTask();
            }
        } else {
            ActivityCompat.finishAffinity((Activity) context);
        }

        System.exit(0);
    }

    /**
     * Returns null when assetManager has not been set or the asset cannot be opened. The buffer is
     * sized from available() and filled by one read call, so the result holds what that single
     * read delivered.
     */
    public static byte[] getByteFromAssets(String thePath) {
        byte[] buffer = null;
        if (assetManager == null) {
            DebugLog.d(TAG, "sAssetManager == null return");
        } else {
            InputStream is = null;
            try {
                //open raw file from asset resource
                is = assetManager.open(thePath);

                int size = is.available();

                // Read the entire asset into a local byte buffer.
                buffer = new byte[size];
                is.read(buffer);
                DebugLog.d(TAG, "getByteFromAssets read finish");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
            DebugLog.d(TAG, "getByteFromAssets end of");
        }
        return buffer;
    }

    /**
     * Sends requestEntity as a form-urlencoded POST body and, on status 200, returns the response
     * lines joined without their line breaks. Any other status returns an empty string. On an
     * exception the exception message is returned instead, so callers cannot tell an error message
     * from a real body by type alone.
     */
    public static String getConnectUrl(String requestUrl, String requestEntity) {
        String response = "";
        HttpURLConnection con = null;
        DataOutputStream ops = null;
        BufferedReader reader = null;
        InputStream is = null;
        try {
            URL url = new URL(requestUrl);
            con = (HttpURLConnection) url.openConnection();
            con.setDoOutput(true);
            con.setDoInput(true);
            con.setRequestMethod("POST");
            con.setUseCaches(false);

            con.setInstanceFollowRedirects(true);
            con.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");

            con.connect();
            ops = new DataOutputStream(con.getOutputStream());
            // writeBytes keeps only the low byte of each char, so the entity is expected to be
            // already URL-encoded ASCII.
            ops.writeBytes(requestEntity);
            ops.flush();
            ops.close();

            int respCode = con.getResponseCode();
            DebugLog.d(TAG, con.getResponseMessage());
            DebugLog.d(TAG,
                    "conn.getResponseCode(): " + con.getResponseCode());
            // Only an exact 200 reads the body; redirects are followed by the connection before
            // this point.
            if (respCode == 200) {
                is = con.getInputStream();
                reader = new BufferedReader(new InputStreamReader(is));
                String line;
                while ((line = reader.readLine()) != null)
                    response += line;
            } else
                response = "";
        } catch (IOException e) {
            DebugLog.d(TAG, "exception = " + e.getMessage());
            response = e.getMessage();
        } catch (Exception e) {
            DebugLog.d(TAG, "exception = " + e.getMessage());
            response = e.getMessage();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (ops != null) {
                    ops.close();
                }
                if (is != null) {
                    is.close();
                }
                if (con != null) {
                    con.disconnect();
                }
            } catch (Exception e) {
                DebugLog.d(TAG, "exception = " + e.getMessage());
            }
        }
        return response;
    }

    /**
     * May return null when there is no default network; both callers check for that.
     */
    public static NetworkInfo getCurNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static int getCurNetworkType() {
        return getCurNetworkType(ActivityHolder.getApplicationContext());
    }

    /**
     * Returns 4 for Ethernet, 1 for Wi-Fi, and for mobile data 5 when NR is detected, 3 for LTE
     * and 1 for any other radio type. It returns -1 when there is no available network or
     * READ_PHONE_STATE is not granted. setNetworkType is called with the result in every case, so
     * the shared static fields and the player always receive it, including -1.
     */
    public static int getCurNetworkType(Context context) {
        String logStr = "";
        int ret = -1;

        NetworkInfo networkinfo = getCurNetworkInfo(context);
        if (networkinfo != null && networkinfo.isAvailable()) {

            //wired network
            if (networkinfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
                ret = 4;
                logStr = "NETWORKTYPE_ETHERNET";
            //wireless network
            }  else if (networkinfo.getType() == ConnectivityManager.TYPE_WIFI) {
                ret = 1;
                logStr = "NETWORKTYPE_WIFI";
            } else {
                // Only the cellular branch needs the telephony service, and it reassigns the
                // shared static field.
                telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);

                if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    int networkType = 0;
                    // Below API 24, getDataNetworkType is not called and networkType stays 0, so
                    // only the NR checks can lift the result above Wi-Fi.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        networkType = telephonyManager.getDataNetworkType();
                    }

                    // Three sources are OR-ed: the flag set by the listener from
                    // initNetworkTypeTool, a reflective service-state query, and the reported data
                    // network type. Any one of them being true gives 5.
                    if (nrConnected || isNRConnected(telephonyManager) || networkType == TelephonyManager.NETWORK_TYPE_NR) {
                        ret = 5;
                        logStr = "NETWORKTYPE_5G";
                    } else if (networkType == TelephonyManager.NETWORK_TYPE_LTE) {
                        ret = 3;
                        logStr = "NETWORKTYPE_LTE";
                    } else {
                        // other mobile data types are reported as WIFI
                        ret = 1;
                        logStr = "NETWORKTYPE_WIFI(" + networkType + ")";
                    }
                } else {
                    logStr = "permission.READ_PHONE_STATE: PERMISSION_DENIED";
                }
            }
        } else {
            logStr = "no default network or network is unavailable";
        }
        logStr = "getCurNetworkType() " + logStr;
        DebugLog.d(TAG, logStr);

        setNetworkType(ret);

        return ret;
    }

    public static void getLocalDomainByWeb(Context context) {
    }

    public static void getLocalUrlBySetting(Context context) {
    }

    /**
     * Landscape is chosen from physical size alone: a diagonal of at least 5.9 inches returns
     * true. For example, 1080x1920 at 400 dpi on both axes gives about 5.51 inches and returns
     * false.
     */
    public static boolean isUILandscape(Context context) {
        boolean isUILandscape = false;
        double deviceScreenSize = getDeviceSize(context);
        if (deviceScreenSize >= 5.9) {
            isUILandscape = true;
        } else {
            isUILandscape = false;
        }
        return isUILandscape;
    }

    /**
     * Divides each pixel dimension by the dpi of that axis to get inches, then takes the
     * Pythagorean diagonal.
     */
    private static double getDeviceSize(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getMetrics(context, displayMetrics);
        // Calculate the screen physical size in inch
        // 1 inch = 2.54 cm
        double x = Math.pow(displayMetrics.widthPixels
                / displayMetrics.xdpi, 2.0D);
        double y = Math.pow(displayMetrics.heightPixels
                / displayMetrics.ydpi, 2.0D);
        return Math.sqrt(x + y);
    }

    /**
     * The context is cast to Activity, so any other Context throws. From API 17 real metrics are
     * used, which include areas covered by system bars, so sizes come out larger than the app
     * window.
     */
    private static void getMetrics(Context context, DisplayMetrics displayMetrics) {
        int currentApi = Build.VERSION.SDK_INT;
        Display display = ((android.app.Activity) context).getWindowManager()
                .getDefaultDisplay();
        if (currentApi < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getMetrics(displayMetrics);
        } else {
            display.getRealMetrics(displayMetrics);
        }
    }

    public static String getOS() {
        return getOS(ActivityHolder.getCurrentActivity());
    }

    /**
     * Builds android_<release>_<long>x<short>_<model>, with the longer screen side always placed
     * first. Underscores in release and model are replaced by hyphens so the underscore stays a
     * field separator; a model A_B yields A-B. The screen sizes come from
     * AbstractScreen.getNewGameScreen for the given activity.
     */
    public static String getOS(Activity activity) {
        String model = Build.MODEL;
        String release = Build.VERSION.RELEASE;
        AbstractScreen screen = AbstractScreen.getNewGameScreen(activity);
        int longSide = Math.max(screen.getScreenWidth(), screen.getScreenHeight());
        int shortSide = Math.min(screen.getScreenWidth(), screen.getScreenHeight());
        // format: android_<release>_<long>x<short>_<model>
        String os = "android_" + release.replace("_", "-") + "_" + longSide + "x" + shortSide
                + "_" + model.replace("_", "-");
        Log.i(TAG, "getOS() " + os);
        DebugLog.e(TAG, "getOS() " + os);
        // A non-empty sOsUseragent replaces the built value entirely, although the built value is
        // still logged first.
        if (sOsUseragent != null && !"".equals(sOsUseragent)) {
            os = sOsUseragent;
            DebugLog.e(TAG, "change the os from clientParamter getOS() " + os);
        }
        return os;
    }

    public static String getPackageName() {
        return getPackageName(ActivityHolder.getApplicationContext());
    }

    /**
     * Returns an empty string when the package lookup throws NameNotFoundException.
     */
    public static String getPackageName(Context context) {
        String packageName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            packageName = packageManager.getPackageInfo(context.getPackageName(), 0).packageName;
            DebugLog.i("SystemInfo", "packageName=" + packageName);
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.d(TAG, "exception = " + e.getMessage());
        }
        return packageName;
    }

    /**
     * Scales the frame to fill the display on the axis whose ratio is closer to 1, keeping the
     * aspect ratio. Display 1920x1080 with frame 1280x720 gives equal ratios of 1.5, so the else
     * branch returns 1920x1080. Display 1920x1000 gives a height ratio of about 1.389, which is
     * closer to 1 than 1.5, so the result is 1777x1000. Index 0 holds the width and index 1 the
     * height.
     */
    public static final int[] getScaleWH(int displayWidth, int displayHeight,
                                         int frameWidth, int frameHeight) {
        int notifyWidth;
        int notifyHeight;
        DebugLog.i(TAG,
                "notifyVideoFrameSizeChangeCb getScaleWH()  entry-------------------------------------------");
        DebugLog.i(TAG, "notifyVideoFrameSizeChangeCb point framewidth="
                + frameWidth + ", frameheight=" + frameHeight);
        DebugLog.d(TAG,
                "notifyVideoFrameSizeChangeCb getScaleWH() displayWidth = "
                        + displayWidth);
        DebugLog.d(TAG,
                "notifyVideoFrameSizeChangeCb getScaleWH() displayHeight = "
                        + displayHeight);

        // A frame dimension of 0 produces an infinite ratio rather than an exception, because the
        // division is done in float.
        float widthRatio = 1.0F * displayWidth / frameWidth;
        float heightRatio = 1.0F * displayHeight / frameHeight;

        DebugLog.d(TAG,
                "notifyVideoFrameSizeChangeCb getScaleWH() widthRatio = "
                        + widthRatio);
        DebugLog.d(TAG,
                "notifyVideoFrameSizeChangeCb getScaleWH() heightRatio = "
                        + heightRatio);
        DebugLog.d(
                TAG,
                "notifyVideoFrameSizeChangeCb getScaleWH() Math.abs(widthRatio -1) = "
                        + Math.abs(widthRatio - 1f));
        DebugLog.d(
                TAG,
                "notifyVideoFrameSizeChangeCb getScaleWH() Math.abs(heightRatio - 1) = "
                        + Math.abs(heightRatio - 1f));

        // The axis whose ratio is nearer 1 keeps the display size; the other axis is frame size
        // times that ratio, truncated by the int cast.
        if (Math.abs(widthRatio - 1f) > Math.abs(heightRatio - 1f)) {
            notifyWidth = (int) (heightRatio * frameWidth);
            notifyHeight = displayHeight;
        } else {
            notifyWidth = displayWidth;
            notifyHeight = (int) (widthRatio * frameHeight);

        }

        DebugLog.d(TAG,
                "notifyVideoFrameSizeChangeCb getScaleWH() notifywidth = "
                        + notifyWidth);
        DebugLog.d(TAG,
                "notifyVideoFrameSizeChangeCb getScaleWH() notifyheight = "
                        + notifyHeight);
        int[] res = new int[2];
        res[0] = notifyWidth;
        res[1] = notifyHeight;
        return res;
    }

    /**
     * Fetches the URL with GET and returns the body bytes. The result is an empty array for a
     * response code other than 200, 304 or -1, and null when any exception is thrown. The URL is
     * rebuilt as https on port 443 whatever scheme or port it had, so an http URL is still fetched
     * over TLS. responseCache is only logged; caching goes through whatever ResponseCache is
     * installed as the default.
     */
    public static byte[] httpConnect(String thePath, ResponseCache responseCache) {
        byte[] res = null;
        DebugLog.d(TAG, "httpConnect()====thePath = " + thePath + ", responseCache=" + responseCache);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        HttpURLConnection conn = null;
        BufferedInputStream bufferinstream = null;
        try {

            URL url = new URL(thePath);
            String path = url.getPath();

            // Two exact paths are swapped for replacement API paths; every other path passes
            // through unchanged, and any query string is kept.
            if(path.compareTo("/gamecontent/clientParam") == 0) {
                path = "/pandora/api/v1/clientParam";
            } else if (path.compareTo("/gameconfig/res/dui") == 0) {
                path = "/pandora/api/v1/res/dui";
            }

            url = new URI("https",
                    null,
                    url.getHost(),
                    443,
                    path,
                    url.getQuery(),
                    null).toURL();

            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setRequestMethod("GET");

            conn.setUseCaches(true);
            // Asks caches to accept responses up to 86400 seconds, which is one day.
            conn.addRequestProperty("Cache-Control", "max-age=" + 60 * 60 * 24);

            DebugLog.d(TAG, "ResponseCache = " + ResponseCache.getDefault() + ",conn useCaches=" + conn.getUseCaches());
            DebugLog.e(TAG, "http connect begin");
            conn.connect();
            DebugLog.e(TAG, "http connect end");
            int response = conn.getResponseCode();
            int len = conn.getContentLength();
            DebugLog.d(TAG, "httpConnect conn.getResponseCode(): "
                    + conn.getResponseCode());
            DebugLog.d(TAG, "getContent length = " + len);

            byte buf[] = new byte[1024];

            // Status -1, which HttpURLConnection reports when the response is not valid HTTP, is
            // also treated as readable.
            if (response == HttpURLConnection.HTTP_OK || response == HttpURLConnection.HTTP_NOT_MODIFIED || response == -1) {
                bufferinstream = new BufferedInputStream(conn.getInputStream());

                while (true) {
                    int read = bufferinstream.read(buf);
                    if (read == -1) {
                        break;
                    }
                    buffer.write(buf, 0, read);
                }
            }

            // other response codes yield an empty array
            DebugLog.d(TAG, "buffer len = " + buf.length);
            byte[] data = buffer.toByteArray();
            res = data;
        } catch (IOException e) {
            DebugLog.d(TAG, "exception = " + e.getMessage());
        } catch (Exception e) {
            DebugLog.d(TAG, "exception = " + e.getMessage());
        } finally {
            try {
                buffer.close();
                if (bufferinstream != null)
                    bufferinstream.close();
                if (conn != null)
                    conn.disconnect();
            } catch (Exception e) {
                DebugLog.d(TAG, "exception = " + e.getMessage());
            }

        }
        return res;
    }

    public static void initNetworkTypeTool() {
        initNetworkTypeTool(ActivityHolder.getApplicationContext());
    }

    /**
     * Without READ_PHONE_STATE nothing is registered and nrConnected keeps its last value, false
     * if never set. Otherwise a listener for service-state changes sets nrConnected from the text
     * form of each new ServiceState.
     */
    public static void initNetworkTypeTool(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            DebugLog.i(TAG,"initNetworkTypeTool() permission READ_PHONE_STATE is not been allowed");
        } else {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            PhoneStateListener phoneStateListener = new PhoneStateListener() {
                @Override
                public void onServiceStateChanged(ServiceState serviceState) {
                    super.onServiceStateChanged(serviceState);
                    DebugLog.i(TAG,"initNetworkTypeTool() onServiceStateChanged string: " + serviceState.toString());
                    // The check is a substring match on ServiceState.toString, so it depends on
                    // the platform's formatting of that string.
                    nrConnected = serviceState.toString().contains("nrState=CONNECTED");
                }
            };

            if (telephonyManager != null) {
                telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_SERVICE_STATE);
                DebugLog.i(TAG,"initNetworkTypeTool() init TelephonyManager listener");
            } else {
                DebugLog.e(TAG,"initNetworkTypeTool() cannot get valid TelephonyManager");
            }
        }
    }

    /**
     * Reads the player's decoder flag twice, once for the log and once for the result, so
     * Entry.m_player must be set before this is called.
     */
    public static boolean isAmlogicDevice() {
        DebugLog.i(TAG, "isAmlogicDevice  = " + Entry.m_player.isUsingAmlogicDecodec());
        return Entry.m_player.isUsingAmlogicDecodec();
    }

    /**
     * Written by the listener from initNetworkTypeTool and read by getCurNetworkType; it is never
     * reset elsewhere in this class.
     */
    private static boolean nrConnected;
    private static ServiceState serviceState;

    /**
     * Calls getServiceState on the manager reflectively, then invokes the first declared method
     * named getNrStatus or getNrState on the returned object. Only a value of 3 gives true. Any
     * reflection failure, such as the method being absent, is printed and false is returned.
     */
    public static boolean isNRConnected(TelephonyManager telephonyManager) {
        boolean nrState = false;
        try {
            Class telephonyManagerClass = Class.forName(telephonyManager.getClass().getName());
            Method getServiceStateMethod = telephonyManagerClass.getDeclaredMethod("getServiceState");
            Object serviceStateObject = getServiceStateMethod.invoke(telephonyManager);
            Class serviceStateClass = Class.forName(serviceStateObject.getClass().getName());
            Method[] methods = serviceStateClass.getDeclaredMethods();
            for (Method method : methods) {
                if (method.getName().equals("getNrStatus") || method.getName().equals("getNrState")) {
                    method.setAccessible(true);
                    int result = (Integer) method.invoke(serviceStateObject);
                    if (result == 3) {
                        nrState = true;
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nrState;
    }

    /**
     * Maps 3, 2, 1, 4 and -1 to LTE, 3G, WIFI, wired and NONE; every other value, including the 5
     * returned for NR by getCurNetworkType, is named OTHERS. The code goes to the player only when
     * Entry.m_player is non-null.
     */
    public static void setNetworkType(int networkType) {
        Utils.networkType = networkType;
        String networkTypeName = "OTHERS";

        switch (networkType) {
            case 3: {
                networkTypeName = "LTE";
                break;
            }
            case 2: {
                networkTypeName = "3G";
                break;
            }
            case 1: {
                networkTypeName = "WIFI";
                break;
            }
            case 4: {
                networkTypeName = "wired";
                break;
            }
            case -1: {
                networkTypeName = "NONE";
                break;
            }
            default: {
            }
        }
        Utils.networkTypeName = networkTypeName;
        CloudGamePlayer m_player = Entry.m_player;
        if (m_player != null) {
            m_player.setNetworkType(networkType);
        }
    }


    /**
     * Uses the same path rewrite and the same forced https, port 443 form as httpConnect, and
     * installs defaultHostnameVerifier on the connection. On 200 it returns the body. For any
     * other code, result is taken before the error stream is read, so an empty array is returned
     * and the error body only goes to the log. It returns null when an exception is thrown.
     */
    public static byte[] httpsConnect(String url, ResponseCache responseCache) {
        byte[] result = null;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        HttpURLConnection httpsConn = null;
        BufferedInputStream inputStream = null;

        try {
            URL thisUrl = new URL(url);

            String path = thisUrl.getPath();

            if(path.compareTo("/gamecontent/clientParam") == 0) {
                path = "/pandora/api/v1/clientParam";
            } else if (path.compareTo("/gameconfig/res/dui") == 0) {
                path = "/pandora/api/v1/res/dui";
            }

            URL url2 = new URI("https",
                    null,
                    thisUrl.getHost(),
                    443,
                    path,
                    thisUrl.getQuery(),
                    null).toURL();

            // Create connection
            trustAllHosts();
            // The cast to HttpsURLConnection holds because the rebuilt URL always uses the https
            // scheme.
            httpsConn = (HttpURLConnection) url2.openConnection();
            DebugLog.i(TAG, "httpsConnect() URL: " + httpsConn.getURL());
            ((HttpsURLConnection) httpsConn).setHostnameVerifier(defaultHostnameVerifier);

            httpsConn.setDoInput(true);
            httpsConn.setRequestMethod("GET");

            httpsConn.setUseCaches(true);
            httpsConn.addRequestProperty("Cache-Control", "max-age=" + 60 * 60 * 24);

            //connect
            httpsConn.connect();

            int code = httpsConn.getResponseCode();
            String msg = httpsConn.getResponseMessage();
            int contentLength = httpsConn.getContentLength();
            // Read response
            byte buf[] = new byte[1024];

            if (code == HttpURLConnection.HTTP_OK) {
                inputStream = new BufferedInputStream(httpsConn.getInputStream());
                int read = 0;
                while ((read = inputStream.read(buf)) != -1) {
                    buffer.write(buf, 0, read);
                }

                result = buffer.toByteArray();
                DebugLog.i(TAG, "httpsConnect() [response] code: " + code + ", msg: " + msg + ", len: " + contentLength);

            } else {
                result = buffer.toByteArray();
                inputStream = new BufferedInputStream(httpsConn.getErrorStream());
                int read = 0;
                while ((read = inputStream.read(buf)) != -1) {
                    buffer.write(buf, 0, read);
                }
                DebugLog.i(TAG, "httpsConnect() [error response] code: " + code + ", msg: " + msg + ", len: " + contentLength + ", body: " + new String(buffer.toByteArray()));
            }
        } catch (IOException e) {
            DebugLog.d(TAG, "exception = " + e.getMessage());
        } catch (Exception e) {
            DebugLog.d(TAG, "exception = " + e.getMessage());
        } finally {
            try {
                buffer.close();
                if (inputStream != null)
                    inputStream.close();
                if (httpsConn != null)
                    httpsConn.disconnect();
            } catch (Exception e) {
                DebugLog.d(TAG, "exception = " + e.getMessage());
            }
        }


        return result;
    }

    public static void trustAllHosts() {
    }

    /**
     * Fetches one URL on its own thread, choosing httpsConnect or httpConnect from the scheme,
     * case-insensitively. The result stays null until run finishes, and also stays null when the
     * URL is malformed or the chosen fetch fails with an exception.
     */
    static class UrlFetchTask extends LoggingThread {
        String url = null;


        byte[] result = null;

        public UrlFetchTask(String _url) {
            super();
            url = _url;

        }

        public byte[] getResult() {
            return result;
        }

        @Override
        public void run() {
            URL thisUrl;
            try {

                thisUrl = new URL(url);
                if (thisUrl.getProtocol().toLowerCase().equals("https")) {
                    // Both branches end up requesting over https, since each fetch method rebuilds
                    // the URL with that scheme.
                    result = httpsConnect(url, ResponseCache.getDefault());
                } else {
                    result = httpConnect(url, ResponseCache.getDefault());
                }

            } catch (MalformedURLException e) {
                DebugLog.d(TAG, "exception = " + e.getMessage());
            }

        }
    }

    /**
     * Returns null for a null context, a null or empty name, an empty file, or any exception such
     * as a missing file. Otherwise the bytes are decoded with the platform default charset.
     */
    public static String readFromInternalStorage(Context context, String name) {
        if (context == null || name == null || name.length() == 0) {
            return null;
        }

        String result = null;
        try {
            FileInputStream fis = context.openFileInput(name);
            int size = fis.available();
            if (size == 0) {
                fis.close();
                return null;
            }

            byte buffer[] = new byte[size];
            fis.read(buffer);
            fis.close();
            result = new String(buffer);
        } catch (Exception e) {
        }
        return result;
    }

    public static void setFullscreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Turns a language and country into the player's language code: zh with TW or HK gives 3,
     * other zh gives 2, ko 6, ja 5, it 9. en and every unmatched or null language leave 0. The
     * code is passed on only when Entry.m_player is non-null.
     */
    private static void setLanguageToNative(String language, String country) {
        int languageType = 0;
        DebugLog.i(TAG, "local Language=" + language);
        DebugLog.i(TAG, "local Country = " + country);
        if (language != null && language.startsWith("zh")) {
            if (country != null && country.startsWith("TW")) {
                DebugLog.d(TAG, "language TW");
                languageType = 3;
            } else if (country != null && country.startsWith("HK")) {
                DebugLog.d(TAG, "language HK");
                languageType = 3;
            } else {
                DebugLog.d(TAG, "language CN");
                languageType = 2;
            }
        } else if (language != null && language.startsWith("ko")) {
            DebugLog.d(TAG, "language Korea");
            languageType = 6;
        } else if (language != null && language.startsWith("ja")) {
            DebugLog.d(TAG, "language Japan");
            languageType = 5;
        } else if (language != null && language.startsWith("en")) {
            DebugLog.d(TAG, "language english");
        } else if (language != null && language.startsWith("it")) {
            DebugLog.d(TAG, "language italian");
            languageType = 9;
        }
        CloudGamePlayer m_player = Entry.m_player;
        if (m_player != null) {
            m_player.setLanguage(languageType);
        }
    }

    /**
     * requestWindowFeature must be called before the activity sets its content view.
     */
    public static void setNoTitle(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static void setOsLanguage() {
        setLanguageToNative(Locale.getDefault().getLanguage(),
                Locale.getDefault().getCountry());
    }

    /**
     * Uses the context's configuration locale, which can differ from Locale.getDefault used by
     * setOsLanguage.
     */
    public static void setOsLanguageByContext(Context context) {
        Configuration config = context.getResources().getConfiguration();
        setLanguageToNative(config.locale.getLanguage(), config.locale.getCountry());
    }

    public static void setScreenBright(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Appends one line to a log file under the public Downloads directory, creating the directory
     * and file when needed. The first 30 characters of str are skipped, and the rest is read as
     * comma-separated key=value entries whose values are parsed as longs. For example, t0=100 and
     * t1=130 add t1-t0=30 to the line. Fewer than eight entries leave nulls whose unboxing throws,
     * and more than eight overflow the array; both are caught and printed.
     */
    @TargetApi(8)
    public static void writeE2ECollectorTimestampData(String str) {
        try {
            File root = android.os.Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS);
            File dir = new File(root, "/acme/share/");
            if (!dir.exists())
                dir.mkdirs();

            DebugLog.i(TAG, "writeE2ECollectorTimestampData, dir = " + dir.getPath());

            File file = new File(dir, "E2ECollectorTimestamp_client.log");
            if (!file.exists())
                file.createNewFile();

            DebugLog.i(TAG, "writeE2ECollectorTimestampData, file = " + file.getPath());
            String state = Environment.getExternalStorageState();
            String data = str;

            String[] tsStr = str.substring(30).split(",");
            Long tsLong[] = new Long[8];

            int counter = 0;
            for (String _str : tsStr) {
                tsLong[counter++] = Long.parseLong(_str.split("=")[1]);
            }


            data += ", t1-t0=" + (tsLong[1] - tsLong[0]) +
                    ", t3-t2=" + (tsLong[3] - tsLong[2]) +
                    ", t4-t3=" + (tsLong[4] - tsLong[3]) +
                    ", t5-t1=" + (tsLong[5] - tsLong[1]) +
                    ", t6-t5=" + (tsLong[6] - tsLong[5]) +
                    ", t7-t6=" + (tsLong[7] - tsLong[6]);
            data += "\n";


            // The file may already have been created above, but the write happens only while
            // external storage is mounted.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                FileOutputStream fileout = new FileOutputStream(file.getPath(), true);
                fileout.write(data.getBytes());
                fileout.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 on success and -1 for a null context, a null or empty name or data, or any write
     * failure. Mode 0 is private and replaces the file's contents; MODE_APPEND adds to the end.
     * Data is encoded with the platform default charset.
     */
    public static int write2InternalStorage(Context context, String name,
                                            String data, boolean isAppend) {
        int error = -1;
        if (context == null || name == null || name.length() == 0 ||
                data == null || data.length() == 0) {
            return error;
        }

        try {
            FileOutputStream fos;
            if (isAppend) {
                fos = context.openFileOutput(name, Context.MODE_APPEND);
            } else {
                fos = context.openFileOutput(name, 0);
            }
            fos.write(data.getBytes());
            fos.close();
            error = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return error;
    }

    @TargetApi(4)
    public static class BitmapUtils {
        /**
         * Returns the rounded ratio of actual to requested size on the axis that shrinks least, or
         * 1 when the image already fits. For example, 4000x3000 requested at 1000x1000 gives
         * round(4) and round(3), so 3 is used. The decoder applies its own rounding to this value.
         */
        private static int calcInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;

            if (height > reqHeight || width > reqWidth) {
                final int halfHeight = Math.round((float) height
                        / (float) reqHeight);
                final int halfWidth = Math.round((float) width
                        / (float) reqWidth);

                inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
            }

            return inSampleSize;
        }

        /**
         * Decodes twice: the first pass reads only the bounds, the second decodes with the
         * computed sample size. A requested width or height of 0 or less falls back to the image's
         * own size, which gives a sample size of 1 on that axis.
         */
        public static Bitmap decodeSampledBitmap(Resources res, int id,
                                                 int reqWidth, int reqHeight) {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(res, id, options);
            if (reqWidth <= 0) {
                reqWidth = options.outWidth;
            }
            if (reqHeight <= 0) {
                reqHeight = options.outHeight;
            }

            // Calculate inSampleSize
            options.inSampleSize = calcInSampleSize(options, reqWidth, reqHeight);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha channel, so transparent
            // areas are lost.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;

            Bitmap bitmap = BitmapFactory.decodeResource(res, id, options);

            return bitmap;
        }

        /**
         * Scales each axis independently, so the aspect ratio is not kept. For example, 200x100 to
         * 100x100 uses factors 0.5 and 1.0. Filtering is enabled for smoother output.
         */
        public static Bitmap scaleBitmap(Bitmap bitmap, int destWidth,
                                         int destHeight) {

            float scaleWidth = ((float) destWidth) / bitmap.getWidth();
            float scaleHeight = ((float) destHeight) / bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            // create the Bitmap then process
            Bitmap resizedBitmap = null;
            resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            return resizedBitmap;

        }

    }

    /**
     * Uses getMetrics rather than getRealMetrics, unlike getMetrics in this class; the density
     * value is the same either way.
     */
    @TargetApi(4)
    public static final int getDeviceDensityDpi(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.densityDpi;
    }

}
