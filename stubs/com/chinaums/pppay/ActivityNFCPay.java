// Stand-in for the payment SDK's missing part (not served): the NFC pay screen. No card is read here (no reader).
package com.chinaums.pppay;

import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.widget.TextView;

public class ActivityNFCPay extends BasicActivity {
    public static String NFC_ACTION = NfcAdapter.ACTION_ADAPTER_STATE_CHANGED;
    TextView state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = add(new TextView(this));
        refreshNfcState(this);
    }

    public static void refreshNfcState(ActivityNFCPay a) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(a);
        a.state.setText(adapter != null && adapter.isEnabled() ? "NFC" : "");
    }

    public static void handleNfcEvent(ActivityNFCPay a, int code, String data) {
        a.state.setText(code + " " + data);
    }
}
