/*
 * Holds three text values, createCardTime, name and validTime, as raw strings with no parsing or
 * checking, so any date format passed in is stored unchanged. All three stay null until set, and
 * toString prints each in quotes, showing an unset one as 'null'.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack;

public class ackQueryTourYearCardBean {
    private String createCardTime;
    private String name;
    private String validTime;

    public String getCreateCardTime() {
        return createCardTime;
    }

    public String getName() {
        return name;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setCreateCardTime(String createCardTime) {
        this.createCardTime = createCardTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    @Override
    public String toString() {
        return "ackQueryTourYearCardBean{" +
                "createCardTime='" + createCardTime + '\'' +
                ", name='" + name + '\'' +
                ", validTime='" + validTime + '\'' +
                '}';
    }
}
