/*
 * A fragment with no view that sends the runtime permission request for PermissionApply and turns
 * the answer into PermissionInfo objects for a PermissionCallBack. If apply runs before the
 * fragment is attached, the permissions are queued and requested from onCreate. Otherwise they are
 * requested at once. Only the callback from the latest apply call is kept.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.permission;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionFragment extends Fragment {

    private PermissionCallBack permissionCallBack;

    private List<String> waitApplyPermissions = new ArrayList<>();

    /**
     * Set once a request has been sent, so onCreate does not send the queued list a second time.
     */
    private boolean isApply = false;


    /**
     * Apply for permissions that need to be requested
     *
     * @param permissions        Permissions that need to be requested
     * @param permissionCallBack permission callback
     */
    public void apply(List<String> permissions, PermissionCallBack permissionCallBack) {
        this.permissionCallBack = permissionCallBack;
        // PermissionApply adds a new fragment with an asynchronous commit, so the first apply on a
        // fresh fragment typically finds it not yet added and queues.
        if (isAdded() && getContext() != null) {
            isApply = true;
            requestPermissions(permissions.toArray(new String[0]), PermissionApply.REQ_CODE);
        } else {
            isApply = false;
            // The queue accumulates. Several apply calls before attachment are sent together as
            // one request from onCreate.
            waitApplyPermissions.addAll(permissions);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isApply && !waitApplyPermissions.isEmpty()) {
            isApply = true;
            requestPermissions(waitApplyPermissions.toArray(new String[0]), PermissionApply.REQ_CODE);
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode != PermissionApply.REQ_CODE) {
            return;
        }

        // Rationale flags are read after the user has answered, one per returned permission, in
        // the same order.
        boolean[] shouldShowRequestPermissionRationales = new boolean[permissions.length];
        for (int n = 0; n < permissions.length; n++) {
            shouldShowRequestPermissionRationales[n] = shouldShowRequestPermissionRationale(permissions[n]);
        }

        onRequestPermissionsResult(permissions, grantResults, shouldShowRequestPermissionRationales);

    }

    /**
     * Takes the rationale flags as a parameter, so results can be delivered without querying the
     * fragment.
     */
    void onRequestPermissionsResult(String[] permissions, int[] grantResults, boolean[] shouldShowRequestPermissionRationales) {

        // With no callback set, the result is dropped and the queue is left as it is.
        if (this.permissionCallBack == null) {
            return;
        }

        // Clearing the queue means a later apply on this fragment asks only for its own
        // permissions.
        this.waitApplyPermissions.clear();

        List<PermissionInfo> permissionInfos = new ArrayList<>();

        int permissionLength = permissions.length;
        for (int i = 0; i < permissionLength; i++) {
            // The three arrays are indexed together and must be the same length. A cancelled
            // request returns empty arrays, so the callback receives an empty list.
            permissionInfos.add(new PermissionInfo(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED, shouldShowRequestPermissionRationales[i]));
        }
        this.permissionCallBack.onRequestPermissionsResult(permissionInfos);

    }
}
