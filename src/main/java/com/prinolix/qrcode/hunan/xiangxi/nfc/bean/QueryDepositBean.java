/*
 * Carries a request as a DataBean plus a sign string, like the other request beans, with resCode
 * and respMsg added at the top level. The DataBean holds seven string fields. No method derives or
 * checks sign, and every method only gets or sets one field.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

public class QueryDepositBean {

    private DataBean data;
    private String sign;
    /**
     * resCode and respMsg sit beside data rather than inside it. resCode is read through
     * getResCode, unlike the respCode fields in the response DataBeans.
     */
    private String resCode;
    private String respMsg;

    public DataBean getData() {
        return data;
    }

    public String getResCode() {
        return resCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public String getSign() {
        return sign;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public static class DataBean {
        private String sendTime;
        private String certNo;
        /**
         * Plain text with no length or format check.
         */
        private String random;
        private String platformUserId;
        /**
         * total and currentIndex are Strings, so comparing them as text misorders numbers; for
         * example "10" sorts before "9". Parse both before comparing or counting.
         */
        private String total;
        private String currentIndex;
        private String token;

        public String getCertNo() {
            return certNo;
        }

        public String getCurrentIndex() {
            return currentIndex;
        }

        public String getPlatformUserId() {
            return platformUserId;
        }

        public String getRandom() {
            return random;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getToken() {
            return token;
        }

        public String getTotal() {
            return total;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        public void setCurrentIndex(String currentIndex) {
            this.currentIndex = currentIndex;
        }

        public void setPlatformUserId(String platformUserId) {
            this.platformUserId = platformUserId;
        }

        public void setRandom(String random) {
            this.random = random;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
