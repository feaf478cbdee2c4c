package com.prinolix.qrcode.hunan.xiangxi.web.permission;

import android.support.annotation.Keep;

/**
 * Outcome for one permission. Entries reported by PermissionApply for permissions already granted
 * always carry showPermission=true. Otherwise showPermission is the rationale flag read after the
 * request.
 */
public class PermissionInfo {

    /**
     * Complete permission name, eg: android.permission.READ_PHONE_STATE
     */
    @Keep
    public String  name;
    /**
     * Whether the authorization is successful
     */
    @Keep
    public boolean granted;
    /**
     * Whether a rationale for the permission request should be shown
     */
    @Keep
    public boolean showPermission;

    public PermissionInfo(String name, boolean granted, boolean showPermission) {
        this.name = name;
        this.granted = granted;
        this.showPermission = showPermission;
    }

    @Override
    public String toString() {
        return "PermissionInfo{" +
                "name='" + name + '\'' +
                ", granted=" + granted +
                ", shouldShowRequestPermissionRationale=" + showPermission +
                '}';
    }


}
