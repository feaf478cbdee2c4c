/*
 * PIN setting request with ids, the PIN, sign type and signature; a() returns "81010014".
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseRequest;

/**
 * 设置PIN码的请求报文
 *
 */
public class SetPinRequest  extends BaseRequest {
	
	public String merchantId;           //商户号

	public String terminalId;           //终端号

	public String userId;               //用户号

	public String pin;                  //PIN码

	public String signType;
	
	public String sign;
	@Override
	public String a() {
		return "81010014";
	}

}
