// Stand-in for the payment SDK's missing part (not served): the stored order and card values (in the "pppay"
// preferences).
package com.chinaums.pppay.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class BindCardCache {

    static SharedPreferences prefs(Context c) {
        return c.getApplicationContext().getSharedPreferences("pppay", Context.MODE_PRIVATE);
    }

    static void put(Context c, String key, String value) {
        prefs(c).edit().putString(key, value).apply();
    }

    public static void saveAmount(Context c, String s) {
        put(c, "amount", s);
    }

    public static void saveTokenId(Context c, String s) {
        put(c, "tokenId", s);
    }

    public static void saveOrderNo(Context c, String s) {
        put(c, "orderNo", s);
    }

    public static void saveLastOrderNo(Context c, String s) {
        put(c, "lastOrderNo", s);
    }

    public static void saveFreePwdValue(Context c, String s) {
        put(c, "freePwdValue", s);
    }

    public static void saveExpiry(Context c, String s) {
        put(c, "expiry", s);
    }

    public static String getCardNo(Context c) {
        return prefs(c).getString("cardNo", null);
    }

    public static String getBindCardList(Context c) {
        return prefs(c).getString("bindCardList", null);
    }

    public static void saveBindCardList(Context c, String json) {
        put(c, "bindCardList", json);
    }
}
