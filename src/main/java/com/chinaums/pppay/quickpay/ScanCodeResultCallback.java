/*
 * Handles the update-check response for ScanCodePayActivity. As in QuickPayResponseCallback, each
 * callback dismisses the progress dialog and stops if ScanCodePayActivity.access$4700() is true. A
 * timeout is reported as "1006" and an error as "2000".
 */
package com.chinaums.pppay.quickpay;

import android.content.Context;
import android.text.TextUtils;

import com.chinaums.pppay.StringRes;
import com.chinaums.pppay.net.ResponseCallback;
import com.chinaums.pppay.net.base.BaseResponse;
import com.chinaums.pppay.message.CheckUpdateResponse;
import com.chinaums.pppay.util.MessageUtil;

final class ScanCodeResultCallback extends ResponseCallback {
	
	final ScanCodePayActivity activity;
	
	ScanCodeResultCallback(final ScanCodePayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onTimeout(final Context context) {
		
		MessageUtil.dismissProgress();
		if (ScanCodePayActivity.access$4700())
			return;
		activity.handleError(
				"1006",
				context.getResources().getString(StringRes.connect_timeout));
	}

	@Override
	public final void onSuccess(final Context context, final BaseResponse response) {
		
		MessageUtil.dismissProgress();
		if (ScanCodePayActivity.access$4700())
			return;
		
		final CheckUpdateResponse respData = (CheckUpdateResponse) response;
		
		// A non-empty latestVersion takes priority and calls access$5200. Otherwise a non-empty
		// responseMessage is reported as "2000", and a response with neither is ignored.
		if (!TextUtils.isEmpty(respData.latestVersion))
			ScanCodePayActivity.access$5200(activity);
		else if (!TextUtils.isEmpty(respData.responseMessage))
			activity.handleError("2000", respData.responseMessage);
	}

	@Override
	public final void onError(final Context context, final String statusCode, final String msg, final BaseResponse baseResponse) {
		
		MessageUtil.dismissProgress();
		if (ScanCodePayActivity.access$4700())
			return;
		
		// The server's statusCode is dropped; every error maps to "2000" with msg.
		activity.handleError("2000", msg);
	}
}
