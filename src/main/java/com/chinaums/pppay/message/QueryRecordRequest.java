/*
 * Record query request with ids, a date range and paging, all kept as strings; a() returns
 * "81010014".
 */
package com.chinaums.pppay.message;

import com.chinaums.pppay.net.base.BaseRequest;

/**
 * 查询记录
 * @ClassName: QueryRecordRequest 
 */
public class QueryRecordRequest  extends BaseRequest {
	
	public String merchantId;           //商户号
	public String terminalId;           //终端号
	public String startDate;            //起始时间
	public String endDate;
	public String pageNo;               //当前页码
	public String pageSize;              //每页条数
	@Override
	public String a() {
		return "81010014";
	}

}
