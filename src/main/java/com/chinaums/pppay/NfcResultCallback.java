/*
 * Receives NFC reader events, casts each to NfcCardReader.NfcEvent and forwards its code and data
 * to ActivityNFCPay.handleNfcEvent.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.nfc.NfcCardReader;
import com.chinaums.pppay.nfc.ResponseListener;

final class NfcResultCallback implements ResponseListener.Callback2 {
    final ActivityNFCPay activity;

    NfcResultCallback(ActivityNFCPay activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(Object obj) {
        NfcCardReader.NfcEvent event = (NfcCardReader.NfcEvent) obj;
        ActivityNFCPay.handleNfcEvent(activity, event.code, event.data);
    }
}
