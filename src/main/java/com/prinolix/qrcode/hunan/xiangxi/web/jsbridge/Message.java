/*
 * Data holder for one bridge message, with a getter and setter for each of its five string fields.
 * toJson writes the fields as one JSON object and toArrayList reads a JSON array of such objects
 * back, both using the same key names.
 */
package com.prinolix.qrcode.hunan.xiangxi.web.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One bridge message between the page and native code, sent as JSON.
 */
public class Message {

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    /**
     * Null fields are left out, because JSONObject.put removes a key whose value is null.
     */
    public String toJson() {
        JSONObject o = new JSONObject();
        try {
            o.put("callbackId", callbackId);
            o.put("responseId", responseId);
            o.put("responseData", responseData);
            o.put("data", data);
            o.put("handlerName", handlerName);
        } catch (JSONException ignore) {
        }
        return o.toString();
    }

    /**
     * Reads the page's message list. A value that is an object (e.g. data) is kept as its JSON text.
     */
    public static List<Message> toArrayList(String json) throws JSONException {
        // Throws JSONException when the text is not an array or any element is not an object.
        JSONArray array = new JSONArray(json);
        List<Message> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            Message m = new Message();
            // With a null fallback a missing key stays null; a number 5 becomes "5", and an
            // explicit JSON null comes through as the text "null".
            m.callbackId = o.optString("callbackId", null);
            m.responseId = o.optString("responseId", null);
            m.responseData = o.optString("responseData", null);
            m.data = o.optString("data", null);
            m.handlerName = o.optString("handlerName", null);
            list.add(m);
        }
        return list;
    }
}
