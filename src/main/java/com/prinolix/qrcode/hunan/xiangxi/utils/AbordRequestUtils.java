package com.prinolix.qrcode.hunan.xiangxi.utils;

import android.content.Context;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 补登网关请求（同步，需在子线程调用）：POST {"data":{...}} 到卡业务网关；应答为
 * {status,code,msg,info:{sign,signType,data:{…}}}；
 * 网络出错时也返回一个不成功的 Response，调用方无需判空。
 */
public class AbordRequestUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    /** 掉单（异常订单）检查，应答 info.data.boardStatus。 */
    public static Response abordExceptionCheck(Context context, String busOrderNo, String cardNo,
                                               String baseInfo, String publicInfo, String circleInit) {
        JsonObject data = new JsonObject();
        data.addProperty("busOrderNo", busOrderNo);
        data.addProperty("cardNo", cardNo);
        data.addProperty("baseInfo", baseInfo);
        data.addProperty("publicInfo", publicInfo);
        data.addProperty("circleInit", circleInit);
        return post("abordExceptionCheck", data);
    }

    /** 上报写卡状态，应答 info.data.respCode（"0000" 为成功）。 */
    public static Response updateWriteStatues(Context context, String orderSeq, String status, String tac) {
        JsonObject data = new JsonObject();
        data.addProperty("orderSeq", orderSeq);
        data.addProperty("status", status);
        data.addProperty("tac", tac);
        return post("updateWriteStatus", data);
    }

    private static Response post(String path, JsonObject data) {
        JsonObject body = new JsonObject();
        body.add("data", data);
        Request request = new Request.Builder().url(StaticParams.backendUrl(QrcodeRequestUtils.GATEWAY + path))
                .post(RequestBody.create(JSON, body.toString())).build();
        try {
            return client.newCall(request).execute();
        } catch (IOException e) {
            LogUtils.e(AbordRequestUtils.class.getName(), "request " + path + " error: " + e.getMessage());
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(503)
                    .message(String.valueOf(e.getMessage())).body(ResponseBody.create(JSON, "")).build();
        }
    }
}
