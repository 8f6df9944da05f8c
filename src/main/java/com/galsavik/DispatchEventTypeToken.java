/*
 * Captures the DispatchEvent type so Gson can deserialize JSON into it.
 */
package com.galsavik;

import com.google.gson.reflect.TypeToken;
import com.galsavik.analytics.dispatch.DispatchEvent;

public final class DispatchEventTypeToken extends TypeToken<DispatchEvent> {
}
