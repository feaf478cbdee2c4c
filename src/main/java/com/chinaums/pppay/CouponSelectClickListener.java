/*
 * Click listener for one row of SelectCouponActivity's coupon list. It keeps the row's couponIndex
 * and, on click, passes it with the adapter's activity to access$3900.
 */
package com.chinaums.pppay;

import android.view.View;

/**
 * 卡券勾选点击事件
 */
final class CouponSelectClickListener implements View.OnClickListener {
    final int couponIndex;
    final SelectCouponActivity.CouponListAdapter outer;

    CouponSelectClickListener(SelectCouponActivity.CouponListAdapter outer, int couponIndex) {
        this.outer = outer;
        this.couponIndex = couponIndex;
    }

    @Override
    public final void onClick(View v) {
        SelectCouponActivity.access$3900(outer.activity, couponIndex);
    }
}
