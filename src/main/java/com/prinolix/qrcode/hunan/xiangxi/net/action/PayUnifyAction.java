/*
 * Places a unified payment order on a new thread and passes the parsed reply, or the error
 * message, to Inter_queryqruserinfo on the UI thread. The constructor reads the stored city
 * parameters once. Every order head carries their version together with the signed-in uid and
 * token. Orders go to a base URL of their own.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.action;

import android.app.Activity;

import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;
import com.tomyang.whpe.qrcode.QrcodeRequest;
import com.tomyang.whpe.qrcode.bean.request.Head;
import com.tomyang.whpe.qrcode.bean.request.UnifiedOrderRequestBody;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 统一下单：payPurpose 00 钱包充值、02 卡充值、04 年检复核、20 年服务费；返回所选支付方式的支付参数
 */
public class PayUnifyAction {

    public interface Inter_queryqruserinfo {
        void onPayUnifySucces(ArrayList<String> list);

        void onPayUnifyFaild(String msg);
    }

    public Inter_queryqruserinfo inter;
    public Activity activity;
    /**
     * The constructor overwrites this with what parseAllInfo returns for the stored JSON.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    public PayUnifyAction(Activity activity, Inter_queryqruserinfo inter) {
        this.inter = inter;
        this.activity = activity;
        // The stored parameters are read once, at construction, so a parameter load that finishes
        // later is not picked up by this instance.
        this.loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), this.loadQrcodeParamBean);
    }

    public void sendAction(int rechargeAmount, String payPurpose, String cardNo, String payWay, String phoneNum, String cardArea, String readWay, String balance) {
        // The short form passes null for cardType and platOrderId, leaving both unset in the order
        // body.
        sendAction(rechargeAmount, payPurpose, cardNo, payWay, phoneNum, cardArea, readWay, balance, null, null);
    }

    /**
     * 年检复核下单另带卡类型（OLD/STUDENT）和平台订单号
     */
    public void sendAction(int rechargeAmount, String payPurpose, String cardNo, String payWay, String phoneNum, String cardArea, String readWay, String balance, String cardType, String platOrderId) {
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("04015690");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        // getCityQrParamConfig() must return non-null here. sendAction therefore relies on the
        // parameters having been stored and parsed before the constructor ran.
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());

        final UnifiedOrderRequestBody body = new UnifiedOrderRequestBody();
        body.setRechargeAmount(rechargeAmount);
        body.setPayPurpose(payPurpose);
        body.setCardNo(cardNo);
        body.setPayWay(payWay);
        body.setPhoneNum(phoneNum);
        body.setCardArea(cardArea);
        body.setReadWay(readWay);
        body.setBalance(balance);
        body.setCardType(cardType);
        body.setPlatOrderId(platOrderId);

        // Each call starts its own thread. The Disposable is ignored, so nothing cancels the
        // request if the activity finishes, and the callbacks still post to it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                QrcodeRequest.Companion.getInstance("https://api.example/AppServer/").unifiedOrder(head, body)
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(final String getinfo) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The list is passed as parsed, possibly null and whatever
                                        // its result code, so the listener must check the result
                                        // code itself.
                                        inter.onPayUnifySucces(JsonComomUtils.parseJson(getinfo));
                                    }
                                });
                            }

                            @Override
                            public void onError(final Throwable e) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only failures of the call itself land here; a backend
                                        // rejection arrives through onPayUnifySucces.
                                        inter.onPayUnifyFaild(e.getMessage());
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
