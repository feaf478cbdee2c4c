package com.tomyang.whpe.qrcode;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tomyang.whpe.qrcode.bean.ack.Ack;
import com.tomyang.whpe.qrcode.bean.request.ApplyRefundBody;
import com.tomyang.whpe.qrcode.bean.request.ApplySupplementRequestBody;
import com.tomyang.whpe.qrcode.bean.request.BindCodeRequestBody;
import com.tomyang.whpe.qrcode.bean.request.BleChargeAckCallbackRequestBody;
import com.tomyang.whpe.qrcode.bean.request.CardCarefulRequestBody;
import com.tomyang.whpe.qrcode.bean.request.GetRefundRecordBody;
import com.tomyang.whpe.qrcode.bean.request.Head;
import com.tomyang.whpe.qrcode.bean.request.LoginRequestBody;
import com.tomyang.whpe.qrcode.bean.request.MeituanHtmlRequestBody;
import com.tomyang.whpe.qrcode.bean.request.NewCardRequestBody;
import com.tomyang.whpe.qrcode.bean.request.QueryBindCodeRequestBody;
import com.tomyang.whpe.qrcode.bean.request.QueryNewsContentRequestBody;
import com.tomyang.whpe.qrcode.bean.request.QueryNewsListRequestBody;
import com.tomyang.whpe.qrcode.bean.request.QueryCardCarefulRequestBody;
import com.tomyang.whpe.qrcode.bean.request.QueryNewCardRequestBody;
import com.tomyang.whpe.qrcode.bean.request.QueryOrderPayRequestBody;
import com.tomyang.whpe.qrcode.bean.request.QueryQrUserInfoRequestBody;
import com.tomyang.whpe.qrcode.bean.request.QuerySupplementListRequestBody;
import com.tomyang.whpe.qrcode.bean.request.SupplementResultConfirmRequestBody;
import com.tomyang.whpe.qrcode.bean.request.UnifiedOrderRequestBody;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the QR backend client library (not served), written from the app's calls. Each
 * operation posts {"head": Head, "body": body} as JSON to the base URL followed by the operation's
 * name, and emits the reply: the raw JSON text ({"respCode","respMsg","data"}), or that text read as
 * an Ack. The request runs when the Observable is subscribed, on the subscribing thread.
 *
 * The system property "xiangxi.backend" (for example http://127.0.0.1:18080), where set, replaces
 * the scheme, host and port of every base URL.
 */
public class QrcodeRequest {
    public static final Companion Companion = new Companion();

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private static final Gson GSON = new Gson();

    private final String baseUrl;

    private QrcodeRequest(String baseUrl) {
        String backend = System.getProperty("xiangxi.backend");
        this.baseUrl = backend == null ? baseUrl : baseUrl.replaceFirst("^[a-zA-Z]+://[^/]+", backend);
    }

    public static final class Companion {
        private Companion() {
        }

        public QrcodeRequest getInstance(String baseUrl) {
            return new QrcodeRequest(baseUrl);
        }
    }

    /** Sends one operation and emits the reply text. */
    private Observable<String> post(final String operation, final Head head, final Object body) {
        return Observable.fromCallable(() -> {
            JsonObject request = new JsonObject();
            request.add("head", GSON.toJsonTree(head));
            request.add("body", GSON.toJsonTree(body));
            Request httpRequest = new Request.Builder().url(baseUrl + operation)
                    .post(RequestBody.create(JSON, request.toString())).build();
            try (Response response = CLIENT.newCall(httpRequest).execute()) {
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                return response.body().string();
            }
        });
    }

    private Observable<Ack> postForAck(String operation, Head head, Object body) {
        return post(operation, head, body).map(text -> GSON.fromJson(text, Ack.class));
    }

    public Observable<String> bindCode(Head head, BindCodeRequestBody body) {
        return post("bindCode", head, body);
    }

    public Observable<Ack> chargeResultCallBack(Head head, BleChargeAckCallbackRequestBody body) {
        return postForAck("chargeResultCallBack", head, body);
    }

    public Observable<String> unifiedOrder(Head head, UnifiedOrderRequestBody body) {
        return post("unifiedOrder", head, body);
    }

    public Observable<Ack> applyRefund(Head head, ApplyRefundBody body) {
        return postForAck("applyRefund", head, body);
    }

    public Observable<String> applySupplement(Head head, ApplySupplementRequestBody body) {
        return post("applySupplement", head, body);
    }

    public Observable<String> querySupplementList(Head head, QuerySupplementListRequestBody body) {
        return post("querySupplementList", head, body);
    }

    public Observable<String> supplementResultConfirm(Head head, SupplementResultConfirmRequestBody body) {
        return post("supplementResultConfirm", head, body);
    }

    public Observable<Ack> getRefundRecord(Head head, GetRefundRecordBody body) {
        return postForAck("getRefundRecord", head, body);
    }

    public Observable<String> cardCareful(Head head, CardCarefulRequestBody body) {
        return post("cardCareful", head, body);
    }

    public Observable<String> newCard(Head head, NewCardRequestBody body) {
        return post("newCard", head, body);
    }

    public Observable<String> queryCardCareful(Head head, QueryCardCarefulRequestBody body) {
        return post("queryCardCareful", head, body);
    }

    public Observable<String> queryNewCardProgress(Head head, QueryNewCardRequestBody body) {
        return post("queryNewCardProgress", head, body);
    }

    public Observable<String> login(Head head, LoginRequestBody body) {
        return post("login", head, body);
    }

    public Observable<String> loadQrcodeParam(Head head) {
        return post("loadQrcodeParam", head, new JsonObject());
    }

    public Observable<String> queryQrUserInfo(Head head, QueryQrUserInfoRequestBody body) {
        return post("queryQrUserInfo", head, body);
    }

    public Observable<String> queryBindCode(Head head, QueryBindCodeRequestBody body) {
        return post("queryBindCode", head, body);
    }

    public Observable<String> meituanHtml(Head head, MeituanHtmlRequestBody body) {
        return post("meituanHtml", head, body);
    }

    public Observable<String> queryNewsList(Head head, QueryNewsListRequestBody body) {
        return post("queryNewsList", head, body);
    }

    public Observable<String> queryNewsContent(Head head, QueryNewsContentRequestBody body) {
        return post("queryNewsContent", head, body);
    }

    public Observable<String> queryOrderPay(Head head, QueryOrderPayRequestBody body) {
        return post("queryOrderPay", head, body);
    }

    public Observable<String> queryChargeHistory(Head head) {
        return post("queryChargeHistory", head, new JsonObject());
    }
}
