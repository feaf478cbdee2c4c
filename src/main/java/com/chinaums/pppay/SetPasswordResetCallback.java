/*
 * Handles a reply for SetPasswordActivity. On success, it shows the ppplugin_resetpaypwd_ok text
 * and sets the static IdentityVerifyActivity.passwordReset flag. It then returns to
 * AddCardActivity with isFinishCurPage set to true and finishes the current activity. Timeout and
 * error only show messages.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.content.Intent;

import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.MessageUtil;

final class SetPasswordResetCallback extends ResponseCallback {
    final SetPasswordActivity activity;

    SetPasswordResetCallback(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeout(Context context) {
        MessageUtil.show(context, context.getResources().getString(StringRes.connect_timeout));
    }

    @Override
    public void onSuccess(Context context, BaseResponse response) {
        MessageUtil.show(context, activity.getResources().getString(StringRes.ppplugin_resetpaypwd_ok));

        // The static flag is set before startActivity, so it already reads true when the launched
        // activity runs.
        IdentityVerifyActivity.passwordReset = true;
        Intent intent = new Intent(activity, AddCardActivity.class);
        intent.putExtra("isFinishCurPage", true);
        // CLEAR_TOP closes every activity above an existing AddCardActivity in the task, so
        // navigation returns to it rather than piling screens on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

        activity.finish();
    }

    @Override
    public void onError(Context context, String errCode, String errInfo, BaseResponse response) {
        MessageUtil.show(context, errInfo);
    }
}
