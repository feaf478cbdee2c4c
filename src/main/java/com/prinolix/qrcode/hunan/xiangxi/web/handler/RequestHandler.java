/*
 * A bridge handler whose exec does nothing and sends no reply to the JS call.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.handler;

import android.support.annotation.NonNull;

import com.prinolix.qrcode.hunan.xiangxi.web.ISuperWebHost;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.BaseHandler;
import com.prinolix.qrcode.hunan.xiangxi.web.jsbridge.BridgeTransferData;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RequestHandler extends BaseHandler {

    public RequestHandler(@NonNull ISuperWebHost iSuperWebHost) {
        super(iSuperWebHost);
    }

    /**
     * Formats the current time in the device's default time zone as 14 digits, year through
     * seconds; Locale.ENGLISH keeps ASCII digits whatever the device language.
     */
    private static String getYYYYMMddHHmmss() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
        return formatter.format(new Timestamp(new Date().getTime()));
    }

    @Override
    public void exec(BridgeTransferData bridgeTransferData) {
    }

}
