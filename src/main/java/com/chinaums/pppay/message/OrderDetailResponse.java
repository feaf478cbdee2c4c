/*
 * Order detail reply with order number, amount, time, status, an extra string and a nested
 * OrderInfo; a() and b() return the code and message, and c() flags any code but "0000".
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.model.OrderInfo;
import com.chinaums.pppay.net.base.BaseResponse;

/**
 * 获取订单详情的返回报文
 */
public class OrderDetailResponse  extends BaseResponse {

	public String responseCode;        //应答码
	public String responseMessage;     //应答信息

	public String orderNo;

	public String amount;

	public OrderInfo detail;
	
	public String orderTime;

	public String extra;       //额外属性

	/**
	 * Starts as "" so it is non-null until something assigns it.
	 */
	public String remark = "";               //备注
	
	public String orderStatus;               //最新交易状态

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
