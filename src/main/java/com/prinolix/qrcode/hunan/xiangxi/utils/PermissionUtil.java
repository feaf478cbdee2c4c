package com.prinolix.qrcode.hunan.xiangxi.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限：检查时未授予则向用户申请，申请结果按各自的请求码判断。
 */
public class PermissionUtil {
    public static final int REQUEST_NFC = 101;
    public static final int REQUEST_WRITE_EXTERNAL = 102;
    public static final int REQUEST_READ_PHONE_STATUS = 103;

    private static boolean check(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED)
            return true;
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    private static boolean granted(int requestCode, int wanted, int[] grantResults) {
        return requestCode == wanted && grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkNfc(Activity activity) {
        return check(activity, Manifest.permission.NFC, REQUEST_NFC);
    }

    public static boolean CheckWriteExternal(Activity activity) {
        return check(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_WRITE_EXTERNAL);
    }

    public static boolean CheckReadPhoneStatus(Activity activity) {
        return check(activity, Manifest.permission.READ_PHONE_STATE, REQUEST_READ_PHONE_STATUS);
    }

    public static boolean nfcRequestResult(int requestCode, String[] permissions, int[] grantResults) {
        return granted(requestCode, REQUEST_NFC, grantResults);
    }

    public static boolean WriteExternalRequestResult(int requestCode, String[] permissions, int[] grantResults) {
        return granted(requestCode, REQUEST_WRITE_EXTERNAL, grantResults);
    }

    public static boolean ReadPhoneStatusRequestResult(int requestCode, String[] permissions, int[] grantResults) {
        return granted(requestCode, REQUEST_READ_PHONE_STATUS, grantResults);
    }
}
