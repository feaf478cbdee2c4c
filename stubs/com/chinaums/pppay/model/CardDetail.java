// Stand-in for the payment SDK's missing part (not served): the order a card binding paid for.
package com.chinaums.pppay.model;

public class CardDetail {
    public String orderState;
    public String orderAmt;
    public String totalAmt;
    public String bankName;
    public String orderId;
}
