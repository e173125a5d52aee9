/*
 * A singleton wrapper over the named preferences file. Each call fetches the SharedPreferences
 * from the application context, then reads one key or writes it with apply. The object holds no
 * state besides the instance, so IdoApplication.getContext must be ready before the first read or
 * write.
 */
package net.vellaro.ubang.utils;

import android.content.Context;
import android.content.SharedPreferences;

import net.vellaro.ubang.config.IdoApplication;

/**
 * The app's preferences file, reached without a Context through the application. Writes are
 * applied asynchronously; reads see them at once.
 */
public class SharedPreferencesHelper {
    /**
     * Name of the app's one preferences file, also used by SpUtil.
     */
    static final String PREFERENCES_NAME = "ubang";

    private static SharedPreferencesHelper instance;

    private SharedPreferencesHelper() {
    }

    public static SharedPreferencesHelper getInstance() {
        // Created lazily without locking; if two threads race here, each copy behaves the same,
        // since the object has no fields.
        if (instance == null) {
            instance = new SharedPreferencesHelper();
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        // Fetched on every call rather than kept in a field; Android hands back the same instance
        // for the same file name.
        return IdoApplication.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Storing null removes the key, which then reads back as the default.
     */
    public void putString(String key, String value) {
        // apply writes to disk later, so a value stored just before the process dies may not be
        // saved.
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * "" when the key was never stored.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    /**
     * 0 when the key was never stored.
     */
    public int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    public void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }
}
