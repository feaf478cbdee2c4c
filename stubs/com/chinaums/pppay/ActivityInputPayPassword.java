// Stand-in for the payment SDK's missing part (not served): the 6-digit pay password screen. The sixth digit asks
// for a key (the request goes nowhere); the pay that would follow a key is not sent.
package com.chinaums.pppay;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chinaums.securitykeypad.SecurityKeyGenerator;

import java.util.ArrayList;

public class ActivityInputPayPassword extends BasicActivity {
    public static Handler passwordHandler;
    public String pageFrom, payType, cardNum, payToken, keyData, freePwdValue;
    public int payMode;
    public boolean directPay;
    public SecurityKeyGenerator keyGenerator = new SecurityKeyGenerator();
    public View passwordView;
    public ArrayList<TextView> passwordViews = new ArrayList<TextView>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        passwordHandler = new VisibilityHandler();
        pageFrom = extra("pageFrom");
        cardNum = extra("cardNum");
        passwordView = passwordInput(passwordViews);
        ((EditText) passwordView).addTextChangedListener(new PayPasswordWatcher(this));
    }

    public void onPasswordComplete() {
        requestKey(new InputPayPasswordCallback(this));
    }

    public void onPasswordLengthChanged(int length) {
        for (int i = 0; i < passwordViews.size(); i++)
            passwordViews.get(i).setVisibility(i < length ? View.VISIBLE : View.INVISIBLE);
    }

    public void resetPassword() {
        ((EditText) passwordView).setText("");
    }

    public static void access$3900(ActivityInputPayPassword a, String keyId) {
    }

    public static void access$4000(ActivityInputPayPassword a, String keyData, String keyId) {
    }

    public static void access$4200(ActivityInputPayPassword a, String keyId) {
    }

    public static void access$4400(ActivityInputPayPassword a, String payToken) {
    }
}
