/*
 * Queries a payment order's status on a new thread and returns the parsed reply or the error
 * message through Inter_Queryorderpayinfo on the UI thread. The three query strings go into the
 * body unchanged and are not checked here. Head fields come from the ParentActivity's login data
 * and from the city parameters read at construction, as in PayUnifyAction.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.action;

import android.app.Activity;

import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;
import com.tomyang.whpe.qrcode.QrcodeRequest;
import com.tomyang.whpe.qrcode.bean.request.Head;
import com.tomyang.whpe.qrcode.bean.request.QueryOrderPayRequestBody;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 查询订单支付状态
 */
public class QueryOrderPayAction {

    /**
     * Both callbacks run on the UI thread. Success receives the list as parsed, so it may be null
     * or hold a non-success result code.
     */
    public interface Inter_Queryorderpayinfo {
        void onQueryorderpaySucces(ArrayList<String> list);

        void onQueryorderpayFaild(String msg);
    }

    public Inter_Queryorderpayinfo inter;
    public Activity activity;
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    public QueryOrderPayAction(Activity activity, Inter_Queryorderpayinfo inter) {
        this.inter = inter;
        this.activity = activity;
        // Reads the stored parameters once. It requires a ParentActivity, or this cast throws
        // during construction.
        this.loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), this.loadQrcodeParamBean);
    }

    public void sendAction(String orderSource, String queryType, String queryValue) {
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("04015690");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        // Throws NullPointerException when no city config was parsed, so the parameters must have
        // been loaded before this action was created.
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());

        final QueryOrderPayRequestBody body = new QueryOrderPayRequestBody();
        body.setOrderSource(orderSource);
        body.setQueryType(queryType);
        body.setQueryValue(queryValue);

        // Each call starts a new thread. The Disposable is ignored, so a query cannot be
        // cancelled, and its callbacks still post to the activity after it finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("http://qrcode-server.example/AppServer/").queryOrderPay(head, body)
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(final String getinfo) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        inter.onQueryorderpaySucces(JsonComomUtils.parseJson(getinfo));
                                    }
                                });
                            }

                            @Override
                            public void onError(final Throwable e) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The message may be null, since not every Throwable
                                        // carries one.
                                        inter.onQueryorderpayFaild(e.getMessage());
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
