/*
 * Holds four unchecked strings: back content, an APDU, a supplement order id and a recharge time.
 * The APDU and time stay as text, so any decoding or parsing happens in the caller.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean;


public class CardAbordPrepareBean {



    private String backContent;
    private String apdu;
    private String supplementOrderId;
    private String rechargeTime;

    public String getBackContent() {
        return backContent;
    }

    public void setBackContent(String backContent) {
        this.backContent = backContent;
    }

    public String getApdu() {
        return apdu;
    }

    public void setApdu(String apdu) {
        this.apdu = apdu;
    }

    public String getSupplementOrderId() {
        return supplementOrderId;
    }

    public void setSupplementOrderId(String supplementOrderId) {
        this.supplementOrderId = supplementOrderId;
    }

    public String getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }
}
