package app.session.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.payment.callback.PaymentView;

/**
 * Helpers of the analytics session ("App_pref" preferences, logging) and of the checkout screens
 * (focus, keyboard, the host's loader).
 */
public final class AppUtils {
    private static final String PREFS = "App_pref";
    private static final String TAG = "DataGrinch";

    private AppUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setBoolean(Context context, String key, Boolean value) {
        saveBoolean(context, key, value != null && value);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static boolean hasStartSessionFlag(Context context, String key) {
        return getBoolean(context, key);
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return prefs(context).getLong(key, -1);
    }

    public static long getLongPreference(Context context, String key) {
        return getLong(context, key);
    }

    /** Stores a Boolean, Integer, Long or String under key; other values are stored as text. */
    public static void savePreference(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static void removeKey(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static String getSessionId(Context context) {
        return prefs(context).getString("SessionId", "");
    }

    public static void setSessionId(Context context, String sessionId) {
        prefs(context).edit().putString("SessionId", sessionId).apply();
    }

    public static void log(String title, String message) {
        Log.d(TAG, title + " : " + message);
    }

    public static void logException(String where, String message) {
        Log.e(TAG, where + " : " + message);
    }

    public static void focusView(View view) {
        view.requestFocus();
    }

    /** Moves the focus to a field whose input was rejected. */
    public static void focusErrorView(View view) {
        view.requestFocus();
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm =
                (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void setViewLoading(PaymentView paymentView, boolean loading) {
        paymentView.setLoading(loading);
    }

    public static void setProgressVisible(PaymentView paymentView, boolean visible) {
        paymentView.onStatusUpdate(visible, null);
    }

    /** Leaves the checkout as cancelled by the user. */
    public static void goBack(PaymentView paymentView) {
        paymentView.showMessage("Transaction Canceled", true);
    }
}
