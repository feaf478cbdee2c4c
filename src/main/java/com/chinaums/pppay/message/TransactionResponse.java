/*
 * Transaction reply with order and refund numbers, amount, operation type, status, request time,
 * address, card, bank, channel, expiry and remark, plus nested PayInfo and UserInfo objects and a
 * CardInfo list.
 */
package com.chinaums.pppay.message;

import java.util.ArrayList;

import com.chinaums.pppay.model.CardInfo;
import com.chinaums.pppay.model.PayInfo;
import com.chinaums.pppay.model.UserInfo;
import com.chinaums.pppay.net.base.BaseResponse;

/**
 * 交易的返回报文
 */
public class TransactionResponse extends BaseResponse {
	 
	public String responseCode;            //附加码
	 
	public String responseMessage;         //响应信息码
	 
	public String orderNo;                 //订单号
	 
	public String amount;                  //交易金额
	 
	public String type;                       //操作类型
	 
	public String refundNo;                //退款单号
	 
	public String status;                     //状态
	 
	public String createTime;              //请求时间
	 
	public String address;                 //地址
	 
	public String cardNo;                  //银行卡号
	 
	public String bankName;                //银行名称
	 
	public String channel;                 //支付渠道
	 
	public String expiry;                  //信用卡有效期
	 
	public String remark;                  //备注
	 
	public PayInfo payInfo;
	 
	public UserInfo detail;
	 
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
		// True whenever responseCode differs from "0000"; a null code makes equals throw
		// NullPointerException, so the code field must be filled before this is called.
		return !responseCode.equals("0000");
	}
}
