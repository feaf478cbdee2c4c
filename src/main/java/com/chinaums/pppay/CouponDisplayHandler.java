/*
 * Switches the coupon screen of ActivityCouponDisplay between two lists. Message 0 shows the
 * combined list and message 1 shows only BasicActivity.coupons. Each switch builds a new
 * CouponAdapter, stores it in the activity's couponAdapter field and attaches it to the list that
 * is now visible.
 */
package com.chinaums.pppay;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

final class CouponDisplayHandler extends Handler {
    final ActivityCouponDisplay activity;
    CouponDisplayHandler(ActivityCouponDisplay activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(final Message message) {
        switch (message.what) {
            case 0: {
                activity.couponListView.setVisibility(View.GONE);
                activity.allCouponListView.setVisibility(View.VISIBLE);
                // The copy puts extraCoupons ahead of the regular coupons. Building a new list
                // also leaves the shared static lists unchanged when addAll appends to it.
                final ArrayList list = new ArrayList<>(BasicActivity.extraCoupons);
                list.addAll(BasicActivity.coupons);
                activity.couponAdapter = this.activity.new CouponAdapter(list, 1);
                activity.allCouponListView.setAdapter(activity.couponAdapter);
                break;
            }
            case 1: {
                activity.allCouponListView.setVisibility(View.GONE);
                activity.couponListView.setVisibility(View.VISIBLE);
                activity.couponAdapter = this.activity.new CouponAdapter(BasicActivity.coupons, 0);
                activity.couponListView.setAdapter(activity.couponAdapter);
                break;
            }
        }
    }
}
