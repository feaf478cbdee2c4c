package com.tomyang.whpe.qrcode.bean.request;

/**
 * Stand-in for the QR backend client library (not served): body of newCard.
 */
public class NewCardRequestBody {
    private String cardType;
    private String idCardFront;
    private String idCardBack;
    private String name;
    private String phoneNum;
    private String idCard;
    private String loveCard;
    private String oldCard;
    private String studentCard;
    private String facePhoto;

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setIdCardFront(String idCardFront) {
        this.idCardFront = idCardFront;
    }

    public void setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setLoveCard(String loveCard) {
        this.loveCard = loveCard;
    }

    public void setOldCard(String oldCard) {
        this.oldCard = oldCard;
    }

    public void setStudentCard(String studentCard) {
        this.studentCard = studentCard;
    }

    public void setFacePhoto(String facePhoto) {
        this.facePhoto = facePhoto;
    }
}
