/*
 * Receives the server reply for ModifyPayPwdActivity. A reply that passes the "0000" check shows
 * the password-changed string and closes the activity. Any other reply, a timeout or an error
 * shows a message and leaves the activity open.
 */
package com.chinaums.pppay;

import android.content.Context;

import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.message.VerifyCodeResponse;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.util.MessageUtil;

final class ModifyPayPwdCallback2 extends ResponseCallback
{
        final ModifyPayPwdActivity    activity;

        @Override
        public final void onTimeout(final Context context)
        {
                MessageUtil.showMessage(context, context.getResources().getString(StringRes.connect_timeout));
        }

        @Override
        public final void onSuccess(final Context context, final BaseResponse baseResponse)
        {
                // The cast requires a VerifyCodeResponse. The "0000" check calls equals on the
                // field, so that field must be non-null here.
                final VerifyCodeResponse verifyCodeRsp = (VerifyCodeResponse) baseResponse;
                if (verifyCodeRsp.responseMessage.equals("0000"))
                {
                        MessageUtil.showMessage(context, this.activity.getResources().getString(StringRes.ppplugin_modifypaypwd_ok));
                        // Finishing happens only on the success branch, so a failed change keeps
                        // the screen for another try.
                        this.activity.finish();
                }
                else
                {
                        MessageUtil.showMessage(context, verifyCodeRsp.responseCode);
                }
        }

        @Override
        public final void onError(final Context context, final String responseCode, final String message, final BaseResponse baseResponse)
        {
                MessageUtil.showMessage(context, message);
        }

        ModifyPayPwdCallback2(final ModifyPayPwdActivity activity)
        {
                this.activity = activity;
        }
}
