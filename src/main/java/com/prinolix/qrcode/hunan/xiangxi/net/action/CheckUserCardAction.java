/*
 * Places a unified recharge order with the QR-code server for a card and delivers the parsed reply
 * to a listener. The constructor loads the stored QR parameters from the hosting activity.
 * sendAction fills a header with app, city, login uid and token, builds the order body from its
 * arguments and sends the request from a new thread. It then hands either the parsed string list
 * or the error message to the listener on the UI thread. The no-argument sendAction skips the
 * network and reports success with a null list.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.action;

import android.app.Activity;
import android.util.Log;

import com.tomyang.whpe.qrcode.QrcodeRequest;
import com.tomyang.whpe.qrcode.bean.request.Head;
import com.tomyang.whpe.qrcode.bean.request.UnifiedOrderRequestBody;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class CheckUserCardAction {
    /**
     * 外部接口
     */

    public interface Inter_queryqruserinfo {
        /**
         * 检查用户卡成功
         */
        void onCheckCardSucces(ArrayList<String> list);

        /**
         * 检查用户卡失败
         */
        void onCheckCardFaild(String msg);

    }

    public Inter_queryqruserinfo inter;
    public Activity activity;


    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    ;

    public CheckUserCardAction(Activity activity, Inter_queryqruserinfo inter) {
        this.inter = inter;
        this.activity = activity;

        // Requires the activity to be a ParentActivity, else this cast throws ClassCastException.
        // The saved parameter JSON is parsed into a bean that supplies the header's city parameter
        // version.
        this.loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), this.loadQrcodeParamBean);
    }

    /**
     * 统一下单
     */
    public void sendAction(int rechargeAmount, String payPurpose, String cardNo, String payWay, String phoneNum, String cardArea, String readWay, String balance) {

        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity) activity).getLocalVersionName());
        head.setCityCode("04015690");
        // Uid and token are read from the login preferences at send time, so the order is tied to
        // whoever is logged in when sendAction runs.
        head.setUid(((com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity) activity).sharePreferenceLogin.getToken());
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());


        UnifiedOrderRequestBody unifiedOrderRequestBody = new UnifiedOrderRequestBody();
        unifiedOrderRequestBody.setRechargeAmount(rechargeAmount);
        unifiedOrderRequestBody.setPayPurpose(payPurpose);
        unifiedOrderRequestBody.setCardNo(cardNo);
        unifiedOrderRequestBody.setPayWay(payWay);
        unifiedOrderRequestBody.setPhoneNum(phoneNum);
        unifiedOrderRequestBody.setCardArea(cardArea);
        unifiedOrderRequestBody.setReadWay(readWay);
        unifiedOrderRequestBody.setBalance(balance);


        // Running the call on a new thread lets sendAction return at once instead of waiting on
        // the network.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The reply is taken as a raw String and is parsed only after it has been handed
                // to the UI thread.
                QrcodeRequest.Companion.getInstance("https://api.example/AppServer/").unifiedOrder(head, unifiedOrderRequestBody)
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onError(final Throwable e) {
                                // Failures are posted to the UI thread so the listener can update
                                // views directly with the error message.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        inter.onCheckCardFaild(e.getMessage());
                                    }
                                });
                            }

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(final String getinfo) {
                                Log.e("YC","统一下单="+getinfo);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Parsing runs on the UI thread just before the listener
                                        // call, turning the JSON reply into the list of strings
                                        // passed to onCheckCardSucces.
                                        ArrayList<String> list = JsonComomUtils.parseJson(getinfo);
                                        inter.onCheckCardSucces(list);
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

    /**
     * Reports success synchronously on the caller's thread with a null list and sends no request,
     * so implementations of onCheckCardSucces must accept null.
     */
    public void sendAction(){
        inter.onCheckCardSucces(null);
    }
}
