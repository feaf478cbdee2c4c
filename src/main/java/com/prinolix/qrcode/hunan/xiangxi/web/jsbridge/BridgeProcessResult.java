/*
 * Result that starts as a success with code 0 and an empty message; getErrorBean switches it to
 * "fail" with code -1. toString writes the five fields into one JSON object.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer a handler sends back to the page, as JSON: status, code, message, data, retain.
 */
public class BridgeProcessResult {

    public String status = "success";
    public int code = 0;
    public String message = "";
    public JSONObject data;
    public boolean retain;

    public static BridgeProcessResult getSuccessBean() {
        return new BridgeProcessResult();
    }

    public static BridgeProcessResult getErrorBean() {
        BridgeProcessResult result = new BridgeProcessResult();
        result.status = "fail";
        result.code = -1;
        return result;
    }

    @Override
    public String toString() {
        JSONObject o = new JSONObject();
        try {
            o.put("status", status);
            o.put("code", code);
            o.put("message", message);
            // JSONObject.put removes the key when the value is null, so a null data or message is
            // absent from the output rather than null.
            o.put("data", data);
            o.put("retain", retain);
        } catch (JSONException ignore) {
        }
        return o.toString();
    }
}
