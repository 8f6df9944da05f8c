/*
 * Reads the session config once and sets up the stream activity from it. It picks the plain or
 * OpenGL surface view, shows or hides the stats clock, works out and applies the requested
 * orientation, optionally builds the virtual pad overlay, and sets the warning dialog timeout.
 * Later steps overwrite earlier ones: the two orientation flags override ScreenOrientation, and
 * the orientation actually in effect is read back into the activity at the end.
 */
package com.melbero.cgxlib;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melbero.cgxlib.inputs.VirtualPadLayout;
import com.melbero.logs.LogsManager;

// UI init task
public final class StreamUiSetupTask implements Runnable {

    public final StreamActionReceiver owner;

    public StreamUiSetupTask(StreamActionReceiver parent) {
        owner = parent;
    }

    @Override
    public final void run() {

        // Set up stream options
        owner.activity.relaunchCount = owner.activity.session.config.GetInt(Config.BaseTypeInt.BatchSessionTimeout);
        // relaunchCount comes from BatchSessionTimeout; a missing value becomes 0.
        if (owner.activity.relaunchCount == null) {
            owner.activity.relaunchCount = 0;
        }

        Boolean disableOpenGL = owner.activity.session.config.GetBool(Config.BaseTypeBool.DisableOpenGLRender);
        // A missing flag or true selects plain view C, with the activity as its SurfaceHolder
        // callback; only an explicit false selects GL view D, and that branch registers no holder
        // callback here.
        if ((disableOpenGL == null) || disableOpenGL) {
            owner.activity.findViewById(R.id.D).setVisibility(View.GONE);
            owner.activity.surfaceView = owner.activity.findViewById(R.id.C);
            owner.activity.surfaceView.getHolder().addCallback(owner.activity);
        } else {
            owner.activity.findViewById(R.id.C).setVisibility(View.GONE);
            // Requests an OpenGL ES 2.0 context for the GL view.
            owner.activity.surfaceView = owner.activity.findViewById(R.id.D);
            ((GLSurfaceView) owner.activity.surfaceView).setEGLContextClientVersion(2);
            ((GLSurfaceView) owner.activity.surfaceView).setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        }

        // Respect stats overlay settings
        Boolean displayStats = owner.activity.session.config.GetBool(Config.BaseTypeBool.DisplayStats);
        // Stats show only when explicitly true; the result is also written to the Application
        // extra config, so DisplayStatistics there matches the clock.
        owner.activity.showClock = (displayStats != null) && displayStats.booleanValue();
        owner.activity.session.config.getExtra(Config.BaseTypeExtra.Application).SetBool(Config.ApplicationTypeBool.DisplayStatistics, owner.activity.showClock);
        owner.activity.clockText.setVisibility(owner.activity.showClock ? View.VISIBLE : View.GONE);

        // Apply the stream's screen orientation setting; unrecognized values are ignored.
        String screenOrientation = owner.activity.session.config.GetString(Config.BaseTypeString.ScreenOrientation);
        if (screenOrientation != null) {
            // Lowercasing lets "Landscape" or "PORTRAIT" match.
            switch (screenOrientation.toLowerCase()) {
                case "landscape":
                    owner.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
                    break;

                case "portrait":
                    owner.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
                    break;
            }
        }

        // Apply the stream's screen orientation settings. Note that these stream settings
        // (OrientationLandscape/OrientationPortrait) override ScreenOrientation.
        Boolean landscape = owner.activity.session.config.GetBool(Config.BaseTypeBool.OrientationLandscape);

        if (landscape == null) {
            landscape = false;
        }

        Boolean portrait = owner.activity.session.config.GetBool(Config.BaseTypeBool.OrientationPortrait);

        if (portrait == null) {
            portrait = false;
        }

        // landscape only gives sensor landscape, portrait only gives sensor portrait, both give
        // full sensor, and neither keeps the ScreenOrientation result.
        if (landscape.booleanValue() && !portrait.booleanValue()) {
            owner.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        } else if (!landscape.booleanValue() && portrait.booleanValue()) {
            owner.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        } else if (landscape.booleanValue() && portrait.booleanValue()) {
            owner.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
        }

        LogsManager.LogDebug("Activity requested orientation = " + owner.activity.requestedOrientation);

        // setRequestedOrientation is skipped when the value is UNSPECIFIED.
        if (owner.activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            owner.activity.setRequestedOrientation(owner.activity.requestedOrientation);
        }

        // Reading back stores the orientation the activity actually reports, even when nothing was
        // set above.
        owner.activity.requestedOrientation = owner.activity.getRequestedOrientation();
        LogsManager.LogDebug("Activity orientation = " + owner.activity.requestedOrientation);

        // Initialize the virtual pad and show it if enabled
        Boolean virtualPad = owner.activity.session.config.GetBool(Config.BaseTypeBool.VirtualPadEnabled);

        if (virtualPad == null) {
            virtualPad = false;
        }

        if (virtualPad.booleanValue()) {
            // Without a layout config the pad stays off, even when it is enabled.
            Config layout = VirtualPadLayout.findLayoutConfig(owner.activity.session);

            if (layout != null) {
                owner.activity.inputOverlay = new VirtualPadLayout(owner.activity.session, layout);
                LayoutInflater inflater = (LayoutInflater) owner.activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // With a non-null root, inflate attaches the layout to container w and returns
                // that container, so overlayView holds the container.
                owner.activity.overlayView = inflater.inflate(R.layout.f, (ViewGroup) owner.activity.findViewById(R.id.w));
                owner.activity.inputOverlay.bindView(owner.activity.overlayView);
                // The layout is sized from viewWidth and viewHeight as they stand when this runs.
                owner.activity.inputOverlay.updateLayout(owner.activity.viewWidth, owner.activity.viewHeight);
                // inputOverlay only holds the pad while it is built; it is moved to virtualPad and
                // then cleared.
                owner.activity.virtualPad = owner.activity.inputOverlay;
                owner.activity.inputOverlay = null;
                owner.activity.session.config.getExtra(Config.BaseTypeExtra.Application).SetBool(Config.ApplicationTypeBool.DisplayVirtualPad, true);
            }
        }

        Integer dbgBoxDuration = owner.activity.session.config.GetInt(Config.BaseTypeInt.BadNetworkDbgBoxDuration);
        // Seconds become milliseconds: 5 gives 5000; a missing value gives 0.
        owner.activity.dialogTimeout = (dbgBoxDuration != null) ? (dbgBoxDuration * 1000) : 0;
    }
}
