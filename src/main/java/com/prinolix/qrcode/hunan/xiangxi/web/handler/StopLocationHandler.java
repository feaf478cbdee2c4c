/*
 * Stops a location task by id and replies with an empty success. The id falls back to "common"
 * when the arguments or taskId are absent, the same default GetLocationHandler uses, so a call
 * without an id stops that default task.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.handler;

import android.support.annotation.NonNull;

import com.prinolix.qrcode.hunan.xiangxi.web.ISuperWebHost;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.BaseHandler;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.BridgeTransferData;
import com.prinolix.qrcode.hunan.xiangxi.web.location.BusLocationManager;

public class StopLocationHandler extends BaseHandler {

    public StopLocationHandler(@NonNull ISuperWebHost iSuperWebHost) {
        super(iSuperWebHost);
    }

    @Override
    public void exec(BridgeTransferData bridgeTransferData) {
        String taskId = bridgeTransferData.argsJson != null ? bridgeTransferData.argsJson.optString("taskId", "common") : "common";
        // Unlike GetLocationHandler's stopLocation path, this runs without checking the location
        // permission.
        BusLocationManager.getInstance(getApplicationContext()).removeById(taskId);
        jsCallback(null);
    }
}
