// Stand-in for the payment SDK's missing part (not served): the NFC reader's listener.
package com.chinaums.pppay.nfc;

public class ResponseListener {

    public interface Callback2 {
        void onEvent(Object obj);
    }
}
