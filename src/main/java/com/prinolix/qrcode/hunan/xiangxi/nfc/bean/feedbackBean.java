/*
 * Carries a feedback text and a phone model string. It implements Serializable with a fixed
 * serialVersionUID, so serialized instances stay compatible as long as the fields stay the same.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

import java.io.Serializable;

public class feedbackBean implements Serializable {

    private static final long serialVersionUID = -4788944340009390603L;
    private String content;
    private String phoneModel;

    public String getContent() {
        return content;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    /**
     * Stores the argument as it is, and a null or empty string is kept without complaint.
     */
    public void setContent(String contect) {
        this.content = contect;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    @Override
    public String toString() {
        return "feedbackBean{" +
                "content='" + content + '\'' +
                ", phoneModel='" + phoneModel + '\'' +
                '}';
    }
}
