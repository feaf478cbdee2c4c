// Stand-in for the payment SDK's missing part (not served): the session's account and order values.
package com.chinaums.pppay.model;

public class AppConfig {
    public static String accountNo;
    public static String userSysId;
    public static String userId;
    public static String userName;
    public static String certNo;
    public static String mobile;
    public static String mobileNo;
    public static String merchantId;
    public static String merchantUserId;
    public static String orderId;
    public static String orderNo;
    public static String payType;
    public static String cardList;
    public static String cardListInfo;
    public static String defaultCard;
}
