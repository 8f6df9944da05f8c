package com.galsavik.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsavik.push.notification.ImageNotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

/** The rich-image notification screen: image, back-lock countdown, then the app link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageNotificationActivityTest {

    /** A small PNG as a data: URL, which Glide loads without a server. */
    static String pngDataUrl() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return "data:image/png;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Test
    public void showsImageCountsDownThenOpensTheAppLink() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageNotificationActivity.class)
                .putExtra("json", "{\"media\":[{\"media\":\"" + pngDataUrl() + "\"}],"
                        + "\"clsIconTm\":2,\"clsAftTm\":4,\"appLanURL\":\"https://play.games.example/play\"}");
        ActivityController<ImageNotificationActivity> controller =
                Robolectric.buildActivity(ImageNotificationActivity.class, intent).setup();
        ImageNotificationActivity activity = controller.get();
        View progress = activity.findViewById(R.id.progress_bar);
        for (int i = 0; i < 100 && progress.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(((ImageView) activity.findViewById(R.id.image_view)).getDrawable());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.countdown_text).getVisibility());
        assertTrue(((TextView) activity.findViewById(R.id.countdown_text)).length() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.close_icon).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.close_icon).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.games.example/play", opened.getDataString());
        assertTrue(activity.isFinishing());
    }
}
