/*
 * Lets the user request a refund by entering an amount and a reason, with the refundable balance
 * passed in by the caller shown for reference. Submitting checks that both fields are filled,
 * shows progress and sends the request with the login phone. A failure shows the error, and a
 * success shows a review notice that closes the screen when tapped.
 */
package com.prinolix.qrcode.hunan.xiangxi.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prinolix.qrcode.hunan.xiangxi.R;
import com.prinolix.qrcode.hunan.xiangxi.bigtools.ToastUtils;
import com.prinolix.qrcode.hunan.xiangxi.net.action.ApplyRefundAction;
import com.prinolix.qrcode.hunan.xiangxi.parent.NormalTitleActivity;

public class ActivityRefund extends NormalTitleActivity implements ApplyRefundAction.Inter_ApplyRefundInfo{

    private EditText etAmount;
    private EditText etReason;
    private TextView tvBalance;
    private Button btSumit;
    /**
     * Taken from the "balance" intent extra and used only for display; if the extra is absent, the
     * label shows "null".
     */
    private String balance;



    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        etAmount = (EditText) findViewById(R.id.et_refunds_amount);
        etReason = (EditText) findViewById(R.id.et_reason);
        btSumit = (Button) findViewById(R.id.bt_submit);
        tvBalance = (TextView) findViewById(R.id.tv_balance);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        balance = getIntent().getStringExtra("balance");
        tvBalance.setText("可退金额："+ balance+"元");
        btSumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitApply();
            }
        });
    }

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_refund);
        setTitle("申请退款");
    }
    private void submitApply(){
        String amount = etAmount.getText().toString().trim();
        String reason = etReason.getText().toString().trim();
        // Both fields are trimmed first, so input made only of spaces counts as empty and no
        // request is sent.
        if (TextUtils.isEmpty(amount)||TextUtils.isEmpty(reason)){
            ToastUtils.showToast(this,"请填写金额和原因");
            return;
        }
        showProgress();
        // The amount is sent as the raw entered text; it is never checked against the displayed
        // balance.
        new ApplyRefundAction(this,this).sendAction(amount,reason,sharePreferenceLogin.getLoginPhone());
    }

    @Override
    protected void afterLayout() {
        super.afterLayout();
    }

    @Override
    public void onApplyRefundFaild(String errorMsg) {
        // On failure the progress indicator stays up until the user taps the dialog.
        showAlertDialog(errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dissmissProgress();
            }
        });
    }

    @Override
    public void onApplyRefundSuccess(JsonObject body) {
        dissmissProgress();
        // Progress is dismissed before the notice appears, and tapping the notice finishes the
        // screen.
        showAlertDialog("您的退款申请，工作人员将在1-3个工作日内完成审核，请耐心等待！", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
