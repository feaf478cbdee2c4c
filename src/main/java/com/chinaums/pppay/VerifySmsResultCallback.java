/*
 * Handles the reply to the SMS code check. On success it toasts the server message and shows a
 * loading dialog, which is created once and then reused. A failed check, an error or a timeout
 * calls onVerifyFailed; failures and errors also toast a message.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.widget.Toast;

import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.PasswordResponse;
import com.chinaums.pppay.util.MessageUtil;

final class VerifySmsResultCallback extends ResponseCallback {
    final ActivityPayCodeRiskVerifySmsCode activity;

    VerifySmsResultCallback(ActivityPayCodeRiskVerifySmsCode activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onTimeout(Context context) {
        // The base class's timeout handling runs first, then the screen's failure reset.
        super.onTimeout(context);
        ActivityPayCodeRiskVerifySmsCode.onVerifyFailed(activity);
    }

    @Override
    public void onResponse(Context context, BaseResponse baseResponse) {
        PasswordResponse response = (PasswordResponse) baseResponse;
        if (response.isSuccess()) {
            Toast.makeText(activity, response.getMessage(), Toast.LENGTH_LONG).show();
            // The dialog is built only on the first success and stored on the activity, so later
            // successes show the same instance.
            if (activity.progressDialog == null) {
                activity.progressDialog = new MessageUtil.LoadingDialog(context, activity.getResources().getString(
                        StringRes.pay_code_order_state_paying_loading_title), false);
            }
            activity.progressDialog.show();
        } else {
            // 验证码验证失败
            ActivityPayCodeRiskVerifySmsCode.onVerifyFailed(activity);
            // A fixed text is toasted here rather than the server's message.
            Toast.makeText(activity, "\u9a8c\u8bc1\u7801\u8f93\u5165\u9519\u8bef", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(Context context, String responseCode, String responseMessage, BaseResponse response) {
        // 验证码验证失败
        ActivityPayCodeRiskVerifySmsCode.onVerifyFailed(activity);
        Toast.makeText(activity, responseMessage, Toast.LENGTH_LONG).show();
    }
}
