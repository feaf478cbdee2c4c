/*
 * Carries a request as a DataBean plus a sign string, in the same two-part shape as
 * InitQrcodeParam. Its DataBean adds a list of order id strings to the common fields. No method
 * computes or checks sign, so it stays as set even after data changes.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

import java.util.List;

public class PaymentArrearBean {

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

    public static class DataBean {
        private String sendTime;
        private String certNo;
        private String platformUserId;
        private String token;
        private String payWay;
        /**
         * The setter stores the caller's list reference, so later changes to that list show
         * through the bean. Null and empty lists are both kept as given.
         */
        private List<String> qrOrderIds;

        public String getCertNo() {
            return certNo;
        }

        public String getPayWay() {
            return payWay;
        }

        public String getPlatformUserId() {
            return platformUserId;
        }

        /**
         * Returns List<?>, so elements come back typed as Object, and the compiler rejects adding
         * anything but null through this reference. To read a string, a caller needs a cast, as in
         * (String) getQrOrderIds().get(0); to change the contents, it needs setQrOrderIds.
         */
        public List<?> getQrOrderIds() {
            return qrOrderIds;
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

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public void setPlatformUserId(String platformUserId) {
            this.platformUserId = platformUserId;
        }

        public void setQrOrderIds(List<String> qrOrderIds) {
            this.qrOrderIds = qrOrderIds;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
