/*
 * Carries an account number and balance from a reply, with a() returning the code, b() the message
 * and c() the result of the code check.
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * 账户列表的返回报文
 *
 */
public class AccountResponse  extends BaseResponse {
	
	
	public String accountNo;             
	
	public String balance;
	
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
		// True for any code other than "0000"; responseCode must be set before this runs, or
		// equals throws NullPointerException.
		return !responseCode.equals("0000");
	}

}
