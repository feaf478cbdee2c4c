package com.tomyang.whpe.qrcode.bean.request;

/**
 * Stand-in for the QR backend client library (not served): body of bindCode.
 */
public class BindCodeRequestBody {
    private String phoneNum;
    private String actType;
    private String code;

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setActType(String actType) {
        this.actType = actType;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
