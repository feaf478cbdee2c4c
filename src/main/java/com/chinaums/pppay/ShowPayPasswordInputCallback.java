/*
 * Opens ActivityInputPayPassword from the confirm dialog of VerifySmsCardCallback, and uses
 * request code 10 so the result comes back to the verify-SMS activity.
 */
package com.chinaums.pppay;

import android.content.Intent;

import com.chinaums.pppay.util.ActionCallback;

final class ShowPayPasswordInputCallback implements ActionCallback {
    final VerifySmsCardCallback activity;
    ShowPayPasswordInputCallback(VerifySmsCardCallback activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        final Intent intent = new Intent(activity.activity, ActivityInputPayPassword.class);
        // This pageFrom value selects the branch in InputPayPasswordCallback that returns keyData
        // and keyId.
        intent.putExtra("pageFrom", VerifySmsCodeActivity.class.getSimpleName());
        activity.activity.startActivityForResult(intent, 10);
    }
}
