/*
 * Runs when the forgot-password button of the payment-failure dialog is chosen. It opens
 * AddCardActivity with the extra pageFrom set to "forgetPwd", starting it from the
 * DialogQuickPayActivity of the owning callback.
 */
package com.chinaums.pppay.quickpay;

import android.content.Intent;

import com.chinaums.pppay.AddCardActivity;
import com.chinaums.pppay.util.ActionCallback;

/**
 * 忘记密码
 */
final class ForgetPwdAction implements ActionCallback
{
    final DialogQuickPayCallback owner;

    ForgetPwdAction(DialogQuickPayCallback arg) {
        owner = arg;
    }

    @Override
    public final void onAction()
    {
        Intent forgetPasswordIntent = new Intent(owner.activity.getApplicationContext(), AddCardActivity.class);
        forgetPasswordIntent.putExtra("pageFrom", "forgetPwd");
        owner.activity.startActivity(forgetPasswordIntent);
    }
}
