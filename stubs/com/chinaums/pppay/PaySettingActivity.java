// Stand-in for the payment SDK's missing part (not served): the pay settings screen.
package com.chinaums.pppay;

import android.os.Bundle;
import android.widget.TextView;

public class PaySettingActivity extends BasicActivity {
    public String freePwdAmount;
    TextView amountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        amountText = add(new TextView(this));
    }

    public void showFreePwdAmount(String amount) {
        amountText.setText(amount);
    }
}
