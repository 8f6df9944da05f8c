/*
 * Holds one Gson instance shared by the TransEvent DAO and adapters for reading and writing
 * attribute JSON.
 */
package com.galsavik;

import com.google.gson.Gson;

public final class GsonHolder {
    public static final Gson gson = new Gson();
}
