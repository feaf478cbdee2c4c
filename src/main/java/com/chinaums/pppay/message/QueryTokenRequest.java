/*
 * Token query request with merchant, terminal and token ids; a() returns "81010014".
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseRequest;

/**
 * 查询订单号的请求报文
 */
public class QueryTokenRequest extends BaseRequest {
	
	public String merchantId;           //商户号
	public String terminalId;           //终端号
	public String tokenId;              //交易流水

	@Override
	public String a() {
		return "81010014";
	}

}
