// Stand-in for the payment SDK's missing part (not served): the reply to an order status query.
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.SimpleResponse;

public class OrderStatusResponse extends SimpleResponse {
    public String riskState;
    public String riskMessage;
    public String cardPhoneNum;
    public String bankCardNo;
    public String dcType;
    public String orderState;
    public String orderAmt;
    public String totalAmt;
    public String bankName;
    public String orderId;
}
