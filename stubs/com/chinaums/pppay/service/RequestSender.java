// Stand-in for the payment SDK's missing part (not served): the request channel. Nothing is sent:
// the request goes nowhere, so the reply handler gets a timeout and nothing is paid.
package com.chinaums.pppay.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseRequest;
import com.chinaums.pppay.net.base.BaseResponse;

public class RequestSender {

    public enum Timeout { SLOW }

    public static void send(final Context context, BaseRequest request, Timeout timeout,
                            Class<? extends BaseResponse> responseType, final ResponseCallback callback) {
        request.toJson();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTimeout(context);
            }
        });
    }
}
