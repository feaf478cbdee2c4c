/*
 * Request carrying merchant and terminal ids; a() returns the fixed code "81010012", the same
 * string QueryFeeRequest returns.
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseRequest;

/**
 * 银行卡首先签约的请求报文
 */
public class BindCardRequest extends BaseRequest {
	
	public String merchantId;           //商户号
	public String terminalId;           //终端号

	@Override
	public String a() {
		return "81010012";
	}
}
