/*
 * ActionCallback that hands control to ActivityModifyPhoneNumber.cancelModify for its activity and
 * does nothing else.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class ModifyPhoneQueryCallback implements ActionCallback {
    final ActivityModifyPhoneNumber activity;

    ModifyPhoneQueryCallback(ActivityModifyPhoneNumber activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        ActivityModifyPhoneNumber.cancelModify(activity);
    }
}
