// Stand-in for the payment SDK's missing part (not served): the reply to setting the pay password.
package com.chinaums.pppay.net.message;

import com.chinaums.pppay.model.CardInfo;
import com.chinaums.pppay.model.PayInfo;
import com.chinaums.pppay.model.UserInfo;
import com.chinaums.pppay.net.base.SimpleResponse;

import java.util.ArrayList;

public class SetPasswordResponse extends SimpleResponse {
    public UserInfo detail;
    public ArrayList<CardInfo> mediaList;
    public PayInfo payInfo;
    public String orderNo;
    public String amount;
    public String bankName;
    public String cardNo;
    public String payableAmount;
    public String paidAmount;
    public String discountAmount;
    public String phone;
    public String idNo;
    public String address;
    public String remark;
    public String sign;
}
