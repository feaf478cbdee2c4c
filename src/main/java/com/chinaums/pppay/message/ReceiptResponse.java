/*
 * Reply with a receipt number, amount and time beside the code and message.
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseResponse;

/**
 * 实名认证之后的返回报文
 *
 */
public class ReceiptResponse  extends BaseResponse {
	
	public String responseCode;        //应答码
	public String responseMessage;     //应答信息
	public String receiptNo;
	public String receiptAmount;
	public String receiptTime;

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
		// Always false, whatever responseCode holds, and it never reads that field.
		return false;
	}
}
