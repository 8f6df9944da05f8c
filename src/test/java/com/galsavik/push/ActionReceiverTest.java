package com.galsavik.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galsavik.push.notification.ActionReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A notification action button: its broadcast opens that action's URL. */
@RunWith(RobolectricTestRunner.class)
public class ActionReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent sendAction(String key, String url, String otherKey, String otherUrl) {
        Intent intent = new Intent(app, ActionReceiver.class).putExtra(key, url);
        if (otherKey != null) intent.putExtra(otherKey, otherUrl);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void opensTheActionUrl() {
        Intent opened = sendAction("action_2", "https://play.games.example/action/2", null, null);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.games.example/action/2", opened.getDataString());
    }

    @Test
    public void theFirstActionPresentDecidesEvenWhenEmpty() {
        assertEquals("https://play.games.example/a1",
                sendAction("action_1", "https://play.games.example/a1", "action_3", "https://play.games.example/a3").getDataString());
        assertNull(sendAction("action_1", "", "action_2", "https://play.games.example/a2"));
        assertNull(sendAction("action_3", "not a url", null, null));
    }
}
