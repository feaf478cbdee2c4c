/*
 * Request naming a merchant and an order; a() returns "81040011", the same string
 * QueryAccountRequest returns.
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseRequest;

/**
 * 取消支付请求报文
 */
public class CancelRequest  extends BaseRequest {
	
	public String merchantId;           //商户号

	public String orderNo;             //订单号

	@Override
	public String a() {
		return "81040011";
	}

}
