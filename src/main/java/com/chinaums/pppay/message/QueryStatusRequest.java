/*
 * Status query request with ids, order number, query type, a date range and a signature; a()
 * returns "81010014".
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseRequest;

/**
 * 查询状态的请求报文.
 */
public class QueryStatusRequest extends BaseRequest {
	
	
	public String merchantId;           //商户号

	public String terminalId;           //终端号
	
	public String orderNo;              //订单号
	
	public String queryType;            //查询类型
	
	public String startDate;                
	
	public String endDate;
	
	public String sign;

	@Override
	public String a() {
		return "81010014";
	}

}
