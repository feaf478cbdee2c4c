/*
 * Request with no fields of its own; a() returns the fixed code "81000001".
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseRequest;

/**
 * 心跳的请求报文
 *
 */
public class HeartbeatRequest extends BaseRequest {

	/**
	 * 保活交易
	 */
	@Override
	public String a() {
		return "81000001";
	}
}
