/*
 * Transfer request with ids, order number, payer and payee accounts, currency, amount and remark;
 * a() returns "81010014".
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseRequest;

/**
 * 转账请求报文
 *
 */
public class TransferRequest  extends BaseRequest {
	
	public String merchantId;  

	public String terminalId;

	public String orderNo;

	public String payerAccount;
	
	public String payeeAccount;
	
	public String currency;
	
	public String amount;
	
	/**
	 * transferType and feeType are final, fixed at "0" and "1", and cannot be reassigned.
	 */
	public final String transferType = "0";
	
	public final String feeType = "1";
	
	public String remark;

	@Override
	public String a() {
		return "81010014";
	}

}
