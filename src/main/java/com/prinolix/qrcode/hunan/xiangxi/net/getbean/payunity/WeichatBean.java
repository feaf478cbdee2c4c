package com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity;

/**
 * Pay-unity reply for the WeChat route: payParam carries what the client needs to build and sign
 * the WeChat pay request.
 */
public class WeichatBean {
    private PayParamBean payParam;

    public PayParamBean getPayParam() {
        return payParam;
    }

    public static class PayParamBean {
        private String appid;
        private String mch_id;
        private String prepay_id;
        private String nonce_str;

        public String getAppid() {
            return appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getNonce_str() {
            return nonce_str;
        }
    }
}
