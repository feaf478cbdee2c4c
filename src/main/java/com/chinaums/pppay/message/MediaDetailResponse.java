/*
 * Reply that wraps a single CardInfo as mediaDetail beside the code and message; a() and b()
 * return those two, and c() flags any code other than "0000".
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.model.CardInfo;
import com.chinaums.pppay.net.base.BaseResponse;

/**
 * 获取媒介详细信息的返回报文
 */
public class MediaDetailResponse extends BaseResponse {
	
	public String responseCode;        //应答码
	public String responseMessage;     //应答信息
	public CardInfo mediaDetail;
	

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
