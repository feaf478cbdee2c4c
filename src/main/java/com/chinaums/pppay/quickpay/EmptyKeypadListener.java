/*
 * Supplies a security-keypad listener whose start, click, input and finish callbacks all do
 * nothing; it only stores the password activity passed in.
 */
package com.chinaums.pppay.quickpay;

import com.chinaums.securitykeypad.KeyboardListener;

/**
 * 空的键盘监听
 */
final class EmptyKeypadListener
        implements KeyboardListener {
    final QuickPayInputPasswordActivity activity;

    EmptyKeypadListener(QuickPayInputPasswordActivity arg) {
        activity = arg;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onClick(int keyCode) {

    }

    @Override
    public final void onInput(int i) {

    }

    @Override
    public final void onFinish() {
    }
}
