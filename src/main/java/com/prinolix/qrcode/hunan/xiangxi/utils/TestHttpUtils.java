/*
 * Keeps a lazily created singleton around one OkHttpClient and offers two ways to POST JSON. The
 * first streams the body asynchronously and reports through an OkHttp Callback; the second blocks
 * and returns the response text. The client lives in a static field that each new instance
 * replaces, so after close() the next getmInstance call builds a fresh client.
 */
package com.prinolix.qrcode.hunan.xiangxi.utils;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

public class TestHttpUtils {
    /**
     * In seconds, applied separately to connect, write and read.
     */
    private static final int TIMEOUT = 200;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient mOkHttpClient = null;
    private static TestHttpUtils mInstance = null;


    private TestHttpUtils(Context ctx) {
        mOkHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .build();
    }


    /**
     * Double-checked: the outer test skips locking once the instance exists, and the inner one
     * keeps two threads racing on first use from both constructing.
     */
    public static TestHttpUtils getmInstance(Context ctx) {
        if (null == mInstance) {
            synchronized (TestHttpUtils.class) {
                if (null == mInstance) {
                    mInstance = new TestHttpUtils(ctx);
                }
            }
        }
        return mInstance;
    }

    /**
     * Only clears the singleton reference; the OkHttpClient is not shut down and is replaced when
     * getmInstance next constructs.
     */
    public void close() {
        if (null != mInstance) {
            mInstance = null;
        }
    }

    public void doPostWithoutKeyStream(String url, final String jsonStr, Callback cb) {
        // A null body returns at once without invoking cb, so the caller never gets onFailure for
        // it.
        if (null == jsonStr) return;
        final RequestBody qbody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/json");
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                OutputStream out = sink.outputStream();
                // getBytes uses the platform default charset and the media type names no charset,
                // so non-ASCII JSON depends on the server assuming the same encoding.
                out.write(jsonStr.getBytes());
                out.flush();
                out.close();
            }
        };
        System.out.println("-------> stream = " + jsonStr);
        Request req = new Request.Builder().url(url).post(qbody).build();
        // enqueue returns immediately; cb runs later on an OkHttp worker thread, not the Android
        // main thread.
        mOkHttpClient.newCall(req).enqueue(cb);
    }


    public String postRequest(String url, String body, Callback ct) {
        RequestBody qbody = RequestBody.create(JSON, body);
        Request req = new Request.Builder().url(url).post(qbody).build();

        // 同步执行
        Response res = null;
        String ret = null;
        try {
            // execute blocks the calling thread, so this must not run on the Android main thread;
            // a non-2xx status or IOException returns null, and the response is closed in finally
            // either way.
            res = mOkHttpClient.newCall(req).execute();
            if (res.isSuccessful()) {
                ret = res.body().string();
            } else {
                System.out.println("---> failed");
            }
        } catch (IOException exp) {
            exp.printStackTrace();
        } finally {
            if (null != res) res.close();
        }
        return ret;
    }

    public static void main(String args[]) {
    }


}
