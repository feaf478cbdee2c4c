/*
 * Holds a payment reply for one card: the card number, the merchant order number and a pay
 * parameter. Unlike the sibling beans, which nest the parameter in an object, this one keeps it as
 * a flat string.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity;

public class CcbBean {

    private String cardNo;
    private String merchantOderNo;
    private String payParam;

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;

    }

    public String getPayParam() {
        return payParam;
    }

    public void setPayParam(String payParam) {
        this.payParam = payParam;
    }

    public String getMerchantOderNo() {
        return merchantOderNo;
    }

    public void setMerchantOderNo(String merchantOderNo) {
        this.merchantOderNo = merchantOderNo;
    }
}
