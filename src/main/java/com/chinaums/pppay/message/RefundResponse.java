/*
 * Refund reply with order number, amount, refund number, status, time, remark and a list of
 * CardInfo entries; a() returns the code and b() the message.
 */
package com.chinaums.pppay.message;

import java.util.ArrayList;

import com.chinaums.pppay.model.CardInfo;
import com.chinaums.pppay.net.base.BaseResponse;

/**
 * 退款的返回报文
 */
public class RefundResponse extends BaseResponse {

	public String responseCode;            //附加码
	
	public String responseMessage;         //响应信息码
	
	public String orderNo;                 //订单号
	
	public String amount;
	
	public String refundNo;                //退款流水号
	
	public ArrayList<CardInfo> paymentMediaList;  //银行卡的信息
	
	public String refundStatus;
	
	public String refundTime;
	
	public String remark;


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
		// True for any code other than "0000"; it throws if responseCode is null.
		return !responseCode.equals("0000");
	}
}
