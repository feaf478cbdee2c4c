/*
 * Fetches the city QR parameters from the backend on a new thread and saves the JSON payload into
 * the activity's sharePreferenceParam. The request head carries the app version and the signed-in
 * user's uid and token from sharePreferenceLogin. Nothing is reported back to the caller, and
 * errors are only logged.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.action;

import android.app.Activity;
import android.util.Log;

import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;
import com.tomyang.whpe.qrcode.QrcodeRequest;
import com.tomyang.whpe.qrcode.bean.request.Head;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Loads the city QR parameters and stores them where sharePreferenceParam.getParamInfos() reads
 * them. A failed load leaves the stored parameters as they were.
 */
public class LoadQrcodeParamAction {
    public Activity activity;

    public LoadQrcodeParamAction(Activity activity) {
        this.activity = activity;
    }

    public void sendAction() {
        // The activity must be a ParentActivity, or this cast throws ClassCastException before any
        // request is made.
        final ParentActivity parent = (ParentActivity) activity;
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(parent.getLocalVersionName());
        head.setCityCode("04015690");
        head.setUid(parent.sharePreferenceLogin.getUid());
        head.setToken(parent.sharePreferenceLogin.getToken());

        // No callback reaches the UI here, so the save runs on whichever thread delivers onNext.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("http://qrcode-server.example/AppServer/").loadQrcodeParam(head)
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(String getinfo) {
                                ArrayList<String> list = JsonComomUtils.parseJson(getinfo);
                                // parseJson yields a list whose first entry is the result code and
                                // whose third is the payload. Only code "01" stores list.get(2),
                                // so any other code keeps the previously stored parameters.
                                if (list != null && "01".equals(list.get(0))) {
                                    parent.sharePreferenceParam.saveParamInfos(list.get(2));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.e("YC", "城市参数加载失败=" + e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }).start();
    }
}
