/*
 * Shows a short toast; like any Toast, call it from a thread with a Looper, usually the main one.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
