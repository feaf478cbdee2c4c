/*
 * Limit query request with merchant, terminal and user ids; a() returns "81010014".
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseRequest;

/**
 * 查询支付信息的请求报文
 *
 */
public class QueryLimitRequest extends BaseRequest {
	
	public String merchantId;           //商户号
	public String terminalId;           //终端号
	public String userId;               //sim卡号

	@Override
	public String a() {
		return "81010014";
	}

}
