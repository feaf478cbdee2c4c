// Stand-in for the payment SDK's missing part (not served): the pay plugin's start screen. Its start request (the
// version check) goes nowhere, so the start ends with a timeout reported to the caller.
package com.chinaums.pppay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;

import com.chinaums.pppay.manager.SessionManager;
import com.chinaums.pppay.message.CheckUpdateResponse;
import com.chinaums.pppay.message.InitRequest;
import com.chinaums.pppay.message.PaymentTokenResponse;
import com.chinaums.pppay.model.PayInfo;
import com.chinaums.pppay.service.RequestSender;
import com.chinaums.pppay.util.CommonUtil;
import com.chinaums.pppay.util.MessageUtil;

import java.util.ArrayList;
import java.util.Timer;

public class WelcomeActivity extends BasicActivity {
    public static String ERROR_ACTION = "com.chinaums.pppay.ERROR", payResultAction = "com.chinaums.pppay.PAY_RESULT",
            bindResultAction = "com.chinaums.pppay.BIND_RESULT", resultAction = "com.chinaums.pppay.RESULT";
    public static String amount, merOrderId, merchantId, merchantUserId, mobile, notifyUrl, orderId, sign, timeOut, payTag;
    public static Object supportedBanks;
    static WelcomeActivity current;
    public Dialog dialog;
    public boolean isLoginPending, queryDone;
    Timer timer;
    WelcomeErrorReceiver errorReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        errorReceiver = new WelcomeErrorReceiver(this);
        registerReceiver(errorReceiver, new IntentFilter(ERROR_ACTION));
        Button retry = add(new Button(this));
        retry.setText(R.string.pppay_retry);
        retry.setOnClickListener(new RetryClickListener(new WelcomeErrorHandler(this)));
        access$5000(this);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(errorReceiver);
        super.onDestroy();
    }

    /** Reports code and info to the caller and closes every pay screen. */
    public static void finishWithResult(String code, String info) {
        if (current != null)
            current.setResult(RESULT_OK, new Intent().putExtra("errCode", code).putExtra("errInfo", info));
        SessionManager.getInstance().finishAll();
    }

    public static void notifyPayResult(String code, String info) {
        finishWithResult(code, info);
    }

    public static void notifyResult(String code, String info) {
        finishWithResult(code, info);
    }

    public static void returnResult(String code, String info) {
        finishWithResult(code, info);
    }

    public void finishWithError(String code, String info) {
        sendBroadcast(new Intent(payResultAction).putExtra("errCode", code).putExtra("errInfo", info));
        finishWithResult(code, info);
    }

    public void goToActivity(Class<?> target, String pageFrom, String code) {
        go(target, pageFrom, code);
    }

    public void navigate(Class<?> target, String pageFrom, String code) {
        go(target, pageFrom, code);
    }

    public void navigateWithCards(PayInfo token, ArrayList cards, String bankName, boolean save) {
        CommonUtil.saveTokenInfo(token);
        cardList = cards;
        if (save)
            CommonUtil.saveCardInfo(this, token, cards, bankName);
    }

    public void hideLoading() {
        MessageUtil.dismissLoading();
    }

    public void stopTimer() {
        if (timer != null)
            timer.cancel();
    }

    public void onTimeout() {
        finishWithError("1006", getString(StringRes.connect_timeout));
    }

    /** No sign-in request is sent, so none is pending. */
    public static void checkLoginState(WelcomeActivity a) {
        a.isLoginPending = false;
    }

    public static void onLoginSuccess(WelcomeActivity a) {
        a.hideLoading();
    }

    public static void onLoginFailed(WelcomeActivity a) {
        a.hideLoading();
    }

    /** Goes on to the identity check. */
    public static void openMainPage(WelcomeActivity a, PaymentTokenResponse response) {
        a.goToActivity(IdentityVerifyActivity.class, WelcomeActivity.class.getSimpleName(), response.responseCode);
    }

    public static void access$3800(WelcomeActivity a, PaymentTokenResponse response) {
        openMainPage(a, response);
    }

    public static void access$4000(WelcomeActivity a, String message) {
        a.dialog = new AlertDialog.Builder(a).setMessage(message).show();
    }

    public static void access$4100(WelcomeActivity a, String errCode, String errInfo) {
        a.finishWithError(errCode, errInfo);
    }

    public static void access$4400(WelcomeActivity a, PaymentTokenResponse response) {
        openMainPage(a, response);
    }

    public static boolean access$4700() {
        return current == null || current.isFinishing();
    }

    /** Starts: the version check. */
    public static void access$5000(WelcomeActivity a) {
        MessageUtil.showLoading(a, a.getString(StringRes.pay_code_order_state_paying_loading_title), false);
        RequestSender.send(a, new InitRequest(), RequestSender.Timeout.SLOW, CheckUpdateResponse.class, new WelcomeCallback(a));
    }

    /** No update is offered here. */
    public static void access$5500(WelcomeActivity a) {
    }
}
