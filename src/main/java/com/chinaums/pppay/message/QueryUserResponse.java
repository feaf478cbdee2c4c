/*
 * Reply holding only a code and a message; a() and b() return them, and c() is true for any code
 * other than "0000".
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * 查询用户的返回报文
 *
 */
public class QueryUserResponse  extends BaseResponse {
	
	public String responseCode;        //应答码
	public String responseMessage;     //应答信息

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
