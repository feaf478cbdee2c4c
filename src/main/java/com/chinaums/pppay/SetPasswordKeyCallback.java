/*
 * Handles the UnbindCardResponse of a request made from SetPasswordActivity and uses its cardNo
 * and cardType to encrypt both password fields. In "forgetPwd" mode, the two encrypted values go
 * to resetPassword with the card number. In any other mode, they are stored on the activity before
 * setPassword is called.
 */
package com.chinaums.pppay;

import android.content.Context;

import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.UnbindCardResponse;
import com.chinaums.pppay.util.MessageUtil;

final class SetPasswordKeyCallback extends ResponseCallback {
    final SetPasswordActivity activity;

    SetPasswordKeyCallback(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeout(Context context) {
        MessageUtil.show(context, context.getResources().getString(StringRes.connect_timeout));
    }

    @Override
    public void onSuccess(Context context, BaseResponse response) {
        UnbindCardResponse r = (UnbindCardResponse) response;

        // cardNo is stored on the activity first, because every encrypt call below and
        // resetPassword read it from there.
        activity.cardNo = r.cardNo;
        String cardType = r.cardType;
        String pwd1 = activity.passwordEdit.encrypt(cardType, activity.cardNo);
        String pwd2 = activity.confirmPasswordEdit.encrypt(cardType, activity.cardNo);

        // mode must be non-null; the comparison is exact and case-sensitive.
        if (activity.mode.equals("forgetPwd"))
            activity.resetPassword(pwd1, pwd2, activity.cardNo);
        else {
            // newPassword and password both come from passwordEdit and confirmPassword from the
            // confirm field, and all three are set before setPassword runs.
            activity.newPassword = activity.passwordEdit.encrypt(cardType, activity.cardNo);
            activity.confirmPassword = activity.confirmPasswordEdit.encrypt(cardType, activity.cardNo);
            activity.password = activity.passwordEdit.encrypt(cardType, activity.cardNo);

            activity.setPassword();
        }
    }

    @Override
    public void onError(Context context, String errCode, String errInfo, BaseResponse response) {
        MessageUtil.show(context, errInfo);
    }
}
