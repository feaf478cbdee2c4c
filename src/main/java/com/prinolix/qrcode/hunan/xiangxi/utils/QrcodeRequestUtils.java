package com.prinolix.qrcode.hunan.xiangxi.utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 卡业务网关接口：POST {"data":{...}}（JSON）到 GATEWAY + 接口名；应答
 * {"status","code","msg","info":{...}} 由调用方用 parseAllInfo 解析。
 */
public class QrcodeRequestUtils {
    static final String GATEWAY = "https://gateway.busapp.example/gateway/";
    private static final OkHttpClient client = new OkHttpClient();

    /** 充值、年检卡种 */
    public static void requestCardType(Activity activity, Callback callback) {
        post("cardType", new JsonObject(), callback);
    }

    /** 参数（充值金额 cardAmount 等） */
    public static void requestPayYJAcount(Activity activity, String paramVersion, Callback callback) {
        JsonObject data = new JsonObject();
        data.addProperty("paramVersion", paramVersion);
        post("payParams", data, callback);
    }

    /** Fills a bean of the given bean's class from the reply text and returns it. */
    public static Object parseAllInfo(Activity activity, String json, Object bean) {
        return new Gson().fromJson(json, bean.getClass());
    }

    static void post(String name, JsonObject data, Callback callback) {
        JsonObject body = new JsonObject();
        body.add("data", data);
        Request mRequest = new Request.Builder().url(StaticParams.backendUrl(GATEWAY + name))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                .build();
        client.newCall(mRequest).enqueue(callback);
    }
}
