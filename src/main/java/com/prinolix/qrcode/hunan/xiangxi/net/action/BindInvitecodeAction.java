/*
 * Binds an invitation code by sending a phone number, an action type and the code to the QR code
 * server, then reports back through a callback. The constructor loads the stored QR parameters
 * from the hosting ParentActivity, and sendAction builds the header and body before running the
 * request on a new thread. Each reply is logged, parsed into a [respCode, respMsg, data] list on
 * the UI thread and passed to the success callback whatever its code. Request errors go to the
 * failure callback with their message.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.action;

import android.app.Activity;
import android.util.Log;

import com.tomyang.whpe.qrcode.QrcodeRequest;
import com.tomyang.whpe.qrcode.bean.request.BindCodeRequestBody;
import com.tomyang.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 类作用描述 绑定邀请码
 */

public class BindInvitecodeAction {
    public Inter_BindInvitecode inter;
    public Activity activity;
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();   //二维码参数对象



    public BindInvitecodeAction(Activity activity, Inter_BindInvitecode inter) {
        this.inter = inter;
        this.activity = activity;
        // The cast needs a ParentActivity. If parsing throws, the empty bean created at the field
        // stays in place.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);


    }

    public interface Inter_BindInvitecode {

        /**
         * The list is null when the reply is not JSON with all three keys, so implementers must
         * check it and its respCode element.
         */
        void onBindInvitecodeSucces(ArrayList<String> list);

        void onBindInvitecodeFaild(String error);
    }

    /**
     * All three arguments go into the body exactly as given, with no checks here.
     */
    public void sendAction(String phoneNum,String actType,String code){
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("04015690");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        // The parameter version is read on the caller's thread from the bean loaded in the
        // constructor.
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());

        final BindCodeRequestBody bindCodeRequestBody = new BindCodeRequestBody();
        bindCodeRequestBody.setPhoneNum(phoneNum);
        bindCodeRequestBody.setActType(actType);
        bindCodeRequestBody.setCode(code);

        // Each call starts its own thread. head and bindCodeRequestBody are final so the Runnable
        // can capture them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //发起请求

                QrcodeRequest instance = QrcodeRequest.Companion.getInstance("http://mobileqrcode.busapp.example/AppServer/");
                instance.bindCode(head, bindCodeRequestBody).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //订阅成功后就会走这里

                    }

                    @Override
                    public void onNext(final String getinfo) {
                        // The raw reply is logged under the tag YC on the worker thread.
                        Log.e("YC","绑定邀请码="+getinfo);
                        //把更新界面的操作放在主线程中去
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 1、数据转接 把json格式转成list = ["01","","{responseinfo}"]
                                ArrayList<String> list = JsonComomUtils.parseJson(getinfo);

                                // 2、把绑定邀请码响应信息返回来
                                inter.onBindInvitecodeSucces(list);


                            }
                        });
                    }

                    @Override
                    public void onError(final Throwable e) {
                        //错误的回调方法
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The throwable's message, possibly null, becomes the failure
                                // text.
                                inter.onBindInvitecodeFaild(e.getMessage());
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
