/*
 * Real-name request carrying identity, phone, address and card data, including expiry and CVV.
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseRequest;

/**
 * 实名认证中绑定银行卡的请求报文
 *
 */
public class RealNameRequest extends BaseRequest {

	/**
	 * Fixed default per instance; a() separately returns "40010031".
	 */
	public String serviceCode = "79901184";
	
	public String merchantId;
	
	public String version;        //版本号
	
	public String signType;       //签名类型
	
	public String terminalId;     //终端号
	
	public String orderNo;        //交易订单号
	
	public String phone;           //手机号码
	
	public String userId;         //用户身份证号
	
	public String userName;       // 用户姓名
	
	public String idType;            //证件类型
	
	public String idNo;            //证件号码
	
	public String address;            //地址
	
	public String bankCode;           //选择银行
	
	public String cardNo;             //银行卡号
	
	public String expiry;             //信用卡有效期
	
	public String cvv;                //信用卡后三位验证码
	
	/**
	 * extra_1 and exra_2 start as "", while the other fields stay null until set.
	 */
	public String extra_1 = "";
	
	public String exra_2 = "";
	
	public String signIn;             //是否需要签约
	
	public String sign;            //签名

	@Override
	public String a() {
		return "40010031";
	}

}
