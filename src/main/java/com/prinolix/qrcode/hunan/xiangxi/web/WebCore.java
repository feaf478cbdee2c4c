/*
 * Process-wide singleton whose debug switches are fixed: both queries return false and the setters
 * change nothing.
 */
package com.prinolix.qrcode.hunan.xiangxi.web;

import android.content.Context;

public final class WebCore {
    private static WebCore webCore = new WebCore();

    //是否是H5的测试模式
    boolean isWebDebug() {
        return false;
    }

    /**
     * The static field is filled eagerly, so the locked branch runs only if it is null.
     */
    public static WebCore getInstance(Context context) {


        if (webCore == null) {
            synchronized (WebCore.class) {
                if (webCore == null) {
                    webCore = new WebCore();
                }
            }
        }

        return webCore;
    }

    public boolean isAppDebugEnv() {
        return false;
    }

    public void setAppDebugEnv(boolean flag) {
    }

    public void setWebDebug(boolean isWebDebug) {
    }
}
