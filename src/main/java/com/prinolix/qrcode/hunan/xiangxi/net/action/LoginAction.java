/*
 * Sends a phone-number login request on a new thread and reports the outcome through Inter_login
 * on the activity's UI thread. onLoginSucces receives the parsed reply whatever its result code,
 * possibly null, so the listener must check the code itself. onLoginFaild gets only errors of the
 * call itself.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.action;

import android.app.Activity;

import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;
import com.tomyang.whpe.qrcode.QrcodeRequest;
import com.tomyang.whpe.qrcode.bean.request.Head;
import com.tomyang.whpe.qrcode.bean.request.LoginRequestBody;

import java.util.ArrayList;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Signs in with a phone number; the reply (uid and token on success) is parsed into a list and
 * handed to inter on the UI thread.
 */
public class LoginAction {

    /**
     * Listener for sendAction; both of its methods are invoked on the UI thread.
     */
    public interface Inter_login {
        /**
         * 手机号登录成功
         */
        void onLoginSucces(ArrayList<String> list);

        /**
         * 手机号登录失败
         */
        void onLoginFaild(String msg);
    }

    public Inter_login inter;
    public Activity activity;

    /**
     * Both references are held until the request finishes, and activity must be a ParentActivity
     * for the cast in sendAction.
     */
    public LoginAction(Activity activity, Inter_login inter) {
        this.inter = inter;
        this.activity = activity;
    }

    /**
     * 手机号登录
     */
    public void sendAction(String phoneNum) {
        // Unlike the other actions, no uid, token or parameter version is set, so this request
        // works before sign-in and before the city parameters have loaded.
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("04015690");

        final LoginRequestBody loginRequestBody = new LoginRequestBody();
        loginRequestBody.setPhoneNum(phoneNum);

        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("http://qrcode-server.example/AppServer/").login(head, loginRequestBody)
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onError(final Throwable e) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // e.getMessage() can be null, so the listener may receive
                                        // a null message.
                                        inter.onLoginFaild(e.getMessage());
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
                                        inter.onLoginSucces(JsonComomUtils.parseJson(getinfo));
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
