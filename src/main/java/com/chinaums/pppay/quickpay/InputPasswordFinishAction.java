/*
 * Back-press action for the password-input screen that finishes the DialogQuickPayActivity it was
 * built with.
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.quickpay.QuickPayInputPasswordActivity.OnBackPressedAction;

/**
 * 输入密码界面返回
 */
final class InputPasswordFinishAction implements OnBackPressedAction
{
    final DialogQuickPayActivity activity;

    InputPasswordFinishAction(DialogQuickPayActivity dialogquickpayactivity) {
        activity = dialogquickpayactivity;
    }

    @Override
    public final void execute()
    {
        activity.finish();
    }
}
