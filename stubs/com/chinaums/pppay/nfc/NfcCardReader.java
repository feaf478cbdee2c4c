// Stand-in for the payment SDK's missing part (not served): the NFC reader's events.
package com.chinaums.pppay.nfc;

public class NfcCardReader {

    public static class NfcEvent {
        public int code;
        public String data;
    }
}
