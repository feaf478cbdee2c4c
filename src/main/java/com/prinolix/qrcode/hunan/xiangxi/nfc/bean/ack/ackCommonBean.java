package com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack;

/**
 * The status block of every reply: retCode ("S0000" = success) and retMsg.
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
        return "ackCommonBean{" +
                "retCode='" + retCode + '\'' +
                ", retMsg='" + retMsg + '\'' +
                '}';
    }
}
