// Stand-in for the payment SDK's missing part (not served): the pay-code screen. It shows the code and the state
// the pieces give it; the code and result requests are not sent, so no order is paid.
package com.chinaums.pppay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chinaums.pppay.model.BoundCardInfo;

import java.util.ArrayList;

public class DisplayViewPayActivity extends BasicActivity {
    public static String payCode, pendingStatus;
    public static boolean payResultShown;
    public String pageFrom, fromActivity, cardListInfo, defaultCard, defaultCardNo, defaultBankName, extraInfo,
            orderState, noPwdLimit, payQueryId, refreshKey, stringToken;
    public ArrayList payCardList;
    public int countDown, sdkVersion = Build.VERSION.SDK_INT;
    public boolean dialogShown, pollingEnabled, pwdFlagChecked, riskVerifyStarted, isEnterPayResult, isRiskVerifyFinish;
    public TextView codeText, countDownText;
    public CheckBox nfcCheckBox;
    public BroadcastReceiver nfcReceiver;
    public Handler handler = new DisplayViewPayHandler(this), pollHandler = new Handler();
    public Dialog dialog, promptDialog;
    public PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageFrom = fromActivity = extra("pageFrom");
        stringToken = extra("payToken");
        codeText = add(new TextView(this));
        countDownText = add(new TextView(this));
        nfcCheckBox = add(new CheckBox(this));
        nfcCheckBox.setText("NFC");
        nfcCheckBox.setOnClickListener(new NfcToggleListener(this));
        popupWindow = new PopupWindow(this);
    }

    public void showPayCode(String code, String message) {
        codeText.setText(code);
        countDownText.setText(message);
    }

    public void showPayStatus(String code, String message) {
        codeText.setText(message);
    }

    public void refreshView() {
        codeText.setText(payCode);
    }

    public void onCardBound() {
        refreshView();
    }

    public void onNoPwdLimitLoaded() {
        refreshView();
    }

    /** A new code would be asked for here; nothing is sent. */
    public void refresh() {
    }

    public void queryPayResult(String code) {
        payQueryId = code;
        pollingEnabled = true;
    }

    public static void clearPayState(DisplayViewPayActivity a) {
        payCode = "";
        pendingStatus = null;
        a.pollingEnabled = false;
    }

    public static void refreshPayView(DisplayViewPayActivity a) {
        a.refreshView();
    }

    public static void unregisterNfc(DisplayViewPayActivity a) {
        a.nfcReceiver = null;
    }

    /** Asks for the pay password. */
    public static void access$3800(DisplayViewPayActivity a) {
        a.dialogShown = true;
        a.startActivityForResult(new Intent(a, ActivityInputPayPassword.class).putExtra("pageFrom", DisplayViewPayActivity.class.getSimpleName()), 10);
    }

    public static void access$4000(DisplayViewPayActivity a) {
        a.refresh();
    }

    public static void access$4600(DisplayViewPayActivity a) {
        a.refresh();
    }

    public static void access$4800(DisplayViewPayActivity a) {
        access$3800(a);
    }

    public static String access$5000(DisplayViewPayActivity a, int resId, int count) {
        return a.getString(resId, count);
    }

    public static void access$5300(DisplayViewPayActivity a, Context context, String message, String s2, String s3) {
        a.promptDialog = new AlertDialog.Builder(context).setMessage(message).show();
    }

    public static void access$5400(DisplayViewPayActivity a, BoundCardInfo card) {
        a.refresh();
    }

    public static void access$5500(DisplayViewPayActivity a, String keyId, boolean useCache) {
        a.refresh();
    }

    public static void access$5700(DisplayViewPayActivity a) {
        a.pwdFlagChecked = true;
    }

    /** The result of id would be asked for here; nothing is sent. */
    public static void access$5900(DisplayViewPayActivity a, String id) {
    }

    public static void access$6400(DisplayViewPayActivity a) {
        a.riskVerifyStarted = true;
    }

    public static void access$6800(DisplayViewPayActivity a) {
        a.pollingEnabled = false;
        a.handler.removeMessages(1);
        a.handler.removeMessages(7);
        a.handler.removeMessages(8);
    }

    public static void access$7200(DisplayViewPayActivity a, String message) {
        a.codeText.setText(message);
    }

    public static void access$8500(DisplayViewPayActivity a) {
        a.refreshView();
    }

    public static void access$9400(DisplayViewPayActivity a) {
        a.finish();
    }
}
