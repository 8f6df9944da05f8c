/*
 * Shows and hides a full-screen, non-focusable, non-cancelable launch dialog over an activity,
 * with state kept in static fields. show stores the activity in a weak reference and posts dialog
 * creation to that activity's UI thread. hide also posts dismissal to the UI thread, and when
 * given a null activity it uses the stored reference. The theme argument picks the dark or the
 * light look of the layout.
 */
package com.galsavik.jiogamestore.generalBridge;

import android.app.Activity;
import android.app.Dialog;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galsavik.jiogames.R;

import java.lang.ref.WeakReference;

public class SplashScreen {

    /**
     * The one tracked dialog; it is null before the first show and after a dismissal.
     */
    private static Dialog dialog;

    /**
     * A weak reference, so this static field does not keep a finished activity in memory.
     */
    private static WeakReference<Activity> activityRef;

    private static void dismissDialog(final Activity activity) {
        if (dialog != null && dialog.isShowing()) {
            boolean isDestroyed = activity.isDestroyed();
            // Dismissing is skipped for a finishing or destroyed activity, whose window may
            // already be gone. The field is cleared either way, so a later hide does nothing.
            if (!activity.isFinishing() && !isDestroyed) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    private static void showDialog(final Activity activity, int drawableId, int theme) {
        if (!activity.isFinishing()) {
            // The int is passed to Dialog as its theme resource.
            dialog = new Dialog(activity, drawableId);
            dialog.setContentView(R.layout.launch_screen);
            dialog.setCancelable(false);
            // Keeps the splash window from taking input focus away from the activity window.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // Hides the status and navigation bars, in sticky immersive mode, while the splash is
            // up.
            dialog.getWindow().getDecorView().setSystemUiVisibility(
                    android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | android.view.View.SYSTEM_UI_FLAG_LOW_PROFILE
                            | android.view.View.SYSTEM_UI_FLAG_FULLSCREEN);
            TextView welcomeTextView = dialog.findViewById(R.id.textView_welcome);
            TextView titleTextView = dialog.findViewById(R.id.textView_title);
            LinearLayout linearLayout = dialog.findViewById(R.id.linearLayout_main);
            titleTextView.setText(activity.getString(R.string.app_name));
            // 0 gives white text on the dark texture; any other value gives grey text on the light
            // texture.
            if (theme == 0) {
                welcomeTextView.setTextColor(ContextCompat.getColor(activity, R.color.color_fff));
                titleTextView.setTextColor(ContextCompat.getColor(activity, R.color.color_fff));
                linearLayout.setBackgroundResource(R.drawable.bg_texture_dark);
            } else {
                welcomeTextView.setTextColor(ContextCompat.getColor(activity, R.color.color_454545));
                titleTextView.setTextColor(ContextCompat.getColor(activity, R.color.color_141414));
                linearLayout.setBackgroundResource(R.drawable.bg_texture);
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public static void hide(Activity activity) {
        if (activity == null) {
            // A null activity with no earlier show means there is nothing to hide.
            if (activityRef == null) {
                return;
            }
            activity = activityRef.get();
        }

        if (activity == null) {
            return;
        }

        final Activity finalActivity = activity;
        // Dismissal is posted to the UI thread because hide can be called from the React bridge
        // thread.
        activity.runOnUiThread(() -> dismissDialog(finalActivity));
    }

    public static void show(Activity activity, int drawableId, int theme) {
        if (activity == null) {
            return;
        }

        // Store a reference to the Activity so the dialog can be dismissed later
        activityRef = new WeakReference<>(activity);

        // Runs later on the UI thread, where showDialog checks again that the activity is not
        // finishing.
        activity.runOnUiThread(() -> showDialog(activity, drawableId, theme));
    }
}
