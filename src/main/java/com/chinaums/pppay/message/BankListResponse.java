/*
 * Reply that sorts banks into supported and unsupported lists, with an item count kept as a string
 * and a memo; toString prints all four fields.
 */
package com.chinaums.pppay.message;

import java.util.ArrayList;

import com.chinaums.pppay.model.BankInfo;
import com.chinaums.pppay.net.base.SimpleResponse;

/**
 * 银行卡支付.获取银行卡列表的返回报文
 */
public class BankListResponse extends SimpleResponse {
	
	public ArrayList<BankInfo> unsupportBankList;

	public ArrayList<BankInfo> supportBankList;

	public String itemCount;

	public String memo;

	@Override
	public String toString() {
		// The label printed for supportBankList reads "supportBankDetail".
		return "BankListResponse [unsupportBankList=" + unsupportBankList
				+ ",supportBankDetail=" + supportBankList + ", itemCount="
				+ itemCount + ", memo=" + memo + "]";
	}

}
