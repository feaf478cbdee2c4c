/*
 * Holds one card type entry as three strings, each with a plain getter and setter. It has the same
 * fields as GetCardTypeBean.InfoBean.DataBean.CardTypeRechargeBean but is an unrelated class, so
 * moving an entry between the two means copying each field. Nothing is parsed or checked, so null
 * and empty values are stored as given.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;

public class RechargeCardTypeBean {

    private String cardTypeName;
    private String cardTypeCpuFillNum;
    private String cardTypeDesc;

    public String getCardTypeCpuFillNum() {
        return cardTypeCpuFillNum;
    }

    public String getCardTypeDesc() {
        return cardTypeDesc;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeCpuFillNum(String cardTypeCpuFillNum) {
        this.cardTypeCpuFillNum = cardTypeCpuFillNum;
    }

    public void setCardTypeDesc(String cardTypeDesc) {
        this.cardTypeDesc = cardTypeDesc;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }
}
