/*
 * Drives one client session for the host activity. The constructor resets the log outputs and
 * draws a random instance id. Connect reads an optional language and session fragment from the
 * intent URI, stores them, skips a repeat of the last session, and otherwise creates a CGXSession,
 * then starts and binds ServiceCGX; Disconnect stops the session, tells the binder and unbinds.
 * Input events and pause and resume calls are forwarded to the session's input handler, audio
 * sync, sensors and GPS thread. ValidateActionIntent accepts callback intents only when their PID
 * matches and their Weight equals one of ten keys drawn from a Random seeded with the instance id
 * plus the process id.
 */
package com.melbero.cgxlib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;

import androidx.annotation.Keep;

import com.melbero.cgxlib.sensors.GpsThread;
import com.melbero.cgxlib.sensors.SensorReader;
import com.melbero.cgxlib.utils.LanguageUtils;
import com.melbero.logs.LogsManager;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.Random;

/**
 * Main class for the client side java part
 * It is instantiated by the main activity and drives the session
 */
@Keep
public class CGXClient {

    /**
     * Set once in the constructor; it is passed to each new CGXSession and seeds the action keys.
     */
    long uuid = 0; // Instance identification

    /**
     * Engine
     */
    CGXSession session = null;

    private Context context;

    /**
     * Non-null from Connect until Disconnect; Connect uses it to detect an earlier connection that
     * must be closed first.
     */
    private CGXServiceConnection serviceConnection = null;

    /**
     * Not assigned in this class; Disconnect only notifies the binder when something has set it.
     */
    ServiceBinder serviceBinder = null;

    /**
     * Compared by reference in SetOutputSurface so repeated calls with the same Surface do
     * nothing.
     */
    private Surface lastSurface = null;

    /**
     * random, pid and keys are created together on the first call of ValidateActionIntent that
     * reaches the key check; keys holds ten outstanding codes.
     */
    private Random random = null;
    private int pid = 0;
    private int[] keys = null;

    @Keep
    public CGXClient(Context pContext) {
        context = pContext;
        // Clears existing log outputs so that constructing the client again does not add duplicate
        // outputs.
        if(LogsManager.List().length != 0){
            LogsManager.RemoveAll();
        }
        LogsManager.RemoveFromSourcePath("CGX-C-Lib", 1); // remove shorter CGX-C pattern
        LogsManager.AddLogAndroid("Android", "GSJ");
        // The size argument is 32 * 1024 = 32768 bytes.
        LogsManager.AddLogFile("File", Config.CachePath(context), Config.LogName(), 32 * 1024, 2);
        LogsManager.MinLevel(DefaultFlags.threeValue, "");

        LogsManager.LogError("version: 1.10.32998 231116-1436");
        uuid = new SecureRandom().nextLong(); // Instance identification, unguessable as it seeds the action keys
    }

