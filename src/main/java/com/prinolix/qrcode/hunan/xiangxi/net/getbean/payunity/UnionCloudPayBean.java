/*
 * Holds a payment reply for one card: the card number, the merchant order number and a nested
 * parameter object. It has the same shape as UnionBean, whose nested object likewise carries only
 * a tn string. Nothing is checked.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity;

public class UnionCloudPayBean {

    private String cardNo;
    private String merchantOderNo;
    private PayParamBean payParam;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;

    }

    public PayParamBean getPayParam() {
        return payParam;
    }

    public void setPayParam(PayParamBean payParam) {
        this.payParam = payParam;
    }

    public String getMerchantOderNo() {
        return merchantOderNo;
    }

    public void setMerchantOderNo(String merchantOderNo) {
        this.merchantOderNo = merchantOderNo;
    }


    /**
     * Nested payload with a single tn string. It is null until setTn is called.
     */
    public static class PayParamBean {
        private String tn;

        public String getTn() {
            return tn;
        }

        public void setTn(String tn) {
            this.tn = tn;
        }
    }


}
