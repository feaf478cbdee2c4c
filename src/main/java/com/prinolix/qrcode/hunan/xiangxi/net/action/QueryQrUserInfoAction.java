/*
 * Sends the QR account query for one phone number and pay type and reports the reply to a
 * listener. The constructor parses the stored city QR parameters once. sendAction builds a request
 * head from those parameters and the login preferences, then starts a new thread that subscribes
 * to the request. Both the reply and any error are posted back with runOnUiThread, so the listener
 * always runs on the UI thread. The success callback gets the parsed list whatever its reply code,
 * so the listener must check the code itself.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.action;

import android.app.Activity;

import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;
import com.tomyang.whpe.qrcode.QrcodeRequest;
import com.tomyang.whpe.qrcode.bean.request.Head;
import com.tomyang.whpe.qrcode.bean.request.QueryQrUserInfoRequestBody;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Queries the user's QR account (balance, QR card number, service fee owed). The reply is parsed
 * into a list and handed to inter on the UI thread.
 */
public class QueryQrUserInfoAction {

    /**
     * Implemented by the caller; both methods are called only from Runnables posted to the UI
     * thread.
     */
    public interface Inter_queryqruserinfo {
        /**
         * 查询二维码账户成功
         */
        void onQueryqruserinfoSucces(ArrayList<String> list);

        /**
         * 查询二维码账户失败
         */
        void onQueryqruserinfoFaild(String msg);
    }

    public Inter_queryqruserinfo inter;
    public Activity activity;

    /**
     * Starts as an empty bean that parseAllInfo fills; the constructor replaces it with the parse
     * result.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    public QueryQrUserInfoAction(Activity activity, Inter_queryqruserinfo inter) {
        this.inter = inter;
        this.activity = activity;
        // activity must be a ParentActivity or this cast throws; parameters stored after this
        // point are not seen by this object.
        this.loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), this.loadQrcodeParamBean);
    }

    /**
     * 查询二维码账户
     */
    public void sendAction(String phoneNum, String qrPayType) {
        // head and body are final so the Runnable below can capture them; both are built on the
        // caller's thread.
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("04015690");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());

        final QueryQrUserInfoRequestBody queryQrUserInfoRequestBody = new QueryQrUserInfoRequestBody();
        queryQrUserInfoRequestBody.setPhoneNum(phoneNum);
        queryQrUserInfoRequestBody.setQrPayType(qrPayType);

        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("http://qrcode-server.example/AppServer/").queryQrUserInfo(head, queryQrUserInfoRequestBody)
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onError(final Throwable e) {
                                // e.getMessage() may be null, and then the listener receives null.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        inter.onQueryqruserinfoFaild(e.getMessage());
                                    }
                                });
                            }

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(final String getinfo) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Parsing runs on the UI thread, and the list goes to the
                                        // listener unchecked, even when it is null.
                                        inter.onQueryqruserinfoSucces(JsonComomUtils.parseJson(getinfo));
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
