/*
 * ActionCallback bound to ActivityModifyPhoneNumber whose onAction does no work, for places that
 * require a callback but need no reaction.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class ModifyPhoneNoopCallback implements ActionCallback {
    final ActivityModifyPhoneNumber activity;

    ModifyPhoneNoopCallback(ActivityModifyPhoneNumber activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
    }
}
