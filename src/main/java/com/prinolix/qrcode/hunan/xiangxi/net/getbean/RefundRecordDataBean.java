/*
 * Keeps data as a raw Gson JsonObject, so its content stays undecoded here.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.getbean;

import com.google.gson.JsonObject;

/**
 * 退款记录查询返回的外层数据，data 为记录列表对象
 */
public class RefundRecordDataBean {
    private JsonObject data;

    public JsonObject getData() {
        return data;
    }
}
