package com.prinolix.qrcode.hunan.xiangxi.web.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Permission application tool class, providing permission inquiry and application interface
 */
@Keep
public final class PermissionApply {
    /**
     * Keys of the map from checkPermissions. Both lists are always present, possibly empty.
     */
    public static final String KEY_PERMISSION_DENIED = "KEY_PERMISSION_DENIED";
    public static final String KEY_PERMISSION_GRANTED = "KEY_PERMISSION_GRANTED";

    /**
     * The fragment ignores permission results carrying any other request code.
     */
    static final int REQ_CODE = 1010;

    private PermissionApply(){

    }

    /**
     * Get permissions that need to be authorized
     *
     * @param activity      The activity that applies for this authorization; a FragmentActivity is needed to host the permission fragment
     * @param permissions   Array of permissions to request, Android.Manifest.permission
     * @param permissionCallBack Callback interface for authorization result
     */
    public static void applyPermission(@NonNull FragmentActivity activity, @NonNull List<String> permissions, @NonNull PermissionCallBack permissionCallBack) {

        Map<String, List<String>> resultMap = checkPermissions(activity, permissions);

        List<String> permissionDeniedList = resultMap.get(KEY_PERMISSION_DENIED);

        // When nothing is denied, the callback runs synchronously, without a dialog. Each
        // permission is reported granted=true and showPermission=true. An empty input gives an
        // empty list.
        if(permissionDeniedList == null || permissionDeniedList.isEmpty()){

            List<String> grantedList = resultMap.get(KEY_PERMISSION_GRANTED);

            if(grantedList != null){
                List<PermissionInfo> permissionInfos = new ArrayList<>();
                for (String permissionName : grantedList) {
                    permissionInfos.add(new PermissionInfo(permissionName, true, true));
                }
                permissionCallBack.onRequestPermissionsResult(permissionInfos);
            }

            return;
        }

        // Only the denied permissions are requested, so the later callback lists just those and
        // omits the ones already granted.
        getPermissionsFragment(activity.getSupportFragmentManager()).apply(resultMap.get(KEY_PERMISSION_DENIED), permissionCallBack);

    }

    /**
     * Check a specified permission
     * @return Returns true if the permission is granted
     */
    public static boolean checkPermission(@NonNull Context context, String permission) {

        Map<String, List<String>> resultMap = checkPermissions(context, Collections.singletonList(permission));

        // True means the permission is absent from the denied list.
        List<String> grantedList = resultMap.get(KEY_PERMISSION_DENIED);

        return grantedList == null || grantedList.isEmpty();

    }

    /**
     * Check permissions that need to be authorized
     * @param permissions Permissions to be checked
     * @return Granted and unauthorized permissions
     */
    public static Map<String, List<String>> checkPermissions(@NonNull Context context, List<String> permissions) {
        Map<String, List<String>> map = new HashMap<>();

        List<String> permissionDenied = new ArrayList<>();
        List<String> permissionGranted = new ArrayList<>();

        // Each permission lands in exactly one list. Duplicates are kept, and statuses other than
        // GRANTED and DENIED are dropped.
        for (String p : permissions) {

            int status = ContextCompat.checkSelfPermission(context, p);
            if (status == PackageManager.PERMISSION_DENIED) {
                permissionDenied.add(p);
            } else if (status == PackageManager.PERMISSION_GRANTED) {
                permissionGranted.add(p);
            }

        }

        map.put(KEY_PERMISSION_DENIED, permissionDenied);
        map.put(KEY_PERMISSION_GRANTED, permissionGranted);
        return map;
    }

    /**
     * Check all permissions are granted
     *
     * @param permissions Array of permissions to request
     * @return   Return true if granted
     */
    public static boolean checkPermissionsAllGranted(@NonNull Context context, List<String> permissions) {
        Map<String, List<String>>   map         = checkPermissions(context, permissions);
        List<String> permissionDenied = map.get(KEY_PERMISSION_DENIED);
        return (permissionDenied == null || permissionDenied.isEmpty());
    }

    private static PermissionFragment findPermissionsFragment(FragmentManager fm) {
        return (PermissionFragment) fm.findFragmentByTag("PermissionFragment");
    }

    /**
     * Reuses the fragment found by tag, so repeated requests share one fragment and its single
     * callback.
     */
    private static PermissionFragment getPermissionsFragment(@NonNull FragmentManager fm) {
        PermissionFragment permissionFragment = findPermissionsFragment(fm);
        boolean                 isNewInstance       = (permissionFragment == null);
        if (isNewInstance) {
            permissionFragment = new PermissionFragment();
            // The add executes later, so a new fragment is not yet attached when apply() runs and
            // queues the permissions instead. commitAllowingStateLoss also allows this after
            // onSaveInstanceState.
            fm.beginTransaction().add(permissionFragment, "PermissionFragment").commitAllowingStateLoss();
        }
        return permissionFragment;
    }

}
