/*
 * Static helpers for web pages and their host: reading a file into bytes, classifying the active
 * network, reading the app version, turning an intent's extras and URI query into a Bundle, and
 * checking activity, background and connectivity state. The current process name is found by
 * trying reflection on the framework's activity thread, then the running-process list, then /proc
 * cmdline, and is cached in a static field for isBackground. Most helpers swallow failures and
 * return a neutral value such as null, "", false or "unknown".
 */
package com.prinolix.qrcode.hunan.xiangxi.web.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public final class WebUtils {

    /**
     * Codes returned by getNetworkType and turned into strings by getNetworkTypeString; -1 is the
     * result for any failure or unrecognized network.
     */
    private static final int NETWORK_NONE = 0;
    private static final int NETWORK_WIFI = 1;
    private static final int NETWORK_MOBILE = 2;
    private static final int NETWORK_2G = 3;
    private static final int NETWORK_3G4G = 4;
    private static final int NETWORK_4G = 5;
    private static final int NETWORK_UNKNOWN = -1;

    /**
     * Reused once non-empty; a null or empty value makes the next call run the lookups again.
     */
    private static String currentProcessName;


    private WebUtils() {
    }

    /**
     * 将文件转成byte数组
     */
    public static byte[] fileToByte(String filename) {
        // Reads the file into an array sized from File.length() cast to int, using one read call;
        // returns null when the file cannot be opened or read, and closes the stream whenever it
        // was opened.
        byte[] buffer = null;
        FileInputStream fis = null;
        try {
            File file = new File(filename);
            fis = new FileInputStream(file);
            buffer = new byte[(int) file.length()];
            fis.read(buffer);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return buffer;
    }

    private static String getCurrentProcessName() {
        // Passes no context, so only the reflection and /proc lookups are tried.
        return getCurrentProcessName(null);
    }

    private static String getCurrentProcessNameByFile() {
        BufferedReader reader = null;
        try {
            // /proc/<pid>/cmdline holds the process command line, whose first argument is the
            // process name; the regex strips characters outside its class, and an empty file makes
            // readLine null, which the catch turns into a null result.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            reader = new BufferedReader(new FileReader(file));
            return reader.readLine().replaceAll("[^0-9a-zA-Z.-_+:]+", "").replace("\n", "");
        } catch (Throwable fault) {
            fault.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable fault) {
                    fault.printStackTrace();
                }
            }
        }
        return null;
    }

    private static String getCurrentProcessNameByPid(Context context0) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context0.getSystemService(Context.ACTIVITY_SERVICE);
            // Matches this process's pid against the running-process list; returns null if the
            // list is null, no entry matches, or the lookup throws.
            List<ActivityManager.RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == pid) {
                        return process.processName;
                    }
                }
            }
        } catch (Throwable fault) {
            fault.printStackTrace();
        }
        return null;
    }

    @SuppressLint("PrivateApi")
    private static String getCurrentProcessNameByReflect() {
        // Only attempted on the main thread, elsewhere null so the caller falls back; calls the
        // hidden ActivityThread.currentActivityThread() and getProcessName() through reflection.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Method method = activityThread.getDeclaredMethod("currentActivityThread");
                method.setAccessible(true);
                Object result = method.invoke(null);
                method = activityThread.getDeclaredMethod("getProcessName");
                method.setAccessible(true);
                return (String) method.invoke(result);
            } catch (Throwable raw) {
                raw.printStackTrace();
            }
        }
        return null;
    }

    @SuppressLint("SwitchIntDef")
    private static int getNetworkType(Context context0) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context0.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // An absent or unavailable network gives NETWORK_NONE; an available one whose type
            // name is neither "wifi" nor "mobile" leaves the if and ends as NETWORK_UNKNOWN.
            if (info != null && info.isAvailable()) {
                if (TextUtils.equals(info.getTypeName().toLowerCase(), "wifi")) {
                    return NETWORK_WIFI;
                } else if (TextUtils.equals(info.getTypeName().toLowerCase(), "mobile")) {
                    TelephonyManager telephonyManager = (TelephonyManager) context0.getSystemService(Context.TELEPHONY_SERVICE);
                    // GPRS, EDGE and CDMA count as 2G, LTE as 4G, an unknown type as
                    // NETWORK_UNKNOWN, and every other radio type, e.g. UMTS or HSPA, as
                    // NETWORK_3G4G.
                    switch (telephonyManager.getNetworkType()) {
                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                            return NETWORK_UNKNOWN;
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                            return NETWORK_2G;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            return NETWORK_4G;
                        default:
                            return NETWORK_3G4G;
                    }
                }
            } else {
                return NETWORK_NONE;
            }
        } catch (Throwable fault) {
            return NETWORK_UNKNOWN;
        }
        return NETWORK_UNKNOWN;
    }

    static String getNetworkTypeString(Context context0) {
        // Looks up through the application context; NETWORK_3G4G is reported as "3g", and -1 or
        // any code without a case becomes "unknown".
        switch (getNetworkType(context0.getApplicationContext())) {
            case NETWORK_WIFI:
                return "wifi";
            case NETWORK_4G:
                return "4g";
            case NETWORK_3G4G:
                return "3g";
            case NETWORK_NONE:
                return "none";
            case NETWORK_2G:
                return "2g";
            case NETWORK_MOBILE:
                return "mobile";
            default:
                return "unknown";
        }
    }

    public static String getVersionName(Context va) {
        // Returns "" for a null context or a failed package lookup, otherwise this app's own
        // versionName, which may itself be null.
        if (va == null) {
            return "";
        }
        PackageInfo pi = null;
        try {
            pi = va.getPackageManager().getPackageInfo(va.getPackageName(), 0);
        } catch (Throwable ignore) {
        }
        return pi != null ? pi.versionName : "";
    }

    public static Bundle handleIntent(Intent action) {
        // A null intent yields an empty Bundle. Extras are copied first, then UriUtil adds the
        // data URI's query parameters; a failure in either step is ignored and the other still
        // runs.
        Bundle result = new Bundle();
        if (action == null) {
            return result;
        }
        Bundle extra = action.getExtras();
        if (extra != null) {
            try {
                result.putAll(extra);
            } catch (Exception ignore) {
            }
        }
        Uri uri = action.getData();
        if (uri != null) {
            try {
                UriUtil.fillQueryParameterInBundle(uri, result);
            } catch (Exception ignore) {
            }
        }
        return result;
    }

    public static boolean isActivityLive(Activity activity) {
        boolean result = activity != null && !activity.isFinishing();
        // True only for a non-null activity that is neither finishing nor destroyed; isDestroyed
        // is checked only after the first test passes.
        return result ? !activity.isDestroyed() : result;
    }

    public static boolean isBackground(Context context0) {
        boolean isBackground = false;
        String currentPackageName = "";
        try {
            // Finds this process in the running list by name and reports background only for
            // IMPORTANCE_BACKGROUND; any other importance, no match, or an exception gives false.
            currentPackageName = getCurrentProcessName();
            ActivityManager mActivityManager =
                    (ActivityManager) context0.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processInfoList = mActivityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                if (processInfo.processName.equals(currentPackageName)) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                        isBackground = true;
                    }
                    break;
                }
            }
        } catch (Throwable ignore) {
        }
        return isBackground;
    }

    public static boolean isNetConnected(Context context0) {
        NetworkInfo info = null;
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context0.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            info = connectivityManager.getActiveNetworkInfo();
        } catch (Exception ignore) {
        }
        // False when the service lookup fails or there is no active network; otherwise tells
        // whether the active network is connected, not merely available.
        return info != null && info.isConnected();

    }

    private static String getCurrentProcessName(Context context0) {
        // Reflection runs first; with a context and a non-empty result it returns at once, with a
        // context and no result the pid lookup runs, and if the name is still empty /proc cmdline
        // is read. Whatever is found, even null, is stored in the cache.
        if (TextUtils.isEmpty(currentProcessName)) {
            currentProcessName = getCurrentProcessNameByReflect();
            if (context0 != null) {
                if (!TextUtils.isEmpty(currentProcessName)) {
                    return currentProcessName;
                }
                currentProcessName = getCurrentProcessNameByPid(context0);
            }
            if (TextUtils.isEmpty(currentProcessName)) {
                currentProcessName = getCurrentProcessNameByFile();
            }
            return currentProcessName;
        }
        return currentProcessName;
    }


}
