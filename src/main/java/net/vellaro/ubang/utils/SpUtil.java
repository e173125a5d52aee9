/*
 * Reads and writes single keys through a Context passed on every call. Values written here are
 * seen by SharedPreferencesHelper, and the other way round, because both open the same name in
 * private mode.
 */
package net.vellaro.ubang.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's preferences file through a caller's Context; the same file
 * SharedPreferencesHelper uses.
 */
public class SpUtil {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SharedPreferencesHelper.PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk asynchronously, but a getString right after this already sees the
        // new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * "" when the key was never stored.
     */
    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * 0 when the key was never stored.
     */
    public static int getInt(Context context, String key) {
        return getPreferences(context).getInt(key, 0);
    }
}
