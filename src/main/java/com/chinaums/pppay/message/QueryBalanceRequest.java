/*
 * Balance query request with merchant, terminal, account and user ids; a() returns "81010014".
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseRequest;

/**
 * 查询余额的请求报文
 */
public class QueryBalanceRequest extends BaseRequest {
	
	public String merchantId;           //商户号

	public String terminalId;           //终端号
	
	public String accountNo;            //账号
	
	public String userId;               //用户号

	@Override
	public String a() {
		return "81010014";
	}

}
