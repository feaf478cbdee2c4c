/*
 * Queries the server for a list of strings matching a select parameter and hands the result to a
 * caller-supplied listener. The constructor reads stored parameter configuration once. sendAction
 * builds a request head from the login state and that configuration, runs the call on a new
 * thread, and posts the outcome back to the activity's UI thread.
 */
package com.prinolix.qrcode.hunan.xiangxi.net.action;

import android.app.Activity;

import com.tomyang.whpe.qrcode.QrcodeRequest;
import com.tomyang.whpe.qrcode.bean.request.Head;
import com.tomyang.whpe.qrcode.bean.request.QuerySupplementListRequestBody;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.ParentActivity;
import com.prinolix.qrcode.hunan.xiangxi.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class QuerySupplementListAction {
    public Activity activity;
    public Inter_querySupplementList inter;
    /**
     * Replaced in the constructor by the parsed stored parameters; its city QR parameter config
     * supplies the version sent with every request.
     */
    private LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();

    /**
     * Both callbacks run on the UI thread because sendAction posts them through runOnUiThread.
     */
    public interface Inter_querySupplementList {
        void onQuerySupplementListSuccess(ArrayList<String> arrayList);

        void onQuerySupplementListFailed(String msg);
    }

    public QuerySupplementListAction(Activity activity, Inter_querySupplementList inter) {
        this.inter = inter;
        this.activity = activity;
        // Throws ClassCastException unless the activity is a ParentActivity, and sendAction relies
        // on the same cast. Parsing happens only here, so parameters stored later are not seen by
        // this instance.
        this.loadQrcodeParamBean =  (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), this.loadQrcodeParamBean);
    }

    public void sendAction(final String selectParam) {
        final Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) this.activity).getLocalVersionName());
        head.setCityCode("04015690");
        head.setUid(((ParentActivity) this.activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) this.activity).sharePreferenceLogin.getToken());
        // Throws a NullPointerException on the caller's thread if getCityQrParamConfig() returns
        // null.
        head.setCityQrParamVersion(this.loadQrcodeParamBean.getCityQrParamConfig().getParamVersion());
        final QuerySupplementListRequestBody body = new QuerySupplementListRequestBody();
        body.setSelectType("03");
        body.setSelectParam(selectParam);
        LogUtils.e("查询待补登列表参数={\nselectType: 03\nselectParam: " + selectParam + "\n}");
        // The head and body are final so the anonymous thread and observer can capture them, which
        // keeps the network call off the calling thread.
        new Thread(new Runnable() {
            public void run() {
                QrcodeRequest.Companion.getInstance("http://qrcode-server.example/AppServer/").querySupplementList(head, body).subscribe(new Observer<String>() {
                    public void onSubscribe(Disposable d) {
                    }

                    public void onNext(final String getinfo) {
                        LogUtils.e("查询待补登列表响应=" + getinfo);
                        QuerySupplementListAction.this.activity.runOnUiThread(new Runnable() {
                            public void run() {
                                // The response is logged on the background thread but parsed into
                                // a list here on the UI thread.
                                ArrayList<String> list = JsonComomUtils.parseJson(getinfo);
                                QuerySupplementListAction.this.inter.onQuerySupplementListSuccess(list);
                            }
                        });
                    }

                    public void onError(final Throwable e) {
                        QuerySupplementListAction.this.activity.runOnUiThread(new Runnable() {
                            public void run() {
                                // e.getMessage() can be null, so listeners should not assume a
                                // non-null message.
                                QuerySupplementListAction.this.inter.onQuerySupplementListFailed(e.getMessage());
                            }
                        });
                    }

                    public void onComplete() {
                    }
                });
            }
        }).start();
    }
}
