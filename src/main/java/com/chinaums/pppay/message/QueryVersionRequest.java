/*
 * Version query request in which systemId defaults to "71000065"; the OS and app versions are set
 * by the caller. a() returns "81010014".
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseRequest;

/**
 * 检查版本号
 *
 */
public class QueryVersionRequest  extends BaseRequest {
	
	public String merchantId;       //商户号
	public String terminalId;       //终端号
	public String systemId = "71000065";       //系统号
	public String osVersion;       //操作系统版本号
	public String appVersion;       //应用版本号
	

	@Override
	public String a() {
		return "81010014";
	}

}
