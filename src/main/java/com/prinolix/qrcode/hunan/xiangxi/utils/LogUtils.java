package com.prinolix.qrcode.hunan.xiangxi.utils;

import android.util.Log;

/**
 * Debug log helper: every message goes to logcat at error level.
 */
public class LogUtils {
    private static final String TAG = "xiangxi";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
