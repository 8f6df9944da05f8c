/*
 * Full-screen activity that shows a pushed image, records the message click, and then either lets
 * the user close it or sends them to a landing link. onCreate reads the stored message row and the
 * json extra, and loadImage hands the first media URL to Glide with an ImageLoadTarget. On success
 * that target posts ImageBitmapRunnable to the main looper, and on failure it opens the link. The
 * runnable starts the close-icon countdown and the delayed close. Those share the timer and
 * handler fields that closeActivity and onDestroy tear down. Back presses are ignored until the
 * countdown finishes.
 */
package com.galsavik.push.notification;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galsavik.analytics.core.TransLytics;
import com.galsavik.analytics.events.TransEvent;
import com.galsavik.push.R;
import com.galsavik.push.RoomDB.CDNClientLogTable;
import com.galsavik.push.RoomDB.MessageTransaction;

import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageNotificationActivity extends AppCompatActivity {
    int elapsedSeconds = 0;
    /**
     * Becomes true only in the countdown's onFinish; until then onBackPressed swallows the back
     * key.
     */
    boolean canGoBack = false;
    CountDownTimer countdownTimer = null;
    CountDownTimer iconTimer = null;
    /**
     * Landing link from the json extra. optString gives an empty string for a missing key, and
     * URLUtil.isValidUrl rejects that, so no link is opened.
     */
    String appLanUrl = null;
    /**
     * Kept as fields so onDestroy can remove the pending delayed close.
     */
    private Handler delayHandler = null;
    private Runnable delayRunnable = null;
    ProgressBar progressBar;
    ImageView closeButton;
    TextView countdownText;
    private ImageView imageView;
    private boolean linkOpened;


    @Override
    public void finish() {
        // On Lollipop and later the task is also removed from recents, not just this activity
        // finished.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            super.finishAndRemoveTask();
        } else {
            super.finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (canGoBack) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_notification);

        // Any exception in setup falls to the outer catch, which tries the landing link and
        // closes. This includes a missing action bar, which requireNonNull turns into an
        // exception.
        try {
            Objects.requireNonNull(getSupportActionBar()).hide();

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.BLACK);
            }

            imageView = findViewById(R.id.image_view);
            closeButton = findViewById(R.id.close_icon);
            countdownText = findViewById(R.id.countdown_text);
            progressBar = findViewById(R.id.progress_bar);


            String messageID = getIntent().getStringExtra("messageID");

            if (messageID != null) {
                CDNClientLogTable msgRow = MessageTransaction.getInstance().getLog(getApplicationContext(), messageID);

                if (msgRow != null) {
                    TransEvent event = Utils.buildMessageClickedEvent(getApplicationContext(), "MessageClicked", messageID, msgRow.getSourceId(), msgRow.getMessageType(), msgRow.getSourceType(), msgRow.getCampaignId(), msgRow.getNtType(), msgRow.getNotificationId(), msgRow.getReqTms(), msgRow.getReqDate());

                    if (event != null) {
                        TransLytics.getInstance().sendEvent(event);
                        android.util.Log.i("PCM", "MessageClicked event tracked successfully");
                    }
                }
                // Runs whether or not getLog found a row, so msgRow is passed as is, null
                // included.
                MessageTransaction.getInstance().insertLog(getApplicationContext(), msgRow);
            }

            // Without a json extra no image load is started, so neither the countdown nor the
            // delayed close is ever scheduled.
            if (getIntent().hasExtra("json")) {
                try {
                    String jsonStr = getIntent().getStringExtra("json");
                    JSONObject json = new JSONObject(jsonStr);
                    JSONArray media = json.optJSONArray("media");
                    appLanUrl = json.optString("appLanURL");
                    // A missing or empty media array skips loading, and no timers start. A first
                    // element that is not an object makes firstMedia null, and the next line then
                    // throws into the outer catch.
                    if (media != null && media.length() > 0) {
                        JSONObject firstMedia = media.optJSONObject(0);

                        String imageUrl = firstMedia.optString("media");
                        // optInt yields 0 for missing keys. A missing clsAftTm therefore closes
                        // the screen right after the image shows, and a missing clsIconTm gives a
                        // countdown that finishes at once.
                        int closeAfter = json.optInt("clsAftTm");
                        int iconTime = json.optInt("clsIconTm");

                        loadImage(imageUrl, closeAfter, iconTime);
                    }

                } catch (JSONException e) {
                    // A malformed json extra only hides the spinner; the activity stays open with
                    // no timers.
                    progressBar.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            // The close button closes without opening the landing link, unlike the timed close.
            closeButton.setOnClickListener(view -> closeFrom(ImageNotificationActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
            openAppLink();
        }
    }

    private void loadImage(String imageUrl, int closeAfter, int iconSeconds) {
        try {
            // Stray whitespace around the URL is removed before Glide sees it. Any exception while
            // starting the request hides the spinner and falls back to the landing link.
            imageUrl = imageUrl.trim();

            Glide.with(this).asBitmap().load(imageUrl).into(new ImageLoadTarget(this, closeAfter, iconSeconds));
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            openAppLink();
        }
    }


    /**
     * Glide target that carries the two timing values from the json to ImageBitmapRunnable,
     * together with the activity those values apply to.
     */
    static final class ImageLoadTarget extends CustomTarget<Bitmap> {
        int closeAfterSeconds, iconSeconds;
        ImageNotificationActivity activity;

        ImageLoadTarget(ImageNotificationActivity activity, int closeAfter, int iconSeconds) {

            this.activity = activity;
            this.closeAfterSeconds = closeAfter;
            this.iconSeconds = iconSeconds;

        }

        @Override
        public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
            // Posts to the main looper rather than touching views here, so every view update runs
            // on the main thread.
            new Handler(Looper.getMainLooper()).post(new ImageBitmapRunnable(this, bitmap));
        }

        @Override
        public final void onLoadCleared(Drawable placeholder) {
        }

        @Override
        public final void onLoadFailed(Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            // A failed load hides the spinner and opens the landing link; openAppLink also closes
            // the activity.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public final void run() {
                    activity.progressBar.setVisibility(View.GONE);

                    openLinkFrom(activity);

                }

            });

        }

    }

    /**
     * Static bridges let ImageBitmapRunnable and ImageLoadTarget reach this activity's private
     * methods.
     */
    public static void startCountdownFrom(ImageNotificationActivity activity, int seconds) {
        activity.startCountdown(seconds);
    }

    public static void scheduleCloseFrom(ImageNotificationActivity activity, int seconds) {
        activity.scheduleClose(seconds);
    }

    private void scheduleClose(int delaySeconds) {
        // A Handler built without arguments binds to the calling thread's looper. Here that is the
        // main looper, since the call comes from ImageBitmapRunnable.
        delayHandler = new Handler();
        delayRunnable = new Runnable() {
            @Override
            public final void run() {
                // openAppLink already ends in closeActivity, so this second close finds the timers
                // null and only calls finish again.
                openLinkFrom(ImageNotificationActivity.this);
                closeFrom(ImageNotificationActivity.this);
            }
        };
        // The value is widened to long before multiplying, so large second counts don't overflow
        // int; 5 seconds becomes 5000 ms.
        delayHandler.postDelayed(delayRunnable, ((long) delaySeconds) * 1000L);
    }

    public static void openLinkFrom(ImageNotificationActivity activity) {
        activity.openAppLink();
    }

    private void openAppLink() {
        try {
            // The link is started in a new task only if it parses as a valid URL and the activity
            // is not already finishing.
            if (appLanUrl != null && URLUtil.isValidUrl(appLanUrl)) {
                if (!isFinishing()) {
                    Uri url = Uri.parse(appLanUrl);
                    Intent intent = new Intent("android.intent.action.VIEW", url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    linkOpened = true;
                }
            }
            // Reached with or without a link, so every call to openAppLink that doesn't throw ends
            // the activity.
            closeActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels both timers before finishing, so no tick or onFinish touches views of a finished
     * activity. The delayed close is removed separately, in onDestroy.
     */
    private void closeActivity() {
        if (iconTimer != null) {
            iconTimer.cancel();
            iconTimer = null;
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        progressBar.setVisibility(View.GONE);
        finish();
    }

    /**
     * Ticks once per second for the clsIconTm seconds, then reveals the close button and enables
     * back.
     */
    private void startCountdown(int seconds) {
        countdownTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public final void onFinish() {
                closeButton.setVisibility(View.VISIBLE);
                countdownText.setVisibility(View.GONE);
                canGoBack = true; // enable back press
            }

            @Override
            public final void onTick(long millisUntilFinished) {
                // Integer division plus one counts the partial second: 4200 ms left shows 5, and
                // 800 ms left shows 1.
                long secondsRemaining = millisUntilFinished / 1000 + 1;
                countdownText.setText(String.format(Locale.ENGLISH, "%d", secondsRemaining));

            }
        }.start();
    }


    public static void closeFrom(ImageNotificationActivity imageNotificationActivity) {
        imageNotificationActivity.closeActivity();
    }

    /**
     * Accessor for the private image view, used by ImageBitmapRunnable.
     */
    public static ImageView getImageView(ImageNotificationActivity activity) {
        return activity.imageView;
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes a pending delayed close so it cannot open the link or finish after the activity
        // is destroyed.
        if (delayHandler != null && delayRunnable != null) {
            delayHandler.removeCallbacks(delayRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
