/*
 * Carries an annual-verification reply: an error code, a validate value and a tn value, all
 * starting as empty strings. isSuccess and isEmpty test the raw code. getsErrorCode returns a
 * Chinese message for known prefixes, so its result is text to show, not a code to compare.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.protocolbeans;

import android.text.TextUtils;

import java.io.Serializable;

public class annualVerificationAckBean implements Serializable {
    private static final long serialVersionUID = -5743187349405504205L;
    private String sErrorCode = "";
    private String sValidate = "";
    private String sTn = "";

    /**
     * Maps the prefixes 01, 03, 04 and 05 to messages: card not registered, card not sold, no such
     * card type, and card not in the database. Any other code, including a 00 success, comes back
     * unchanged.
     */
    public String getsErrorCode() {
        if (sErrorCode.startsWith("01")) {
            return "卡未注册";
        } else if (sErrorCode.startsWith("03")) {
            return "卡未售出";
        } else if (sErrorCode.startsWith("04")) {
            return "没有该卡种";
        } else if (sErrorCode.startsWith("05")) {
            return "库中无此卡";
        } else {
            return sErrorCode;
        }
    }

    public String getsTn() {
        return sTn;
    }

    public void setsTn(String sTn) {
        this.sTn = sTn;
    }

    public String getsValidate() {
        return sValidate;
    }

    public void setsValidate(String sValidate) {
        this.sValidate = sValidate;
    }

    /**
     * Tests the raw field, not the mapped message, so a code such as "0012" counts as success.
     */
    public boolean isSuccess() {
        return sErrorCode.startsWith("00");

    }

    public void setsErrorCode(String sErrorCode) {
        this.sErrorCode = sErrorCode;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(sErrorCode) && TextUtils.isEmpty(sValidate) && TextUtils.isEmpty(sTn);
    }

    @Override
    public String toString() {
        return "annualVerificationAckBean{" +
                "sErrorCode='" + sErrorCode + '\'' +
                ", sValidate='" + sValidate + '\'' +
                ", sTn='" + sTn + '\'' +
                '}';
    }
}
