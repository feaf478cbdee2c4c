/*
 * Holds an order id and a pay type as two independent strings with plain getters and setters.
 * Nothing validates them, and toString prints both fields in quotes for logging.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

public class applyMallPayBean {
    private String orderId;
    private String payType;

    public String getOrderId() {
        return orderId;
    }

    public String getPayType() {
        return payType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    @Override
    public String toString() {
        return "applyMallPayBean{" +
                "orderId='" + orderId + '\'' +
                ", payType='" + payType + '\'' +
                '}';
    }
}
