/*
 * Fetches the refund record for a trace number and reports it to a listener. The constructor reads
 * stored parameter configuration once. sendAction builds a head with the login state, the current
 * time and that configuration's version, then runs the request on a new thread and posts the
 * result to the UI thread. Only response code "01" counts as success.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.action;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.tomyang.whpe.qrcode.QrcodeRequest;
import com.tomyang.whpe.qrcode.bean.ack.Ack;
import com.tomyang.whpe.qrcode.bean.request.GetRefundRecordBody;
import com.tomyang.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;
import com.prinolix.qrcode.hunan.xiangxi.utils.DateTimeFormatUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RefundRecordAction {
    public Activity activity;
    public Inter_ApplyRefundInfo inter;
    /**
     * Overwritten in the constructor. Its city QR parameter config must be non-null, or sendAction
     * throws before any thread starts.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    public interface Inter_ApplyRefundInfo {
        void onApplyRefundRecordSuccess(JsonObject jsonObject);

        void onApplyRefundRecordFaild(String str);
    }


    public RefundRecordAction(Activity activity, Inter_ApplyRefundInfo inter) {
        this.inter = inter;
        this.activity = activity;
        // Throws ClassCastException unless the activity is a ParentActivity.
        this.loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), this.loadQrcodeParamBean);
    }

    public void sendAction(String traceNum) {
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) this.activity).getLocalVersionName());
        head.setCityCode("04015690");
        head.setUid(((ParentActivity) this.activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) this.activity).sharePreferenceLogin.getToken());
        // This head also carries the current date-time, taken when sendAction is called rather
        // than when the thread runs.
        head.setCurrentTime(DateTimeFormatUtil.getCurrentDateTime2());
        head.setCityQrParamVersion(this.loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());

        // traceNum goes into the body unchanged, with no null or empty check.
        final GetRefundRecordBody getRefundRecordBody = new GetRefundRecordBody(traceNum);
        new Thread(new Runnable() {
            public void run() {
                QrcodeRequest.Companion.getInstance("http://qrcode-server.example/AppServer/").getRefundRecord(head, getRefundRecordBody).subscribe(new Observer<Ack>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final Ack info) {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                // Calling equals on getRespCode() throws if the response has no
                                // code. On success the listener gets only the data object, not the
                                // message.
                                if (info.getRespCode().equals("01")) {
                                    inter.onApplyRefundRecordSuccess(info.getData());
                                } else {
                                    inter.onApplyRefundRecordFaild(info.getRespMsg());
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(final Throwable e) {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                // Non-success codes and transport errors share this callback, so
                                // the listener cannot tell a server rejection from a network
                                // failure by which method fires.
                                inter.onApplyRefundRecordFaild(e.getMessage());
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
