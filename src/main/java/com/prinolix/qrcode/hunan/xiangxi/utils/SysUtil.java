/*
 * Collects small Android helpers: reading the device identifier and SIM state from
 * TelephonyManager, loading drawables and colours through the API that matches the running SDK
 * level, reading the app's version name and building android.resource Uris. The methods share no
 * state. GetResDrawable and GetColor each call GetSDKCode, which prints the SDK level every time.
 */
package com.prinolix.qrcode.hunan.xiangxi.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;

public class SysUtil {

    private static final String TAG = "SysUtil";

    /**
     * 获取当前手机的IMEI
     *
     * @param ctx
     * @return IMEI
     */
    public static final String GetIMEI(Context ctx) {
        // getDeviceId needs the READ_PHONE_STATE permission; a null result is replaced by a fixed
        // 15-digit default.
        String deviceId = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        System.out.println("imei = " + deviceId);
        if (null == deviceId)
            deviceId = "123456789012345";

        // Shorter ids are right-padded with '0' to 15 characters, e.g. a 14-character id gains one
        // zero; ids of 15 or more characters are returned unchanged.
        int len = deviceId.length();
        if (len < 15) {
            String zero = "";
            for (int i = 0; i < 15 - len; i++) {
                zero += "0";
            }
            deviceId += zero;
        }
        System.out.println("imei = " + deviceId);
        return deviceId;
    }

    //获取SIM卡是否就绪
    public static final boolean getSimCardStatus(Context ctx) {
        // Any other state, such as absent or PIN-locked, yields false.
        TelephonyManager manager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        System.out.println("sim status = " + manager.getSimState());
        //TelephonyManager.SIM_STATE_READY 说明SIM去安装且解锁
        return TelephonyManager.SIM_STATE_READY == manager.getSimState();
    }

    @TargetApi(21)
    public static Drawable GetResDrawable(Context context, @DrawableRes int id) {
        // From API 21 the theme-aware overload is called with a null theme; @TargetApi only
        // silences lint, and this comparison is the real runtime check.
        if (GetSDKCode() >= 21) {
            return context.getResources().getDrawable(id, null);
        } else {
            return context.getResources().getDrawable(id);
        }
    }

    /**
     * 按 SDK 版本获取颜色值：>=23(android 6) 时使用带主题参数的方法
     *
     * @param context  上下文
     * @param colorRes R.color.xxx
     * @return 颜色值
     */
    @TargetApi(23)
    public static final int GetColor(Context context, @ColorRes int colorRes) {
        if (GetSDKCode() >= 23) {
            return context.getResources().getColor(colorRes, null);
        } else {
            return context.getResources().getColor(colorRes);
        }
    }

    /**
     * 获取当前版本的SDK code
     *
     * @return SDK code.
     */
    public static int GetSDKCode() {
        int code = Build.VERSION.SDK_INT;
        System.out.println("---> sdk version code = " + code);
        return code;
    }

    /**
     * 获取应用的版本名称
     *
     * @param ctx
     * @return 应用的版本名称 或默认值 1.0
     */
    public static String GetAppVersion(Context ctx) {
        // "1.0" is returned only when the package lookup throws; a successful lookup returns
        // versionName even when it is null.
        String verson = "1.0";
        PackageManager manager = ctx.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            //默认的清单文件如果没有定义版本名称那么这里获取到的将会为空
            verson = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(TAG, "get packageinfo error!");
            e.printStackTrace();
        }
        LogUtils.e(TAG, "---->  app verson = " + verson);
        return verson;
    }

    /**
     * 获得uri
     */
    public static Uri getResouceUri(@DrawableRes int resid, @NonNull String pckName) {
        return Uri.parse("android.resource://" + pckName + "/" + resid);
    }
}
