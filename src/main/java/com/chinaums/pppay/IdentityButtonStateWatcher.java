/*
 * Keeps IdentityVerifyActivity's confirm button in step with its two input fields. After any text
 * change, it enables the button with the red background only when both numberEdit and codeEdit
 * hold non-blank text. Otherwise it disables the button and sets the initial background. Both
 * fields are read on every call, so the result is the same whichever field it watches.
 */
package com.chinaums.pppay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class IdentityButtonStateWatcher implements TextWatcher {
    final IdentityVerifyActivity activity;

    IdentityButtonStateWatcher(IdentityVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 按钮状态设置
        if (TextUtils.isEmpty(activity.numberEdit.getText().toString().trim()) || TextUtils.isEmpty(activity.codeEdit.getText().toString().trim())) {
            // Values are trimmed before the test, so a field of only spaces counts as empty and
            // keeps the button disabled.
            activity.confirmButton.setClickable(false);
            activity.confirmButton.setBackgroundResource(DrawableIds.button_initail);
        } else {
            activity.confirmButton.setClickable(true);
            activity.confirmButton.setBackgroundResource(DrawableIds.bg_shape_btn_rounded_rect_red_selector);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
