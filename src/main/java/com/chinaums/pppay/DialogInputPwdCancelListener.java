/*
 * An ActionCallback for DialogInputPwdActivity whose onAction is empty, so supplying it makes the
 * action trigger nothing.
 */
package com.chinaums.pppay;

import com.chinaums.pppay.util.ActionCallback;

/**
 * @Description: 输入密码对话框
 */
final class DialogInputPwdCancelListener implements ActionCallback {
    final DialogInputPwdActivity activity;

    DialogInputPwdCancelListener(DialogInputPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        // 不做处理
    }
}
