/*
 * Asks the app server for a life-service page link for a phone number and service code, and
 * reports the reply to a listener. Unlike the other actions, it checks the city QR parameters
 * before sending. If the constructor's parse gave no city config, it parses the stored parameters
 * again, and if they are still absent it fails at once. The request then runs on a new thread, and
 * either its reply, parsed into a list, or its error message reaches the listener on the UI
 * thread.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.action.meituan;

import android.app.Activity;

import com.tomyang.whpe.qrcode.QrcodeRequest;
import com.tomyang.whpe.qrcode.bean.request.Head;
import com.tomyang.whpe.qrcode.bean.request.MeituanHtmlRequestBody;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 类作用描述 获取美团服务链接
 */
public class MeituanAction {
    public Inter_Meituan inter;
    public Activity activity;
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();   //二维码参数对象

    public MeituanAction(Activity activity, Inter_Meituan inter) {
        this.inter = inter;
        this.activity = activity;
        // This is the first parse; sendAction repeats it if this one gives null or no city config.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    public interface Inter_Meituan {

        void onMeituanSucces(ArrayList<String> list);

        void onMeituanFaild(String error);
    }

    public void sendAction(String phoneNum, String serviceCode) {
        // Covers parameters stored after construction, such as those loaded by
        // ParentActivity.onCreate when the preferences were empty.
        if (loadQrcodeParamBean == null || loadQrcodeParamBean.getCityQrParamConfig() == null) {
            loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) activity).sharePreferenceParam.getParamInfos(), new LoadQrcodeParamBean());
        }
        // This failure is reported synchronously on the caller's thread rather than posted, and no
        // request is sent.
        if (loadQrcodeParamBean == null || loadQrcodeParamBean.getCityQrParamConfig() == null) {
            inter.onMeituanFaild("二维码参数未加载，请稍后重试");
            return;
        }
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("04015690");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        // The city config is known to be non-null at this point.
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());

        final MeituanHtmlRequestBody body = new MeituanHtmlRequestBody();
        body.setPhoneNum(phoneNum);
        body.setServiceCode(serviceCode);

        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest instance = QrcodeRequest.Companion.getInstance("http://mobileqrcode.busapp.example/AppServer/");
                instance.meituanHtml(head, body).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final String getinfo) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The parsed list is passed on without checking its code or
                                // whether it is null.
                                inter.onMeituanSucces(JsonComomUtils.parseJson(getinfo));
                            }
                        });
                    }

                    @Override
                    public void onError(final Throwable e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Passes null when the Throwable has no message.
                                inter.onMeituanFaild(e.getMessage());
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
