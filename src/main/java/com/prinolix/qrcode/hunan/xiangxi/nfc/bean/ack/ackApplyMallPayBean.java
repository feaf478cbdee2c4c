/*
 * Holds two text values, tn and url, in a plain mutable holder; both stay null until set, and
 * toString prints each in quotes, so an unset one shows as 'null'.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack;

public class ackApplyMallPayBean {
    private String tn;
    private String url;

    public String getTn() {
        return tn;
    }

    public String getUrl() {
        return url;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ackApplyMallPayBean{" +
                "tn='" + tn + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
