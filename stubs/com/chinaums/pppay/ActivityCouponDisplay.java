// Stand-in for the payment SDK's missing part (not served): the coupon list screen.
package com.chinaums.pppay;

import android.os.Bundle;
import android.widget.ListView;

import java.util.List;

public class ActivityCouponDisplay extends BasicActivity {
    public ListView couponListView, allCouponListView;
    public CouponAdapter couponAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        couponListView = add(new ListView(this));
        allCouponListView = add(new ListView(this));
        new CouponDisplayHandler(this).sendEmptyMessage(1);
    }

    /** mode 1 lists every coupon, mode 0 the usable ones. */
    public class CouponAdapter extends TextListAdapter {

        public CouponAdapter(List list, int mode) {
            super(list);
        }
    }
}
