// Stand-in for the payment SDK's missing part (not served): the NFC card emulation. No card is emulated here,
// so there is nothing to stop.
package com.chinaums.pppay.service;

public class CardService {

    public static void stop() {
    }

    public static void stopReading() {
    }
}
