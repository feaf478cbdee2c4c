/*
 * A KeyboardListener for InputCardInfoActivity that ignores its show, input, click and finish
 * events; it keeps the activity reference but never reads it.
 */
package com.chinaums.pppay;

final class InputCardKeypadListener implements com.chinaums.securitykeypad.KeyboardListener {
	final InputCardInfoActivity activity;

	InputCardKeypadListener(InputCardInfoActivity activity) {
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
