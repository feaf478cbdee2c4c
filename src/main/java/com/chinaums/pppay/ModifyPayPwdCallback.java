/*
 * Handles a reply for ModifyPayPwdActivity that supplies a card number and type. These are used to
 * encrypt the old, new and confirm password fields, and the card number is then passed to
 * access$4400. Timeouts and errors only show a toast.
 */
package com.chinaums.pppay;

import android.content.Context;

final class ModifyPayPwdCallback extends com.chinaums.pppay.net.ResponseCallback {
	final ModifyPayPwdActivity activity;

	ModifyPayPwdCallback(ModifyPayPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeout(Context paramContext) {
		com.chinaums.pppay.util.MessageUtil.showToast(paramContext, paramContext.getResources().getString(
				StringRes.connect_timeout));
	}

	@Override
	public final void onSuccess(Context paramContext,
				  com.chinaums.pppay.net.base.BaseResponse paramBaseResponse) {
		com.chinaums.pppay.message.UnbindCardResponse localUnbindCardResponse = (com.chinaums.pppay.message.UnbindCardResponse) paramBaseResponse;
		String str1 = localUnbindCardResponse.cardNo;
		String str2 = localUnbindCardResponse.cardType;
		// All three fields are encrypted with the same type and number from this response, and
		// before access$4400, so the encrypted values are already set when it runs.
		activity.encryptedOldPwd = activity.oldPwdEdit
				.encrypt(str2, str1);
		activity.encryptedNewPwd = activity.newPwdEdit.encrypt(str2,
				str1);
		activity.encryptedConfirmPwd = activity.confirmPwdEdit
				.encrypt(str2, str1);
		ModifyPayPwdActivity.access$4400(activity, str1);
	}

	@Override
	public final void onError(Context paramContext,  String paramString1,
				  String paramString2,
				  com.chinaums.pppay.net.base.BaseResponse paramBaseResponse) {
		com.chinaums.pppay.util.MessageUtil.showToast(paramContext, paramString2);
	}
}
