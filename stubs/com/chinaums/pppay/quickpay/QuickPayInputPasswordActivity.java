// Stand-in for the payment SDK's missing part (not served): the quick-pay password screen. The sixth digit asks
// for a key (the request goes nowhere); the payment that would follow is not sent.
package com.chinaums.pppay.quickpay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import com.chinaums.pppay.BasicActivity;
import com.chinaums.pppay.util.MessageUtil;
import com.chinaums.securitykeypad.SecurityKeyGenerator;

import java.util.ArrayList;

public class QuickPayInputPasswordActivity extends BasicActivity {
    public String sourcePage, cardNo, cardInfo;
    public SecurityKeyGenerator cardHelper = new SecurityKeyGenerator();
    public Handler dotHandler = new PasswordHandler(this);
    EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourcePage = extra("pageFrom");
        cardNo = extra("cardNum");
        ArrayList<TextView> dots = new ArrayList<TextView>();
        input = passwordInput(dots);
        input.addTextChangedListener(new PasswordTextWatcher(this, dots));
    }

    public void clearPassword() {
        input.setText("");
    }

    public void submitPassword() {
        requestKey(new PasswordQueryCallback(this));
    }

    public void showPayResult() {
        finish();
    }

    public static void access$3800(QuickPayInputPasswordActivity a, Bundle result) {
        a.setResult(RESULT_OK, new Intent().putExtras(result));
    }

    /** The payment would be sent here; nothing is sent. */
    public static void access$3900(QuickPayInputPasswordActivity a) {
    }

    public static void access$4000(QuickPayInputPasswordActivity a) {
        MessageUtil.dismissLoading();
    }

    public static void access$4200(QuickPayInputPasswordActivity a) {
        a.finish();
    }

    public interface OnBackPressedAction {
        void execute();
    }
}
