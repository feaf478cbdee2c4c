package com.chinaums.pppay;

/**
 * A KeyboardListener for ModifyPayPwdActivity that ignores its show, input, click and finish
 * events; it keeps the activity reference but never reads it.
 */
final class ModifyPayPwdKeypadListener implements com.chinaums.securitykeypad.KeyboardListener {
	final ModifyPayPwdActivity activity;

	ModifyPayPwdKeypadListener(ModifyPayPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onShow() {
	}

	@Override
	public final void onInput(int paramInt) {
	}

	@Override
	public final void onClick(int paramInt) {
	}

	@Override
	public final void onFinish() {
	}
}
