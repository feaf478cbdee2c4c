// Stand-in for the payment SDK's missing part (not served): the pay token of a param-code payment.
package com.chinaums.pppay.model;

public class PayTokenInfo {
    public String payToken;
    public String payTokenEndDate;
    public String payTokenInvalidTime;
    public String payOrderId;

    public void reset() {
        payToken = null;
        payTokenEndDate = null;
        payTokenInvalidTime = null;
        payOrderId = null;
    }
}
