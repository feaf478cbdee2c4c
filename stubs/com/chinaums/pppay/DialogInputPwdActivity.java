// Stand-in for the payment SDK's missing part (not served): the password dialog of a card payment.
package com.chinaums.pppay;

import android.os.Bundle;
import android.widget.TextView;

public class DialogInputPwdActivity extends BasicActivity {
    public int couponCount;
    TextView couponText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        couponText = add(new TextView(this));
    }

    public void showCoupons() {
        couponText.setText(String.valueOf(couponCount));
    }
}
