package com.prinolix.qrcode.hunan.xiangxi.web.utils;

import android.content.Context;

/**
 * Status bar helpers.
 */
public class StatusBarUtil {

    /** The height of the status bar in pixels, 0 where the system names none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
