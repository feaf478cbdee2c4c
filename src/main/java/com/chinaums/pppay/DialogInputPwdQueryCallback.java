/*
 * Processes the CouponListResponse of a request made from DialogInputPwdActivity and publishes its
 * three coupon lists into static fields of BasicActivity. A reply whose code is empty or not
 * "0000" is ignored without feedback. Each list is published only when its record-count string is
 * non-empty and parses to a positive number, and the list itself is non-null and non-empty.
 * Otherwise the previous static value stays in place. The enabled list also stores the count on
 * the activity and makes the activity show its coupons.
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

final class DialogInputPwdQueryCallback extends ResponseCallback {
    final DialogInputPwdActivity activity;

    DialogInputPwdQueryCallback(DialogInputPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeout(Context context) {
        MessageUtil.show(context, context.getResources().getString(StringRes.connect_timeout));
    }

    @Override
    public void onSuccess(Context context, BaseResponse response) {
        CouponListResponse r = (CouponListResponse) response;
        if (TextUtils.isEmpty(r.responseCode) || !r.responseCode.equals("0000")) {
            return;
        }

        // 可用的优惠券列表
        ArrayList<CouponInfo> enableCoupons = r.enableCoupons;
        if (!CommonUtil.isEmpty(r.enableRecords) && null != enableCoupons) {
            // couponCount is set whenever enableRecords is present and the list is non-null, even
            // when it parses to 0. A count of "0" therefore updates the field without showing
            // coupons.
            activity.couponCount = Integer.valueOf(r.enableRecords);
            if (activity.couponCount > 0 && enableCoupons.size() > 0) {
                // showCoupons runs before enableCouponList is replaced, so anything it reads from
                // that static field still sees the previous list.
                activity.showCoupons();
                BasicActivity.enableCouponList = enableCoupons;
            }
        }

        // 核销优惠券列表
        ArrayList<CouponInfo> usedCoupons = r.usedCoupons;
        // Example: usedRecords "3" with a two-item list publishes the list, but usedRecords "0" or
        // an empty list leaves usedCouponList as it was.
        if (!CommonUtil.isEmpty(r.usedRecords) && null != usedCoupons && Integer.valueOf(r.usedRecords) > 0
                && usedCoupons.size() > 0) {
            BasicActivity.usedCouponList = usedCoupons;
        }

        // 过期的优惠券列表
        ArrayList<CouponInfo> expiredCoupons = r.expiredCoupons;
        // Expired coupons follow the same rule: a positive count and a non-empty list are both
        // required before the static field changes.
        if (!CommonUtil.isEmpty(r.expiredRecords) && null != expiredCoupons && Integer.valueOf(r.expiredRecords) > 0
                && expiredCoupons.size() > 0) {
            BasicActivity.expiredCouponList = expiredCoupons;
        }
    }

    @Override
    public void onError(Context context, String errCode, String errInfo, BaseResponse response) {
        MessageUtil.show(context, errInfo);
    }
}
