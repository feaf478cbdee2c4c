// Stand-in for the payment SDK's missing part (not served): the card details screen. The details are not sent.
package com.chinaums.pppay;

import android.os.Bundle;
import android.widget.TextView;

import com.chinaums.securitykeypad.SecurityEditText;

public class InputCardInfoActivity extends BasicActivity {
    public String cardNo, cardExpire, needCvn2, needDebitPassword, encryptedCvn2, encryptedPassword, protocolUrl;
    public TextView expireDateText;
    public SecurityEditText passwordEdit, cvn2Edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardNo = extra("cardNum");
        protocolUrl = extra("protocolUrl");
        expireDateText = add(new TextView(this));
        passwordEdit = add(new SecurityEditText(this));
        cvn2Edit = add(new SecurityEditText(this));
    }

    public static void access$5700(InputCardInfoActivity a) {
    }
}
