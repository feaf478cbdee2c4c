/*
 * SMS request with ids, phone number, SMS type and signature; a() returns "81010014".
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseRequest;

/**
 * 发送短信验证码的请求报文
 *
 */
public class SendSmsRequest extends BaseRequest {
	
	public String merchantId;           //商户号

	public String terminalId;           //终端号
	
	public String phone;                //手机号
	
	public String smsType;              //短信类型
	
	public String sign;

	@Override
	public String a() {
		return "81010014";
	}

}
