/*
 * Gson type token for Map<String, String>, used when parsing pppayPluginFinish results.
 */
package com.chinaums.pppay.quickpay;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class PayResultMapToken
        extends TypeToken<Map<String, String>> {
}
