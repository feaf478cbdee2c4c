/*
 * Carries an order lookup reply for annual verification: an error code, an order number and a
 * validate value. isSuccess checks for a 00 prefix and isNoOrder for 01. getsErrorCode swaps only
 * the 01 code for a Chinese "no order" message.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.protocolbeans;

import android.text.TextUtils;

import java.io.Serializable;

public class annualVerificationOrderAckBean implements Serializable {
    private static final long serialVersionUID = 765035494010641944L;
    private String sErrorCode = "";
    /**
     * Unlike sErrorCode, these two fields start as null. isEmpty copes with that through
     * TextUtils, and toString prints them as "null".
     */
    private String sOrderNO;
    private String sValidate;

    /**
     * Only the 01 prefix is rewritten, to "no order". Every other code, success included, is
     * returned raw.
     */
    public String getsErrorCode() {
        if (sErrorCode.startsWith("01")) {
            return "无订单";
        } else {
            return sErrorCode;
        }
    }

    public void setsErrorCode(String sErrorCode) {
        this.sErrorCode = sErrorCode;
    }

    public String getsOrderNO() {
        return sOrderNO;
    }

    public void setsOrderNO(String sOrderNO) {
        this.sOrderNO = sOrderNO;
    }

    public String getsValidate() {
        return sValidate;
    }

    public void setsValidate(String sValidate) {
        this.sValidate = sValidate;
    }

    public boolean isSuccess() {
        return sErrorCode.startsWith("00");

    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(sErrorCode) && TextUtils.isEmpty(sOrderNO) && TextUtils.isEmpty(sValidate);
    }

    /**
     * Tests the same 01 prefix that the getter turns into text, so callers need not compare the
     * message.
     */
    public boolean isNoOrder() {
        return sErrorCode.startsWith("01");

    }


    @Override
    public String toString() {
        return "annualVerificationOrderAckBean{" +
                "sErrorCode='" + sErrorCode + '\'' +
                ", sOrderNO='" + sOrderNO + '\'' +
                ", sValidate='" + sValidate + '\'' +
                '}';
    }
}
