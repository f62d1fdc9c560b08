/*
 * Keeps settings as strings in one private SharedPreferences file, fetched from the App singleton
 * on every call; an int is stored as its decimal text, so 42 is kept as "42".
 */
package com.hq.liangduoduo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.hq.liangduoduo.base.App;

/**
 * Settings (uid, phone, address, home_lat, home_lng, user_type, ...), all kept as strings.
 */
public final class SpUtils {
    private static SharedPreferences sp() {
        return App.getInstance().getSharedPreferences("liangduoduo", Context.MODE_PRIVATE);
    }

    public static void encode(String key, String value) {
        // commit writes to disk before returning.
        sp().edit().putString(key, value).commit();
    }

    public static void encode(String key, int value) {
        encode(key, String.valueOf(value));
    }

    /** "" when unset. */
    public static String decodeString(String key) {
        return sp().getString(key, "");
    }
}
