/*
 * ActionCallback that, when fired, calls access$4100 on IdentityVerifyActivity with the argument
 * "2"; what that value selects is decided by the activity.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class IdentityPasswordCallback implements ActionCallback {
    final IdentityVerifyActivity activity;

    IdentityPasswordCallback(IdentityVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        IdentityVerifyActivity.access$4100(activity, "2");
    }
}
