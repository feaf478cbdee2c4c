/*
 * Sends a queryNewCardProgress request with no body fields set and reports the parsed reply to a
 * listener. The constructor parses the ParentActivity's stored parameter info once. sendAction
 * builds the head from that bean's param version and the stored login uid and token, then
 * subscribes on a new thread. The reply or the error message is posted to the UI thread before the
 * listener is called.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.action.cardcareful;

import android.app.Activity;
import android.util.Log;

import com.tomyang.whpe.qrcode.QrcodeRequest;
import com.tomyang.whpe.qrcode.bean.request.Head;
import com.tomyang.whpe.qrcode.bean.request.QueryNewCardRequestBody;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class QueryNewCardAction {

    public Activity activity;

    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    public Inter_querynewcard inter;

    public interface Inter_querynewcard {
        public void onQueryNewCardSucces(ArrayList<String> getinfo);

        public void onQueryNewCardFaild(String message);
    }

    public QueryNewCardAction(Activity activity, Inter_querynewcard inter) {
        this.inter = inter;
        this.activity = activity;

        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    /**
     * Takes no arguments; the head's uid and token are the only caller-specific values it
     * supplies, since no field is set on the body.
     */
    public void sendAction() {
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");

        head.setAppVersion(((ParentActivity) this.activity).getLocalVersionName());
        head.setCityCode("04015690");
        head.setUid(((ParentActivity) this.activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) this.activity).sharePreferenceLogin.getToken());
        // Comes from the bean parsed in the constructor, so params stored afterwards are not
        // reflected.
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());

        final QueryNewCardRequestBody body = new QueryNewCardRequestBody();

        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("http://qrcode-server.example/AppServer/").queryNewCardProgress(head, body).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final String getinfo) {

                        // The raw reply is logged at error level under tag YC before parsing.
                        Log.e("YC", "新办卡查询=" + getinfo);

                        // Both parsing and the listener call run on the UI thread via this posted
                        // runnable.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<String> list = JsonComomUtils.parseJson(getinfo);

                                inter.onQueryNewCardSucces(list);
                            }
                        });
                    }

                    @Override
                    public void onError(final Throwable e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the message text, possibly null, is passed on.
                                inter.onQueryNewCardFaild(e.getMessage());
                            }
                        });
                    }

                    // Completion is ignored; onNext already delivered the reply.
                    @Override
                    public void onComplete() {
                    }
                });
            }
        }).start();
    }
}
