/*
 * Dialog action for re-entering the password in the dialog payment flow: calls
 * DialogQuickPayActivity.access$5300 on the owning callback's activity.
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.util.ActionCallback;

/**
 * 重新输入密码
 */
final class RetryPayAction implements ActionCallback
{
    final DialogQuickPayCallback owner;

    RetryPayAction(DialogQuickPayCallback arg) {
        owner = arg;
    }

    @Override
    public final void onAction()
    {
        DialogQuickPayActivity.access$5300(owner.activity);
    }
}
