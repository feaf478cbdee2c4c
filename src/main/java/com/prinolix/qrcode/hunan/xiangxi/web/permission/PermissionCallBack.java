package com.prinolix.qrcode.hunan.xiangxi.web.permission;

import android.support.annotation.Keep;

import java.util.List;

/**
 * Receives one entry per permission. It may be invoked synchronously from applyPermission when
 * nothing needs requesting.
 */
@Keep
public interface PermissionCallBack {

    /**
     * Request permission callback
     *
     * @param permissions List of permissions requested
     */
    void onRequestPermissionsResult(List<PermissionInfo> permissions);

}
