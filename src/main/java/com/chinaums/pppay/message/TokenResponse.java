/*
 * Token reply for an order carrying token id, amount, holder name, id number, phone, address,
 * card, bank, channel, expiry and remark, plus nested PayInfo and UserInfo objects, a CardInfo
 * media list and a signature.
 */
package com.chinaums.pppay.message;

import java.util.ArrayList;

import com.chinaums.pppay.model.CardInfo;
import com.chinaums.pppay.model.PayInfo;
import com.chinaums.pppay.model.UserInfo;
import com.chinaums.pppay.net.base.BaseResponse;

/**
 * 依据订单号获取token的返回报文
 */
public class TokenResponse  extends BaseResponse {

	public String responseCode;            //附加码
	public String responseMessage;         //响应信息码
	public String orderNo;                 //订单号
	public String tokenId;                 //token ID
	public String amount;                  //交易金额
	public String userName;           //用户姓名
	public String idNo;                    //证件号码
	public String phone;                   //手机号
	public String address;                 //地址
	public String cardNo;                  //银行卡号
	public String bankName;                //银行名称
	public String channel;                 //支付渠道
	public String expiry;                  //信用卡有效期
	public String remark;                  //备注

	public PayInfo payInfo;
	
	public UserInfo detail;
	
	public ArrayList<CardInfo> mediaList;

	public String sign;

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
		// True for any code other than "0000", so callers can tell the two outcomes apart without
		// reading responseCode themselves; responseCode must be non-null.
		return !responseCode.equals("0000");
	}

}
