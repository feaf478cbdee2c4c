/*
 * Holds a payment reply for one card: the card number, the merchant order number and a nested
 * parameter object. The nested object's only field is an order string. There are only getters and
 * setters and nothing is checked, so any field may be null.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity;

public class AlipayBean {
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
     * Nested payload with just the order string. A null payParam on the outer bean means this
     * object was never set.
     */
    public static class PayParamBean {
        private String orderStr;

        public String getOrderStr() {
            return orderStr;
        }

        public void setOrderStr(String orderStr) {
            this.orderStr = orderStr;
        }
    }
}
