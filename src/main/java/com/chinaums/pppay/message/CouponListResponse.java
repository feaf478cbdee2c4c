/*
 * Paged reply that sorts coupons into four lists (disabled, enabled, used and expired), each
 * paired with a count string, plus page size, page number and record totals. Unlike most replies
 * here, a() returns responseMessage and b() returns responseCode.
 */
package com.chinaums.pppay.message;

import java.util.ArrayList;

import com.chinaums.pppay.model.CouponInfo;
import com.chinaums.pppay.net.base.BaseResponse;

/**
 * 获取红包列表的返回报文
 *
 */
public class CouponListResponse extends BaseResponse {
	public String pageSize;            //页大小
	public String currentPage;         //页号
	public String retRecords;          //返回记录数
	public String totalRecords;        //总数量
	public String responseMessage;
	public String responseCode;
	
	public String disableRecords;         //已经失效的数量
	public ArrayList<CouponInfo> disableCoupons;   //已经失效的红包
	
	public String enableRecords;           //可用的红包的数量
	public ArrayList<CouponInfo> enableCoupons;    //可用红包的列表
	
	
	public String usedRecords;
	public ArrayList<CouponInfo> usedCoupons;    //已经使用过的红包
	
	public String expiredRecords;
	public ArrayList<CouponInfo> expiredCoupons;  //已过期的红包


	@Override
	public String a() {
		return responseMessage;
	}

	@Override
	public String b() {
		return responseCode;
	}

	@Override
	public boolean c() {
		// Compares responseMessage, not responseCode, with "0000", so it is true unless that field
		// holds exactly "0000", and it throws if the field is null.
		return !responseMessage.equals("0000");
	}

	@Override
	public String toString() {
		// Neither responseCode nor responseMessage appears in this string.
		return "pageSize=" + pageSize + ", currentPage=" + currentPage
				+ ", retRecords=" + retRecords + ", totalRecords="
				+ totalRecords + ", disableRecords=" + disableRecords
				+ ", disableCoupons=" + disableCoupons + ", enableRecords="
				+ enableRecords + ", enableCoupons=" + enableCoupons
				+ ", usedRecords=" + usedRecords + ", usedCoupons="
				+ usedCoupons + ", expiredRecords=" + expiredRecords
				+ ", expiredCoupons=" + expiredCoupons;
	}

}
