// Stand-in for the payment SDK's missing part (not served): the coupon choice screen: a row click returns that coupon.
package com.chinaums.pppay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class SelectCouponActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        add(new ListView(this)).setAdapter(new CouponListAdapter());
    }

    public static void access$3900(SelectCouponActivity a, int index) {
        a.setResult(RESULT_OK, new Intent().putExtra("index", index));
        a.finish();
    }

    public class CouponListAdapter extends TextListAdapter {
        public SelectCouponActivity activity = SelectCouponActivity.this;

        CouponListAdapter() {
            super(coupons);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = super.getView(position, convertView, parent);
            row.setOnClickListener(new CouponSelectClickListener(this, position));
            return row;
        }
    }
}
