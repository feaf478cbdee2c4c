// Stand-in for the payment SDK's missing part (not served): the pay result screen: it shows the result it is given.
package com.chinaums.pppay;

import android.os.Bundle;
import android.widget.TextView;

public class ActivityPayResult extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = add(new TextView(this));
        text.setText("1".equals(extra("orderState")) ? getString(StringRes.param_success) + " " + extra("orderAmt") : extra("respInfo"));
    }
}
