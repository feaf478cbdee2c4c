/*
 * Confirm action for failure code "8029": calls reset on the SessionManager singleton when the
 * user confirms the dialog.
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.manager.SessionManager;
import com.chinaums.pppay.util.ActionCallback;

/**
 * 确认后重置
 *
 */
final class SmsResetAction implements ActionCallback {
    final PasswordPayCallback owner;

    SmsResetAction(PasswordPayCallback arg) {
        this.owner = arg;
    }

    @Override
    public final void onAction() {
        SessionManager.getInstance().reset();
    }
}
