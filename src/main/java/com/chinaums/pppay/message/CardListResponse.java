/*
 * Reply carrying a bound-card count as a string beside the card list itself, with a() returning
 * the code, b() the message and c() flagging any code other than "0000".
 */
package com.chinaums.pppay.message;

import java.util.ArrayList;

import com.chinaums.pppay.model.CardInfo;
import com.chinaums.pppay.net.base.BaseResponse;

/**
 * 获取银行列表的返回报文
 *
 */
public class CardListResponse  extends BaseResponse {
	
	public String responseCode;        //应答码
	public String responseMessage;     //应答信息
	public String cardCount;          //绑定卡的数目
	public ArrayList<CardInfo> cardList;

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
