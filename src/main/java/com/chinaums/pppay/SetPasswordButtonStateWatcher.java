/*
 * Enables SetPasswordActivity's confirm button only when the password and confirm-password fields
 * are both non-blank and equal after trimming. Otherwise it disables the button with the initial
 * background. Both fields are read on every change, so one instance serves either field.
 */
package com.chinaums.pppay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * 改变按钮状态
 */
final class SetPasswordButtonStateWatcher implements TextWatcher {
    final SetPasswordActivity activity;

    SetPasswordButtonStateWatcher(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 按钮状态设置
        String pwd1 = activity.passwordEdit.getText().toString().trim();
        String pwd2 = activity.confirmPasswordEdit.getText().toString().trim();
        // Example: "1234" and "1234 " trim to the same value and enable the button, while "1234"
        // and "1235" keep it disabled.
        if (TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2) || !pwd1.equals(pwd2)) {
            activity.confirmButton.setClickable(false);
            activity.confirmButton.setBackgroundResource(DrawableIds.button_initail);
        } else {
            activity.confirmButton.setClickable(true);
            activity.confirmButton.setBackgroundResource(DrawableIds.bg_shape_btn_rounded_rect_red_selector);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
