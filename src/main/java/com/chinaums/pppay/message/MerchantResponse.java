/*
 * Reply with a merchant id and a list of CardInfo entries as merchantList; a() returns the code,
 * b() the message, and c() is true for any code other than "0000".
 */
package com.chinaums.pppay.message;

import java.util.ArrayList;

import com.chinaums.pppay.model.CardInfo;
import com.chinaums.pppay.net.base.BaseResponse;

/**
 * 获取绑定商家的返回报文
 */
public class MerchantResponse  extends BaseResponse {
	
	public String responseCode;        //应答码
	public String responseMessage;     //应答信息
	public String merchantId;
	public ArrayList<CardInfo> merchantList;
	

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
