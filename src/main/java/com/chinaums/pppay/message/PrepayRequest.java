/*
 * Order request for a card payment; notifyUrl, remark, extra and extraValue start as "", while
 * every other field stays null until the caller sets it. a() returns "81010011".
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseRequest;

/**
 * 银行卡下单的请求报文
 *
 */
public class PrepayRequest extends BaseRequest {

	public String merchantId;              //商户号

	public String terminalId;              //终端号

	public String orderNo;                 //订单号

	public String idNo;  					//身份证号

	public String userName;				//用户姓名

	public String userId;					//用户身份证号

    public String cardNo;                  //银行卡

    public String phone;                  //注册手机号

    public String bankCode;               //银行编码

    public String notifyUrl = "";              //通知商户的地址

    public String remark = "";              //备注

    public String amount;

    public String extra = "";                 //额外属性

    public String extraValue = "";            //额外属性值

    public String sign;

	@Override
	public String a() {
		return "81010011";
	}
}
