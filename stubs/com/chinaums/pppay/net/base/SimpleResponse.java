// Stand-in for the payment SDK's missing part (not served): a response with just a code and a message.
package com.chinaums.pppay.net.base;

public class SimpleResponse extends BaseResponse {
    public String responseCode;
    public String responseMessage;

    @Override
    public String a() {
        return responseCode;
    }

    @Override
    public String b() {
        return responseMessage;
    }

    @Override
    public boolean c() {
        return !"0000".equals(responseCode);
    }
}
