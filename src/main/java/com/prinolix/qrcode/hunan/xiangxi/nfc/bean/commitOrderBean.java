/*
 * Holds a card number, an order amount and a phone number as plain strings with getters and
 * setters, and no field is validated or converted. toString includes cardNo and orderMount but not
 * phoneNo, so logged output never shows the phone number.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

public class commitOrderBean {

    private String cardNo;
    private String orderMount;
    private String phoneNo;

    public String getCardNo() {
        return cardNo;
    }

    public String getOrderMount() {
        return orderMount;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setOrderMount(String orderMount) {
        this.orderMount = orderMount;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    @Override
    public String toString() {
        return "commitOrderBean{" +
                "cardNo='" + cardNo + '\'' +
                ", orderMount='" + orderMount + '\'' +
                '}';
    }
}
