package com.galsavik.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import com.galsavik.push.notification.VideoViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The video notification screen: the first media URL is prepared in a full-screen player. */
@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {

    @Test
    public void playsTheFirstMediaUrlWithoutControls() {
        String json = "{\"media\":[{\"media\":\"https://media.games.example/clip.mp4\"},{\"media\":\"https://media.games.example/other.mp4\"}],"
                + "\"clsIconTm\":5,\"mediaDur\":20,\"appLanURL\":\"https://play.games.example/play/3\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class).putExtra("jsonObj", json);
        VideoViewActivity activity = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();

        PlayerView playerView = activity.findViewById(R.id.player_view);
        Player player = playerView.getPlayer();
        assertEquals(1, player.getMediaItemCount());
        assertEquals("https://media.games.example/clip.mp4",
                player.getMediaItemAt(0).localConfiguration.uri.toString());
        assertTrue(player.getPlayWhenReady());
        assertEquals(false, playerView.getUseController());
        assertEquals("5", ((TextView) activity.findViewById(R.id.timer_text)).getText().toString());
    }

    @Test
    public void closesOnceTheCloseCountdownHasRun() {
        String json = "{\"media\":[{\"media\":\"https://media.games.example/clip.mp4\"}],\"clsIconTm\":2}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class).putExtra("jsonObj", json);
        VideoViewActivity activity = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.close_button).getVisibility());
        activity.findViewById(R.id.close_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
