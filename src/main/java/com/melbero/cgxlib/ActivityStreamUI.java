package com.melbero.cgxlib;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.melbero.cgxlib.inputs.VirtualPadLayout;
import com.melbero.cgxlib.utils.AnimateView;
import com.melbero.cgxlib.utils.GraphView;
import com.melbero.cgxlib.utils.IndicatorTimerTask;
import com.melbero.cgxlib.utils.LoadingIndicator;

import java.util.Timer;

/**
 * The stream screen: opened by the VIEW intent that carries a stream URI, it runs one CGXSession
 * with ServiceCGX keeping the process in the foreground, shows the stream on its surface, and
 * turns the session's broadcasts (StreamActionReceiver) into UI: loading state, statistics,
 * virtual pad, network warnings and the connection dialogs.
 */
public class ActivityStreamUI extends Activity implements SurfaceHolder.Callback {

    // seeds the session's broadcast tokens, which StreamActionReceiver checks
    public long startTime = 0;
    public CGXSession session = null;
    public ServiceBinder sessionListener = null;
    private StreamUIServiceConnection serviceConnection = null;
    private StreamActionReceiver actionReceiver = null;

    public FrameLayout rootLayout = null;
    public SurfaceView surfaceView = null;
    public TextView statusText = null;
    public LoadingIndicator statusController = null;
    public AnimateView animView = null;
    public TextView clockText = null;
    public ImageView statusIcon = null;
    public GraphView displayHelper = null;
    public VirtualPadLayout virtualPad = null;
    public VirtualPadLayout inputOverlay = null;
    public View overlayView = null;
    public DialogFragment overlayHandler = null;

    public boolean paused = false;
    public boolean surfaceReady = false;
    public boolean showClock = false;
    public String defaultTitle = "";
    public String lastUrl = "";
    public Integer relaunchCount = 0;
    // requested orientation; -1 until the session's settings choose one
    public int state = -1;

    // the surface's size, and the stream's size and aspect
    public int viewWidth = 0;
    public int viewHeight = 0;
    public int unusedCountA = 0;
    public int unusedCountB = 0;
    public float targetAspect = 0;

    public Timer clockTimer = null;
    public AlertDialog warningDialog = null;
    public Timer reconnectTimer = null;
    public AlertDialog errorDialog = null;
    public Timer retryTimer = null;

    public boolean networkBadState = false;
    public Timer iconTimer = null;
    // how long the bad-network box stays up (ms), 0 for never
    public int dialogTimeout = 0;
    public AlertDialog networkDialog = null;
    public long dialogDeadline = 0;
    public Timer dialogTimer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        setContentView(R.layout.cgxlib_activity_stream);
        rootLayout = findViewById(R.id.cgxlib_flStreamRoot);
        surfaceView = findViewById(R.id.C);
        statusText = findViewById(R.id.cgxlib_tvStatus);
        animView = findViewById(R.id.cgxlib_avLoading);
        clockText = findViewById(R.id.cgxlib_tvClock);
        statusIcon = findViewById(R.id.cgxlib_ivStatus);

        statusController = new LoadingIndicator();
        statusController.activity = this;
        statusController.textView = statusText;
        statusController.baseText = getString(R.string.cgxlib_connecting);
        statusController.timer = new Timer();
        statusController.timer.scheduleAtFixedRate(new IndicatorTimerTask(statusController), 0, 500);

        actionReceiver = new StreamActionReceiver(this);
        ContextCompat.registerReceiver(this, actionReceiver, CGXSession.IntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        session = new CGXSession(this, getIntent(), startTime);
        serviceConnection = new StreamUIServiceConnection(this);
        startService(new Intent(this, ServiceCGX.class));
        bindService(new Intent(this, ServiceCGX.class), serviceConnection, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        if (session != null) {
            session.audioSync.setPaused(true);
            session.audioSync.abandonFocus();
        }
        setBadStateIcon(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (session != null) {
            session.audioSync.setPaused(session.enabled);
            session.audioSync.requestFocus();
        }
        setBadStateIcon(networkBadState);
    }

    @Override
    protected void onDestroy() {
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
        }
        for (Timer timer : new Timer[] {statusController == null ? null : statusController.timer, clockTimer,
                reconnectTimer, retryTimer, iconTimer, dialogTimer}) {
            if (timer != null) {
                timer.cancel();
            }
        }
        if (session != null) {
            session.Stop();
            if (sessionListener != null) {
                sessionListener.stopSession(session);
            }
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (session != null && session.inputHandler != null
                && session.inputHandler.dispatchKeyEvent(event.getKeyCode(), event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (session != null && session.inputHandler != null
                && session.inputHandler.dispatchJoystickEvent(event, viewWidth, viewHeight)) {
            return true;
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        session.updateRenderRate(holder.getSurface());
        updateLayout();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Fits the stream surface into the screen at the stream's aspect (letterbox), once the stream
     * size is known.
     */
    public void updateLayout() {
        if (surfaceView == null || targetAspect <= 0 || rootLayout.getWidth() == 0) {
            return;
        }
        int width = rootLayout.getWidth();
        int height = rootLayout.getHeight();
        if (width > height * targetAspect) {
            width = (int) (height * targetAspect);
        } else {
            height = (int) (width / targetAspect);
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, android.view.Gravity.CENTER);
        surfaceView.setLayoutParams(params);
    }

    // A bad network blinks the status icon until the state clears.
    public void setBadStateIcon(boolean bad) {
        if (iconTimer != null) {
            iconTimer.cancel();
            iconTimer = null;
        }
        if (statusIcon == null) {
            return;
        }
        if (bad) {
            statusIcon.setVisibility(View.VISIBLE);
            iconTimer = new Timer();
            iconTimer.scheduleAtFixedRate(new ToggleImageTask(this), 500, 500);
        } else {
            statusIcon.setVisibility(View.GONE);
        }
    }

    /**
     * A very bad network shows a warning box for dialogTimeout ms; a repeat while it is up moves
     * the deadline on.
     */
    public void updateNetworkDialog(boolean show) {
        if (!show) {
            if (networkDialog != null) {
                networkDialog.dismiss();
            }
            return;
        }
        if (networkDialog == null) {
            networkDialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                    .setMessage(R.string.cgxlib_bad_network_message)
                    .create();
        }
        dialogDeadline = System.currentTimeMillis() + dialogTimeout;
        if (dialogTimer != null) {
            dialogTimer.cancel();
        }
        dialogTimer = new Timer();
        dialogTimer.schedule(new DialogDismissTask(this), dialogTimeout);
        networkDialog.show();
    }
}
