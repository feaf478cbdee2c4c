/*
 * Dialog cancel listener that calls access$4700 on SetPasswordActivity, the same call
 * SetPasswordVerifyCallback makes, so cancelling the dialog ends in the same handling.
 */
package com.chinaums.pppay;

import android.content.DialogInterface;

final class SetPasswordCancelListener implements DialogInterface.OnCancelListener {
    final SetPasswordActivity activity;

    SetPasswordCancelListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface d) {
        SetPasswordActivity.access$4700(activity);
    }
}
