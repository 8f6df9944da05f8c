/*
 * Captures Map<String, Object> for Gson when reading attribute JSON back from the database.
 */
package com.galsavik;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringObjectMapTypeToken extends TypeToken<Map<String, Object>> {
}