    @Keep
    public void Connect(Intent intent) {
        LogsManager.LogDebug("CGXClient::Connect");

        // With no URI data, the language and duplicate-session checks are skipped and a connection
        // is always made.
        Uri queryIntent = intent.getData();
        if(queryIntent != null) {

            // GET THE LANGUAGE
            String lang = queryIntent.getQueryParameter("language");
            Context ctx = context;
            String languageToLoad = lang;

            if(languageToLoad != null) {
                if(LanguageUtils.languageAliases.get(languageToLoad) != null) { // needed to convert iso 639++ to an android compatible iso 639
                    languageToLoad = LanguageUtils.languageAliases.get(languageToLoad);
                }

                String country = "";
                // Example: "pt-rBR" gives n = 2, the text after it is "rBR", the 'r' sits at n +
                // 1, so country is "BR" and language "pt"; "en-US" gives country "US" and language
                // "en".
                int n = languageToLoad.lastIndexOf('-');
                if(n != -1) {
                    country = languageToLoad.substring(n + 1);
                    if(languageToLoad.indexOf('r', n + 1) == n + 1)  {
                        country = languageToLoad.substring(n + 2); // remove the r if it has one
                    }
                    languageToLoad = languageToLoad.substring(0, languageToLoad.indexOf('-')); // and remove also the region
                }

                // commit writes synchronously, so the stored language is in place before it is
                // applied.
                SharedPreferences.Editor editor = ctx.getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
                editor.putString("language", languageToLoad);
                editor.putString("language-region", country);
                editor.commit();

                LanguageUtils.applyLanguage(ctx, languageToLoad, country);
            }

            String lastSession = queryIntent.getFragment();
            SharedPreferences prefs = context.getSharedPreferences("lastSession", Context.MODE_PRIVATE);
            // A null fragment always passes, and storing null removes the saved key; a fragment
            // equal to the saved one returns before any connection is made.
            if(lastSession == null || lastSession.compareTo(prefs.getString("lastSession", "")) != 0) { // do not start the same session twice
                prefs.edit().putString("lastSession", lastSession).commit();
            } else {
                return;
            }
        }

        // The old connection is closed while session still holds the old session, so Disconnect
        // stops that one and not the new one.
        if (serviceConnection != null) {
            Disconnect();
        }

        // Create engine from the activity itself to have access within the class
        session = new CGXSession(context, intent, uuid);

        serviceConnection =
                new CGXServiceConnection(this);
        // The service is started before it is bound with flags 0, so binding does not create the
        // service and the service keeps running after unbindService.
        Intent theServiceIntent = new Intent(context, ServiceCGX.class);
        context.startService(theServiceIntent);
        Intent theServiceIntent2 = new Intent(context, ServiceCGX.class);
        context.bindService(theServiceIntent2, serviceConnection, 0);
    }

    @Keep
    public void Disconnect() {
        LogsManager.LogDebug("CGXClient::Disconnect");

        // Returns early only when Connect has never created a session.
        if (session == null){
            return;
        }

        session.Stop();

        if(serviceBinder != null){
            serviceBinder.stopSession(session);
        }

        if(serviceConnection != null) {
            context.unbindService(serviceConnection);
            serviceConnection = null;
        }
    }

    @Keep
    public boolean DispatchGenericMotionEvent(MotionEvent pEvent) {
        if (session == null){
            return false;
        }

        return session.inputHandler.dispatchJoystickEvent(pEvent, session.audiocount, session.frameCount);
    }

    @Keep
    public boolean DispatchKeyEvent(KeyEvent pEvent) {
        if (session == null){
            return false;
        }

        int keyCode = pEvent.getKeyCode();
        return session.inputHandler.dispatchKeyEvent(keyCode, pEvent);
    }

    @Keep
    public void OnPause() {

        if (session == null){
            return;
        }
        // Audio is paused and focus given up before sensors and GPS updates are stopped.
        session.audioSync.setPaused(true); // Pause audio play
        session.audioSync.abandonFocus();

        SensorReader sensorReader = session.sensorHub;

        if (sensorReader != null) {
            sensorReader.unregisterAll();
        }
        GpsThread	locationThread = session.locationSensor;
        if (locationThread != null){
            // Synchronizes on the same GpsThread as OnResume, so removing and requesting location
            // updates never interleave.
            synchronized (locationThread){
                if (locationThread.locationManager != null){
                    locationThread.locationManager.removeUpdates(locationThread);
                }
            }
        }
    }

