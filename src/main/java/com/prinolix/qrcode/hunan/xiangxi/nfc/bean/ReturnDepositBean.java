/*
 * Carries a request as a DataBean of four strings plus a sign string, in the same two-part shape
 * as the other request beans here. No method computes sign from data or checks it, so changing a
 * data field after setSign leaves the earlier sign unchanged.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

public class ReturnDepositBean {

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
     * Its four fields also appear in the DataBean classes of InitQrcodeParam, PaymentArrearBean
     * and QueryDepositBean. There is no shared type, though, so each request's data has to be
     * filled separately.
     */
    public static class DataBean {
        /**
         * Text with no time format enforced, so any string, including null, is stored.
         */
        private String sendTime;
        private String certNo;
        private String platformUserId;
        private String token;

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
    }
}
