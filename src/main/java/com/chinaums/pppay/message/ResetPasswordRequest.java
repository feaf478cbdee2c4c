/*
 * Password reset request with ids, old and new passwords and a signature; a() returns "81010014",
 * the same string ModifyPasswordRequest returns.
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseRequest;

/**
 * 重置密码的请求报文
 *
 */
public class ResetPasswordRequest  extends BaseRequest {
	
	public String merchantId;           //商户号

	public String terminalId;           //终端号
	
	public String userId;               //用户ID
	
	public String oldPassword;          //旧密码
	
	public String newPassword;          //新密码
	
	public String sign;
	@Override
	public String a() {
		return "81010014";
	}

}
