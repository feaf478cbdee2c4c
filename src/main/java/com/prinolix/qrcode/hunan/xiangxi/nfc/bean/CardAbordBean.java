/*
 * Plain holder for one record's payment, card and order data, with every field held as a String
 * behind a getter and setter and no checks or conversion. Amounts, the count in nums, the time and
 * the status all stay as text, so callers parse them themselves. An unset field reads back as
 * null.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;


public class CardAbordBean {


    /**
     * payAmount, payMoney, writeCardAmount and writeMoney are four separate amount fields, and
     * setting one does not touch the others.
     */
    private String payAmount;
    private String cardArea;
    private String cardBoardType;
    /**
     * cardNo and icCardNo are independent strings, and nothing here ties one to the other.
     */
    private String cardNo;
    private String icCardNo;
    private String nums;
    /**
     * Three distinct order ids, payOrderId, plateOrderId and busOrderId, are kept side by side
     * with no link between them.
     */
    private String payOrderId;
    private String plateOrderId;
    private String payMoney;
    private String writeCardAmount;
    private String busOrderId;
    private String writeMoney;
    private String payTime;
    /**
     * Unlike the boolean status in the response wrappers of this package, this status is free
     * text.
     */
    private String status;

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getCardArea() {
        return cardArea;
    }

    public void setCardArea(String cardArea) {
        this.cardArea = cardArea;
    }

    public String getCardBoardType() {
        return cardBoardType;
    }

    public void setCardBoardType(String cardBoardType) {
        this.cardBoardType = cardBoardType;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getIcCardNo() {
        return icCardNo;
    }

    public void setIcCardNo(String icCardNo) {
        this.icCardNo = icCardNo;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getPlateOrderId() {
        return plateOrderId;
    }

    public void setPlateOrderId(String plateOrderId) {
        this.plateOrderId = plateOrderId;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getWriteCardAmount() {
        return writeCardAmount;
    }

    public void setWriteCardAmount(String writeCardAmount) {
        this.writeCardAmount = writeCardAmount;
    }

    public String getBusOrderId() {
        return busOrderId;
    }

    public void setBusOrderId(String busOrderId) {
        this.busOrderId = busOrderId;
    }

    public String getWriteMoney() {
        return writeMoney;
    }

    public void setWriteMoney(String writeMoney) {
        this.writeMoney = writeMoney;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
