/*
 * Full-screen image carousel opened from a notification. It first records a MessageClicked
 * analytics event for the messageID extra. It then reads the media list and timings from the
 * jsonObj extra and shows them in a ViewPager with a TabLayout. Three main-thread timers share its
 * fields: optional auto-sliding, a finish timer that opens appLanURL or closes after every image
 * has had its time, and a countdown that keeps the close button and back key inactive until it
 * ends. stopTimers cancels all three, both when closing and when destroyed.
 */
package com.galsavik.push.notification;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.URLUtil;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galsavik.DeviceChecks;
import com.galsavik.analytics.core.TransLytics;
import com.galsavik.analytics.events.TransEvent;
import com.galsavik.push.R;
import com.galsavik.push.RoomDB.CDNClientLogTable;
import com.galsavik.push.RoomDB.MessageTransaction;
import com.galsavik.push.notification.model.Media;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarouselViewActivity extends AppCompatActivity {
    ViewPager viewPager;
    private ImageButton closeButton;
    private TextView timerText;
    /**
     * Gates both the close button and the back key, and is set only when the countdown finishes.
     */
    private boolean timerFinished = false;


    private String lrNav;
    /**
     * Seconds before the carousel may be closed; this is 0 when clsIconTm is absent.
     */
    private int clsIconTime = 0;
    private final List<Media> mediaList = new ArrayList<>();
    /**
     * Seconds per image, used both for the slide delay and for the finish timer's total length.
     */
    private int imgMoveTime = 0;
    CountDownTimer countDownTimer = null;
    /**
     * optString yields an empty string when appLanURL is absent, which fails isValidUrl, so the
     * activity just closes.
     */
    String appLanUrl = null;


    /**
     * Shared by the tab listener and the slide runnable; the runnable advances it and the tab
     * listener resets it to the page actually selected.
     */
    int currentPosition = 0;
    // Moves the pager to the next image
    private Handler slideHandler;
    private Runnable slideRunnable;
    // Closes the carousel once all images have been shown
    private Handler finishHandler;
    private Runnable finishRunnable;


    /**
     * Opens the landing URL and closes the activity. If there is no valid URL or the activity is
     * already finishing, it only stops the timers and closes.
     */
    private void openAppUrl() {
        try {
            if (appLanUrl != null && URLUtil.isValidUrl(appLanUrl) && !isFinishing()) {
                Uri uriForUrl = Uri.parse(appLanUrl);
                Intent urlIntent = new Intent(Intent.ACTION_VIEW, uriForUrl);
                urlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(urlIntent);
                finish();
            } else cleanup();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void finish() {
        // finishAndRemoveTask also removes the carousel's task from the recent-apps list on API 21
        // and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.finishAndRemoveTask();
        } else super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carousel_view);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.black));
        }
        viewPager = findViewById(R.id.view_pager);
        closeButton = findViewById(R.id.close_button);
        timerText = findViewById(R.id.timer_text);

        String messageID = getIntent().getStringExtra("messageID");
        if (!TextUtils.isEmpty(messageID)) {
            CDNClientLogTable msgRow = MessageTransaction.getInstance().getLog(getApplicationContext(), messageID);
            if (msgRow != null) {
                TransEvent event = Utils.buildMessageClickedEvent(getApplicationContext(), "MessageClicked", messageID, msgRow.getSourceId(), msgRow.getMessageType(),
                        msgRow.getSourceType(), msgRow.getCampaignId(), msgRow.getNtType(),
                        msgRow.getNotificationId(), msgRow.getReqTms(), msgRow.getReqDate());
                if (event != null) {
                    TransLytics.getInstance().sendEvent(event);
                    Log.i("PCM", "MessageClicked event tracked successfully");
                }
                MessageTransaction.getInstance().insertLog(getApplicationContext(), msgRow);
            }
        }

        if (getIntent().hasExtra("jsonObj")) {
            String jsonObjStr = getIntent().getStringExtra("jsonObj");
            try {
                JSONObject jsonObject = new JSONObject(jsonObjStr);
                JSONArray jsonArray = jsonObject.optJSONArray("media");
                if (jsonArray != null) {
                    // optString returns an empty string for a missing media or hypURL key. An
                    // empty media URL makes Glide fail, leaving only a hidden spinner on that
                    // page.
                    for (int index = 0; index < jsonArray.length(); index++) {
                        Media media = new Media();
                        media.mediaUrl = jsonArray.getJSONObject(index).optString("media");
                        media.hypUrl = jsonArray.getJSONObject(index).optString("hypURL");
                        mediaList.add(media);
                    }
                }
                lrNav = jsonObject.optString("lrNav");
                imgMoveTime = jsonObject.optInt("imgMoveTm");
                clsIconTime = jsonObject.optInt("clsIconTm");

                timerText.setVisibility(View.VISIBLE);
                // Shows the full countdown value before the CountDownTimer's first tick replaces
                // it.
                timerText.setText(String.valueOf(clsIconTime));
                appLanUrl = jsonObject.optString("appLanURL");

                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // Taps before the countdown ends are ignored.
                        if (timerFinished) {
                            onBackPressed();
                        }
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (mediaList != null) {
            // The cast holds because the field is created as an ArrayList.
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), (ArrayList<Media>) mediaList);
            // Keeps up to three pages on each side alive, so neighbouring images load before they
            // are shown.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setAdapter(viewPagerAdapter);

            TabLayout tabLayout = findViewById(R.id.tab_layout);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public final void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public final void onTabSelected(TabLayout.Tab tab) {
                    currentPosition = tab.getPosition();
                    if (lrNav != null && lrNav.equalsIgnoreCase("Yes") || DeviceChecks.isLaptopDevice() || DeviceChecks.isQcomDevice()) {
                        slideHandler.removeCallbacks(slideRunnable);
                        slideHandler = null;
                        slideRunnable = null;
                        // Restarting here also makes a manual swipe or tap reset the interval from
                        // the newly shown page.
                        startAutoSlide(imgMoveTime);
                    } else {
                        viewPager.setCurrentItem(currentPosition);
                        Log.i("PCM", "No auto-sliding for the image check lrnav value");
                    }
                }

                @Override
                public final void onTabReselected(TabLayout.Tab tab) {

                }
            });

            if (lrNav != null && lrNav.equalsIgnoreCase("Yes") || DeviceChecks.isLaptopDevice() || DeviceChecks.isQcomDevice()) {
                startAutoSlide(imgMoveTime);
            } else {
                viewPager.setCurrentItem(currentPosition);
                Log.i("PCM", "No auto-sliding for the image check lrnav value");
            }


            // Total time is the image count times imgMoveTime, so 3 images at 5 s each close the
            // activity after 15 s. With imgMoveTm absent the delay is 0, and it fires as soon as
            // the main loop runs.
            startFinishTimer(mediaList.size() * imgMoveTime);
            viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    try {
                        // The countdown starts once the pager is on screen, not in onCreate.
                        startCountdown(clsIconTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            });

        } else {
            Log.i("PCM", "media url is null in carousel activity for message ID: " + messageID);
        }
    }

    private void startAutoSlide(int interval) {
        slideHandler = new Handler(Looper.getMainLooper());
        slideRunnable = new Runnable() {
            @Override
            public final void run() {
                // Sliding stops at the last page and does not wrap back to the first.
                if (currentPosition < mediaList.size() - 1) {
                    ++currentPosition;
                } else {
                    slideHandler.removeCallbacks(this);
                    return;
                }
                viewPager.setCurrentItem(currentPosition, true);


            }
        };
        // The interval is in seconds and is converted to milliseconds here.
        slideHandler.postDelayed(slideRunnable, interval * 1000L);

    }


    private void startFinishTimer(int totalDuration) {
        finishHandler = new Handler(Looper.getMainLooper());
        finishRunnable = new Runnable() {
            @Override
            public final void run() {
                // openAppUrl closes the activity itself; cleanup then makes sure the timers stop
                // even if the URL launch threw.
                openAppUrl();
                cleanup();
            }
        };
        finishHandler.postDelayed(finishRunnable, totalDuration * 1000L);
    }

    // Stops all timers and closes the activity
    private void cleanup() {
        stopTimers();
        finish();
    }

    private void stopTimers() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (slideHandler != null && slideRunnable != null) {
            slideHandler.removeCallbacks(slideRunnable);
            // Nulling both fields lets later calls skip the removal when no slide is pending.
            slideHandler = null;
            slideRunnable = null;
        }
        if (finishHandler != null && finishRunnable != null) {
            finishHandler.removeCallbacks(finishRunnable);
        }
    }


    private void startCountdown(int seconds) {

        // The countdown ticks once a second. Integer division truncates, so 4999 ms remaining
        // shows as 4.
        countDownTimer = new CountDownTimer((long) seconds * 1000, 1000) {
            @Override
            public final void onTick(long millisUntilFinished) {
                timerText.setText("" + millisUntilFinished / 1000L);
            }

            @Override
            public final void onFinish() {
                // Ending the countdown swaps the numeric timer for the close button and unlocks
                // closing.
                timerText.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
                timerFinished = true;
            }
        }.start();

    }


    @Override
    public void onBackPressed() {
        // Back does nothing until the countdown has finished.
        if (timerFinished) {
            cleanup();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels pending timers without finishing again, so they do not outlive this instance.
        stopTimers();
        super.onDestroy();
    }


    public static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The constructor replaces this list with the activity's list, so the adapter sees the
         * same entries.
         */
        private List<Media> mediaList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm, ArrayList<Media> mediaList) {
            // With this behaviour only the visible page's fragment is resumed; the neighbouring
            // pages stay started.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.mediaList = mediaList;
        }

        @Override
        public int getCount() {
            return mediaList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Empty titles leave the tabs as bare indicators with no text.
            return "";
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built for each requested page. FragmentStatePagerAdapter saves and
            // destroys pages that fall outside the offscreen limit.
            return CarouselFragment.newInstance(mediaList.get(position), position);
        }
    }


}
