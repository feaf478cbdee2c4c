/*
 * Refund request with ids, order and original transaction numbers, currency, amount, card data,
 * reason, notify address, remark and signature; a() returns "81010014".
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseRequest;

/**
 * 退款的请求报文
 */
public class RefundRequest extends BaseRequest {
	
	public String merchantId;           //商户号

	public String terminalId;           //终端号

	public String orderNo;              //商户唯一订单号

	public String refundNo;             //原交易流水
	
	public String currency;             //币种
	
	public String amount;               //交易金额
	
	public String bankCode;             //银行代码
	
	public String cardNo;               //卡号
	
	public String userId;               //用户ID
	
	public String phone;                //手机号
	
	/**
	 * Defaults to "01"; every other field stays null until set.
	 */
	public String refundType = "01";    //退款类型
	
	public String reason;               //退款原因
	
	public String notifyUrl;            //通知地址

	public String remark;               //备注
	
	public String sign;

	@Override
	public String a() {
		return "81010014";
	}

}
