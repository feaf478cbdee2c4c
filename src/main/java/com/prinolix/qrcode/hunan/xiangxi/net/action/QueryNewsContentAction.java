/*
 * Fetches one content item by id on a new thread and, unlike the list-returning actions,
 * interprets the reply itself on the UI thread. A result code of "01" has its payload decoded with
 * Gson into a QueryNewsContentAckBody. Any other code, an unparsed reply or a transport error goes
 * to onQueryQueryNewsContentFaild as a message. It needs the login data but not the stored city
 * parameters.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.action;

import android.app.Activity;

import com.google.gson.Gson;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;
import com.tomyang.whpe.qrcode.QrcodeRequest;
import com.tomyang.whpe.qrcode.bean.ack.QueryNewsContentAckBody;
import com.tomyang.whpe.qrcode.bean.request.Head;
import com.tomyang.whpe.qrcode.bean.request.QueryNewsContentRequestBody;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Loads one content item by its id: a URL or an HTML body, handed to inter on the UI thread.
 */
public class QueryNewsContentAction {

    public interface Inter_QueryNewsContent {
        void onQueryQueryNewsContentSucces(QueryNewsContentAckBody body);

        void onQueryQueryNewsContentFaild(String msg);
    }

    public Inter_QueryNewsContent inter;
    public Activity activity;

    /**
     * The activity must be a ParentActivity for the casts in sendAction.
     */
    public QueryNewsContentAction(Activity activity, Inter_QueryNewsContent inter) {
        this.inter = inter;
        this.activity = activity;
    }

    public void sendAction(String contentId) {
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("04015690");
        // uid and token are empty strings when nobody is signed in, and the request is still sent.
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());

        final QueryNewsContentRequestBody body = new QueryNewsContentRequestBody();
        body.setContentId(contentId);

        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("http://qrcode-server.example/AppServer/").queryNewsContent(head, body)
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(final String getinfo) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The list may be null. Otherwise index 0 holds the result
                                        // code, 1 the message and 2 the payload JSON, as the
                                        // branches below use them.
                                        ArrayList<String> list = JsonComomUtils.parseJson(getinfo);
                                        if (list != null && "01".equals(list.get(0))) {
                                            // Gson maps the payload's fields onto
                                            // QueryNewsContentAckBody by name; a field missing
                                            // from the payload stays at its default.
                                            inter.onQueryQueryNewsContentSucces(new Gson().fromJson(list.get(2), QueryNewsContentAckBody.class));
                                        } else {
                                            // With no list, the raw reply text becomes the
                                            // message; otherwise the backend's own message at
                                            // index 1 is used.
                                            inter.onQueryQueryNewsContentFaild(list == null ? getinfo : list.get(1));
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(final Throwable e) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Network failures reach the same callback, so the
                                        // listener cannot tell them apart from a backend refusal.
                                        inter.onQueryQueryNewsContentFaild(e.getMessage());
                                    }
                                });
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }).start();
    }
}
