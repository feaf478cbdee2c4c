/*
 * Handles the ShareResponse of a request made from IdentityVerifyActivity. On code "0000" it
 * starts the activity's timerButton with 60 and numberEdit, then shows the success prompt. Any
 * other code shows the server message only when it is non-empty. Timeout and error show the
 * timeout text or errInfo.
 */
package com.chinaums.pppay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.ShareResponse;
import com.chinaums.pppay.util.MessageUtil;

final class IdentitySmsCodeCallback extends ResponseCallback {
	final IdentityVerifyActivity activity;

	IdentitySmsCodeCallback(IdentityVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeout(Context context) {
		MessageUtil.show(context, context.getResources().getString(
				StringRes.connect_timeout));
	}

	@Override
	public void onSuccess(Context context, BaseResponse response) {
		ShareResponse r = (ShareResponse) response;
		if (r.responseCode.equals("0000")) {
			// The timer starts before the prompt appears, so its state is already updated when the
			// message shows.
			activity.timerButton.start(activity, 60, activity.numberEdit, null);
			MessageUtil.show(context, context.getResources().getString(
					StringRes.ppplugin_getsmscode_ok_prompt));
		} else {
			// An empty responseMessage leaves a failed reply without any visible feedback.
			if (!TextUtils.isEmpty(r.responseMessage))
				MessageUtil.show(context, r.responseMessage);
		}
	}

	@Override
	public void onError(Context context, String errCode, String errInfo,
			BaseResponse response) {
		MessageUtil.show(context, errInfo);
	}
}
