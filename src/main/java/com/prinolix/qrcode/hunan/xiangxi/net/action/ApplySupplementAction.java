/*
 * Submits a supplementary registration request built from card data to the QR code server and
 * hands the parsed reply to a callback. The constructor reads the stored QR parameters from the
 * hosting ParentActivity. An event overload unpacks an ApplySupplementEvent into the
 * field-by-field sendAction, which fills a header and request body, logs the body and sends it on
 * a new thread. Every reply, whatever its respCode, is parsed on the UI thread into a [respCode,
 * respMsg, data] list and passed to the success callback. Request errors go to the failure
 * callback.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.action;

import android.app.Activity;

import com.tomyang.whpe.qrcode.QrcodeRequest;
import com.tomyang.whpe.qrcode.bean.request.ApplySupplementRequestBody;
import com.tomyang.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hunan.xiangxi.event.ApplySupplementEvent;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;
import com.prinolix.qrcode.hunan.xiangxi.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 类作用描述 补登申请
 *
 */

public class ApplySupplementAction {

    public Inter_applySupplement inter;
    public Activity activity;
    /**
     * Parsed once in the constructor; it supplies the parameter version for every request header
     * this action sends.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();   //二维码参数对象



    public ApplySupplementAction(Activity activity, Inter_applySupplement inter) {
        this.inter = inter;
        this.activity = activity;
        // Requires the activity to be a ParentActivity. Stored parameter JSON that fails to parse
        // leaves the empty bean in place.
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);


    }

    public interface Inter_applySupplement {

        /**
         * Receives the list from parseJson, or null when the reply could not be parsed. respCode
         * is not checked before this call, so the implementer must inspect the first element.
         */
        void onApplySupplementSuccess(ArrayList<String> list);

        void onApplySupplementFailed(String error);
    }

    /**
     * Logs every body field. encryType and termianlType are printed with whatever defaults the
     * body class gives them, since sendAction does not set them.
     */
    private void printBody(ApplySupplementRequestBody body){

        String info = "申请补登参数={\n"
                + "appFile: " + body.getAppFile() + "\n"
                + "baseFile: " + body.getBaseFile() + "\n"
                + "cardArea: " + body.getCardArea() + "\n"
                + "cardHome: " + body.getCardHome() + "\n"
                + "ccount: " + body.getCcount() + "\n"
                + "csn: " + body.getCsn() + "\n"
                + "encryType: " + body.getEncryType() + "\n"
                + "isam: " + body.getIsam() + "\n"
                + "plateOrderId: " + body.getPlateOrderId() + "\n"
                + "qcInit: " + body.getQcInit() + "\n"
                + "reciveMoney: " + body.getReciveMoney() + "\n"
                + "termianlType: " + body.getTermianlType() + "\n"
                + "terminalOrderNo: " + body.getTerminalOrderNo() + "\n"
                + "}";
        LogUtils.e(info);

    }

    // 事件总线
    public void sendAction(ApplySupplementEvent event){
        // The arguments must stay in the same order as the long overload's parameters, because
        // every one except reciveMoney is a String and a swap would not be caught.
        sendAction(event.getAppFile(),event.getBaseFile(),event.getCardArea(),event.getCardHome(),event.getCcount(),event.getCsn(),event.getIsam(),event.getPlateOrderId(),event.getQcInit(),event.getReciveMoney(),event.getTerminalOrderNo());

    }

    public void sendAction(String appFile,String baseFile,String cardArea,String cardHome,String ccount,String csn,String isam,String plateOrderId,String qcInit,int reciveMoney,String terminalOrderNo) {
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("04015690");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        head.setCityQrParamVersion(loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());

        final ApplySupplementRequestBody body = new ApplySupplementRequestBody();
        body.setAppFile(appFile);
        body.setBaseFile(baseFile);
        body.setCardArea(cardArea);
        body.setCardHome(cardHome);
        body.setCcount(ccount);
        body.setCsn(csn);
        body.setIsam(isam);
        body.setPlateOrderId(plateOrderId);
        body.setQcInit(qcInit);
        body.setReciveMoney(reciveMoney);
        body.setTerminalOrderNo(terminalOrderNo);

        // The body is logged on the calling thread before the request thread starts, so it is
        // printed even when the request later fails.
        printBody(body);

        // Each call runs the network request on a fresh thread. head and body are final so the
        // Runnable can capture them.
        new Thread(new Runnable() {



            @Override
            public void run() {
                QrcodeRequest instance = QrcodeRequest.Companion.getInstance("http://mobileqrcode.busapp.example/AppServer/");
                instance.applySupplement(head, body).subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final String getinfo) {
                        // The raw reply is logged on the worker thread, before switching to the UI
                        // thread.
                        LogUtils.e("申请补登响应="+getinfo);
                        //把更新界面的操作放在主线程中去
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 1、数据转接 把json格式转成list = ["01","","{responseinfo}"]
                                ArrayList<String> list = JsonComomUtils.parseJson(getinfo);

                                // 2、把申请补登响应信息返回来
                                inter.onApplySupplementSuccess(list);


                            }
                        });
                    }

                    @Override
                    public void onError(final Throwable e) {
                        //错误的回调方法
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The throwable's message can be null, and it is passed through
                                // unchanged.
                                inter.onApplySupplementFailed(e.getMessage());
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
