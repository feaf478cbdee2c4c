// Stand-in for the payment SDK's missing part (not served): the order a pay code paid for.
package com.chinaums.pppay.model;

public class OrderResult {
    public String orderState;
    public String orderAmt;
    public String totalAmt;
    public String bankName;
    public String orderId;
}
