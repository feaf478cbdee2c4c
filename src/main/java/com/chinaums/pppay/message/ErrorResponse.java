/*
 * Error reply with code, source, detail and message fields; a() returns errorMessage, b() an empty
 * string, and c() is always false whatever errorCode holds.
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * 错误信息返回时使用的报文
 */
public class ErrorResponse  extends BaseResponse {
	
	public String errorCode;        //错误码
	public String errorSource;
	public String errorDetail;
	public String errorMessage;
	public String responseCode;
	public String responseMessage;

	@Override
	public String a() {
		return errorMessage;
	}

	@Override
	public String b() {
		return "";
	}

	@Override
	public boolean c() {
		return false;
	}

}
