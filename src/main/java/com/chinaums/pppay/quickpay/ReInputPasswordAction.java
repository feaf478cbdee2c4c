/*
 * Dialog action for re-entering the password: clears the password on the
 * QuickPayInputPasswordActivity reached through the owning PasswordPayCallback.
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.util.ActionCallback;

/**
 * 重新输入密码
 */
final class ReInputPasswordAction implements ActionCallback {

    final PasswordPayCallback owner;

    ReInputPasswordAction(PasswordPayCallback passwordPayCallback) {
        this.owner = passwordPayCallback;
    }

    @Override
    public final void onAction() {
        this.owner.activity.clearPassword();
    }
}
