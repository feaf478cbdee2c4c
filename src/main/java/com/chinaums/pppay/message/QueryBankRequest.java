/*
 * Bank query request in which system id, business type, transaction type, version, channel type
 * and sign type have fixed defaults, while merchant, terminal, order, bank code and signature stay
 * null until set; a() returns "81010014".
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseRequest;

/**
 * 查询支持的银行卡类型的请求报文
 */
public class QueryBankRequest extends BaseRequest {

	public String systemId = "79908194";    //系统ID（固定）
	
	public String bizType = "39";           //业务产品编号（固定）
	
	public String transType = "12";         //交易类型（固定）
	
	public String version = "2";            //版本号（固定）
	
	public String channelType = "07";       //渠道类型（固定）
	
	public String merchantId;           //商户号
	public String terminalId;           //终端号
	
	public String orderNo;              //订单号
	
	public String signType = "2";             //签名方式（固定）
	
	public String bankCode;
	
	public String sign;

	@Override
	public String a() {
		return "81010014";
	}

}
