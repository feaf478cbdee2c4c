/*
 * Payment reply carrying order number, amount, pay status and time, bank name, card number and
 * channel, plus nested PayInfo and UserInfo objects and a list of CardInfo media. a() returns
 * responseCode, b() returns responseMessage, and c() is true for any code other than "0000".
 */
package com.chinaums.pppay.message;

import java.util.ArrayList;

import com.chinaums.pppay.model.CardInfo;
import com.chinaums.pppay.model.PayInfo;
import com.chinaums.pppay.model.UserInfo;
import com.chinaums.pppay.net.base.BaseResponse;

/**
 * 支付的返回报文
 *
 */
public class PaymentResponse  extends BaseResponse {

	public String responseCode;            //应答码
	public String responseMessage;         //应答信息
	public String orderNo;                 //订单号
	public String amount;                  //交易金额
	public String payStatus;               //支付状态
	public String payTime;                 //支付时间
	public String bankName;                //银行名称
	public String cardNo;                  //卡号
	public String channel;

	public PayInfo payInfo;           //商品订单信息
	
	public UserInfo detail;           //银行卡详细信息
	
	public ArrayList<CardInfo> mediaList;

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
		return !responseCode.equals("0000");
	}
}
