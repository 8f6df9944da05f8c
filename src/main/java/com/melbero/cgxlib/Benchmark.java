/*
 * Sets up a benchmark run that is driven from native code: the constructor gathers device
 * information into a Config, applies device overrides, passes it with the address filter list to
 * the native constructor, creates a CGXSession, registers for surface events and starts
 * ServiceCGX. After that, surface size changes and destruction are forwarded to the session's
 * render-rate update as the current Surface or null. The native methods report results and
 * download progress and pause or resume the run. stopCapture stops the service and the native side
 * and unregisters the surface callback; finalize unregisters the callback and calls the native
 * destructor.
 */
package com.melbero.cgxlib;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.SurfaceHolder;

import androidx.annotation.Keep;

import com.melbero.cgxlib.utils.DeviceInfo2;
import com.melbero.logs.LogsManager;

import java.io.InputStream;

public class Benchmark implements SurfaceHolder.Callback {
    //to get Resource Ids on benchmark from C/C++  Thread
    public Resources resources = null;
    /**
     * Used together with resources by IsRessources to resolve raw resource names for this
     * application package.
     */
    public String packageName = null;

    /**
     * Kept by the shrinker so the field and its name survive code shrinking.
     */
    @Keep
    private Config config_ = null;

    @Keep
    private CGXSession cgxSession_ = null;

    // The GPU redering stuff
    public SurfaceHolder surfaceHolder = null;
    @Keep
    private IBenchmarkCallback callback_ = null; // the callback c returns to

    private native void ConstructorC(String[] _cgxAddrFilterList, String _string, Config _config);
    private native void DestructorC(long _bp);
    private native void StopC(long _bp);

    native public void ClearResults();
    native public String Results();
    native public long DownloadSize();
    native public long DownloadCurrentSize();
    native public void DownloadPermission(boolean _a);
    native public void Pause();
    native public void Resume();
    public native static int BestResult(String pServerName, String[] pSampleList);


    static{
        //loads our native C lib at class loading
        System.loadLibrary("CGXLib");
    }

    public Benchmark(Context _context, String[] _cgxAddrFilterList, SurfaceHolder _surfaceHolder, IBenchmarkCallback _callback){
        packageName = _context.getPackageName();
        resources = _context.getResources();
        surfaceHolder = _surfaceHolder;
        callback_ = _callback;

        //Fill in all device informations
        DeviceInfo2 info = new DeviceInfo2(_context);
        config_ = new Config(_context, null, info);
        config_.applyDeviceOverrides(_context);

        // Runs after applyDeviceOverrides, so the Config passed to the native side already holds
        // the device-specific values.
        ConstructorC(_cgxAddrFilterList, "https://capture.example/samplesCapture/", config_);

        // The session gets a null intent and the current time in milliseconds as its id argument.
        cgxSession_ = new CGXSession(_context, null, System.currentTimeMillis());

        // Listen for surface changes
        if (surfaceHolder != null){
            // Without this registration surfaceChanged and surfaceDestroyed are never called, and
            // the session's render rate is never updated.
            surfaceHolder.addCallback(this);
        }

        // Start the CGX service
        Intent i = new Intent(_context, ServiceCGX.class);
        _context.startService(i);
    }

    /**
     * getIdentifier returns 0 when no raw resource has that name, which yields null; otherwise a
     * new stream is opened on each call and closing it is up to the caller.
     */
    @Keep
    private InputStream IsRessources(String pName) //opens a raw resource by name, or returns null if there is none
    {
        // Test if a resource exist in the resources
        final int rawResourceId = resources.getIdentifier(pName, "raw", packageName);

        if (rawResourceId != 0){
            return resources.openRawResource(rawResourceId);
        }else{
            return null;
        }
    }


    // Stop the service and the native benchmark
    public final void stopCapture(Context _context) {
        // The service is stopped before the native side, and the surface callback is removed last
        // so no more surface events reach the session.
        Intent i = new Intent(_context, ServiceCGX.class);
        _context.stopService(i);
        StopC(0);
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
        }
    }


    @Override
    public final void finalize() throws Throwable {
        LogsManager.LogDebug("Benchmark::finalize");

        if (surfaceHolder != null)
        {
            // finalize runs on the garbage collector's thread at a time that is not fixed, so the
            // callback is removed here as well in case stopCapture was never called.
            surfaceHolder.removeCallback(this);
        }

        DestructorC(0);

        LogsManager.LogDebug("Benchmark::finalize done");

        super.finalize();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder _surfaceHolder) { }
    @Override
    public final void surfaceChanged(SurfaceHolder _surfaceHolder, int pixelFormat, int width, int height) {
        // surfaceCreated does nothing, so the first render-rate update comes from the first
        // surfaceChanged call with the holder's current Surface.
        cgxSession_.updateRenderRate(_surfaceHolder.getSurface());
    }
    @Override
    public final void surfaceDestroyed(SurfaceHolder _surfaceHolder) {
        // Passing null tells the session there is no output surface any more.
        cgxSession_.updateRenderRate(null);
    }


}
