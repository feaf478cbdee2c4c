/*
 * Coupon list query request carrying merchant and terminal ids; a() returns "81010014".
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseRequest;

/**
 * 查询红包列表的请求报文
 */
public class QueryCouponRequest extends BaseRequest {

    public String merchantId;           //商户号

    public String terminalId;           //终端号

    @Override
    public String a() {
        return "81010014";
    }

}
