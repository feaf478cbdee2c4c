package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

/**
 * onAction takes no action when the callback completes.
 */
final class IdentityVerifyCallback2 implements ActionCallback {
    IdentityVerifyCallback2(IdentityVerifyActivity activity) {
        this.activity = activity;
    }

    final IdentityVerifyActivity activity;

    @Override
    public final void onAction() {
    }
}
