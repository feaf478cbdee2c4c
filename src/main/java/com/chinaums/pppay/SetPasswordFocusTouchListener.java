/*
 * Touch listener that moves focus to SetPasswordActivity's passwordEdit on any touch. It returns
 * false so the touched view still receives the event.
 */
package com.chinaums.pppay;

import android.view.MotionEvent;
import android.view.View;

/**
 * 输入框获取焦点事件
 */
final class SetPasswordFocusTouchListener implements View.OnTouchListener {
    final SetPasswordActivity activity;

    SetPasswordFocusTouchListener(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.passwordEdit.requestFocus();
        return false;
    }
}
