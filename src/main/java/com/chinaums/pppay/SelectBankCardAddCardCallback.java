/*
 * Starts AddCardActivity from the card selection screen. It passes the page origin plus the mobile
 * number and merchant identifiers read from WelcomeActivity's static fields.
 */
package com.chinaums.pppay;

import android.content.Intent;

import com.chinaums.pppay.util.ActionCallback;
import com.chinaums.pppay.util.CommonUtil;

final class SelectBankCardAddCardCallback implements ActionCallback {
    final SelectBankCardActivity activity;

    SelectBankCardAddCardCallback(SelectBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(activity, AddCardActivity.class);
        intent.putExtra("pageFrom", "registerOrRealName");
        intent.putExtra("mobile", WelcomeActivity.mobile);
        intent.putExtra("merchantId", WelcomeActivity.merchantId);
        intent.putExtra("merchantUserId", WelcomeActivity.merchantUserId);
        // The status code depends on the build mode: 0005 when CommonUtil.isDebugMode() returns
        // true, otherwise 0004.
        String status = CommonUtil.isDebugMode() ? "0005" : "0004";
        intent.putExtra("statusCode", status);
        activity.startActivity(intent);
    }
}
