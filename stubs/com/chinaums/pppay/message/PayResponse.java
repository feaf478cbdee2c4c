// Stand-in for the payment SDK's missing part (not served): the reply to a pay-code request.
package com.chinaums.pppay.message;

import com.chinaums.pppay.model.OrderResult;
import com.chinaums.pppay.net.base.SimpleResponse;

public class PayResponse extends SimpleResponse {
    public String payCode;
    public String extraInfo;
    public String codeMessage;
    public String respInfo;
    public String paySn;
    public String payTokenInvalidTime;
    public OrderResult orderResult;
}
