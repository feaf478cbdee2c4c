/*
 * Reply with token details, an order, card data and a list of CardInfo media. Unlike most replies
 * here, b() returns responseMessage2 rather than responseMessage.
 */
package com.chinaums.pppay.message;

import java.util.ArrayList;

import com.chinaums.pppay.model.CardInfo;
import com.chinaums.pppay.model.PayInfo;
import com.chinaums.pppay.model.UserInfo;
import com.chinaums.pppay.net.base.BaseResponse;

/**
 * 根据confirm的操作，获取token值的返回报文
 *
 */
public class PaymentTokenResponse  extends BaseResponse {


	public String responseMessage;         //响应信息码

	public String responseMessage2;

	public String responseCode;        //应答码
	public PayInfo tokenInfo;

	public String orderNo;                 //订单号

	public String amount;                  //交易金额
	
	/**
	 * Defaults to "0" until something assigns it.
	 */
	public String status = "0";                     //状态
	
	public UserInfo cardInfo;        //用户卡的信息
	
	public String remark;                  //备注
	
	public ArrayList<CardInfo> paymentMediaDetail;   //媒介的详细信息


	public String bankName;

	public String userName;

	public String idNo;

	public String expiry;

	public String phone;

	public String channel;
	
	@Override
	public String a() {
		return responseCode;
	}

	@Override
	public String b() {
		// responseMessage is never read by a(), b() or c().
		return responseMessage2;
	}

	@Override
	public boolean c() {
		return !responseCode.equals("0000");
	}

	@Override
	public String toString() {
		// Only paymentMediaDetail is printed.
		return "Response_Token [paymentMediaDetail=" + paymentMediaDetail + "]";
	}
	
	

}
