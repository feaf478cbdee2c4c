/*
 * Passes the cancellation of a dialog to VerifySmsCodeActivity.onSmsDialogCancel without looking
 * at the dialog.
 */
package com.chinaums.pppay;

import android.content.DialogInterface;

final class SmsCodeCancelListener implements DialogInterface.OnCancelListener {
    SmsCodeCancelListener(VerifySmsCodeActivity activity) {
        this.activity = activity;
    }

    final VerifySmsCodeActivity activity;

    @Override
    public final void onCancel(DialogInterface d) {
        activity.onSmsDialogCancel();
    }
}
