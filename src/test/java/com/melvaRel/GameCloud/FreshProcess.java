package com.melvaRel.GameCloud;

import com.melvaRel.GameCloud.resource.Entry;
import com.melvaRel.GameCloud.resource.ServiceStopTimer;
import com.melvaRel.GameCloud.utils.lifecycle.ActivityHolder;

import java.lang.reflect.Field;

/**
 * The cloud-game SDK keeps its session in statics (Entry, ActivityHolder, ServiceStopTimer), which
 * Robolectric keeps from one test to the next; this puts them back as a new process starts them.
 */
public final class FreshProcess {
    private FreshProcess() {
    }

    public static void reset() throws Exception {
        set(Entry.class, "instance", null);
        set(Entry.class, "m_player", null);
        set(Entry.class, "serviceChecked", false);
        set(Entry.class, "serviceState", Entry.SERVICE_STATE_IDLE);
        set(Entry.class, "duiLayerState", 1);
        set(ActivityHolder.class, "applicationContext", null);
        set(ActivityHolder.class, "listener", null);
        set(ActivityHolder.class, "currentActivityRef", null);
        set(ActivityHolder.class, "firstActivityPending", true);
        ServiceStopTimer.cancel();
        ServiceStopTimer.setReady(false);
        ServiceStopTimer.setInProgress(false);
    }

    /** As after the process's first screen: ActivityHolder no longer initialises the player. */
    public static void firstActivitySeen() throws Exception {
        set(ActivityHolder.class, "firstActivityPending", false);
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
