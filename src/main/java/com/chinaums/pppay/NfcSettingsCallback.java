/*
 * ActionCallback that opens the system NFC settings screen through Settings.ACTION_NFC_SETTINGS so
 * the user can turn NFC on.
 */
package com.chinaums.pppay;

import android.content.Intent;

import com.chinaums.pppay.util.ActionCallback;

final class NfcSettingsCallback implements ActionCallback {
    final ActivityNFCPay activity;

    NfcSettingsCallback(ActivityNFCPay activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        Intent intent = new Intent(android.provider.Settings.ACTION_NFC_SETTINGS);
        activity.startActivity(intent);
    }
}
