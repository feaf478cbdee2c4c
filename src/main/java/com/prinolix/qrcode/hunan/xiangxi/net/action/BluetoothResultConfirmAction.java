/*
 * Sends a confirmation of a Bluetooth recharge result for an order to the QR-code server and
 * reports failures back through a listener. The constructor loads stored QR parameters from the
 * hosting activity. sendAction then builds a request header and an order/status body and issues
 * the call from a new thread. It posts any error message to the listener on the UI thread.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.action;

import android.app.Activity;

import com.tomyang.whpe.qrcode.QrcodeRequest;
import com.tomyang.whpe.qrcode.bean.ack.Ack;
import com.tomyang.whpe.qrcode.bean.request.BleChargeAckCallbackRequestBody;
import com.tomyang.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class BluetoothResultConfirmAction {
    /**
     * 外部接口
     */

    public interface Inter_BluetoothResultConfirm {
        /**
         * 充蓝牙结果确认成功
         */
        void onBluetoothSucces(ArrayList<String> list);


        /**
         * 充蓝牙结果确认失败
         */
        void onBluetoothFaild(String msg);
    }

    public Inter_BluetoothResultConfirm inter;
    public Activity activity;


    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    ;

    public BluetoothResultConfirmAction(Activity activity, Inter_BluetoothResultConfirm inter) {
        this.inter = inter;
        this.activity = activity;

        // The activity must be a ParentActivity, otherwise this cast throws ClassCastException.
        // The parameter JSON saved in its preferences is parsed into the bean, whose city
        // parameter version goes into the request header.
        this.loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), this.loadQrcodeParamBean);
    }

    /**
     * orderId 订单号
     * status  订单状态
     */
    public void sendAction(String orderId, String status) {

        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity) activity).getLocalVersionName());
        head.setCityCode("04015690");
        // Reads the version parsed in the constructor, so the header reflects the parameters
        // stored when this action was created, not when it is sent.
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());


        BleChargeAckCallbackRequestBody requestBody = new BleChargeAckCallbackRequestBody();
        requestBody.setOrderId(orderId);
        requestBody.setStatus(status);




        // The request is issued and subscribed on a newly created thread, so sendAction returns
        // immediately and the caller's thread is not held by the network call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("https://api.example/AppServer/").chargeResultCallBack(head, requestBody)
                        .subscribe(new Observer<Ack>() {
                            @Override
                            public void onError(final Throwable e) {
                                // The error may arrive off the UI thread, so the listener call is
                                // posted to the activity's UI thread. e is final so the inner
                                // Runnable can capture it.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        inter.onBluetoothFaild(e.getMessage());
                                    }
                                });
                            }

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Ack getinfo) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }).start();

    }
}
