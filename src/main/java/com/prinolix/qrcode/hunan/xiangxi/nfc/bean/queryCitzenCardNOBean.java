/*
 * Wraps a single string, ID, which stays null until set; toString prints it in quotes.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

public class queryCitzenCardNOBean {
    private String ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    @Override
    public String toString() {
        return "queryCitzenCardNOBean{" +
                "ID='" + ID + '\'' +
                '}';
    }
}
