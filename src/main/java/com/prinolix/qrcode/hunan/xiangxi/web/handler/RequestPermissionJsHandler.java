/*
 * Lets the web page check or request a group of runtime permissions named by type. exec maps
 * "location", "contact" or "storage" to manifest permissions. When readonly is true it only checks
 * them; otherwise it asks PermissionApply to request them through the host activity. It answers
 * success only when every permission in the group is granted. An inactive host, an unknown type or
 * any thrown error ends the call with an error message.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.handler;

import android.Manifest;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.prinolix.qrcode.hunan.xiangxi.web.ISuperWebHost;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.BaseHandler;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.BridgeTransferData;
import com.prinolix.qrcode.hunan.xiangxi.web.permission.PermissionApply;
import com.prinolix.qrcode.hunan.xiangxi.web.permission.PermissionCallBack;
import com.prinolix.qrcode.hunan.xiangxi.web.permission.PermissionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RequestPermissionJsHandler extends BaseHandler {

    public RequestPermissionJsHandler(@NonNull ISuperWebHost iSuperWebHost) {
        super(iSuperWebHost);
    }

    @Override
    public void exec(BridgeTransferData bridgeTransferData) {
        try {
            // Refuses straight away when the host reports it is not active, before any permission
            // work.
            if (!getSuperWebHost().isActivated()) {
                jsCallbackError("not alive");
                return;
            }

            JSONObject argsJson = bridgeTransferData.argsJson;
            // The default is null, and switching on a null string throws NullPointerException, so
            // a missing type is reported through the outer catch rather than the default branch.
            String type = argsJson.optString("type", null);
            boolean readonly = argsJson.optBoolean("readonly", false);

            ArrayList<String> permissions = new ArrayList<>();
            switch (type) {
                case "location":
                    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                    break;
                case "contact":
                    permissions.add(Manifest.permission.READ_CONTACTS);
                    break;
                // Storage needs both the read and write permissions to count as granted.
                case "storage":
                    permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                default:
                    jsCallbackError("not support type: " + type);
                    return;
            }


            if (readonly) {
                // Denied permissions are listed under "KEY_PERMISSION_DENIED"; a missing or empty
                // list counts as all granted.
                Map<String, ?> result = PermissionApply.checkPermissions(getApplicationContext(), permissions);
                List<String> permissionDeniedList = (List<String>) result.get("KEY_PERMISSION_DENIED");
                if (permissionDeniedList == null || permissionDeniedList.isEmpty()) {
                    jsCallbackSuccess(null);
                } else {
                    jsCallbackError("permission not granted");
                }
            } else {
                // The host activity is cast to FragmentActivity, so a host of another type throws
                // ClassCastException, which is caught below. The reply comes later, from the
                // callback.
                PermissionApply.applyPermission(((FragmentActivity) (getSuperWebHost().getActivity())),
                        permissions,
                        new PermissionCallBack() {
                            @Override
                            public void onRequestPermissionsResult(List<PermissionInfo> result) {
                                // An empty result list leaves success true.
                                boolean success = true;
                                for (PermissionInfo permissionInfo : result) {
                                    if (!permissionInfo.granted) {
                                        success = false;
                                        break;
                                    }
                                }

                                if (success) {
                                    jsCallbackSuccess(null);
                                } else {
                                    jsCallbackError("permission not granted");
                                }
                            }
                        });
            }
        } catch (Throwable throwable) {
            jsCallbackError(throwable.getMessage());
        }
    }
}
