package com.tomyang.whpe.qrcode.bean.request;

/**
 * Stand-in for the QR backend client library (not served): body of unifiedOrder.
 */
public class UnifiedOrderRequestBody {
    private int rechargeAmount;
    private String payPurpose;
    private String cardNo;
    private String payWay;
    private String phoneNum;
    private String cardArea;
    private String readWay;
    private String balance;
    private String cardType;
    private String platOrderId;

    public void setRechargeAmount(int rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setPayPurpose(String payPurpose) {
        this.payPurpose = payPurpose;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setCardArea(String cardArea) {
        this.cardArea = cardArea;
    }

    public void setReadWay(String readWay) {
        this.readWay = readWay;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setPlatOrderId(String platOrderId) {
        this.platOrderId = platOrderId;
    }
}
