/*
 * Unbinding reply carrying card number and type beside the code and message; a() returns the code,
 * b() the message, and c() is true unless the code is "0000".
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * 银行卡解绑定的返回报文
 */
public class UnbindCardResponse extends BaseResponse {

	public String responseCode;        //应答码
	public String responseMessage;     //应答信息
	public String cardNo;              //银行卡号
	public String cardType;            //卡类型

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
