/*
 * Handles the server reply to the phone number change request. Code 0000 starts the 60-second
 * timer button, shows a success toast, sets RESULT_OK and finishes the activity. Any other code, a
 * timeout or an error hides the progress indicator and shows a message. Progress is not hidden on
 * success, because the activity finishes.
 */
package com.chinaums.pppay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.QueryUserResponse;
import com.chinaums.pppay.util.MessageUtil;

final class ModifyPhoneNumberCallback extends ResponseCallback {
    final ActivityModifyPhoneNumber activity;

    ModifyPhoneNumberCallback(ActivityModifyPhoneNumber activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onTimeout(Context context) {
        MessageUtil.show(context, context.getResources().getString(StringRes.connect_timeout));
        ActivityModifyPhoneNumber.hideProgress(activity);
    }

    @Override
    public void onResponse(Context context, BaseResponse baseResponse) {
        QueryUserResponse response = (QueryUserResponse) baseResponse;
        if (response.responseCode.equals("0000")) {
            // 发送成功,timer计数60秒
            activity.timerButton.start(activity, 60, activity.timerTag, null);
            Toast.makeText(activity, StringRes.modify_phone_number_success, Toast.LENGTH_SHORT)
                    .show();
            // RESULT_OK tells the caller that started this screen for a result that the number was
            // changed.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            ActivityModifyPhoneNumber.hideProgress(activity);
            // Empty server messages are skipped, so a failure with no text only hides the
            // progress.
            if (!TextUtils.isEmpty(response.responseMessage)) {
                MessageUtil.show(context, response.responseMessage);
            }
        }
    }

    @Override
    public void onError(Context context, String responseCode, String responseMessage, BaseResponse response) {
        MessageUtil.show(context, responseMessage);
        ActivityModifyPhoneNumber.hideProgress(activity);
    }
}
