/*
 * Reads the password-free limit from a query reply into the activity's noPwdLimit and calls
 * onNoPwdLimitLoaded when the value is accepted. Errors and timeouts only show a toast, and a
 * reply whose code is not "0000" does nothing.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.SignAgreementResponse;
import com.chinaums.pppay.util.CommonUtil;
import com.chinaums.pppay.util.MessageUtil;

final class QueryExemptCallback extends ResponseCallback {
    final DisplayViewPayActivity activity;
    
    QueryExemptCallback(DisplayViewPayActivity act) {
        activity = act;
    }
    
    @Override
    public final void onSuccess(Context context, BaseResponse baseResponse) {
        SignAgreementResponse response = (SignAgreementResponse) baseResponse;
        if(!TextUtils.isEmpty(response.responseCode) && response.responseCode.equals("0000")) {
            // An empty agreementNo leaves the previous noPwdLimit in place, and that older value
            // is the one checked below.
            if(!CommonUtil.isEmpty(response.agreementNo)) {
                activity.noPwdLimit = response.agreementNo;
            }
            // Only a blank limit or one of 10000, 20000, 30000 and 50000 passes. "20000" reaches
            // onNoPwdLimitLoaded, while "15000" shows the error toast and returns without it.
            if(!CommonUtil.isBlank(activity.noPwdLimit) && !"10000".equals(activity.noPwdLimit) && !"20000".equals(activity.noPwdLimit) && 
                    !"30000".equals(activity.noPwdLimit) && !"50000".equals(activity.noPwdLimit)) {
                MessageUtil.showMessage(context, "查询小额免密支付设置,获取数据异常!");
                return;
            }
            activity.onNoPwdLimitLoaded();
        }
    }
    
    @Override
    public final void onError(Context context, String errCode, String errInfo, BaseResponse baseResponse) {
        MessageUtil.showMessage(context, errInfo);
    }
    
    @Override
    public final void onTimeout(Context context) {
        MessageUtil.showMessage(context, context.getResources().getString(StringRes.connect_timeout));
    }
}
