/*
 * Reply carrying the latest version string next to the code and message; c() is true for any code
 * other than "0000" and throws if the code is null.
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * 登陆时的检查版本号的返回报文
 */

public class CheckUpdateResponse extends BaseResponse {

	public String responseCode;        //应答码
	public String responseMessage;     //应答信息
    public String latestVersion;       //最新版本信息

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
