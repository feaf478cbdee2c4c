/*
 * Reply carrying an agreement number beside the code and message; a() returns the code, b() the
 * message, and c() flags any code but "0000".
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * 申请服务协议返回报文
 *
 */
public class SignAgreementResponse extends BaseResponse{
	
	public String responseCode;        //应答码
	public String responseMessage;     //应答信息
	public String agreementNo;

	@Override
	public String a() {
		return responseCode;
	}

	@Override
	public String b() {
		return responseMessage;
	}

	@Override
	public boolean c() {
		return !responseCode.equals("0000");
	}
}
