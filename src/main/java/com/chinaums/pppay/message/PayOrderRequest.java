package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseRequest;

/**
 * 支付的请求报文
 *
 */
public class PayOrderRequest extends BaseRequest {

	public String merchantId; //商户号

	public String terminalId; //终端号

	public String orderNo; //订单号

	public String remark; //备注

	public String userName; //用户姓名

	public String userId; //用户身份证号

	public String cardNo; //卡号

	public String phone; //手机号

	public String idNo; //身份证号

	public String notifyUrl; //通知商户的URL

	public String bankCode; //银行代码

	public String currency; //币种

	public String amount; //交易金额

	/**
	 * The extra fields start as empty strings, not null, so they hold a value even when never
	 * assigned.
	 */
	public String extra = ""; //额外属性

	public String extraCode = "";

	public String extraIdNo = "";

	public String extraUserName = ""; // 手机号对应的用户名

	public String extraUserId = "";

	public String sign;// 签名

	public String channel; //渠道号
	/**
	 * a() always returns this fixed string.
	 */
	@Override
	public String a() {
		return "81010013";
	}
}
