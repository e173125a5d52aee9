/*
 * Static wrappers over the SharedPreferencesHelper singleton that store values under fixed keys.
 * The two locations are saved as Gson JSON and read back with fromJson. The push ID, token, voice
 * switch and unread count are stored as plain values. Each getter must use the same key constant
 * as its setter, or it will not find the value.
 */
package net.vellaro.ubang.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.litesuits.android.log.Log;

import net.vellaro.ubang.bean.IDoLocation;
import net.vellaro.ubang.utils.SharedPreferencesHelper;

/**
 * shared preferences 缓存
 */
public class IdoCache {
    private static final String TAG = IdoCache.class.getSimpleName();

    /**
     * These key strings are the stored names; renaming one leaves earlier saved values under the
     * old key, where the getters no longer look.
     */
    public static final String LAST_MY_LOCATION = "last_my_location";
    public static final String LAST_ORDER_LOCATION = "last_order_location";
    public static final String JPUSH_ID = "jpush_id";
    public static final String TOKEN = "ido_token";//令牌

    public static final String VOICE_CONTROL = "voice_control";

    public static final String NEWS_UNREAD_COUNT = "news_unread_count";

    /**
     * Null writes "" rather than a JSON value; getLastMyLocation treats an empty string as no
     * location and returns null.
     */
    public static void saveMyLocation(IDoLocation iDoLocation) {
        Log.i(TAG, "saveMyLocation : " + iDoLocation);
        if (iDoLocation == null) {
            SharedPreferencesHelper.getInstance().putString(LAST_MY_LOCATION, "");
        } else {
            Gson gson = new Gson();
            SharedPreferencesHelper.getInstance().putString(LAST_MY_LOCATION, gson.toJson(iDoLocation));
        }
    }

    public static IDoLocation getLastMyLocation() {
        Gson gson = new Gson();
        String json = SharedPreferencesHelper.getInstance().getString(LAST_MY_LOCATION);
        // TextUtils.isEmpty covers both null and "". A stored string that is not valid JSON makes
        // Gson's fromJson throw.
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, IDoLocation.class);
    }


    /**
     * Null is passed to putString as null, whereas saveMyLocation writes "". The isEmpty test in
     * getLastOrderLocation treats both as no location.
     */
    public static void saveLastOrderLocation(IDoLocation iDoLocation) {
        if (iDoLocation == null) {
            SharedPreferencesHelper.getInstance().putString(LAST_ORDER_LOCATION, null);
        } else {
            Gson gson = new Gson();
            SharedPreferencesHelper.getInstance().putString(LAST_ORDER_LOCATION, gson.toJson(iDoLocation));
        }
    }

    public static IDoLocation getLastOrderLocation() {
        Gson gson = new Gson();
        String json = SharedPreferencesHelper.getInstance().getString(LAST_ORDER_LOCATION);
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, IDoLocation.class);
    }


    public static void saveVoiceControl(boolean voiceControl) {
        SharedPreferencesHelper.getInstance().putBoolean(VOICE_CONTROL, voiceControl);
    }

    public static boolean getVoiceControl() {
        // Voice control defaults to on (true) until a value is saved.
        return SharedPreferencesHelper.getInstance().getBoolean(VOICE_CONTROL, true);
    }


    public static String getJpushId() {
        // Returns "" when no push ID has been saved.
        return SharedPreferencesHelper.getInstance().getString(JPUSH_ID, "");
    }

    public static void setJpushId(String jpushId) {
        SharedPreferencesHelper.getInstance().putString(JPUSH_ID, jpushId);
    }

    public static String getToken() {
        // Returns "" when no token is stored; UserManager.saveMyAccount(null) also resets the
        // token to "".
        return SharedPreferencesHelper.getInstance().getString(TOKEN, "");
    }

    public static void setToken(String token) {
        SharedPreferencesHelper.getInstance().putString(TOKEN, token);
    }

    public static int getNewsUnreadCount() {
        return SharedPreferencesHelper.getInstance().getInt(NEWS_UNREAD_COUNT);
    }

    /**
     * Overwrites the count; any increment has to be done by the caller.
     */
    public static void setNewsUnreadCount(int unreadCount) {
        SharedPreferencesHelper.getInstance().putInt(NEWS_UNREAD_COUNT, unreadCount);
    }


}
