/*
 * Shows or hides a password dot on the thread whose looper the handler was created on. Message
 * what 1 makes message.obj visible, what 2 makes it invisible, and any other value is ignored.
 */
package com.chinaums.pppay.quickpay;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 显示或隐藏密码圆点
 */
final class PasswordHandler extends Handler {
    final QuickPayInputPasswordActivity activity;

    PasswordHandler(QuickPayInputPasswordActivity arg) {
        activity = arg;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1)
            ((View) message.obj).setVisibility(View.VISIBLE);
        else if (message.what == 2) {
            ((View) message.obj).setVisibility(View.INVISIBLE);
        }
    }
}
