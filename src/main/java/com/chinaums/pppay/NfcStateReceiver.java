/*
 * Broadcast receiver for ActivityNFCPay that refreshes the activity's NFC state when it receives
 * the activity's NFC_ACTION broadcast.
 */
package com.chinaums.pppay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;

final class NfcStateReceiver extends BroadcastReceiver {
    final ActivityNFCPay activity;

    NfcStateReceiver(ActivityNFCPay activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Adapter state change broadcasts are filtered out here; only an action equal to
        // NFC_ACTION reaches refreshNfcState.
        if (!intent.getAction().equals(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)) {
            if (intent.getAction().equals(ActivityNFCPay.NFC_ACTION)) {
                ActivityNFCPay.refreshNfcState(activity);
            }
        }
    }
}
