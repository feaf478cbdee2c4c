/*
 * Carries the single text value creditForLoad, which stays null until set; toString wraps it in
 * quotes and prints an unset value as 'null'.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack;

public class ackApplyRecharge {
    private String creditForLoad;

    public String getCreditForLoad() {
        return creditForLoad;
    }

    public void setCreditForLoad(String creditForLoad) {
        this.creditForLoad = creditForLoad;
    }

    @Override
    public String toString() {
        return "ackApplyRecharge{" +
                "creditForLoad='" + creditForLoad + '\'' +
                '}';
    }
}
