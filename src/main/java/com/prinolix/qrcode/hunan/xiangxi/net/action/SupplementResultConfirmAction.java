/*
 * Sends a supplement result confirmation to the QR code server and hands the parsed reply to a
 * caller-supplied listener. The constructor parses the ParentActivity's stored parameter info into
 * a LoadQrcodeParamBean. sendAction copies that bean's city QR parameter version into the request
 * head, along with the stored login uid and token. It then fills and logs the body and subscribes
 * to the request on a new thread. Both replies and errors are posted to the activity's UI thread
 * before the listener runs.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.action;

import android.app.Activity;

import com.tomyang.whpe.qrcode.QrcodeRequest;
import com.tomyang.whpe.qrcode.bean.request.Head;
import com.tomyang.whpe.qrcode.bean.request.SupplementResultConfirmRequestBody;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;
import com.prinolix.qrcode.hunan.xiangxi.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class SupplementResultConfirmAction {

    public Activity activity;

    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    public Inter_supplementResultConfirm inter;

    /**
     * Success receives the reply split by JsonComomUtils.parseJson into a list of strings; failure
     * receives the throwable's message, which can be null.
     */
    public interface Inter_supplementResultConfirm {
        public void onSupplementResultConfirmSuccess(ArrayList<String> getinfo);

        public void onSupplementResultConfirmFailed(String message);
    }

    public SupplementResultConfirmAction(Activity activity, Inter_supplementResultConfirm inter) {
        this.inter = inter;
        this.activity = activity;

        // The activity must be a ParentActivity or this cast throws; parameter info is parsed once
        // here, so later changes to the stored params are not seen by this instance.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
    }

    private void printBody(SupplementResultConfirmRequestBody body) {
        LogUtils.e("补登结果确认参数={\nsupplementOrderId: " + body.getSupplementOrderId()
                + "\nresultSign: " + body.getResultSign()
                + "\ntac: " + body.getTac()
                + "\n}");
    }

    public void sendAction(String supplementOrderId, String resultSign, String tac) {
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");

        head.setAppVersion(((ParentActivity) this.activity).getLocalVersionName());
        head.setCityCode("04015690");
        head.setUid(((ParentActivity) this.activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) this.activity).sharePreferenceLogin.getToken());
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());

        final SupplementResultConfirmRequestBody body = new SupplementResultConfirmRequestBody();
        body.setSupplementOrderId(supplementOrderId);
        body.setResultSign(resultSign);
        body.setTac(tac);

        printBody(body);

        // head and body are final so the anonymous classes can capture them; the call returns at
        // once and the outcome arrives only through inter.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("http://qrcode-server.example/AppServer/").supplementResultConfirm(head, body).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(final String getinfo) {

                        LogUtils.e("补登结果确认响应="+getinfo);

                        // Parsing and the listener call both run on the UI thread, so the listener
                        // may update views directly.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ArrayList<String> list = JsonComomUtils.parseJson(getinfo);

                                inter.onSupplementResultConfirmSuccess(list);
                            }
                        });
                    }

                    @Override
                    public void onError(final Throwable e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                inter.onSupplementResultConfirmFailed(e.getMessage());
                            }
                        });
                    }

                    // Nothing is done on completion because the reply was already delivered in
                    // onNext.
                    @Override
                    public void onComplete() {
                    }
                });
            }
        }).start();
    }
}
