// Stand-in for the payment SDK's missing part (not served): the card elements of an order.
package com.chinaums.pppay.model;

public class OrderInfo {
    public String bankCode;
    public String certNo;
    public String bankCardPin;
    public String cvn2;
    public String cardExpire;
    public String cardPhone;
}
