/*
 * Carries a request in two parts: a DataBean of six string fields, and a sign string kept beside
 * it. Nothing here computes sign from data or checks one against the other. Changing a DataBean
 * field after setSign leaves the earlier sign in place, so callers must keep the two in step
 * themselves.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

public class InitQrcodeParam {

    private DataBean data;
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
     * Shares sendTime, certNo, platformUserId, token and payWay with PaymentArrearBean.DataBean,
     * but the two classes have no common parent, so each must be filled on its own.
     */
    public static class DataBean {
        /**
         * Kept as text with no format enforced.
         */
        private String sendTime;
        private String certNo;
        private String username;
        private String platformUserId;
        private String token;
        private String payWay;

        public String getCertNo() {
            return certNo;
        }

        public String getPayWay() {
            return payWay;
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

        public String getUsername() {
            return username;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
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

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
