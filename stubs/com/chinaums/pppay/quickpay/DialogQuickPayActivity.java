// Stand-in for the payment SDK's missing part (not served): the quick-pay dialog. Order and pay requests are not
// sent, so nothing is paid.
package com.chinaums.pppay.quickpay;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.chinaums.pppay.ActivityInputPayPassword;
import com.chinaums.pppay.BasicActivity;
import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.model.SupportCardInfo;
import com.chinaums.pppay.quickpay.service.QuickPayService;
import com.chinaums.pppay.util.MessageUtil;

public class DialogQuickPayActivity extends BasicActivity {
    public String sourcePage, amount, payTime, remark, orderId, cardName, cardCode, cardListRemark, receiptTime, receiptNo,
            receiptAmount, resultStatusKey = "resultStatus", resultInfoKey = "resultInfo";
    public boolean pendingShow, showErrorTips, showTimeoutMessage;
    public SupportCardInfo selectedCard;
    TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourcePage = extra("pageFrom");
        Bundle args = getIntent().getBundleExtra("extra_args");
        if (args != null) {
            amount = args.getString("amount");
            orderId = args.getString("orderId");
        }
        text = add(new TextView(this));
        text.setText(amount);
    }

    public void onPaySuccess() {
        showPayResult();
    }

    /** The order would be asked for here; nothing is sent. */
    public void requestPayInfo() {
    }

    public void showPayDialog() {
        startActivityForResult(new Intent(this, ActivityInputPayPassword.class).putExtra("pageFrom", DialogQuickPayActivity.class.getSimpleName()), 10);
    }

    public void showPayResult() {
        text.setText(getString(StringRes.param_success) + " " + receiptAmount);
    }

    /** Hands the result to QuickPayService and closes. */
    public static void access$3900(DialogQuickPayActivity a, Bundle result) {
        a.startService(new Intent(a, QuickPayService.class).putExtra("pay_result", result));
        a.finish();
    }

    public static void access$4300(DialogQuickPayActivity a) {
        MessageUtil.dismissLoading();
    }

    public static void access$4700(DialogQuickPayActivity a, String message) {
        new AlertDialog.Builder(a).setMessage(message).show();
    }

    public static void access$4800(DialogQuickPayActivity a) {
        a.finish();
    }

    public static void access$5300(DialogQuickPayActivity a) {
        a.showPayDialog();
    }
}
