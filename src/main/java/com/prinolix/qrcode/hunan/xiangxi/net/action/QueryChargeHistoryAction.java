/*
 * Requests, on a new thread, the card numbers the signed-in user has recharged before. It returns
 * the parsed reply or the error message through Inter_QueryChargeHistoryinfo on the UI thread. The
 * request has a head and no body: the uid and token identify the user, and the parameter version
 * comes from the city parameters parsed at construction.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.action;

import android.app.Activity;

import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;
import com.tomyang.whpe.qrcode.QrcodeRequest;
import com.tomyang.whpe.qrcode.bean.request.Head;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 查询用户充值过的卡号
 */
public class QueryChargeHistoryAction {

    /**
     * Both methods run on the UI thread. The success list is handed over as parsed, so it can be
     * null or carry a non-success code.
     */
    public interface Inter_QueryChargeHistoryinfo {
        void onQueryChargeHistorySuccess(ArrayList<String> list);

        void onQueryChargeHistoryFailed(String msg);
    }

    public Inter_QueryChargeHistoryinfo inter;
    public Activity activity;
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    public QueryChargeHistoryAction(Activity activity, Inter_QueryChargeHistoryinfo inter) {
        this.inter = inter;
        this.activity = activity;
        // A ParentActivity is required. Its stored parameters are read once here and reused by
        // every sendAction on this instance.
        this.loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), this.loadQrcodeParamBean);
    }

    public void sendAction() {
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("04015690");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        // Needs a parsed city config, or this line throws before the request thread starts.
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());

        // Each sendAction spawns a new thread, so calling it twice sends two requests and both
        // replies reach the listener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("http://qrcode-server.example/AppServer/").queryChargeHistory(head)
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(final String getinfo) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        inter.onQueryChargeHistorySuccess(JsonComomUtils.parseJson(getinfo));
                                    }
                                });
                            }

                            @Override
                            public void onError(final Throwable e) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only failures of the call itself arrive here, with a
                                        // message that may be null.
                                        inter.onQueryChargeHistoryFailed(e.getMessage());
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
