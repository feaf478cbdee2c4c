/*
 * Pairs a success flag with a response string, sAck, both set and read through plain accessors.
 * The flag is false until setSucces is called, and toString prints both fields for logging.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

public class apduAckBean {
    private boolean isSucces;
    private String sAck;

    public String getsAck() {
        return sAck;
    }

    public boolean isSucces() {
        return isSucces;
    }

    public void setSucces(boolean succes) {
        isSucces = succes;
    }

    public void setsAck(String sAck) {
        this.sAck = sAck;
    }

    @Override
    public String toString() {
        return "apduAckBean{" +
                "isSucces=" + isSucces +
                ", sAck='" + sAck + '\'' +
                '}';
    }
}
