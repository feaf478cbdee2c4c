// Stand-in for the payment SDK's missing part (not served): the base of every request message.
package com.chinaums.pppay.net.base;

import com.google.gson.Gson;

public abstract class BaseRequest {
    public static String defaultAccountType;
    public static String defaultCurrency;

    public String msgType;
    public String securityKey;

    /** The 8-digit message type. */
    public abstract String a();

    /** The message as it would go out: its fields as JSON, msgType filled from a() when unset. */
    public String toJson() {
        if (msgType == null)
            msgType = a();
        return new Gson().toJson(this);
    }
}
