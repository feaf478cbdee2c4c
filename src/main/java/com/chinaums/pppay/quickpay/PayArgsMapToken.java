/*
 * Gives Gson the Map<String, String> type for parsing the payWithFastPay arguments, and stores the
 * bridge that created it.
 */
package com.chinaums.pppay.quickpay;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class PayArgsMapToken
        extends TypeToken<Map<String, String>> {
    final PayWebBridge owner;

    PayArgsMapToken(PayWebBridge payWebBridge) {
        this.owner = payWebBridge;
    }
}
