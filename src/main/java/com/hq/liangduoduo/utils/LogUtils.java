/*
 * Logs msg at error level under one fixed tag; a null message is logged as "null".
 */
package com.hq.liangduoduo.utils;

import android.util.Log;

public final class LogUtils {
    public static void e(String msg) {
        Log.e("liangduoduo", String.valueOf(msg));
    }
}
