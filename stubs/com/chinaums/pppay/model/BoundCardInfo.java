// Stand-in for the payment SDK's missing part (not served): a bound card with its seed.
package com.chinaums.pppay.model;

public class BoundCardInfo {
    public String userId;
    public String accountName;
    public String mobile;
    public String bankName;
    public String cardNum;
    public String cardType;
    public String seed;
    public String bankCode;
    public String obfuscatedId;
    public String paymentMedium;
}
