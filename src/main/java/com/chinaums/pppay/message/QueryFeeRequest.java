/*
 * Fee query request with ids, fee type, amount, currency and signature; a() returns "81010012",
 * the same string BindCardRequest returns.
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseRequest;

/**
 * 查询手续费
 */
public class QueryFeeRequest  extends BaseRequest {
	
	public String merchantId;           //商户号
	public String terminalId;           //终端号
	public String feeType;
	public String amount;
	public String currency;
	public String sign;

	@Override
	public String a() {
		return "81010012";
	}

}
