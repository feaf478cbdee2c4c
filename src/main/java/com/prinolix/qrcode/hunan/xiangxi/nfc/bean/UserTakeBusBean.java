/*
 * Holds a two-level value: an outer object carrying a DataBean and a sign string, and an inner
 * DataBean with five string fields. Callers fill it through the setters and read it through the
 * getters. Nothing is checked or derived, so any field stays null until it is set.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

public class UserTakeBusBean {
    private DataBean data;
    /**
     * Kept beside data rather than inside it, so it can be set or replaced without touching the
     * DataBean.
     */
    private String sign;

    public DataBean getData() {
        return data;
    }

    public String getSign() {
        return sign;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Static nested class, so it can be created without an outer UserTakeBusBean instance. The
     * outer class only holds a reference to it, and setData replaces that reference rather than
     * copying fields.
     */
    public static class DataBean {
        private String platformUserId;
        private String certNo;
        private String token;
        private String ugly;
        private String sendTime;

        public String getCertNo() {
            return certNo;
        }

        public String getPlatformUserId() {
            return platformUserId;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getToken() {
            return token;
        }

        public String getUgly() {
            return ugly;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        public void setPlatformUserId(String platformUserId) {
            this.platformUserId = platformUserId;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUgly(String ugly) {
            this.ugly = ugly;
        }
    }
}
