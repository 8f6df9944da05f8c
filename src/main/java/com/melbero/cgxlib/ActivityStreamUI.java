package com.melbero.cgxlib;

import android.app.Activity;
import android.app.DialogFragment;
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
 * The stream screen: opened by the VIEW intent that carries a stream URI, it has a CGXClient run
 * one CGXSession with ServiceCGX keeping the process in the foreground, shows the stream on its surface, and
 * turns the session's broadcasts (StreamActionReceiver) into UI: loading state, statistics,
 * virtual pad, network warnings and the connection dialogs.
 */
public class ActivityStreamUI extends Activity implements SurfaceHolder.Callback {

    // seeds the session's broadcast tokens, which StreamActionReceiver checks
    public long startTime = 0;
    public CGXClient client = null;
    public CGXSession session = null;
    public ServiceBinder sessionListener = null;
    private StreamActionReceiver actionReceiver = null;

    public FrameLayout rootLayout = null;
    public SurfaceView surfaceView = null;
    public TextView statusText = null;
    public LoadingIndicator statusController = null;
    public AnimateView animView = null;
    public TextView clockText = null;
    public ImageView statusIcon = null;
    public GraphView statsGraph = null;
    public VirtualPadLayout virtualPad = null;
    public VirtualPadLayout inputOverlay = null;
    public View overlayView = null;
    public DialogFragment configDialog = null;

    public boolean paused = false;
    public boolean surfaceReady = false;
    public boolean showClock = false;
    public String defaultTitle = "";
    public String resolutionText = "";
    public Integer relaunchCount = 0;
    // requested orientation; -1 until the session's settings choose one
    public int requestedOrientation = -1;

    // the surface's size, and the stream's size and aspect
    public int viewWidth = 0;
    public int viewHeight = 0;
    public int videoWidth = 0;
    public int videoHeight = 0;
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

        // the client takes the stream URI's language, starts its session (none for the session it
        // started last) and keeps ServiceCGX bound; its instance id seeds the session's tokens
        client = new CGXClient(this);
        client.Connect(getIntent());
        session = client.session;
        startTime = client.uuid;
        if (session == null) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        client.OnPause();
        setBadStateIcon(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        client.OnResume();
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
        client.Disconnect();
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return client.DispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return client.DispatchGenericMotionEvent(event) || super.dispatchGenericMotionEvent(event);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        client.SetOutputSurface(holder.getSurface());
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
