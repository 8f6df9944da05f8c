/*
 * Full-screen activity that plays a pushed video with ExoPlayer after recording the message click.
 * onCreate reads the close-icon seconds, media duration, landing link and first media URL from the
 * jsonObj extra. It then starts a countdown that unlocks the close button and back key, and
 * requests audio focus; playback is set up only if focus is granted. The focus listener mutes and
 * restores the volume through the shared player field, and onPause and onResume toggle
 * playWhenReady on it. releasePlayer cancels the timers and frees the player, and both back press
 * and onDestroy call it.
 */
package com.galsavik.push.notification;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultDataSourceFactory;
import androidx.media3.exoplayer.SimpleExoPlayer;
import androidx.media3.exoplayer.source.ConcatenatingMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.galsavik.analytics.core.TransLytics;
import com.galsavik.analytics.events.TransEvent;
import com.galsavik.push.R;
import com.galsavik.push.RoomDB.CDNClientLogTable;
import com.galsavik.push.RoomDB.MessageTransaction;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoViewActivity extends AppCompatActivity {
    /**
     * Volume saved when focus is lost for good and restored when focus comes back.
     */
    private float savedVolume;
    private AudioManager.OnAudioFocusChangeListener focusListener = null;
    private PlayerView playerView;
    private ImageButton closeButton;
    private TextView countdownText;

    /**
     * Set when the countdown finishes; the close button and back key do nothing until then.
     */
    private boolean closable = false;
    /**
     * Empty means nothing to play, and startPlayback then falls back to the landing link.
     */
    String mediaUrl = "";
    String appLanUrl = null;
    int countdownSeconds = 0;
    private final int maxDurationSeconds = 30;
    int mediaDuration = 0;
    CountDownTimer countdownTimer = null;
    CountDownTimer autoCloseTimer = null;
    SimpleExoPlayer player = null;
    private Handler delayHandler = null;
    private Runnable delayRunnable = null;
    private Handler handler = null;
    private Runnable runnable = null;


    @Override
    public void finish() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            super.finishAndRemoveTask();
        } else {
            super.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);

        playerView = findViewById(R.id.player_view);
        closeButton = findViewById(R.id.close_button);
        countdownText = findViewById(R.id.timer_text);


        String messageID = getIntent().getStringExtra("messageID");

        if (messageID != null) {
            CDNClientLogTable msgRow = MessageTransaction.getInstance().getLog(getApplicationContext(), messageID);

            if (msgRow != null) {
                TransEvent event = Utils.buildMessageClickedEvent(getApplicationContext(), "MessageClicked", messageID, msgRow.getSourceId(), msgRow.getMessageType(), msgRow.getSourceType(), msgRow.getCampaignId(), msgRow.getNtType(), msgRow.getNotificationId(), msgRow.getReqTms(), msgRow.getReqDate());

                if (event != null) {
                    TransLytics.getInstance().sendEvent(event);
                    Log.i("PCM", "MessageClicked event tracked successfully");
                }
                // Unlike the image activity, the log is written only when a row was found.
                MessageTransaction.getInstance().insertLog(getApplicationContext(), msgRow);
            }
        }

        // Without a jsonObj extra, openAppLinkAndFinish runs, but onCreate carries on: the
        // countdown and the focus request below still happen.
        if (getIntent().hasExtra("jsonObj")) {
            String jsonStr = getIntent().getStringExtra("jsonObj");

            try {
                JSONObject json = new JSONObject(jsonStr);
                // optInt gives 0 for a missing key, so the countdown ends at once and closing is
                // allowed right away.
                countdownSeconds = json.optInt("clsIconTm");
                mediaDuration = json.optInt("mediaDur");
                // A missing key gives an empty string, which URLUtil.isValidUrl rejects, so no
                // link is opened.
                appLanUrl = json.optString("appLanURL");

                // Only the first media entry is played; later entries are ignored.
                if (json.optJSONArray("media") != null && json.optJSONArray("media").length() > 0) {
                    mediaUrl = json.optJSONArray("media").optJSONObject(0).optString("media");
                }
            } catch (JSONException e) {
                // On malformed JSON the defaults stay, so mediaUrl is empty and startPlayback
                // takes the landing-link path.
                e.printStackTrace();
            }
        } else {
            openAppLinkAndFinish();
        }

        countdownText.setVisibility(View.VISIBLE);
        countdownText.setText(String.valueOf(countdownSeconds));

        // Routes through onBackPressed, so closing by button and by back key share the closable
        // check and the player release.
        closeButton.setOnClickListener(v -> {

            if (closable) {

                onBackPressed();
            }
        });
        // Close and back work once the clsIconTm countdown has run.
        countdownTimer = new CountDownTimer(countdownSeconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 4200 ms shows 5, 800 ms shows 1, and 0 ms shows 0.
                countdownText.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                countdownText.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
                closable = true;
            }
        }.start();


        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The listener is kept in a field so onDestroy can abandon focus with the same instance.
        int result = audioManager.requestAudioFocus(focusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public final void onAudioFocusChange(int focusChange) {
                switch (focusChange) {
                    // Focus coming back restores the volume saved at the last permanent loss.
                    case AudioManager.AUDIOFOCUS_GAIN:
                        if (player != null) {
                            player.setVolume(savedVolume);
                        }
                        break;

                    // A permanent loss keeps playing but muted, after saving the current volume.
                    case AudioManager.AUDIOFOCUS_LOSS:
                        if (player != null) {
                            savedVolume = player.getVolume();
                            player.setVolume(0f);
                        }
                        break;

                    // Transient losses, ducking included, leave the volume unchanged.
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        break;
                    default:
                        break;
                }
            }
        }, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // If focus is refused, no player is built and no link is opened; only the countdown runs.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            startPlayback();

        }
    }

    /**
     * Wraps the single media URL in a list for buildMediaSource, or opens the landing link when
     * there is none.
     */
    private void startPlayback() {
        try {
            ArrayList<String> mediaUrls = new ArrayList<>();

            if (!TextUtils.isEmpty(mediaUrl)) {
                mediaUrls.add(mediaUrl);

            }

            if (mediaUrls.isEmpty()) {
                openAppLinkAndFinish();
            } else {
                player = new SimpleExoPlayer.Builder(this).build();
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                playerView.setPlayer(player);

                playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS);
                playerView.setUseController(false);

                // Playback does not start here. onResume, which runs after onCreate, sets
                // playWhenReady on this player, and onPause clears it again.
                player.seekTo(0L);
                player.addListener(new VideoPlayerListener());
                MediaSource mediaSource = buildMediaSource(mediaUrls);
                // Both flags false: the player keeps the seek-to-zero position and its state while
                // preparing.
                player.prepare(mediaSource, false, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes only after starting a valid landing link. With a missing or invalid link the
     * activity stays open, and nothing is done when it is already finishing.
     */
    private void openAppLinkAndFinish() {
        if (!isFinishing()) {
            try {
                if (appLanUrl != null && URLUtil.isValidUrl(appLanUrl)) {
                    Uri url = Uri.parse(appLanUrl);
                    Intent intent = new Intent("android.intent.action.VIEW", url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Makes one progressive source per URL from a default data source factory and concatenates
     * them in list order.
     */
    public ConcatenatingMediaSource buildMediaSource(ArrayList<String> list) {
        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
        try {

            // If an exception occurs, the catch keeps whatever sources were added before it,
            // possibly none, and returns them.
            concatenatingMediaSource = new ConcatenatingMediaSource();

            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getApplicationContext());
            for (String url : list
            ) {
                Uri uri = Uri.parse(url);
                ProgressiveMediaSource mediaSource =
                        new ProgressiveMediaSource.Factory(dataSourceFactory)
                                .createMediaSource(MediaItem.fromUri(uri));
                concatenatingMediaSource.addMediaSource(mediaSource);
            }
        } catch (Exception e) {
        }
        return concatenatingMediaSource;
    }

    @Override
    public void onBackPressed() {
        // Ignored until the countdown has finished; otherwise the player is freed before the
        // activity closes.
        if (closable) {
            releasePlayer();
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
        // Focus is abandoned only once, because the field is cleared afterwards.
        if (focusListener != null) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(focusListener);
            focusListener = null;
        }
        if (playerView.getPlayer() != null) {
            playerView.getPlayer().release();
        }
    }

    @Override
    public void onPause() {
        // Pausing only stops playback; the player and its position are kept for onResume.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
        super.onResume();
    }

    /**
     * Cancels both timers and frees the player. Each field is nulled, so repeated calls from back
     * press and onDestroy skip work already done.
     */
    private void releasePlayer() {
        if (autoCloseTimer != null) {
            autoCloseTimer.cancel();
            autoCloseTimer = null;
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        if (handler != null && delayRunnable != null) {
            handler.removeCallbacks(delayRunnable);
            runnable = null;
            handler = null;

        }
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Player listener with no overrides, so every callback keeps the interface's default empty
     * behaviour.
     */
    public final class VideoPlayerListener implements Player.Listener {
    }
}
