/*
 * Runs a card check flow as a sequence of fragments in fl_content: a form step, a payment step and
 * a success step. frg_mark records the current step as a string resource value, and the isOldCard
 * extra picks the title. Public fields carry shared state that other classes can set, such as
 * isPay, merchantOderNo and the recharge details. If the activity comes back to the front during
 * the payment step with isPay set, onStart queries the order by merchantOderNo. It moves to the
 * success step if the server reports exactly one order and that order's status is "success". A
 * RESULT_OK from a launched activity also leads there.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.fragment.cardcareful.FrgCardCareful;
import com.prinolix.qrcode.hunan.xiangxi.fragment.cardcareful.FrgCardCarefulPay;
import com.prinolix.qrcode.hunan.xiangxi.fragment.cardcareful.FrgCardCarefulSuccess;
import com.prinolix.qrcode.hunan.xiangxi.net.JsonComomUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.action.QueryOrderPayAction;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.GetOrderPayBean;
import com.prinolix.qrcode.hunan.xiangxi.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.xiangxi.parent.NormalTitleActivity;

import java.util.ArrayList;

/**
 * @describe 功能描述：老人卡年检、学生卡复核
 */
public class ActivityCardCheck extends NormalTitleActivity implements QueryOrderPayAction.Inter_Queryorderpayinfo {

    /**
     * Read from the launching Intent in beforeLayout; decides the title in onCreateInitView.
     */
    public boolean isOldCard;
    public LoadQrcodeParamBean loadQrcodeParamBean = new LoadQrcodeParamBean();
    public boolean isPay = false;//用来判断是否支付完成了的充值金额
    public String rechargemoney = "";
    public String platOrderId = "";
    public String cardNo = "";
    public String merchantOderNo = "";//用来查询是否到账使用的订单号
    public String frg_mark = "";
    private FrgCardCareful frgCardCareful;
    private FrgCardCarefulPay frgCardCarefulPay;
    private FrgCardCarefulSuccess frgCardCarefulSuccess;

    @Override
    protected void beforeLayout() {
        super.beforeLayout();
        loadQrcodeParamBean = (LoadQrcodeParamBean) JsonComomUtils.parseAllInfo(sharePreferenceParam.getParamInfos(), loadQrcodeParamBean);
        // getExtras returns null when the Intent carries no extras, which throws here; a bundle
        // without the key yields false.
        isOldCard = getIntent().getExtras().getBoolean("isOldCard");
    }

    @Override
    protected void afterLayout() {
        super.afterLayout();
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();

        if (isOldCard)
            setTitle(getString(R.string.aty_careful_oldcard_title));
        else
            setTitle(getString(R.string.aty_careful_student_title));
        showCardcareful();
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_cloudrechargecard);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart also runs after returning from another app or screen, so both conditions must
        // hold before the payment is checked again.
        if (frg_mark.equals(getString(R.string.cardcareful_mark_cardcarefulpay)) && isPay) {
            requestOrderRecharge();
        }
    }

    private void requestOrderRecharge() {
        // Skipped while a progress indicator is already showing, so overlapping queries are not
        // sent.
        if (!progressIsShow()) {
            showProgress();
            new QueryOrderPayAction(this, this).sendAction("gateway", "merchantOrderNo", merchantOderNo);
        }
    }

    @Override
    public void onQueryorderpayFaild(String msg) {
        // The order number is cleared on failure and on success alike.
        merchantOderNo="";
        dissmissProgress();
        showExceptionAlertDialog(msg);
    }

    @Override
    public void onQueryorderpaySucces(ArrayList<String> listdata) {
        merchantOderNo="";
        dissmissProgress();
        try {
            String code = listdata.get(0);
            if (code.equals("01")) {
                GetOrderPayBean getOrderPayBean = new GetOrderPayBean();
                getOrderPayBean = (GetOrderPayBean) JsonComomUtils.parseAllInfo(listdata.get(2), getOrderPayBean);
                // Zero orders shows a toast and more than one shows the error dialog. Exactly one
                // switches to the success step only if its status is "success"; any other status
                // leaves the payment step in place.
                if (getOrderPayBean.getOrderList().size() == 0) {
                    ToastUtils.showToast(this, getString(R.string.cloudrecharge_toast_cloud_failed));
                } else if (getOrderPayBean.getOrderList().size() > 1) {
                    //出现异常了
                    showExceptionAlertDialog();
                } else {
                    if (getOrderPayBean.getOrderList().get(0).getOrderStatus().equals("success")) {
                        showSuccess();
                    }
                }
            } else {
                checkAllUpadate(code, listdata);
            }
        } catch (Exception e) {
            showExceptionAlertDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Shows the success step only when the returning activity reports RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            showSuccess();
        }
    }

    /**
     * Each step method sets frg_mark first and replaces the container with a new fragment
     * instance; this one keeps the title set in onCreateInitView.
     */
    public void showCardcareful() {
        frg_mark = getString(R.string.cardcareful_mark_cardcareful);
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        frgCardCareful = new FrgCardCareful();
        fm.replace(R.id.fl_content, frgCardCareful);
        fm.commitAllowingStateLoss();
    }

    public void showCardcarefulPay() {
        frg_mark = getString(R.string.cardcareful_mark_cardcarefulpay);
        // The payment and success steps replace the title, and showing the form step again does
        // not restore it.
        setTitle(getString(R.string.payhtml_title));
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        frgCardCarefulPay = new FrgCardCarefulPay();
        fm.replace(R.id.fl_content, frgCardCarefulPay);
        fm.commitAllowingStateLoss();
    }

    public void showSuccess() {
        frg_mark=getString(R.string.cardcareful_mark_cardcarefulsuccess);
        setTitle(getString(R.string.seniorcardrefund_refundsuccess_success));
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        frgCardCarefulSuccess = new FrgCardCarefulSuccess();
        fm.replace(R.id.fl_content, frgCardCarefulSuccess);
        fm.commitAllowingStateLoss();
    }

}
