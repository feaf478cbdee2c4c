/*
 * Two-level holder with sign, result code and message at the top and a DataBean holding send time,
 * phone number, device type and check code. All fields are strings with plain getters and setters.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;


public class FastLoginBean {



    private String sign;
    /**
     * This field is named resCode, unlike the respCode field of the card beans' inner DataBean.
     */
    private String resCode;
    private String respMsg;
    private DataBean data;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is static nested, so it can be created alone and attached with setData, and each of
     * its fields stays null until set.
     */
    public static class DataBean {

        private String sendTime;
        private String phoneNum;
        private String deviceType;
        private String checkCode;

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getCheckCode() {
            return checkCode;
        }

        public void setCheckCode(String checkCode) {
            this.checkCode = checkCode;
        }
    }
}
