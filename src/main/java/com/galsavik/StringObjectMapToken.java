/*
 * Captures Map<String, Object> so Gson writes TransEvent attributes with that generic type.
 */
package com.galsavik;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringObjectMapToken extends TypeToken<Map<String, Object>> {
}
