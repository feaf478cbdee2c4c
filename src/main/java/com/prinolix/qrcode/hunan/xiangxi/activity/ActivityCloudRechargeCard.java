/*
 * Hosts one of two top-up fragments, chosen by the IS_SHEBAO extra, and checks with the server
 * whether an order went through once a payment has been started. Code outside this class writes
 * havepay and merchantOderNo. requestOrderPay sends a query only while havepay equals the
 * cloudrecharge_havepay_yes string. It is called from onStart, onActivityResult and aliHandler, so
 * a return by any of those routes triggers a check. isQuerying lets one query run at a time, and a
 * confirmed order clears havepay so later starts stop querying.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.fragment.cloudrechargecard.FrgCloudRechargeCardTopay;
import com.prinolix.qrcode.hunan.xiangxi.fragment.cloudrechargecard.FrgSheBaoCloudRechargeCardTopay;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.action.QueryOrderPayAction;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.GetOrderPayBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.NormalTitleActivity;
import com.prinolix.qrcode.hunan.xiangxi.utils.IntentUtils;

import java.util.ArrayList;

/**
 * @describe 功能描述：零售购卡充值、社保卡云充卡（IntentUtils.IS_SHEBAO）；支付后向服务器查询订单是否到账
 */
public class ActivityCloudRechargeCard extends NormalTitleActivity implements QueryOrderPayAction.Inter_Queryorderpayinfo {

    public LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    public String havepay = "";//已发起支付时为 cloudrecharge_havepay_yes
    public String merchantOderNo = "";//用来查询是否到账使用的订单号
    private boolean isSheBao;
    /**
     * Set from the moment a query is sent until either callback runs. onStart and onActivityResult
     * can both fire when the user returns from a payment screen, and this flag stops the second
     * call from sending a duplicate query.
     */
    private boolean isQuerying = false;

    /** 支付宝支付返回后查询订单 */
    public Handler aliHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            requestOrderPay();
        }
    };

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
        isSheBao = getIntent().getBooleanExtra(IntentUtils.IS_SHEBAO, false);
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_cloudrechargecard);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        // isSheBao must already have been set in beforeLayout; while it is false, the retail title
        // and fragment are chosen.
        setTitle(getString(isSheBao ? R.string.home_tile_shebaocloudrechargecard : R.string.home_tile_cloudrechargecard));
        Fragment fragment = isSheBao ? new FrgSheBaoCloudRechargeCardTopay() : new FrgCloudRechargeCardTopay();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        requestOrderPay();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        requestOrderPay();
    }

    public void showCloudRechargeCardProgress() {
        showProgress();
    }

    public void dissmissCloudRechargeCardProgress() {
        dissmissProgress();
    }

    /** 发起过支付后查询订单，一次只查一个 */
    private void requestOrderPay() {
        if (getString(R.string.cloudrecharge_havepay_yes).equals(havepay) && !isQuerying) {
            isQuerying = true;
            showCloudRechargeCardProgress();
            new QueryOrderPayAction(this, this).sendAction("gateway", "merchantOrderNo", merchantOderNo);
        }
    }

    @Override
    public void onQueryorderpayFaild(String msg) {
        isQuerying = false;
        dissmissCloudRechargeCardProgress();
        showExceptionAlertDialog(msg);
    }

    @Override
    public void onQueryorderpaySucces(ArrayList<String> listdata) {
        isQuerying = false;
        dissmissCloudRechargeCardProgress();
        try {
            String code = listdata.get(0);
            // "01" is the success code, and the order JSON is read from the reply's third element;
            // any other code goes with the whole list to checkAllUpadate.
            if (code.equals("01")) {
                GetOrderPayBean getOrderPayBean = new GetOrderPayBean();
                getOrderPayBean = (GetOrderPayBean) JsonComomUtils.parseAllInfo(listdata.get(2), getOrderPayBean);
                // A payment counts as confirmed only when the reply has exactly one order with
                // status "success". Zero or several orders, or another status, show the failure
                // toast and leave havepay set, so the next onStart queries again.
                if (getOrderPayBean.getOrderList().size() == 1 && "success".equals(getOrderPayBean.getOrderList().get(0).getOrderStatus())) {
                    havepay = "";
                    ToastUtils.showToast(this, getString(R.string.cloudrecharge_toast_cloud_success));
                } else {
                    ToastUtils.showToast(this, getString(R.string.cloudrecharge_toast_cloud_failed));
                }
            } else {
                checkAllUpadate(code, listdata);
            }
        } catch (Exception e) {
            // Any exception while reading the reply, such as a list with fewer than three items,
            // ends in the generic error dialog; isQuerying and the progress were already reset
            // above.
            showExceptionAlertDialog();
        }
    }
}
