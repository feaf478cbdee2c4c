/*
 * Config query request with a per-instance systemId default.
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseRequest;

/**
 * 检查更新的请求报文
 */
public class QueryConfigRequest  extends BaseRequest {
	
	
	public String systemId = "71000059";
	
	public String merchantId;           //商户号

	public String terminalId;           //终端号
	
	/**
	 * requestType and configType are static, so a change through any instance affects every
	 * instance.
	 */
	public static String requestType = "1";
	
	public static String configType = "6";

	@Override
	public String a() {
		return "81010014";
	}

}