    @Keep
    public void OnResume() {
        if (session == null){
            return;
        }

        // Audio stays paused while session.enabled is true; ValidateActionIntent clears enabled on
        // VIDEO_DECODER_READY or VIDEO_DECODER_GOTFRAME, after which resuming unpauses audio.
        session.audioSync.setPaused(session.enabled);
        session.audioSync.requestFocus();

        SensorReader sensorReader = session.sensorHub;

        if (sensorReader != null) {
            sensorReader.reregisterAll();
        }
        GpsThread	locationThread = session.locationSensor;
        if (locationThread != null){
            synchronized (locationThread){
                // An interval of 0 or less means no GPS updates are requested again; the minimum
                // distance passed is 0.
                if (locationThread.updateIntervalMilliseconds > 0){
                    if (locationThread.locationManager != null){
                        locationThread.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, locationThread.updateIntervalMilliseconds, 0, locationThread);
                    }
                }
            }
        }
    }

    @Keep
    public boolean SetOutputSurface(Surface pSurface) {
        LogsManager.LogDebug("CGXClient::SetOutputSurface");
        if (session == null){
            return false;
        }

        //If surface didn't changed since last visit don't do anything
        if (pSurface == lastSurface){
            return false;
        }else{
            lastSurface = pSurface;
        }

        // Counters are reset only after a different surface is given to the session.
        session.updateRenderRate(pSurface);

        session.audiocount = 0;
        session.frameCount = 0;
        session.retry = 0;
        session.errorcount = 0;

        return true;
    }

    @Keep
    public CGXSession.IntentAction ValidateActionIntent(Intent pIntent) {
        LogsManager.LogDebug("CGXClient::ValidateActionIntent");
        if (pIntent.getAction().compareTo("actioncallbackcgxsession2_key") == 0) {

            CGXSession.IntentAction theAct = null;
            try{
                // An extra that is not an IntentAction, or an exception while reading it, gives
                // NONE.
                Serializable sentAction = pIntent.getSerializableExtra("Action");
                if(sentAction instanceof CGXSession.IntentAction)
                    theAct = (CGXSession.IntentAction)sentAction;
                else
                    return CGXSession.IntentAction.NONE;
            }catch(Exception e){
                return CGXSession.IntentAction.NONE;
            }

            boolean found = false;

            // The seed is uuid plus pid, so the ten keys and each replacement follow a fixed
            // sequence for this instance and process.
            if (random == null) {
                pid = android.os.Process.myPid();
                random = new Random(uuid + pid); // keys are derived from the instance id and the process id
                keys = new int[10];
                for (int i = 0; i < 10; i++) {
                    keys[i] = random.nextInt();
                }
            }

            // A missing PID extra or one differing from this process id rejects the intent.
            if (pIntent.hasExtra("PID")) {
                int pidPass = pIntent.getIntExtra("PID", -1);

                if (pidPass != pid)
                    return CGXSession.IntentAction.NONE;
            } else {
                return CGXSession.IntentAction.NONE;
            }

            if (pIntent.hasExtra("Weight")) {
                int previousCodePass = pIntent.getIntExtra("Weight", -1);
                // Only the first matching slot is replaced, and a missing Weight extra rejects the
                // intent.
                for (int i = 0; i < 10; i++) {
                    // a matching key is consumed and replaced by the next one
                    if (previousCodePass == keys[i]) {
                        keys[i] = random.nextInt();
                        found = true;
                        break;
                    }
                }
            } else {
                return CGXSession.IntentAction.NONE;
            }

            // This action is valid
            if (!found)
                return CGXSession.IntentAction.NONE;

            switch (theAct) {
                case VIDEO_DECODER_GOTFRAME: {
                    session.enabled = false;
                    session.audioSync.setPaused(false);
                    break;
                }
                default:
                    break;
            }

            // Both READY and GOTFRAME clear enabled and unpause audio; GOTFRAME is handled by the
            // switch above as well, with the same effect, and other accepted actions are returned
            // without side effects.
            if (theAct == CGXSession.IntentAction.VIDEO_DECODER_READY) {
                session.enabled = false;
                session.audioSync.setPaused(false);

            } else if (theAct == CGXSession.IntentAction.VIDEO_DECODER_GOTFRAME) {
                session.enabled = false;
                session.audioSync.setPaused(false);

            }

            return theAct;
        }

        return CGXSession.IntentAction.NONE;
    }
}
