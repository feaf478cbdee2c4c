/*
 * Holds a payment reply for one card: the card number, the merchant order number and a nested
 * parameter object. The nested object carries a QR code string. There are only plain accessors and
 * no checks, so unset fields stay null.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.getbean.payunity;

public class UnionAlipayBean {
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
     * Nested payload whose single field is a QR code string. It stays null until setQrCode is
     * called.
     */
    public static class PayParamBean {
        private String qrCode;

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }
    }

}
