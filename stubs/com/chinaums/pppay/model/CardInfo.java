// Stand-in for the payment SDK's missing part (not served): a bank card as the pay service describes it.
package com.chinaums.pppay.model;

public class CardInfo {
    public String cardType;
    public String cardNum;
    public String cardNo;
    public String cardId;
    public String bindId;
    public String bankCode;
    public String bankName;
    public String seed;
    public String obfuscatedId;
    public String paymentMedium;
    public String payChannel;
    public String requiredFactor;
    public String display;
    public String expDate;
    public String extInfo;
}
