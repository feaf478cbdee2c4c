/*
 * Opens AddCardActivity with pageFrom set to "forgetPwd" for the password-input flow, reaching
 * QuickPayInputPasswordActivity through the owning PasswordPayCallback. The intent is built on the
 * application context but started from that activity.
 */
package com.chinaums.pppay.quickpay;

import android.content.Intent;

import com.chinaums.pppay.AddCardActivity;
import com.chinaums.pppay.util.ActionCallback;

/**
 * 忘记支付密码
 */
final class ForgetPwdDialogAction implements ActionCallback {
    final PasswordPayCallback owner;

    ForgetPwdDialogAction(PasswordPayCallback arg) {
        this.owner = arg;
    }

    @Override
    public final void onAction() {
        Intent forgetPwdIntent = new Intent(this.owner.activity.getApplicationContext(), AddCardActivity.class);
        forgetPwdIntent.putExtra("pageFrom", "forgetPwd");
        this.owner.activity.startActivity(forgetPwdIntent);
    }
}
