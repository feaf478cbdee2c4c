package com.tomyang.whpe.qrcode.bean.ack;

import com.google.gson.JsonObject;

/**
 * Stand-in for the QR backend client library (not served): a reply read as code, message and data.
 */
public class Ack {
    private String respCode;
    private String respMsg;
    private JsonObject data;

    public String getRespCode() {
        return respCode;
    }

    public String getRespMsg() {
        return respMsg;
    }

    public JsonObject getData() {
        return data;
    }
}
