/*
 * ActionCallback that calls access$4700 on SetPasswordActivity when fired, matching what
 * SetPasswordCancelListener does on dialog cancel.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class SetPasswordVerifyCallback implements ActionCallback {
    final SetPasswordActivity activity;

    SetPasswordVerifyCallback(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        SetPasswordActivity.access$4700(activity);
    }
}
