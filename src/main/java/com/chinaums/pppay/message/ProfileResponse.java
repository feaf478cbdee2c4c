/*
 * Profile reply with user id, name, email and phone beside the code and message; c() is true for
 * any code other than "0000".
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * 获取用户信息的返回报文
 *
 */
public class ProfileResponse extends BaseResponse {
	
	public String userId;
	
	public String userName;
	
	public String email;
	
	public String phone;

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
