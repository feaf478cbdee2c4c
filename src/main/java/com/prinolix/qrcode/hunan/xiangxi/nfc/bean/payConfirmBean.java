/*
 * Carries an order number and a pay type as two strings, both null until set; toString prints them
 * in quotes, with an unset value shown as 'null'.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

public class payConfirmBean {
    private String orderNo;
    private String payType;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    @Override
    public String toString() {
        return "payConfirmBean{" +
                "orderNo='" + orderNo + '\'' +
                ", payType='" + payType + '\'' +
                '}';
    }
}
