package com.galsavik.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.galsavik.push.notification.CarouselViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The carousel notification screen: pages from jsonObj slide on their own, then the app link opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarouselViewActivityTest {

    @Test
    public void pagesSlideThenTheCloseUnlocksAndTheAppLinkOpens() throws Exception {
        String image = ImageNotificationActivityTest.pngDataUrl();
        String json = "{\"media\":[{\"media\":\"" + image + "\"},{\"media\":\"" + image + "\"},{\"media\":\"" + image + "\"}],"
                + "\"lrNav\":\"Yes\",\"imgMoveTm\":2,\"clsIconTm\":3,\"appLanURL\":\"https://play.games.example/play/9\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarouselViewActivity.class).putExtra("jsonObj", json);
        CarouselViewActivity activity = Robolectric.buildActivity(CarouselViewActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.timer_text).getVisibility());
        ImageView page = pager.getChildAt(0).findViewById(R.id.carousel_image);
        for (int i = 0; i < 100 && page.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(page.getDrawable());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.close_button).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2, pager.getCurrentItem());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.games.example/play/9", opened.getDataString());
        assertTrue(activity.isFinishing());
    }
}
