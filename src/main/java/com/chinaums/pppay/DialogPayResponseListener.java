/*
 * Handles the coupon-list reply for DialogPayActivity. When the reply counts as successful and
 * reports a positive coupon count with a non-empty list, it shows the coupon entry and keeps the
 * list in BasicActivity.couponList. Timeouts and errors only show a toast.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.model.CouponInfo;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.CouponListResponse;
import com.chinaums.pppay.util.CommonUtil;
import com.chinaums.pppay.util.MessageUtil;

import java.util.ArrayList;

final class DialogPayResponseListener extends ResponseCallback {
    final DialogPayActivity activity;

    DialogPayResponseListener(DialogPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeout(Context context) {
        MessageUtil.showToast(context, context.getResources().getString(StringRes.connect_timeout));
    }

    @Override
    public final void onSuccess(Context context, BaseResponse response) {
        CouponListResponse couponListResponse = (CouponListResponse) response;
        if (!TextUtils.isEmpty(couponListResponse.responseMessage) && couponListResponse.responseMessage.equals("0000")) {
            ArrayList<CouponInfo> coupons = couponListResponse.enableCoupons;
            // An empty record count or a null coupon list leaves couponCount and the coupon entry
            // unchanged.
            if (CommonUtil.isNullOrEmpty(couponListResponse.enableRecords) || coupons == null) {
                return;
            }
            // Integer.valueOf throws NumberFormatException on non-numeric text. A count of "0" is
            // still stored, for example, but the check below keeps the entry hidden.
            activity.couponCount = Integer.valueOf(couponListResponse.enableRecords);
            // Both the reported count and the actual list size must be positive, so "3" with an
            // empty list shows nothing.
            if (activity.couponCount > 0 && coupons.size() > 0) {
                activity.showCouponEntry();
                BasicActivity.couponList = coupons;

            }
        }
    }

    @Override
    public final void onError(Context context, String status, String msg,
                              BaseResponse response) {
        MessageUtil.showToast(context, msg);
    }
}
