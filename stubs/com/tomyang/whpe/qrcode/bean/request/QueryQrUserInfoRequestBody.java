package com.tomyang.whpe.qrcode.bean.request;

/**
 * Stand-in for the QR backend client library (not served): body of queryQrUserInfo.
 */
public class QueryQrUserInfoRequestBody {
    private String phoneNum;
    private String qrPayType;

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setQrPayType(String qrPayType) {
        this.qrPayType = qrPayType;
    }
}
