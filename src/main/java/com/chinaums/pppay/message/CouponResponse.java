/*
 * Reply for a coupon looked up by order number, carrying its id and status besides the code and
 * message.
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.CommonUtil;

/**
 * 依据订单号查询红包的返回报文
 */
public class CouponResponse  extends BaseResponse {
	
	public String responseCode;            //附加码
	public String responseMessage;         //响应信息码
	public String couponId;                //红包id
	public String couponStatus;            //红包状态
	

	@Override
	public String a() {
		// Returns couponId whenever CommonUtil.isEmpty(couponId) is false, otherwise responseCode;
		// a reply with couponId "C1" yields "C1" even when a code is present.
		return CommonUtil.isEmpty(couponId) ? responseCode : couponId;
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
