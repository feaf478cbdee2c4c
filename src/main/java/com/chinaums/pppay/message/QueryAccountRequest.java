/*
 * Account query request naming a merchant and terminal; a() returns "81040011".
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseRequest;

/**
 * 查询账户的请求报文
 * @ClassName: QueryAccountRequest 
 */
public class QueryAccountRequest  extends BaseRequest {
	
	public String merchantId;           //商户号

	public String terminalId;           //终端号
	
	// 取自父类的默认值
	public String accountType = defaultAccountType;
	
	public String currency = defaultCurrency;

	@Override
	public String a() {
		return "81040011";
	}

}
