/*
 * Describes one card record as plain strings and turns its textual status code into a yes/no
 * usability check.
 */
package com.prinolix.qrcode.hunan.xiangxi.nfc.bean.ack;

public class ackQueryCitzenCardnoItemBean {
    /**
     * The status number that isCardStatusEnable counts as usable; it is compared with the parsed
     * cardStatus.
     */
    private static final int CARDSTATUS_ENABLE=2;//表示卡片状态的可以使用

    private String cardStatus;
    private String cardTypeName;
    private String icCardNo;
    private String merId;
    private String name;
    private String terId;

    public String getCardStatus() {
        return cardStatus;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public String getIcCardNo() {
        return icCardNo;
    }

    public String getMerId() {
        return merId;
    }

    public String getName() {
        return name;
    }

    public String getTerId() {
        return terId;
    }

    /**
     * cardStatus,卡片使用状态，CARDSTATUS_ENABLE表示可使用
     */
    public boolean isCardStatusEnable(){
        // Zero is the fallback when parsing fails and never equals 2, so a null, empty or
        // non-numeric status counts as not usable.
        int cardEnableFlag=0;
        try {
            cardEnableFlag=Integer.parseInt(cardStatus);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Example: cardStatus "2" parses to 2 and gives true; "02" also parses to 2 and gives
        // true; " 2" with a leading space throws, leaves 0 and gives false.
        return CARDSTATUS_ENABLE==cardEnableFlag;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public void setIcCardNo(String icCardNo) {
        this.icCardNo = icCardNo;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTerId(String terId) {
        this.terId = terId;
    }

    /**
     * merId and terId are left out of this text.
     */
    @Override
    public String toString() {
        return "ackQueryCitzenCardnoItemBean{" +
                "cardTypeName='" + cardTypeName + '\'' +
                ", name='" + name + '\'' +
                ", cardStatus='" + cardStatus + '\'' +
                ", icCardNo='" + icCardNo + '\'' +
                '}';
    }
}
