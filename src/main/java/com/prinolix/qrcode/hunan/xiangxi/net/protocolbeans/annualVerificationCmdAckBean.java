/*
 * Carries a command reply for an annual-verification order: an error code and a command string,
 * both starting empty. The success and already-updated checks read the raw code. getsError turns
 * known prefixes into Chinese messages for display.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.protocolbeans;

import android.text.TextUtils;

public class annualVerificationCmdAckBean {

    private String sError = "";
    private String sCmd = "";

    public String getsCmd() {
        return sCmd;
    }

    public void setsCmd(String sCmd) {
        this.sCmd = sCmd;
    }

    /**
     * Maps 01 to "order already registered on another device", 02 to "invalid order", 03 to "order
     * expired" and 04 to "card invalid". Any other code, such as a 00 success, is returned as is.
     */
    public String getsError() {
        if (sError.startsWith("01")) {
            return "订单已在其它设备补登";
        } else if (sError.startsWith("02")) {
            return "无效订单";
        } else if (sError.startsWith("03")) {
            return "此订单过期";
        } else if (sError.startsWith("04")) {
            return "卡无效";
        } else {
            return sError;
        }
    }

    public void setsError(String sError) {
        this.sError = sError;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(sError) && TextUtils.isEmpty(sCmd);
    }

    public boolean isSuccess() {
        return sError.startsWith("00");

    }

    /**
     * Tests the same 01 prefix that getsError maps to a message, so callers can branch on it
     * without comparing text.
     */
    public boolean isUpdatedByOthers() {
        return sError.startsWith("01");

    }

    @Override
    public String toString() {
        return "annualVerificationCmdAckBean{" +
                "sError='" + sError + '\'' +
                ", sCmd='" + sCmd + '\'' +
                '}';
    }
}
