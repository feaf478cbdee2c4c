/*
 * Keeps boolean flags in one private preferences file named by FILE, opened through the
 * application context on every call. A key that was never written reads as false, and putBoolean
 * writes asynchronously with apply.
 */
package com.prinolix.qrcode.hunan.xiangxi.bigtools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide flags kept in one preferences file.
 */
public class SPHelper {
    private static final String FILE = "SPHelper";

    private static SharedPreferences share(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return share(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        share(context).edit().putBoolean(key, value).apply();
    }
}
