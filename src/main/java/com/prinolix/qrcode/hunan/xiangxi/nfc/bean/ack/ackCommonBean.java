package com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack;

/**
 * The "common" block of an app-server reply: retCode ("S0000" is success) and retMsg.
 */
public class ackCommonBean {
    private String retCode;
    private String retMsg;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    @Override
    public String toString() {
        return "ackCommonBean{retCode='" + retCode + "', retMsg='" + retMsg + "'}";
    }
}
