/*
 * Reply to a card binding that adds a binding token and a nested CardDetail object to the usual
 * code and message; c() is true whenever the code is not "0000".
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.model.CardDetail;
import com.chinaums.pppay.net.base.BaseResponse;

/**
 * 银行卡首先签约的返回报文
 */
public class BindCardResponse extends BaseResponse {

	public String responseCode;        //应答码
	public String responseMessage;     //应答信息
    public String bindToken;           //签约凭证  
    
    public CardDetail cardInfo;     //卡详细信息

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
