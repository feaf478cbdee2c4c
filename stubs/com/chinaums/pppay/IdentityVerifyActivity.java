// Stand-in for the payment SDK's missing part (not served): the identity check (sign-in by SMS code or password).
// The sign-in requests are not sent.
package com.chinaums.pppay;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.chinaums.pppay.message.PaymentResponse;
import com.chinaums.pppay.model.PayTokenInfo;
import com.chinaums.pppay.util.MessageUtil;
import com.chinaums.pppay.view.TimerButton;

import java.util.ArrayList;

public class IdentityVerifyActivity extends BasicActivity {
    public static boolean passwordReset;
    public int actionType;
    public String merchantId, merchantUserId, pageFrom, paramCode, payCardInfo;
    public PayTokenInfo payTokenInfo = new PayTokenInfo();
    public EditText numberEdit, codeEdit;
    public Button confirmButton;
    public Dialog dialog;
    public TimerButton timerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageFrom = extra("pageFrom");
        paramCode = extra("statusCode");
        merchantId = extra("merchantId");
        merchantUserId = extra("merchantUserId");
        numberEdit = add(new EditText(this));
        codeEdit = add(new EditText(this));
        timerButton = add(new TimerButton(this));
        confirmButton = add(new Button(this));
        confirmButton.setText(StringRes.confirm);
        numberEdit.addTextChangedListener(new IdentityCardNumberWatcher(this));
        codeEdit.addTextChangedListener(new IdentityButtonStateWatcher(this));
    }

    public void closeCurDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    public void hideLoading() {
        MessageUtil.dismissLoading();
    }

    public void toNextActivity() {
        startNextActivity(SelectBankCardActivity.class, WelcomeActivity.class.getSimpleName(), "");
    }

    public void onPasswordLengthChanged(int length) {
        confirmButton.setEnabled(length == 6);
    }

    /** Pays with a param code: the pay-code screen with the token signed in with. */
    public void doParamCodePow(PaymentResponse response, ArrayList cards, String merOrderId) {
        startActivity(new Intent(this, DisplayViewPayActivity.class).putExtra("pageFrom", pageFrom)
                .putExtra("isUseParamCode", true).putExtra("cardNum", response.cardNo)
                .putExtra("payToken", payTokenInfo.payToken).putExtra("payTokenEndDate", payTokenInfo.payTokenEndDate)
                .putExtra("payTokenInvalidTime", payTokenInfo.payTokenInvalidTime).putExtra("payOrderId", payTokenInfo.payOrderId));
        finish();
    }

    public void startNextActivity(Class<?> target, String pageFrom, String extra) {
        go(target, pageFrom, extra);
        finish();
    }

    public static void access$3900(IdentityVerifyActivity a, PaymentResponse response, ArrayList cards, String orderNo) {
        a.doParamCodePow(response, cards, orderNo);
    }

    public static void access$4000(IdentityVerifyActivity a, Class<?> target, String pageFrom, String extra) {
        a.startNextActivity(target, pageFrom, extra);
    }

    /** The password step would ask for a key; nothing is sent. */
    public static void access$4100(IdentityVerifyActivity a, String step) {
    }

    public static void access$4200(IdentityVerifyActivity a, String keyId, String keyType) {
    }

    public static void access$5100(IdentityVerifyActivity a) {
        a.hideLoading();
        a.confirmButton.setEnabled(true);
    }
}
