// Stand-in for the payment SDK's missing part (not served): the user and order a payment belongs to.
package com.chinaums.pppay.model;

public class PayInfo extends TokenInfo {
    public String accountNo;
    public String userSysId;
    public String userId;
    public String userName;
    public String loginId;
    public String certNo;
    public String mobile;
    public String mobileNo;
    public String merchantId;
    public String merchantUserId;
    public String orderId;
    public String orderNo;
    public String payType;
    public String cardNum;
    public String cardList;
}
