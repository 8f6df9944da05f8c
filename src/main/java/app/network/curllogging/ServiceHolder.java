/*
 * Holds two nullable static references, a SecurePreferences and a Gson, that any code can read or
 * assign. Both stay null until something sets them.
 */
package app.network.curllogging;

import app.payment.core.SecurePreferences;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

public final class ServiceHolder {

    @SuppressLint("StaticFieldLeak")
    @Nullable
    public static SecurePreferences service;

    @Nullable
    public static Gson gson;

    public static final ServiceHolder INSTANCE = new ServiceHolder();
}
