package com.tomyang.whpe.qrcode.bean.request;

/**
 * Stand-in for the QR backend client library (not served): body of cardCareful.
 */
public class CardCarefulRequestBody {
    private String type;
    private String name;
    private String IDCard;
    private String cardNo;

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
