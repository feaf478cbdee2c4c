/*
 * Order query reply with pay and order status, order number, amount, time and remark.
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.CommonUtil;

/**
 * 
 * 订单查询的返回报文
 */
public class QueryOrderResponse  extends BaseResponse {

	public String responseCode;            //附加码
	public String responseMessage;         //响应信息码
	public String payStatus;
	public String orderStatus;
	public String orderNo;
	public String amount;
	public String payTime;
	public String remark;
	@Override
	public String a() {
		// Returns payStatus when CommonUtil.isEmpty(payStatus) is false, else responseMessage.
		return CommonUtil.isEmpty(payStatus) ? responseMessage : payStatus;
	}

	@Override
	public String b() {
		// Returns orderStatus when CommonUtil.isEmpty(orderStatus) is false, else responseCode.
		return CommonUtil.isEmpty(orderStatus) ? responseCode : orderStatus;
	}

	@Override
	public boolean c() {
		// Tests responseMessage, not responseCode, against "0000".
		return !responseMessage.equals("0000");
	}

}
