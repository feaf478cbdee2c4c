/*
 * Verification code reply in which a() returns responseMessage and b() returns responseCode.
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * 发送短信验证码返回报文
 *
 */
public class VerifyCodeResponse  extends BaseResponse {
	
	public String responseCode;
	public String responseMessage;

	@Override
	public String a() {
		return responseMessage;
	}

	@Override
	public String b() {
		return responseCode;
	}

	@Override
	public boolean c() {
		// Compares responseMessage with "0000" and throws if it is null.
		return !responseMessage.equals("0000");
	}

}
