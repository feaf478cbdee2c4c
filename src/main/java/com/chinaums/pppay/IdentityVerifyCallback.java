/*
 * Handles the NoticeResponse of a request made from IdentityVerifyActivity. On code "0000" with
 * payType "1", it finishes the activity and then shows the download-success toast when actionType
 * is 256, or opens BasicActivity.targetPage through ActivityRouter otherwise. For any other
 * payType, it calls access$4000 with SelectBankCardActivity and WelcomeActivity's simple name.
 * Every other outcome, including timeout and error, shows a message and calls access$5100.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.NoticeResponse;
import com.chinaums.pppay.util.ActivityRouter;
import com.chinaums.pppay.util.MessageUtil;

final class IdentityVerifyCallback extends ResponseCallback {
    final IdentityVerifyActivity activity;

    IdentityVerifyCallback(IdentityVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeout(Context context) {
        MessageUtil.show(context, context.getResources().getString(StringRes.connect_timeout));
        // access$5100 runs on every non-success path, so timeout, error and a failure code leave
        // the activity in the same state.
        IdentityVerifyActivity.access$5100(activity);
    }

    @Override
    public void onSuccess(Context context, BaseResponse response) {
        NoticeResponse r = (NoticeResponse) response;
        // isEmpty is tested first, so a null responseCode takes the failure branch instead of
        // throwing.
        if (!TextUtils.isEmpty(r.responseCode) && r.responseCode.equals("0000")) {
            if (BasicActivity.payType.equals("1")) {
                activity.finish();
                if (activity.actionType == 256) {// 弹出下载成功提示
                    Toast.makeText(activity.getApplicationContext(), activity.getString(StringRes.text_download_seed_success),
                            Toast.LENGTH_LONG).show();
                } else {
                    // This runs after finish, which only schedules closing, so the activity can
                    // still launch the next page.
                    ActivityRouter.open(activity, BasicActivity.targetPage, null);
                }
            } else {
                // Non-"1" payTypes stay in the flow and hand the next step to the activity instead
                // of finishing it here.
                IdentityVerifyActivity.access$4000(
                        activity,
                        SelectBankCardActivity.class,
                        WelcomeActivity.class.getSimpleName(),
                        "");
            }
        } else {
            MessageUtil.show(context, r.responseMessage);
            IdentityVerifyActivity.access$5100(activity);
        }
    }

    @Override
    public void onError(Context context, String errCode, String errInfo, BaseResponse response) {
        MessageUtil.show(context, errInfo);
        IdentityVerifyActivity.access$5100(activity);
    }
}
