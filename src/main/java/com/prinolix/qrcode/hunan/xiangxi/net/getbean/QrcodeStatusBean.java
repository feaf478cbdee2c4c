package com.prinolix.qrcode.hunan.xiangxi.net.getbean;

/**
 * The user's QR account: balance and fee owed are in cents.
 */
public class QrcodeStatusBean {
    private long balance;
    private String qrCardNo;
    private String fee;
    private String tips;

    public long getBalance() {
        return balance;
    }

    public String getQrCardNo() {
        return qrCardNo;
    }

    public String getFee() {
        return fee;
    }

    public String getTips() {
        return tips;
    }
}
