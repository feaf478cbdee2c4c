/*
 * Sends a queryCardCareful request with no body fields set and reports the parsed reply to a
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
import com.tomyang.whpe.qrcode.bean.request.QueryCardCarefulRequestBody;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class QueryCardCarefulAction {

    public Activity activity;

    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    public Inter_querycardcareful inter;

    public interface Inter_querycardcareful {
        public void onQueryCarefulSucces(ArrayList<String> getinfo);

        public void onQueryCarefulFaild(String message);
    }

    public QueryCardCarefulAction(Activity activity, Inter_querycardcareful inter) {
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

        final QueryCardCarefulRequestBody body = new QueryCardCarefulRequestBody();

        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("http://qrcode-server.example/AppServer/").queryCardCareful(head, body).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final String getinfo) {

                        // Logged under the same tag and label as CardCarefulAction's reply, so the
                        // two look alike in the log.
                        Log.e("YC", "年审=" + getinfo);

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Parsed on the UI thread, together with the listener call below.
                                ArrayList<String> list = JsonComomUtils.parseJson(getinfo);

                                inter.onQueryCarefulSucces(list);
                            }
                        });
                    }

                    @Override
                    public void onError(final Throwable e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The listener gets the message only, which may be null.
                                inter.onQueryCarefulFaild(e.getMessage());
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
