// Stand-in for the payment SDK's missing part (not served): the start screen of a quick pay begun on a web page.
// Its start request (the version check) goes nowhere, so it ends with a timeout result.
package com.chinaums.pppay.quickpay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.chinaums.pppay.BasicActivity;
import com.chinaums.pppay.IdentityVerifyActivity;
import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.message.CheckUpdateResponse;
import com.chinaums.pppay.message.InitRequest;
import com.chinaums.pppay.message.PaymentTokenResponse;
import com.chinaums.pppay.model.PayInfo;
import com.chinaums.pppay.quickpay.service.QuickPayService;
import com.chinaums.pppay.service.RequestSender;
import com.chinaums.pppay.util.CommonUtil;
import com.chinaums.pppay.util.MessageUtil;

import java.util.ArrayList;

public class ScanCodePayActivity extends BasicActivity {
    public static String cardTag;
    public static boolean isScanCodePay, fromScanCode;
    static ScanCodePayActivity current;
    public String cardConfig;
    public boolean pendingNetworkCheck, refreshEnabled;
    public Dialog payDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        isScanCodePay = true;
        startRequest();
    }

    public void dismissLoading() {
        MessageUtil.dismissProgress();
    }

    public void startRequest() {
        MessageUtil.showLoading(this, getString(StringRes.pay_code_order_state_paying_loading_title), false);
        RequestSender.send(this, new InitRequest(), RequestSender.Timeout.SLOW, CheckUpdateResponse.class, new ScanCodeResultCallback(this));
    }

    /** Hands the result to QuickPayService and closes. */
    public void handleError(String code, String msg) {
        Bundle result = new Bundle();
        result.putString("resultStatus", code);
        result.putString("resultInfo", msg);
        startService(new Intent(this, QuickPayService.class).putExtra("pay_result", result));
        finish();
    }

    public void goToActivity(Class<?> target, String pageFrom, String code) {
        go(target, pageFrom, code);
    }

    public static void access$3700(ScanCodePayActivity a, PayInfo token, ArrayList cards, String bankName, boolean save) {
        CommonUtil.saveTokenInfo(token);
        cardList = cards;
        if (save)
            CommonUtil.saveCardInfo(a, token, cards, bankName);
    }

    public static void access$3800(ScanCodePayActivity a, PaymentTokenResponse response) {
        a.goToActivity(IdentityVerifyActivity.class, ScanCodePayActivity.class.getSimpleName(), response.responseCode);
    }

    public static void access$4000(ScanCodePayActivity a, String tip) {
        a.payDialog = new AlertDialog.Builder(a).setMessage(tip).show();
    }

    /** No sign-in request is sent, so there is no state to check. */
    public static void access$4200(ScanCodePayActivity a) {
    }

    public static void access$4500(ScanCodePayActivity a, PaymentTokenResponse response) {
        access$3800(a, response);
    }

    public static boolean access$4700() {
        return current == null || current.isFinishing();
    }

    public static void access$4800(ScanCodePayActivity a) {
        a.dismissLoading();
    }

    public static void access$4900(ScanCodePayActivity a) {
        a.dismissLoading();
    }

    public static void access$5100(ScanCodePayActivity a) {
        a.pendingNetworkCheck = false;
    }

    /** No update is offered here. */
    public static void access$5200(ScanCodePayActivity a) {
    }

    public static void access$5300(ScanCodePayActivity a) {
        a.startActivity(new Intent(a, DialogQuickPayActivity.class).putExtra("pageFrom", ScanCodePayActivity.class.getSimpleName())
                .putExtra("extra_args", a.getIntent().getBundleExtra("extra_args")));
    }
}
