/*
 * Reply carrying the list of bound cards as CardItem entries; a() returns the code, b() the
 * message, and c() is true unless the code is "0000".
 */
package com.chinaums.pppay.message;

import java.util.ArrayList;

import com.chinaums.pppay.model.CardItem;
import com.chinaums.pppay.net.base.BaseResponse;

/**
 * 查询银行卡绑定列表的返回报文
 *
 */
public class QueryCardListResponse  extends BaseResponse {

	public String responseCode;        //应答码
	public String responseMessage;     //应答信息
    public ArrayList<CardItem> cardList;  //银行卡信息
	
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
