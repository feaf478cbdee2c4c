// Stand-in for the payment SDK's missing part (not served): the card elements a bank asks for.
package com.chinaums.pppay.net.response;

import com.chinaums.pppay.net.base.SimpleResponse;

public class CardElementResponse extends SimpleResponse {
    public String bankCode;
    public String certNo;
    public String bankCardPin;
    public String cvn2;
    public String cardExpire;
    public String cardPhone;
}
