package com.chinaums.pppay.h;

import android.content.Context;

/**
 * Stand-in for the unified-pay plugin (not served): it pays nothing. a(Context) gives the plugin,
 * a(c_2) sets the result listener, and a(e) takes a pay request and answers the listener at once
 * with "1000" (cancelled, not paid): no payment channel is installed here.
 */
public class d_2 {
    private c_2 listener;

    public static d_2 a(Context context) {
        return new d_2();
    }

    public void a(c_2 listener) {
        this.listener = listener;
    }

    public void a(e request) {
        if (listener != null) {
            listener.onResult("1000", "未支付：本机无渠道" + request.b + "的支付应用");
        }
    }
}
