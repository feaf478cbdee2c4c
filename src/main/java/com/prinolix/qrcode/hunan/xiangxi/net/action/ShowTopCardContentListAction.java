/*
 * Fetches the top-card content of one page and reports either a decoded QueryNewsListAckBody or an
 * error message. It follows the same flow as the news content list: a head built from the login
 * preferences with no parameter version, a new thread that subscribes to queryNewsList, and
 * results posted back with runOnUiThread. Success is decided on the UI thread by the code "01" in
 * the parsed reply.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.action;

import android.app.Activity;

import com.google.gson.Gson;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;
import com.tomyang.whpe.qrcode.QrcodeRequest;
import com.tomyang.whpe.qrcode.bean.ack.QueryNewsListAckBody;
import com.tomyang.whpe.qrcode.bean.request.Head;
import com.tomyang.whpe.qrcode.bean.request.QueryNewsListRequestBody;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Loads the banner cards of a page (type "1"); the list is handed to inter on the UI
 * thread.
 */
public class ShowTopCardContentListAction {

    public interface Inter_ShowCardContentList {
        void onShowCardContentListSucces(QueryNewsListAckBody body);

        void onShowCardContentListFaild(String msg);
    }

    public Inter_ShowCardContentList inter;
    public Activity activity;

    /**
     * No preferences are read here; sendAction reads uid and token on every call, so a fresh login
     * is picked up.
     */
    public ShowTopCardContentListAction(Activity activity, Inter_ShowCardContentList inter) {
        this.inter = inter;
        this.activity = activity;
    }

    public void sendAction(String page, String phoneNum, String type) {
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("04015690");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());

        final QueryNewsListRequestBody body = new QueryNewsListRequestBody();
        body.setPage(page);
        body.setPhoneNum(phoneNum);
        // type selects which content the server returns; this class passes it through unchanged.
        body.setType(type);

        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("http://qrcode-server.example/AppServer/").queryNewsList(head, body)
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(final String getinfo) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Index 0 holds the code, 1 the message and 2 the body
                                        // JSON that is handed to Gson.
                                        ArrayList<String> list = JsonComomUtils.parseJson(getinfo);
                                        // For example, ["01", "ok", json] gives a body decoded
                                        // from json, while ["03", "expired"] reports "expired".
                                        // Three elements are needed on success and two on failure.
                                        if (list != null && "01".equals(list.get(0))) {
                                            inter.onShowCardContentListSucces(new Gson().fromJson(list.get(2), QueryNewsListAckBody.class));
                                        } else {
                                            // A null parse result falls back to the unparsed reply
                                            // string.
                                            inter.onShowCardContentListFaild(list == null ? getinfo : list.get(1));
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(final Throwable e) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A Throwable message can be null, and it is passed on as
                                        // is.
                                        inter.onShowCardContentListFaild(e.getMessage());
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
