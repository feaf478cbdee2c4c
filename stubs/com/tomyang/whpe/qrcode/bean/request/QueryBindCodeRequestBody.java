package com.tomyang.whpe.qrcode.bean.request;

/**
 * Stand-in for the QR backend client library (not served): body of queryBindCode.
 */
public class QueryBindCodeRequestBody {
    private String phoneNum;
    private String actType;

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }
}
