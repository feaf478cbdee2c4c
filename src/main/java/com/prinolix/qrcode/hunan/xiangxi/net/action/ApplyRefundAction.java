/*
 * Sends a refund-to-original-account request to the QR code server and reports the outcome through
 * a callback interface. The constructor loads the stored QR parameters once from the hosting
 * activity's preferences. sendAction then builds a request header from login and parameter data,
 * converts the yuan amount to fen, and runs the request on a new thread. Results are posted back
 * to the activity's UI thread: a respCode of "01" counts as success, while any other code, or a
 * request error, goes to the failure callback.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.action;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.tomyang.whpe.qrcode.QrcodeRequest;
import com.tomyang.whpe.qrcode.bean.ack.Ack;
import com.tomyang.whpe.qrcode.bean.request.ApplyRefundBody;
import com.tomyang.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;
import com.prinolix.qrcode.hunan.xiangxi.utils.DateTimeFormatUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 类作用描述 申请退款到原账户
 */

public class ApplyRefundAction {

    public Inter_ApplyRefundInfo inter;
    public Activity activity;
    /**
     * Starts as an empty bean so parseAllInfo has a class to parse into. If the stored JSON throws
     * while parsing, this same empty bean is kept.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();   //二维码参数对象

    public ApplyRefundAction(Activity activity, Inter_ApplyRefundInfo inter) {

        this.inter = inter;
        this.activity = activity;
        // The activity must be a ParentActivity, otherwise this cast throws ClassCastException.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);

    }

    /**
     * Both callbacks are invoked on the UI thread through runOnUiThread, so implementers may touch
     * views directly.
     */
    public interface Inter_ApplyRefundInfo {

        void onApplyRefundSuccess(JsonObject data);

        void onApplyRefundFaild(String errorinfo);
    }

    // 申请退款到原账户 1元转成100分，四舍五入
    public void sendAction(String escrowMoney, String orderId,String serialNo) {
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("04015690");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        head.setCurrentTime(DateTimeFormatUtil.getCurrentDateTime2());
        // The parameter version comes from the bean loaded in the constructor, so it reflects the
        // preferences as they were when this action was created.
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());
        // escrowMoney 元转成 100分
        Double doubleBalance = Double.parseDouble(escrowMoney);
        // For example, "12.30" parses to 12.3, times 100 gives about 1230.0, and rounding gives
        // 1230 fen. A non-numeric string throws NumberFormatException here, before any thread
        // starts.
        int escrowMoneyint = (int) Math.round(doubleBalance * 100);

        // 申请退款
        final ApplyRefundBody applyRefundBody = new ApplyRefundBody(escrowMoneyint + "", orderId,serialNo);

        // Each call starts its own thread. head and applyRefundBody are final so the anonymous
        // Runnable can capture them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest instance = QrcodeRequest.Companion.getInstance("http://mobileqrcode.busapp.example/AppServer/");
                instance.applyRefund(head,applyRefundBody).subscribe(new Observer<Ack>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final Ack info) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only respCode "01" is treated as success; any other code passes
                                // respMsg to the failure callback.
                                if (info.getRespCode().equals("01")) {
                                    inter.onApplyRefundSuccess(info.getData());
                                } else {
                                   inter.onApplyRefundFaild(info.getRespMsg());
                                }

                            }
                        });
                    }

                    @Override
                    public void onError(final Throwable e) {
                        //错误的回调方法
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Request failures arrive here, and the throwable's message, which
                                // can be null, is passed on as the error text.
                                inter.onApplyRefundFaild(e.getMessage());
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
