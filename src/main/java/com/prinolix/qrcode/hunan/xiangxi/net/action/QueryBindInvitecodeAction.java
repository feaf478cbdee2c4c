/*
 * Asks the backend, on a new thread, whether a phone number already has an invitation code bound
 * for the given actType. It delivers the parsed reply or the error message to
 * Inter_QueryBindInvitevode on the UI thread. Like the other signed-in actions, it needs the
 * ParentActivity's login data and its stored city parameters, which are read once at construction.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.action;

import android.app.Activity;

import com.tomyang.whpe.qrcode.QrcodeRequest;
import com.tomyang.whpe.qrcode.bean.request.Head;
import com.tomyang.whpe.qrcode.bean.request.QueryBindCodeRequestBody;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 类作用描述 查询是否已绑定邀请码
 */
public class QueryBindInvitecodeAction {
    public Inter_QueryBindInvitevode inter;
    public Activity activity;
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();   //二维码参数对象

    public QueryBindInvitecodeAction(Activity activity, Inter_QueryBindInvitevode inter) {
        this.inter = inter;
        this.activity = activity;
        // Parsed once here, and sendAction later reads the parameter version from this object, so
        // parameters stored after construction are ignored.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    public interface Inter_QueryBindInvitevode {

        void onQueryBindInvitevodeSucces(ArrayList<String> list);

        void onQueryBindInvitevodeFaild(String error);
    }

    public void sendAction(String phoneNum, String actType) {
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("04015690");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        // Throws NullPointerException, before any thread starts, if no city config was parsed from
        // the stored parameters.
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());

        final QueryBindCodeRequestBody body = new QueryBindCodeRequestBody();
        body.setPhoneNum(phoneNum);
        body.setActType(actType);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // This action targets its own base URL rather than the qrcode-server address that
                // most other actions use.
                QrcodeRequest instance = QrcodeRequest.Companion.getInstance("http://mobileqrcode.busapp.example/AppServer/");
                instance.queryBindCode(head, body).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final String getinfo) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Passed unfiltered: the listener gets null or any result code and
                                // must read list.get(0) itself.
                                inter.onQueryBindInvitevodeSucces(JsonComomUtils.parseJson(getinfo));
                            }
                        });
                    }

                    @Override
                    public void onError(final Throwable e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The message may be null for exceptions created without one.
                                inter.onQueryBindInvitevodeFaild(e.getMessage());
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
