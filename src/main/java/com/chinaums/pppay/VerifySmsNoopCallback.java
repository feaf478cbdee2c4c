/*
 * ActionCallback bound to ActivityPayCodeRiskVerifySmsCode whose onAction does no work, for places
 * that require a callback but need no reaction.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

final class VerifySmsNoopCallback implements ActionCallback {
    final ActivityPayCodeRiskVerifySmsCode activity;

    VerifySmsNoopCallback(ActivityPayCodeRiskVerifySmsCode activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
    }
}
